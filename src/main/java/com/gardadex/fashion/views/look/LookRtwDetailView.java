/*
 * Shows one ready-to-wear look as a main image with title, subtitle, navigation arrows, share and
 * wishlist buttons, plus a zoom mode that stacks a panel for each of the look's products. After
 * construction binds the views, setup fills the labels, sets the arrows and gestures, and builds
 * the product panels in sorted order. A one-shot layout listener then reads the image height,
 * derives the pan range and loads the image sized to that height. Entering zoom mode scales the
 * image by IMAGE_SCALE and slides the product flipper up. Vertical swipes then change the shown
 * product and pan the image to that product's stored position. The image's touch listener is
 * swapped between an enter-zoom gesture and an in-zoom swipe listener, and a back press or the
 * close view leaves zoom mode.
 */
package com.gardadex.fashion.views.look;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.backstage.network.BSNetworkManager;
import com.gardadex.fashion.events.common.ToolbarChangeEvent;
import com.gardadex.fashion.events.looks.LookSheetSwipeEvent;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.ProductRtwSort;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.helpers.gesture.OnSwipeTouchListener;
import com.gardadex.fashion.helpers.gesture.OpenFullscreenGesture;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.models.stat.StatEvent;
import com.gardadex.fashion.tools.ShareUtils;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.transitions.SimpleAnimationListener;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.common.WishlistItemView;
import com.gardadex.fashion.views.font.FontTextView;
import com.gardadex.fashion.views.products.ProductInfoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * LookSheet detail view
 */
public class LookRtwDetailView extends FrameLayout
{
    // CONSTANTS
    private static final int ANIMATION_DURATION = 500;
    /**
     * Used for entering and leaving zoom mode, so those take 600 ms, while switching between
     * products uses the plain 500 ms.
     */
    private static final int ANIMATION_DURATION_MODE = ANIMATION_DURATION + 100;

    /**
     * Zoom factor for the main image. It also sets the pan range: a 1000 px container gives a 1650
     * px scaled height and at most 650 px of upward translation.
     */
    private static final float IMAGE_SCALE = 1.65f;

    // VIEWS
    @BindView(R.id.look_detail_flipper)
    ViewFlipper mFlipper;

    /**
     * Bound fields are package-private because the generated binding class assigns them directly.
     */
    @BindView(R.id.look_detail_image)
    ProgressImageView mMainImage;
    @BindView(R.id.look_detail_main_title)
    FontTextView mMainTitle;
    @BindView(R.id.look_detail_subtitle)
    FontTextView mSubTitle;
    @BindView(R.id.look_detail_header)
    View mHeader;

    @BindView(R.id.look_sheet_arrow_left)
    ImageView mArrowLeft;
    @BindView(R.id.look_sheet_arrow_right)
    ImageView mArrowRight;
    @BindView(R.id.look_detail_share)
    ImageView mShare;
    @BindView(R.id.look_detail_wishlist)
    WishlistItemView mWishlist;
    @BindView(R.id.look_detail_explore)
    FontTextView mExplore;
    @BindView(R.id.look_detail_close)
    View mCloseView;

    // CALLBACKS
    private OpenFullscreenGesture mSwipeEnterMode;

    /**
     * Used as the image's touch listener only while in zoom mode; mSwipeEnterMode takes its place
     * outside it.
     */
    private OnSwipeTouchListener mSwipeZoomMode;

    // VALUES
    private int mContainerHeight;
    /**
     * Stays 0 until onImageHeightAvailable runs after the first layout pass.
     */
    private int mScaledImageHeight;
    /**
     * Upper bound for getTransitionY. It is 0 before layout, so any pan before then is clamped to
     * 0.
     */
    private int mMaxTranslationY;

    private Look mLook;

    /**
     * Filled by initProducts in the same order as the flipper's children, so flipper child i shows
     * product i.
     */
    private List<Product> mSortedProduct = new ArrayList<>();
    /**
     * Runs parallel to mSortedProduct. Each value is read as a percentage of the container height
     * where the image should pan for that product.
     */
    private List<Float> mSortedProductPositions = new ArrayList<>();

