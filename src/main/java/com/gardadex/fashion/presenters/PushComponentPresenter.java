/*
 * Presents a promotional push tile with an optional image, a title and an optional action button.
 * The constructor builds one click listener for both the image and the button. The listener reads
 * the component stored by the most recent bind, records an analytics event, and posts a
 * PushLinkEvent with the component's link and link type. bind stores the component and sets what
 * is shown. A tile with no image URL or no button title hides that view, and its click path is
 * then unreachable.
 */
package com.gardadex.fashion.presenters;

import android.view.View;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.events.common.PushLinkEvent;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.models.entities.PushLink;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.font.FontTextView;

public class PushComponentPresenter extends BasePresenter {


    //////////////////////
    /// Vars
    //////////////////////

    @BindView(R.id.item_image_picture) ProgressImageView mImage;
    @BindView(R.id.item_title) FontTextView mTitle;
    @BindView(R.id.item_action) FontTextView mAction;

    private BSPushComponent mPushComponent;
    /**
     * Page type given at construction and used as the first field of every analytics event from
     * this tile.
     */
    private String mPageType;


    //////////////////////
    /// Constructor
    //////////////////////

    public PushComponentPresenter(View itemView, String pageType) {
        super(itemView);

        mPageType = pageType;


        // Listener

        View.OnClickListener listener = v -> {
            // A click before the first bind does nothing, because there is no component to report
            // or open yet.
            if (mPushComponent == null) {
                return;
            }

            String category = mPushComponent.getDefaultMainTitle();
            // The handler tells the two click sources apart by identity. The image reports
            // "visual", while the button reports the default button title, not the displayed one.
            String action = (v == mImage) ? "visual" : mPushComponent.getDefaultButtonTitle();

            StatsManager.sendEvent(mPageType, category, action);
            // The event is sent before the link event is posted, so the analytics call always
            // comes first.
            PushLinkEvent.post(new PushLink().link(mPushComponent.getLink()).linkType(mPushComponent.getLinkType()));
        };

        mImage.setOnClickListener(listener);
        mAction.setOnClickListener(listener);


        // Params

        ViewHelper.setHeight(mImage, SizeManager.getProductGridHelper().PUSH_ITEM_HEIGHT);
    }


    //////////////////////
    /// Bind
    //////////////////////

    public void bind(BSPushComponent pushComponent) {

        mPushComponent = pushComponent;


        // Image

        String url = mPushComponent.getImageSrc();

        // With no image URL, the image view is removed, which also removes the "visual" click
        // target.
        if (url == null || url.isEmpty()) {
            mImage.setVisibility(View.GONE);

        } else {
            mImage.setVisibility(View.VISIBLE);
            // The raw image source is turned into a Cloudinary URL with the push transformation
            // before it is loaded.
            url = ImageManager.generateCloudinaryUrl(url, CloudinaryHelper.getPlpPushTransformation(), false);
            ImageManager.get().loadImage(mImage, url);
        }


        // Title

        mTitle.setText(mPushComponent.getMainTitle());


        // Button

        String buttonTitle = mPushComponent.getButtonTitle();

        // An empty button title hides the button. Any other title, including one made of spaces,
        // shows the button.
        if (buttonTitle.isEmpty()) {
            mAction.setVisibility(View.GONE);

        } else {
            mAction.setVisibility(View.VISIBLE);
            mAction.setText(buttonTitle);
        }
    }

}
