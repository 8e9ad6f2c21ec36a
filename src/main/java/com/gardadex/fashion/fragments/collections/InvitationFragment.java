/*
 * Shows a notification invitation page: a full-screen image darkened by a configurable blend, a
 * description, a type title and a subscribe/unsubscribe button. initContent fills these from the
 * CollectionPage unwrapped by the base class. The button label follows the locally stored
 * subscription for the page's push segment. Tapping it flips that local state, reports the choice
 * and opens the notifications screen, and refreshNotificationElements relabels the button after
 * changes made elsewhere. There is no enter animation, and exit simply closes the activity.
 */
package com.gardadex.fashion.fragments.collections;

import android.graphics.Color;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.other.NotificationsActivity;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.NotificationsManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.common.CTAView;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.font.FontTextView;
import com.cloudinary.Transformation;

import java.util.Objects;

/**
 * Page d'invitation pour les notifications.
 */
public class InvitationFragment extends BaseCollectionFragment implements TemplateScreen {

	@BindView(R.id.collection_image)
	ProgressImageView mImage;
	@BindView(R.id.collection_blend)
	View mBlend;
	@BindView(R.id.collection_description)
	FontTextView mDescription;
	@BindView(R.id.collection_type)
	FontTextView mType;
	@BindView(R.id.collection_cta)
	CTAView mCta;

	@Override
	public void sendStats() {
		Tracking t = mPage.getTracking();

		StatBundle.getWithCommonVariables()
				.axis(t.getAxis())
				.category(t.getCategory())
				.subCategoryLevel1(t.getSubCategoryLevel1())
				.subCategoryLevel2(t.getSubCategoryLevel2())
				.screenName(t.getScreenName())
				.fshCollection(t.getFshCollection(), true)
				.contentType(t.getContentType())
				.send();
	}

	@Override
	public void refreshNotificationElements() {
		updateCta();
	}

	@OnClick(R.id.collection_cta)
	void onCta() {
		// préférence locale
		boolean isSubscribed = !isSubscribed();

		// isSubscribed holds the new, toggled state (currently subscribed gives false), so the
		// event and the local preference both record what the user just chose.
		NotificationsManager.get()
				.sendCheckEventFromInvitation(mPage.getCollectionState().isInBoutiques(), isSubscribed);
		NotificationsManager.get().setSubscriptionLocal(mPage.getPushSegment(), isSubscribed);

		// The notifications screen opens 100 ms later, and getContext is read only when that
		// delayed task runs.
		mCta.postDelayed(() -> NotificationsActivity.start(getContext()), 100);
	}

	/* ****************************************
	 * METHODES HERITEES
	 *****************************************/
	/* ****************************************
 	 * BaseCollection
	 *****************************************/
	@Override
	protected void initContent() {
		// Blend
		int blendLevel = Math.round(ConfigurationManager.getConfiguration().getGradientData(mPage.getGradientLevel()) * 255f / 100f);
		// blendLevel treats the configured gradient value as a percentage and scales it to an
		// alpha value, e.g. 40 gives round(102.0) = 102; the overlay is black at that opacity.
		mBlend.setBackgroundColor(Color.argb(blendLevel, 0, 0, 0));

		// Infos
		String title = "";
		mDescription.setText(mPage.getSegmentDescription());
		// An invitation state not listed here leaves the title empty.
		switch (mPage.getInvitationState()) {
			case HC_SHOW: title = DictionaryManager.getLabel("notifications-upcoming-shows-rtw-hc"); break;
			case IN_BOUTIQUES: title = DictionaryManager.getLabel("notifications-upcoming-btq-rtw"); break;
			case NEWS: title = DictionaryManager.getLabel("notifications-chanel-news"); break;
		}
		mType.setText(title);

		// Image principale
		Transformation trans = CloudinaryHelper.getTransformation(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		// The image is requested at the screen's full width and height.
		String url = ImageManager.generateCloudinaryUrl(mPage.getImageTag(), trans, false);
		ImageManager.get().loadImage(mImage, url);

		updateCta();
	}

	@Override
	protected void playEnterAnimation() {
	}

	@Override
	protected void playExitAnimation() {
		// With no exit animation, back closes the activity right away without a pending
		// transition.
		finishAfterTransition();
	}

	/* ****************************************
	 * BasePagerFragment
	 *****************************************/
	@Override
	public void onPageScrollStateChanged(int state) {
		// Only the idle state (0) moves accessibility focus to the header; unlike the collection
		// page, dragging triggers nothing here.
		if (state == 0){
			setFocusAccessibility();
        }
	}

	@Override
	public void setFocusAccessibility(){
		if (!Utils.isAccessibilityEnabled(Objects.requireNonNull(getContext())))
			return;
		mHeader.getSubGroup().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
	}
	/* ****************************************
	 * Methodes abstraites
	 *****************************************/

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_invitation;
	}

	/* ****************************************
	 * METHODES PRIVEES
	 *****************************************/
	/* ****************************************
 	 * Notifications
	 *****************************************/
	private boolean isSubscribed() {
		return NotificationsManager.get().isSubscribedLocal(mPage.getPushSegment());
	}
	private void updateCta() {
		// The label offers the available action: unsubscribe when subscribed locally, subscribe
		// otherwise.
		if (isSubscribed()) {
			mCta.setText(mPage.getUnsubscribeLabel());
		} else {
			mCta.setText(mPage.getSubscribeLabel());
		}
	}
}
