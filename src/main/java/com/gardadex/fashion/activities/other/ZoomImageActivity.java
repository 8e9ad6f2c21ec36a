/*
 * Shows a full-screen zoomable picture opened with a shared-element transition from a tapped view,
 * either from a single zoom URL or from a list of product image URLs with a thumbnail strip. The
 * static start methods pack the arguments and the source view's size into the intent. preInit
 * picks the layout by whether a single URL is present, and init reads the rest of the extras. The
 * enter transition stays postponed until the first image load finishes or fails, then the image
 * zooms to 3x around the tapped point. Thumbnail taps swap the loaded image, move the highlight
 * and post an index-changed event; the close button or reaching minimum scale zooms back out and
 * finishes.
 */
package com.gardadex.fashion.activities.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseActivity;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.application.GlideApp;
import com.gardadex.fashion.events.products.ImageIndexChangedEvent;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.views.common.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class ZoomImageActivity extends BaseActivity
{
    /**
     * Thumbnail opacities: the shown image's thumbnail is fully opaque and the others are dimmed.
     */
    private static final float ALPHA_IMAGE_NOT_SELECTED = 0.3f;
    private static final float ALPHA_IMAGE_SELECTED = 1f;

    /**
     * Intent extra keys; a non-null value under ARG_ZOOM_IMAGE_URL is what selects single-image
     * mode in preInit.
     */
    private static final String ARG_POSITION_START = "arg_position_start";
    private static final String ARG_IMAGES_URLS = "arg_images_urls";
    private static final String ARG_PRODUCT_POSITION = "arg_product_position";
    private static final String ARG_ZOOM_IMAGE_URL = "arg_image_url";
    private static final String ARG_WIDTH = "arg_width";
    private static final String ARG_HEIGHT = "arg_height";
    private static final String ARG_X = "arg_x";
    private static final String ARG_Y = "arg_y";

    private static final String TRANSITION_NAME = "picture";

    /**
     * Sentinel for mCurrentImage meaning no thumbnail is highlighted yet, so handleThumbnails has
     * no previous thumbnail to dim.
     */
    private static final int NO_IMAGE_SELECTED = -1;

    @BindView(R.id.zoom_root)
    View mRoot;
    @BindView(R.id.zoom_image)
    TouchImageView mZoomImage;

    @BindView(R.id.zoom_thumbnails)
    @Nullable
    LinearLayout mThumbnails;

    @BindView(R.id.zoom_progress)
    @Nullable
    View mProgress;

    private List<String> mImages;
    private boolean mDisplayThumbnails;
    /**
     * Set in preInit, which runs before getLayoutId, so the layout choice depends on it; both
     * layouts bind to the same fields, with the thumbnail strip and progress view bound as
     * optional.
     */
    private boolean mIsOneImage = true;
    private int mCurrentImage;
    /**
     * Tap point as fractions of the source view (0.5 is the centre), turned into pixels by
     * setFocusX and setFocusY.
     */
    private float mFocusX = 0.5f;
    private float mFocusY = 0.5f;
    private int mProductPosition;

    /**
     * Size in pixels of the tapped view, falling back to the screen size when the extra is absent.
     */
    private int mPictureWidth;
    private int mPictureHeight;

    /**
     * Single-image entry: passing zoomUrl puts the activity in solo mode; x and y are fractional
     * tap coordinates within view.
     */
    public static void start(Activity activity, View view, int positionStart, String zoomUrl, float x, float y)
    {
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION_START, positionStart);
        b.putString(ARG_ZOOM_IMAGE_URL, zoomUrl);
        b.putFloat(ARG_X, x);
        b.putFloat(ARG_Y, y);

        start(activity, b, view);
    }

    /**
     * Gallery entry: no zoom URL is stored, so the activity runs in multi-image mode starting at
     * positionStart.
     */
    public static void start(Activity activity, View view, int productPosition, ArrayList<String> images, int positionStart, float x, float y)
    {
        Bundle b = new Bundle();
        b.putInt(ARG_PRODUCT_POSITION, productPosition);
        b.putStringArrayList(ARG_IMAGES_URLS, images);
        b.putInt(ARG_POSITION_START, positionStart);
        b.putFloat(ARG_X, x);
        b.putFloat(ARG_Y, y);

        start(activity, b, view);
    }

    /**
     * Adds the source view's size so the focus fractions can be turned into pixels, then launches
     * with a shared-element animation keyed on the view's transition name, which must equal the
     * name given to the zoom image by setTransitionName.
     */
    private static void start(Activity activity, Bundle b, View view)
    {
        b.putInt(ARG_WIDTH, view.getWidth());
        b.putInt(ARG_HEIGHT, view.getHeight());

        Intent i = new Intent(activity, ZoomImageActivity.class);
        i.putExtras(b);

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, view.getTransitionName());
        activity.startActivity(i, options.toBundle());
    }

    @OnClick(R.id.zoom_close)
    void onClose()
    {
        close();
    }

    @Override
    protected void preInit()
    {
        mIsOneImage = (getIntent().getExtras().getString(ARG_ZOOM_IMAGE_URL) != null);
    }

    @Override
    protected int getLayoutId()
    {
        return (mIsOneImage ? R.layout.activity_zoom_image_solo : R.layout.activity_zoom_image);
    }

    @Override
    protected void init()
    {
        // Holds the shared-element animation until an image is ready; every branch below must end
        // in supportStartPostponedEnterTransition, either directly or through a Glide callback.
        supportPostponeEnterTransition();

        Bundle args = getIntent().getExtras();

        mPictureWidth = args.getInt(ARG_WIDTH, Constant.SCREEN_WIDTH);
        mPictureHeight = args.getInt(ARG_HEIGHT, Constant.SCREEN_HEIGHT);

        int positionStart = args.getInt(ARG_POSITION_START, 0);

        mFocusX = args.getFloat(ARG_X, 0.5f);
        mFocusY = args.getFloat(ARG_Y, 0.5f);

        mZoomImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener()
        {
            @Override
            public void onMove()
            {

            }

            // Pinching out to the minimum scale behaves like the close button.
            @Override
            public void onMinScaleReached()
            {
                close();
            }

            @Override
            public void onMaxScaleReached()
            {

            }
        });

        if (mIsOneImage)
        {
            // Product position 0 is used in solo mode, so with positionStart 2 the name is
            // picture_0_2 and the source view must carry that same name.
            setTransitionName(mZoomImage, 0, positionStart);

            loadZoomedImage();
        }
        else
        {
            mProductPosition = args.getInt(ARG_PRODUCT_POSITION, 0);

            mImages = args.getStringArrayList(ARG_IMAGES_URLS);

            if (mImages != null)
            {
                // One URL means no strip: mDisplayThumbnails stays false and handleThumbnails is
                // never reached.
                mDisplayThumbnails = (mImages.size() > 1);

                if (mDisplayThumbnails)
                {
                    mThumbnails.setVisibility(View.VISIBLE);

                    // Each thumbnail stores its list index as a tag so the shared click listener
                    // knows which image to show.
                    int index = 0;
                    for (String image : mImages)
                    {
                        mThumbnails.addView(createImage(image, index));
                        ++index;
                    }
                }
                else
                {
                    mThumbnails.setVisibility(View.GONE);
                }
            }
            else
            {
                // With no URL list nothing will load, so the transition is released here rather
                // than left waiting.
                supportStartPostponedEnterTransition();
                return;
            }

            mCurrentImage = NO_IMAGE_SELECTED;

            setTransitionName(mZoomImage, mProductPosition, positionStart);

            // After 200 ms the root is hidden, the starting image is requested, and the root fades
            // back in over a white background.
            mThumbnails.postDelayed(() ->
            {
                mRoot.setAlpha(0f);

                updateCurrentImage(positionStart);

                mRoot.setBackgroundColor(Color.WHITE);
                mRoot.animate().alpha(1.0f).start();
            }, 200);
        }
    }

    /**
     * Builds picture_<productPosition>_<positionStart>; public so a source view can be named with
     * the same pattern.
     */
    public static void setTransitionName(View view, int productPosition, int positionStart)
    {
        view.setTransitionName(TRANSITION_NAME + "_" + productPosition + "_" + positionStart);
    }

    private void close()
    {
        // Returns to scale 1 around the original tap point in pixels.
        mZoomImage.setSmoothZoom(1.0f, setFocusX(mFocusX), setFocusY(mFocusY));

        // let the zoom-out animation play before the exit transition
        mZoomImage.postDelayed(this::finishAfterTransition, 500);
    }

    private void loadZoomedImage()
    {
        String zoomImage = getIntent().getStringExtra(ARG_ZOOM_IMAGE_URL);

        // Loads at screen size, caching source data on disk; the listener returns false so Glide
        // still puts the drawable into mZoomImage.
        GlideApp.with(this)
                .load(zoomImage)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT)
                .listener(new RequestListener<Drawable>()
                {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                    {
                        // Both outcomes release the postponed transition, so a failed load does
                        // not block the entry animation.
                        displayZoomedImage();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                    {
                        displayZoomedImage();
                        return false;
                    }
                })
                .into(mZoomImage);
    }

    private void displayZoomedImage()
    {
        // Zooms to 3x around the tap point; focus 0.25, 0.5 on a 400x600 view gives a pixel focus
        // of 100, 300.
        mZoomImage.setSmoothZoom(3.0f, setFocusX(mFocusX), setFocusY(mFocusY));

        supportStartPostponedEnterTransition();
    }

    /**
     * Builds a square thumbnail, dimmed until selected, carrying its list index under
     * key_position.
     */
    private ImageView createImage(String imageUrl, int position)
    {
        ImageView image = new ImageView(this);

        int size = Resources.getDimensionInt(R.dimen.products_zoom_thumbnail_size);
        ViewHelper.setSize(image, size, size);

        image.setAlpha(ALPHA_IMAGE_NOT_SELECTED);

        image.setOnClickListener(mThumbnailClickListener);

        image.setTag(R.id.key_position, position);

        ImageManager.get().loadImage(image, imageUrl);

        return image;
    }

    /**
     * Reads the index tag, switches the main image and posts the new index with mProductPosition
     * so other screens can follow.
     */
    private View.OnClickListener mThumbnailClickListener = view ->
    {
        int position = (Integer) view.getTag(R.id.key_position);

        updateCurrentImage(position);

        ImageIndexChangedEvent.post(mProductPosition, position);
    };

    private void updateCurrentImage(int index)
    {
        // Out-of-range indices, such as a positionStart beyond the list, release the transition
        // and load nothing.
        if ((index < 0) || (index >= mImages.size()))
        {
            supportStartPostponedEnterTransition();
            return;
        }

        if (mDisplayThumbnails)
        {
            handleThumbnails(index);
        }

        String imageUrl = mImages.get(index);

        // The progress view stays visible until either Glide callback fires.
        showProgress();

        GlideApp.with(this)
                .load(imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT)
                .listener(new RequestListener<Drawable>()
                {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                    {
                        hideProgress();

                        supportStartPostponedEnterTransition();

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                    {
                        hideProgress();

                        supportStartPostponedEnterTransition();

                        // Every newly loaded image zooms again to 3x at the original tap point.
                        mZoomImage.setSmoothZoom(3.0f, setFocusX(mFocusX), setFocusY(mFocusY));

                        return false;
                    }
                })
                .into(mZoomImage);
    }

    /**
     * Dims the previously highlighted thumbnail before moving the highlight; the sentinel skips
     * this on the first call.
     */
    private void handleThumbnails(int index)
    {
        if (mCurrentImage != NO_IMAGE_SELECTED)
        {
            setCurrentImageAlpha(ALPHA_IMAGE_NOT_SELECTED);
        }

        mCurrentImage = index;

        setCurrentImageAlpha(ALPHA_IMAGE_SELECTED);
    }

    private void setCurrentImageAlpha(float alpha)
    {
        // Checking against the actual child count ignores the sentinel or any index without a
        // matching thumbnail.
        if ((mCurrentImage >= 0) && (mCurrentImage < mThumbnails.getChildCount()))
        {
            mThumbnails.getChildAt(mCurrentImage).setAlpha(alpha);
        }
    }

    protected void showProgress()
    {
        mProgress.setVisibility(View.VISIBLE);
    }

    protected void hideProgress()
    {
        mProgress.setVisibility(View.GONE);
    }

    /**
     * Converts a fraction into pixels of the source view size, truncating: 0.5 of 1081 gives 540.
     */
    private int setFocusX(float x)
    {
        return (int) (x * mPictureWidth);
    }

    private int setFocusY(float y)
    {
        return (int) (y * mPictureHeight);
    }
}
