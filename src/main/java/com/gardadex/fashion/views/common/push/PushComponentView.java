/*
 * Push tile whose height moves between a collapsed and an expanded size, and whose image, title
 * and category are moved, faded and scaled from that height. setup stores the presenter, inflates
 * a layout, loads the image and sets the starting height. A one-shot layout listener then computes
 * the title and category anchors from the measured title height. Each measure pass calls setData,
 * which turns the height into a 0 to 1 progress and applies one of three styles chosen by the
 * presenter. setup must run before the first measure, because setData reads the presenter.
 */
package com.gardadex.fashion.views.common.push;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardadex.fashion.R;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.tools.StringUtils;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.common.push.models.PushModel;
import com.gardadex.fashion.views.common.push.models.PushPresenter;
import com.gardadex.fashion.views.font.FontTextView;
import com.cloudinary.Transformation;

public class PushComponentView extends FrameLayout implements PushView {

	/**
	 * Progress at which the delayed title fade and title-only scale begin. Below it getOffsetTitle
	 * holds its start value.
	 */
	private static final float START_TITLE_ANIMATION = 0.8f;
	private static final float COLLAPSED_TITLE_ALPHA = 0.125f;
	private static final float EXPANDED_TITLE_ALPHA = 1.0f;
	private static final float COLLAPSED_TITLE_SCALE = 0.75f;
	private static final float EXPANDED_TITLE_SCALE = 1.0f;
	private static final float COLLAPSED_TITLE_SCALE_NEW_ANIM = 0.5f;
	private static final float COLLAPSED_TITLE_SCALE_SINGLE = 0.56f;
	private static final float EXPANDED_TITLE_SCALE_SINGLE = 1.0f;

	@BindView(R.id.component_image_container)
	View mImageContainer;
	@BindView(R.id.component_image)
	ProgressImageView mImage;
	@BindView(R.id.component_gradient)
	ImageView mGradient;
	@BindView(R.id.component_category_text)
	@Nullable
	FontTextView mCategoryText;
	@BindView(R.id.component_title_text)
	FontTextView mTitleText;

	/**
	 * These are set per instance in setup and in the layout listener, not constants. The Y values
	 * stay 0 until the title has been laid out.
	 */
	private int COLLAPSED_HEIGHT;
	private int EXPANDED_HEIGHT;
	private int COLLAPSED_TITLE_Y;
	private int EXPANDED_TITLE_Y;
	private int COLLAPSED_CATEGORY_Y;
	private int EXPANDED_CATEGORY_Y;
	private PushPresenter mPresenter;

	public PushComponentView(Context context) {
		this(context, null);
	}