    /**
     * Set only by enterZoomMode and exitZoomMode. It decides whether a back press is consumed.
     */
    private boolean mIsInZoomMode = false;

    /**
     * Read only by sendStats, which adds mMenuEntryLabel as a category when this is true.
     */
    private boolean mFromMenu = false;
    private String mMenuEntryLabel;


    // CONSTRUCTORS
    public LookRtwDetailView(Context context)
    {
        this(context, null);
    }

    public LookRtwDetailView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LookRtwDetailView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // Inflate the view from xml
        LayoutInflater li = LayoutInflater.from(context);
        // Attaches the inflated layout directly to this FrameLayout. The binding must follow,
        // because every other method uses the bound views.
        View view = li.inflate(R.layout.view_look_rtw, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * Called when the custom fragment for this view is up and animating
     */
    public void onFragmentShown()
    {
        // Trigger an accessibility focus on resume, so that the screen reader sees this screen
        mMainTitle.postDelayed(this::setFocusAccessibility, 500);
    }

    /**
     * Each call adds a layout listener and appends product panels to the flipper without clearing
     * it, so it is meant to run once per view. mLook must be set first, because every init step
     * reads it.
     */
    public void setup(Look look, int index, int itemCount, boolean fromMenu, String menuEntryLabel)
    {
        // Init data
        mLook = look;

        mFromMenu = fromMenu;
        mMenuEntryLabel = menuEntryLabel;

        // Init views
        initLabels();
        initWishlist();
        initArrows(index, itemCount);
        initSwipe();
        initProducts();
    }

    public boolean isInZoomMode()
    {
        return mIsInZoomMode;
    }

    /**
     * Interrupt the back event within this view and takes authority
     *
     * @return true if the back event is consumed
     */
    public boolean onBackPressed()
    {
        // While zoomed, the first back press only leaves zoom mode; the caller handles it
        // otherwise.
        if (mIsInZoomMode)
        {
            exitZoomMode();
            return true;
        }

        return false;
    }

    public void refreshWishlistElements()
    {
        // Refreshes the header wishlist icon and then the icon inside each product panel, so a
        // change made elsewhere shows in both places.
        mWishlist.refresh();

        for (int i = 0; i < mFlipper.getChildCount(); i++)
        {
            View child = mFlipper.getChildAt(i);

            if (child instanceof ProductInfoView)
            {
                ((ProductInfoView) child).refreshWishlist();
            }
        }
    }

    public void sendStats()
    {
        // Builds a look key from the collection code and the look index padded to two characters.
        // For example, collection "ab" with index "7" gives "AB07", and index "12" is kept as
        // "ab12" before upper-casing.
        String collection = mLook.getCollection().getCode();
        String lookId = mLook.getLookIndex();

        // Adds at most one zero, so longer indexes are unchanged and an empty index becomes "0".
        if (lookId.length() < 2)
        {
            lookId = "0" + lookId;
        }

        String look = collection + lookId;
        look = look.toUpperCase(Locale.getDefault());

        Tracking tracking = new Tracking();
        tracking.axis = "fsh";
        tracking.category = "rtw";
        tracking.subCategoryLevel1 = "pdp";
        tracking.screenName = "pdp acc - rtw - " + look;
        tracking.contentType = "products";

        StatBundle bundle = StatBundle.getWithCommonVariables()
                .axis(tracking.getAxis())
                .category(tracking.getCategory())
                .subCategoryLevel1(tracking.getSubCategoryLevel1())
                .subCategoryLevel2(look)
                .screenName(tracking.getScreenName())
                .fshCollection(collection, true)
                .fshLdp("rtw")
                .fshLookId(look)
                .contentType(tracking.getContentType());

        // The menu label is added only when the look was reached from a menu entry.
        if (mFromMenu)
        {
            bundle.fshCategory(mMenuEntryLabel);
        }

        bundle.send();
    }

    // CALLBACKS

    private void initLabels()
    {
        // Translations
        mExplore.setText(DictionaryManager.getLabel("explore-look"));

        // Texts
        // Wait for the layout to compute image height
        mMainImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            // Removing the listener first makes it run once; later layout passes would otherwise
            // reload the image.
            @Override
            public void onGlobalLayout()
            {
                // Clean up the listener
                mMainImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Compute image height, and subsequent values, once the image is displayed
                onImageHeightAvailable();
            }
        });

        // The title is the translated prefix followed by the look index, such as "<label> 7".
        String mainTitle = DictionaryManager.getLabel("look-title-rtw") + " " + mLook.getLookIndex();
        String subTitle = mLook.getCollection().getName();

        mMainTitle.setText(mainTitle);
        mSubTitle.setText(subTitle);

        // Content descriptions give screen readers text for these icon-only buttons.
        mArrowLeft.setContentDescription(DictionaryManager.getLabel("acc_campaign_image_previous"));
        mArrowRight.setContentDescription(DictionaryManager.getLabel("acc_campaign_image_next"));
        mShare.setContentDescription(DictionaryManager.getLabel("acc_share"));

        // Tries to focus the title right away. onFragmentShown tries again after the fragment
        // appears.
        setFocusAccessibility();
    }

    /**
     * Does nothing when accessibility is off. requireNonNull throws if the view has no context.
     */
    public void setFocusAccessibility()
    {
        if (!Utils.isAccessibilityEnabled(Objects.requireNonNull(getContext())))
        {
            return;
        }

        mMainTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    private void initWishlist()
    {
        mWishlist.setupAsLook(mLook, WishlistItemView.ItemLocation.DETAIL, "pdp rtw");
    }

    private void initArrows(int lookIndex, int lookCount)
    {
        // One look or none hides both arrows. Index 0 hides only the left arrow, the last index
        // hides only the right one, and a middle index leaves both as the layout set them. For
        // example, index 4 of 5 hides the right arrow.
        if (lookCount < 2)
        {
            mArrowLeft.setVisibility(GONE);
            mArrowRight.setVisibility(GONE);
        }
        else if (lookIndex == 0)
        {
            // First look in the list
            mArrowLeft.setVisibility(GONE);
        }
        else if (lookIndex == lookCount - 1)
        {
            // Last look in the list
            mArrowRight.setVisibility(GONE);
        }
    }

    private void initSwipe()
    {
        // Define gesture to detect swipe without targeting an element
        mSwipeEnterMode = new OpenFullscreenGesture(getContext(), (v, event) ->
        {
            // The callback given to the constructor records a "zoom" stat before zooming; the
            // swipe-up path below zooms without a stat.
            StatsManager.sendEvent("pdp rtw", "zoom");
            enterZoomMode();
        });

        mSwipeEnterMode.enableSwipe(getContext(), new OpenFullscreenGesture.SwipeGestureListener()
        {
            @Override
            public void onSwipeUp()
            {
                // Swipe up detected, enter zoom mode
                enterZoomMode();
            }

            // Horizontal and downward swipes are ignored outside zoom mode.
            @Override
            public void onSwipeLeft()
            {
            }

            @Override
            public void onSwipeRight()
            {
            }

            @Override
            public void onSwipeDown()
            {
            }
        });

        // Inside zoom mode, swiping down goes back one product and swiping up goes forward,
        // matching the panel touch handler in initProducts.
        mSwipeZoomMode = new OnSwipeTouchListener(getContext())
        {
            @Override
            public void onSwipeDown()
            {
                showPreviousProduct();
            }

            @Override
            public void onSwipeUp()
            {
                showNextProduct();
            }
        };

        // The view starts outside zoom mode, so the enter gesture is installed first.
        mMainImage.setOnTouchListener(mSwipeEnterMode);
    }


    // INTERNAL

    private int getTransitionY()
    {
        // Safety check, avoid crash if data is missing
        if (mSortedProduct.isEmpty()) return 0;

        // Converts the shown product's percentage into pixels and clamps it to the pan range. With
        // a 1000 px container and 650 px max, position 30 gives 300 and position 80 gives 800,
        // clamped to 650. The cast truncates fractions.
        int translationY = (int) (mSortedProductPositions.get(mFlipper.getDisplayedChild()) * mContainerHeight / 100);
        return translationY > mMaxTranslationY? mMaxTranslationY : translationY;
    }

    private void onImageHeightAvailable()
    {
        // Only valid after layout, which is why this runs from the global layout listener and not
        // from setup.
        mContainerHeight = mMainImage.getHeight();
        mScaledImageHeight = (int) (mContainerHeight * IMAGE_SCALE);
        mMaxTranslationY = mScaledImageHeight - mContainerHeight;

        mMainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Load the main image
        String url = buildImageUrl();

        // Loading waits until here because the image URL depends on the measured container height.
        ImageManager.get().loadImage(mMainImage, url);
    }

    private String buildImageUrl()
    {
        String tag = mLook.getImageTag();

        // Also used by onShare. It reads the current mContainerHeight, which is 0 if the image has
        // not been laid out yet.
        return ImageManager.generateCloudinaryUrl(tag, CloudinaryHelper.getLookSheetTransformation(mContainerHeight), true);
    }

    // Touch handling on product views does not call performClick()
    @SuppressLint("ClickableViewAccessibility")
    private void initProducts()
    {
        final Context context = getContext();
        // Treats the end of each touch on a product panel as a vertical swipe. It compares the
        // panel's mStartY with the release Y: a larger release Y goes to the previous product, a
        // smaller one to the next, and an equal one does nothing. Returning true consumes every
        // event the panel receives.
        final View.OnTouchListener touchListener = (v, motionEvent) ->
        {
            int action = motionEvent.getActionMasked();
            switch (action)
            {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    // Swipe down, show previous
                    if (((ProductInfoView) v).mStartY < motionEvent.getY())
                    {
                        showPreviousProduct();
                    }

                    // Swipe up, show next
                    if (((ProductInfoView) v).mStartY > motionEvent.getY())
                    {
                        showNextProduct();
                    }
                    break;
            }

            return true;
        };

        // Sort products
        ProductRtwSort sorter = new ProductRtwSort(context);
        // The sorter keeps its results internally, so both getters below must be read after sort.
        sorter.sort(mLook.getProducts());

        // Get sorted products
        mSortedProduct = sorter.getSortedProducts();
        mSortedProductPositions = sorter.getSortedProductPositions();

        // Add all products in the sorted list
        int index = 0;

        for (Product product : mSortedProduct)
        {
            ProductInfoView view = new ProductInfoView(context);
            // The third argument is true only for the panel whose index equals the look's product
            // count minus one.
            view.setup(product, new StatEvent("pdp rtw", "view full details", product.getCode()), (index == mLook.getProducts().size() - 1), false);
            view.setOnTouchListener(touchListener);

            view.setBackgroundColor(Color.WHITE);
            ViewHelper.setSize(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // These final layout params give the panel full width and a wrapped height inside the
            // flipper.
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            mFlipper.addView(view);
            index++;
        }
    }


    // ZOOM MODE

    @OnClick(R.id.look_detail_explore)
    void onExplore()
    {
        // Records the stat before zooming, like the zoom gesture does.
        StatsManager.sendEvent("pdp rtw", "explore the look");
        enterZoomMode();
    }

    @OnClick(R.id.look_detail_close)
    void onClose()
    {
        exitZoomMode();
    }

    @OnClick(R.id.look_sheet_arrow_left)
    void onArrowLeft()
    {
        // The left arrow posts true and the right arrow posts false. The receiver of
        // LookSheetSwipeEvent moves between looks.
        LookSheetSwipeEvent.post(true);
    }

    @OnClick(R.id.look_sheet_arrow_right)
    void onArrowRight()
    {
        LookSheetSwipeEvent.post(false);
    }

    @OnClick(R.id.look_detail_share)
    void onShare()
    {
        // A share tap before setup is ignored.
        if (mLook == null)
        {
            return;
        }

        Context c = getContext();
        // Sharing needs an Activity, so a non-Activity context silently does nothing.
        if (c instanceof Activity)
        {
            // Retrieve look info
            String code = mLook.getCode().toLowerCase(Locale.ROOT);

            String collection = "";
            String lookNumber = "";

            // A code with exactly three dash-separated parts, such as "ab-cd-12", gives collection
            // "abcd" and look number "12". Any other count leaves both empty, and the URL is still
            // built with empty segments.
            String[] tokens = code.split("-");
            // Variant with only 3 tokens
            if (tokens.length == 3)
            {
                collection = tokens[0] + tokens[1];
                lookNumber = tokens[2];
            }

            // Build share url
            String currentLocale = BSNetworkManager.get().getLocale();
            String fashionLabel = DictionaryManager.getLabel("fashion-alias");
            String url = "https://www.maison.example/" + currentLocale + "/" + fashionLabel.toLowerCase(Locale.ROOT) + "/p/rtw/" + collection + "/look-" + lookNumber + ".html";

            ShareUtils.shareLook((Activity) c,
                    mLook.getCollection().getName(),
                    mLook.getLookIndex(),
                    DictionaryManager.getLabel("lookgrid-title-rtw"),
                    url, buildImageUrl(), "pdp rtw");
        }
    }

    public void enterZoomMode()
    {
        // Zoom always starts on the first product, so the initial pan uses position 0.
        mFlipper.setDisplayedChild(0);

        // Display close view
        mIsInZoomMode = true;
        ToolbarChangeEvent.post(true);
        mCloseView.animate().setDuration(ANIMATION_DURATION_MODE).alpha(1).start();

        // Zoom scale
        mMainImage.setPivotX(Constant.SCREEN_WIDTH >> 1);
        // The pivot is at the horizontal centre and the top edge, so scaling grows the image
        // downward and to both sides. The negative translationY then lifts the part for the
        // current product into view.
        mMainImage.setPivotY(0);

        mMainImage.animate().setDuration(ANIMATION_DURATION_MODE)
                .scaleY(IMAGE_SCALE)
                .scaleX(IMAGE_SCALE)
                .translationY(-getTransitionY())
                .start();

        // Hide buttons - use opacity to prevent touch interception
        mHeader.animate().setDuration(ANIMATION_DURATION_MODE)
                .alpha(0)
                .start();

        // Moves the flipper from one of its own heights below its place up to its place, so the
        // panels rise from the bottom while the image zooms.
        Animation mAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_SELF, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

        mAnimation.setDuration(ANIMATION_DURATION_MODE);
        mAnimation.setAnimationListener(new SimpleAnimationListener()
        {
            @Override
            public void onAnimationEnd(Animation animation)
            {
                ProductInfoView item = (ProductInfoView) mFlipper.getCurrentView();
                // No product view when the look has no products
                if (item != null)
                {
                    item.postDelayed(item::setFocusAccessibility, 500);
                }
            }
        });

        mFlipper.startAnimation(mAnimation);
        // Made visible right after the animation starts, so it appears already offset and slides
        // in.
        mFlipper.setVisibility(VISIBLE);

        // Enable touch for elements
        mMainImage.setOnTouchListener(mSwipeZoomMode);
    }

    private void exitZoomMode()
    {
        mIsInZoomMode = false;

        // Enable swipe up to enter zoom mode again
        mMainImage.setOnTouchListener(mSwipeEnterMode);

        ToolbarChangeEvent.post(false);
        // Every step of enterZoomMode is reversed with the same 600 ms duration, so the image,
        // header and close view stay in sync.
        mCloseView.animate().setDuration(ANIMATION_DURATION_MODE).alpha(0).start();

        // Set back to initial scale
        mMainImage.setPivotX(Constant.SCREEN_WIDTH >> 1);
        mMainImage.setPivotY(0);

        mMainImage.animate().setDuration(ANIMATION_DURATION_MODE)
                .scaleY(1)
                .scaleX(1)
                .translationY(0)
                .start();

        // Display buttons
        mHeader.animate().setDuration(ANIMATION_DURATION_MODE)
                .alpha(1)
                .start();

        // The flipper stays visible while it slides down one parent height. It is hidden only when
        // that animation ends, and the title takes accessibility focus after that.
        Animation mAnimation = outToBottomAnimation(ANIMATION_DURATION_MODE);
        mAnimation.setAnimationListener(new SimpleAnimationListener()
        {
            @Override
            public void onAnimationEnd(Animation animation)
            {
                mFlipper.setVisibility(INVISIBLE);
                mMainTitle.postDelayed(LookRtwDetailView.this::setFocusAccessibility, 500);
            }
        });

        mFlipper.startAnimation(mAnimation);
    }

    // ZOOM MODE TRANSITIONS & ANIMATIONS

    private void showPreviousProduct()
    {
        // Close zoom mode if we are on first product
        if (mFlipper.getDisplayedChild() == 0)
        {
            // A downward swipe on the first product leaves zoom mode, which is also the only way a
            // swipe exits it.
            exitZoomMode();
            return;
        }

        // The new panel enters from the top and the old one leaves at the bottom, matching a
        // downward swipe.
        mFlipper.setInAnimation(inFromTopAnimation(ANIMATION_DURATION));
        mFlipper.setOutAnimation(outToBottomAnimation(ANIMATION_DURATION));
        mFlipper.showPrevious();

        // Every flipper child is a ProductInfoView added by initProducts, so this cast holds.
        ProductInfoView item = (ProductInfoView) mFlipper.getCurrentView();
        item.postDelayed(item::setFocusAccessibility, 500);

        // Pans the image to the new product's position from getTransitionY.
        mMainImage.animate().setDuration(ANIMATION_DURATION)
                .translationY(-getTransitionY())
                .start();
    }

    private void showNextProduct()
    {
        // Does nothing on the last product. With no products the bound is -1, so it also returns
        // at once.
        if (mFlipper.getDisplayedChild() >= mFlipper.getChildCount() - 1) return;

        mFlipper.setInAnimation(inFromBottomAnimation(ANIMATION_DURATION));
        mFlipper.setOutAnimation(outToTopAnimation(ANIMATION_DURATION));
        mFlipper.showNext();

        ProductInfoView item = (ProductInfoView) mFlipper.getCurrentView();
        item.postDelayed(item::setFocusAccessibility, 500);

        mMainImage.animate().setDuration(ANIMATION_DURATION)
                .translationY(-getTransitionY())
                .start();
    }


    /**
     * The factories below move a view by whole parent heights along Y and leave X unchanged. This
     * one goes from 0 to +1, sliding fully below.
     */
    public static Animation outToBottomAnimation(long duration)
    {
        Animation outtoBottom = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                1.0f);
        outtoBottom.setDuration(duration);
        return outtoBottom;
    }

    /**
     * From -1 to 0: slides in from one parent height above.
     */
    public static Animation inFromTopAnimation(long duration)
    {
        Animation infromtop = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f);
        infromtop.setDuration(duration);
        return infromtop;
    }

    /**
     * From +1 to 0: slides in from one parent height below.
     */
    public static Animation inFromBottomAnimation(long duration)
    {
        Animation inFromBottom = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f);
        inFromBottom.setDuration(duration);
        return inFromBottom;
    }

    /**
     * From 0 to -1: slides out to one parent height above.
     */
    public static Animation outToTopAnimation(long duration)
    {
        Animation outtoTop = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                -1.0f);
        outtoTop.setDuration(duration);
        return outtoTop;
    }
}