	public PushComponentView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PushComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Reapplies positions on every measure, so any height change, such as a parent animating
		// the height, moves the children.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		setData(getMeasuredHeight());
	}

	@LayoutRes
	private int getLayoutResId() {
		// mPresenter has to be assigned before this is called, which is why setup stores it before
		// inflating.
		if (mPresenter != null && mPresenter.isTitleOnly()) {
			return R.layout.view_component_single;
		} else {
			return R.layout.view_component;
		}
	}

	public void setup(final PushPresenter presenter, final SizeManager.PushHelper helper, Transformation imageTransformation, int pos) {
		mPresenter = presenter;
		COLLAPSED_HEIGHT = helper.COLLAPSED_ITEM_HEIGHT;
		EXPANDED_HEIGHT = helper.getExpandedItemHeight();

		ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(getLayoutResId(), this, true));

		// The image container is fixed at the expanded height and then shifted by setImagePosition
		// instead of resized.
		ViewHelper.setHeight(mImageContainer, EXPANDED_HEIGHT);
		String imageUrl = ImageManager.generateCloudinaryUrl(presenter.getImageSrc(), imageTransformation, false);
		mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageManager.get().loadImage(mImage, imageUrl);
		mGradient.setImageResource(mPresenter.getGradientRes());
		mTitleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removes itself first so the anchors are computed only once, on the first layout.
				mTitleText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				final int titleHeight = mTitleText.getHeight();
				final int paddingTop = Resources.getDimensionInt(R.dimen.component_title_padding_top);
				final int padding = Resources.getDimensionInt(R.dimen.component_title_padding);

				// Example: expanded 600, title height 40, top padding 16, padding 24 gives
				// EXPANDED_CATEGORY_Y 520 and EXPANDED_TITLE_Y 536, so the category sits just
				// above the title.
				COLLAPSED_CATEGORY_Y = COLLAPSED_HEIGHT / 2;
				EXPANDED_CATEGORY_Y = EXPANDED_HEIGHT - titleHeight - paddingTop - padding;
				if (mPresenter.isTitleOnly()) {
					// Title-only tiles centre the title in the collapsed height; collapsed 200
					// with title 40 gives 80. Other tiles start the title at the collapsed bottom
					// edge.
					COLLAPSED_TITLE_Y = COLLAPSED_HEIGHT / 2 - titleHeight / 2;
				} else {
					COLLAPSED_TITLE_Y = COLLAPSED_HEIGHT;
				}
				EXPANDED_TITLE_Y = EXPANDED_HEIGHT - padding - titleHeight;

				// Re-runs the placement now that the anchors are known, because the earlier
				// measure passes used zeros.
				setData(getHeight());
			}
		});
		mTitleText.setText(StringUtils.fromHtml(mPresenter.getTitle()));
		if (mCategoryText != null) {
			mCategoryText.setText(StringUtils.fromHtml(mPresenter.getCategory()));
		}

		// Main-title mode swaps in dedicated font sizes for both texts.
		if (mPresenter.isDisplayTitleAsMain()) {
			mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.component_title_fontsize));
			mCategoryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.component_category_fontsize));
		}
		// Position 0 starts expanded and every other position starts collapsed.
		setHeight(pos == 0 ? EXPANDED_HEIGHT : COLLAPSED_HEIGHT);
	}

	public void setHeight(int height) {
		// Skips setting the layout height when it is unchanged.
		if (getHeight() != height) {
			ViewHelper.setHeight(this, height);
		}
	}

	public PushPresenter getPresenter() {
		return mPresenter;
	}

	@Override
	public PushModel getPushModel() {
		return mPresenter.getComponent();
	}

	private void setData(int viewHeight) {
		// Linear progress from collapsed to expanded. Example: collapsed 200, expanded 600, height
		// 400 gives 0.5. Heights outside that range give values below 0 or above 1.
		float translateProgress = (viewHeight - COLLAPSED_HEIGHT) / (float) (EXPANDED_HEIGHT - COLLAPSED_HEIGHT);

		setImagePosition(translateProgress);
		// Title-only tiles never touch the category. Main-title mode fades the category. The
		// default mode fades the title.
		if (mPresenter.isTitleOnly()) {
			setTitlePosition(translateProgress);
			setViewScale(mTitleText, translateProgress, COLLAPSED_TITLE_SCALE_SINGLE, EXPANDED_TITLE_SCALE_SINGLE);
		} else if (mPresenter.isDisplayTitleAsMain()) {
			setCategoryPositionTitleAsMain(translateProgress);
			setViewAlpha(mCategoryText, translateProgress);
			setTitlePositionTitleAsMain(translateProgress);
			setViewScale(mTitleText, translateProgress, COLLAPSED_TITLE_SCALE_NEW_ANIM, EXPANDED_TITLE_SCALE);
		} else {
			setTitlePosition(translateProgress);
			setViewAlpha(mTitleText, translateProgress);
			setViewScale(mTitleText, translateProgress, COLLAPSED_TITLE_SCALE, EXPANDED_TITLE_SCALE);
			setCategoryPosition(translateProgress);
		}
	}

	private void setImagePosition(final float translateProgress) {
		// Progress 1 puts the image at 0, and smaller progress shifts it up. Example: collapsed
		// image Y 100 at progress 0.5 gives -50.
		int imageY = (int) ((translateProgress - 1f) * mPresenter.getCollapsedImageY());
		mImageContainer.setY(imageY);
	}

	private void setTitlePosition(final float translateProgress) {
		if (mTitleText == null) {
			return;
		}

		// Linear move between the two anchors. Example: 200 to 536 at progress 0.5 gives 200 + 168
		// = 368.
		int titleY = COLLAPSED_TITLE_Y + (int) (translateProgress * (EXPANDED_TITLE_Y - COLLAPSED_TITLE_Y));
		mTitleText.setY(titleY);
	}

	private void setCategoryPosition(final float translateProgress) {
		if (mCategoryText == null) {
			return;
		}

		// Moves a centre line between the category anchors, then subtracts half the text height so
		// the text is centred on it.
		int categoryY = COLLAPSED_CATEGORY_Y + (int) (translateProgress * (EXPANDED_CATEGORY_Y - COLLAPSED_CATEGORY_Y)) - mCategoryText.getHeight() / 2;
		mCategoryText.setY(categoryY);
	}

	private void setCategoryPositionTitleAsMain(final float translateProgress) {
		if (mCategoryText == null) {
			return;
		}

		// Starts at the top of the tile and moves by the distance between the two category
		// anchors.
		int categoryY = (int) (translateProgress * (EXPANDED_CATEGORY_Y - COLLAPSED_CATEGORY_Y));
		mCategoryText.setY(categoryY);
	}

	private void setTitlePositionTitleAsMain(final float translateProgress) {
		if (mTitleText == null) {
			return;
		}

		// In main-title mode the title follows the centred category path instead of the title
		// anchors.
		int titleY = COLLAPSED_CATEGORY_Y + (int) (translateProgress * (EXPANDED_CATEGORY_Y - COLLAPSED_CATEGORY_Y)) - mTitleText.getHeight() / 2;
		mTitleText.setY(titleY);
	}

	private void setViewAlpha(final View view, final float translateProgress) {
		if (view == null) {
			return;
		}

		float target = getOffsetTitle(translateProgress);
		// Example: progress 0.9 gives offset 0.5 and alpha 0.125 + 0.5 * 0.875 = 0.5625. Below 0.8
		// the offset of -1 gives -0.75.
		float alpha = COLLAPSED_TITLE_ALPHA + target * (EXPANDED_TITLE_ALPHA - COLLAPSED_TITLE_ALPHA);
		view.setAlpha(alpha);
	}

	private void setViewScale(final View view, final float translateProgress, final float collapsedTitleScale, final float expandedTitleScale) {
		if (view == null) {
			return;
		}

		// Only title-only tiles use the delayed offset. Other tiles scale over the whole range,
		// e.g. 0.75 + 0.5 * 0.25 = 0.875 at progress 0.5.
		float target = translateProgress;
		if (mPresenter.isTitleOnly()) {
			target = getOffsetTitle(translateProgress);
		}

		float scale = collapsedTitleScale + target * (expandedTitleScale - collapsedTitleScale);
		view.setScaleX(scale);
		view.setScaleY(scale);
	}

	private float getOffsetTitle(final float translateProgress) {
		if (translateProgress < START_TITLE_ANIMATION) {
			// Title-only tiles hold 0, keeping the collapsed scale. Other tiles get -1.
			return mPresenter.isTitleOnly() ? 0 : -1;
		}
		// Maps progress 0.8 to 1.0 onto 0 to 1. For example, 0.9 gives 0.5.
		return (translateProgress - START_TITLE_ANIMATION) / (1.0f - START_TITLE_ANIMATION);
	}
}
