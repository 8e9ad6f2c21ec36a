/*
 * Shows a full-screen zoom overlay for a product image on top of the activity's decor view. It
 * grows the overlay out of the tapped ImageView and shrinks it back into that view's recorded
 * bounds on close. Each show call records the source bounds in mImgPoint, derives the zoom focus
 * and the starting scale, attaches the overlay and, after a short delay, stretches the
 * TouchImageView to screen size and zooms it to 3x. The gallery variant instead loads a Cloudinary
 * zoom URL through Glide, attaches the overlay once the first image arrives, and lets thumbnail
 * taps swap the picture. Closing zooms back to mScaleStart, animates size and position back to the
 * source, then resets and detaches the overlay.
 */
package com.gardadex.fashion.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gardadex.fashion.R;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.application.GlideApp;
import com.gardadex.fashion.events.products.ImageIndexChangedEvent;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.tools.DisplayUtils;
import com.gardadex.fashion.tools.MyLog;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.views.common.TouchImageView;

import java.util.List;

public class ZoomView {

    private static final float ALPHA_IMAGE_SELECTED = 1f;
    private static final float ALPHA_IMAGE_NOT_SELECTED = 0.3f;

    /**
     * Marks that no thumbnail is highlighted yet, so handleThumbnails skips dimming a previous
     * one.
     */
    private static final int NO_IMAGE_SELECTED = -1;

    private Activity mContext;
    private ViewGroup mDecorView;
    private View mZoomView;
    /**
     * Index of the highlighted thumbnail, or NO_IMAGE_SELECTED; it follows the last image Glide
     * delivered, not the last one requested.
     */
    private int mCurrentImage;
    private List<String> mImages;
    private TouchImageView mTouchZoomView;
    private View mCloseView;
    /**
     * Scale the zoom returns to on close: the larger bitmap-to-screen ratio, e.g. a 540x960 bitmap
     * on a 1080x1920 screen gives max(0.5, 0.5) = 0.5.
     */
    private float mScaleStart;
    /**
     * Focus in pixels within the source image, used both to zoom in and to zoom back out.
     */
    private float mStartFocusX;
    private float mStartFocusY;
    private int mProductPosition;

    //Split view (with thumbnail / without thumbnail)
    private LinearLayout mThumbnails;
    /**
     * Stays null, like mThumbnails, unless the thumbnail layout was inflated.
     */
    private View mProgress;

    public ZoomView(Activity activity){
        this(activity, false);
    }

    /**
     * Without withThumb the thumbnail strip and progress view are absent, so only the single-image
     * show may be used.
     */
    public ZoomView(Activity activity, boolean withThumb){
        mContext = activity;
        mDecorView = (ViewGroup) activity.getWindow().getDecorView();

        if(withThumb) {
            mZoomView = LayoutInflater.from(activity).inflate(R.layout.view_zoom_thumb, mDecorView, false);
            mThumbnails = mZoomView.findViewById(R.id.zoom_thumbnails);
            mProgress = mZoomView.findViewById(R.id.zoom_progress);
        } else{
            mZoomView = LayoutInflater.from(activity).inflate(R.layout.view_zoom, mDecorView, false);
        }

        mTouchZoomView = mZoomView.findViewById(R.id.zoom_picture);
        mTouchZoomView.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {

            }

            @Override
            public void onMaxScaleReached() {

            }

            // Pinching below the minimum scale closes the overlay the same way the close button
            // does.
            @Override
            public void onMinScaleReached() {
                hide();
            }
        });

        mCloseView = mZoomView.findViewById(R.id.zoom_close);
        mCloseView.setOnClickListener(view -> hide());
    }

    /**
     * Bounds of the source ImageView; the focus helpers scale pivots by its size and restoreView
     * animates back into it.
     */
    private Rect mImgPoint = new Rect();
    public void show(final ImageView imgView, float pivotX, float pivotY){
        // The source must hold a BitmapDrawable, or this cast throws.
        final Bitmap bitmap = ((BitmapDrawable) imgView.getDrawable()).getBitmap();
        mScaleStart = Math.max((float) bitmap.getWidth() / (float) Constant.SCREEN_WIDTH, (float) bitmap.getHeight() / (float) Constant.SCREEN_HEIGHT);
        mTouchZoomView.setImageBitmap(bitmap);

        int[] loc = new int[2];
        imgView.getLocationOnScreen(loc);

        mImgPoint.left = loc[0];
        mImgPoint.right = loc[0] + imgView.getWidth();
        mImgPoint.top = loc[1];
        mImgPoint.bottom = loc[1] + imgView.getHeight();

        // Must come after mImgPoint is filled, since the focus is the pivot fraction times the
        // recorded size: pivot 0.5 on a 400 px wide view gives 200.
        mStartFocusX = setFocusX(pivotX);
        mStartFocusY = setFocusY(pivotY);

        // Places the zoom picture exactly over the source so the expansion starts where the user
        // tapped; the cast requires a RelativeLayout parent.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTouchZoomView.getLayoutParams();
        params.width = imgView.getWidth();
        params.height = imgView.getHeight();
        params.setMargins(mImgPoint.left, mImgPoint.top, 0, 0);
        mTouchZoomView.setLayoutParams(params);

        mDecorView.addView(mZoomView);

        // The delay lets the overlay lay out at the source size before it is stretched to the
        // screen and zoomed to 3x.
        mTouchZoomView.postDelayed(() -> {
            setParams(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
            mTouchZoomView.setSmoothZoom(3f, mStartFocusX, mStartFocusY);
        }, 100);
    }

    public void show(final ImageView imageView, List<String> images, int productPosition, int imagePosition, float pivotX, float pivotY){
        // Here the bitmap only feeds mScaleStart; the picture shown comes from the Glide load
        // below.
        final Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        mScaleStart = Math.max((float) bitmap.getWidth() / (float) Constant.SCREEN_WIDTH, (float) bitmap.getHeight() / (float) Constant.SCREEN_HEIGHT);

        int[] loc = new int[2];
        imageView.getLocationInWindow(loc);
        mImgPoint.left = loc[0];
        mImgPoint.right = loc[0] + imageView.getWidth();
        mImgPoint.top = loc[1];
        mImgPoint.bottom = loc[1] + imageView.getHeight();
        MyLog.d("left: "+mImgPoint.left+" top: "+mImgPoint.top);

        mStartFocusX = setFocusX(pivotX);
        mStartFocusY = setFocusY(pivotY);

        //Generate thumbnails
        mProductPosition = productPosition;
        mImages = images;
        // With a null list nothing is loaded or attached, so no overlay appears; a non-null list
        // needs the thumbnail layout.
        if(mImages != null){
            mThumbnails.removeAllViews();
            // A single image gets no strip; the cleared strip has no children, so
            // setCurrentImageAlpha does nothing.
            if(mImages.size() > 1) {
                mThumbnails.setVisibility(View.VISIBLE);
                int pos = 0;
                for (String imgUrl : mImages) {
                    mThumbnails.addView(createImage(imgUrl, pos++));
                }
            } else{
                mThumbnails.setVisibility(View.GONE);
            }

            // Reset so the first highlight does not dim an index left over from a previous show.
            mCurrentImage = NO_IMAGE_SELECTED;
            updateCurrentImage(imagePosition);
        }
    }

    private ImageView createImage(String imageUrl, int position){
        ImageView view = new ImageView(mContext);
        int imageSize = Resources.getDimensionInt(R.dimen.products_zoom_thumbnail_size);
        ViewHelper.setSize(view, imageSize, imageSize);
        view.setAlpha(ALPHA_IMAGE_NOT_SELECTED);

        view.setOnClickListener(mThumbnailClickListener);
        // The click listener reads this index back.
        view.setTag(R.id.key_position, position);

        ImageManager.get().loadImage(view, imageUrl);

        return view;
    }

    private View.OnClickListener mThumbnailClickListener = view -> {
        // The index is reported with mProductPosition whether or not the following load succeeds.
        int position = (int) view.getTag(R.id.key_position);
        updateCurrentImage(position);

        ImageIndexChangedEvent.post(mProductPosition, position);
    };

    private void updateCurrentImage(final int position){
        // Out-of-range positions are ignored without showing the progress view.
        if(position >= 0 && position < mImages.size()) {
            String url = mImages.get(position);
            url = ImageManager.generateCloudinaryUrl(url, CloudinaryHelper.getPdpZoomTransformation(), true);

            showProgress();
            // Requests the transformed URL at screen size and puts the result into the zoom
            // picture.
            GlideApp.with(mContext).load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            hideProgress();
                            DisplayUtils.snackbar(R.string.server_issue);
                            // Returning false keeps Glide's own failure handling on the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            hideProgress();
                            // First load of this show: the overlay is not attached yet, so it is
                            // sized to the image's intrinsic size at the source position,
                            // attached, then expanded as in the single-image show; later loads
                            // only move the highlight.
                            if (!mZoomView.isShown()) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTouchZoomView.getLayoutParams();
                                //Set size to image before modification
                                params.width = resource.getIntrinsicWidth();
                                params.height = resource.getIntrinsicHeight();
                                params.setMargins(mImgPoint.left, mImgPoint.top, 0, 0);
                                mTouchZoomView.setLayoutParams(params);

                                mDecorView.addView(mZoomView);

                                handleThumbnails(position);

                                mTouchZoomView.postDelayed(() -> {
                                    setParams(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
                                    mTouchZoomView.setSmoothZoom(3f, mStartFocusX, mStartFocusY);
                                }, 100);

                            } else {
                                handleThumbnails(position);
                            }

                            // Returning false lets Glide set the drawable on mTouchZoomView
                            // itself.
                            return false;
                        }
                    })
                    .into(mTouchZoomView);
        }
    }

    /**
     * Dims the old thumbnail before the index changes, then lights the new one.
     */
    private void handleThumbnails(int position){
        if(mCurrentImage != NO_IMAGE_SELECTED){
            setCurrentImageAlpha(ALPHA_IMAGE_NOT_SELECTED);
        }
        mCurrentImage = position;
        setCurrentImageAlpha(ALPHA_IMAGE_SELECTED);
    }

    private void setCurrentImageAlpha(float alpha){
        // Checking against the actual children covers the single-image case with an empty strip.
        if(mCurrentImage >= 0 && mCurrentImage < mThumbnails.getChildCount()) {
            mThumbnails.getChildAt(mCurrentImage).setAlpha(alpha);
        }
    }

    private void showProgress(){
        mProgress.setVisibility(View.VISIBLE);
    }

    private void hideProgress(){
        mProgress.setVisibility(View.GONE);
    }

    /*
        FUNCTIONS FOR ZOOM
    */

    private void hide(){
        // Hides the close button, zooms back to the starting scale around the original focus, then
        // after 500 ms shrinks the view into the source bounds.
        mTouchZoomView.postDelayed(() -> {
            mCloseView.setVisibility(View.INVISIBLE);
            mTouchZoomView.setSmoothZoom(mScaleStart, mStartFocusX, mStartFocusY);
            mTouchZoomView.postDelayed(this::restoreView, 500);
        }, 100);
    }

    private void setParams(int width, int height){
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTouchZoomView.getLayoutParams();
        params.width = width;
        params.height = height;
        // Zero margins make the full-screen size start at the overlay's top-left corner.
        params.setMargins(0, 0, 0, 0);
        mTouchZoomView.setLayoutParams(params);
    }

    private int setFocusX(float pivotX){
        return (int) (pivotX * mImgPoint.width());
    }

    private int setFocusY(float pivotY){
        return (int) (pivotY * mImgPoint.height());
    }

    private void restoreView(){
        // Size animates from the current full-screen size down to the recorded source size.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(mTouchZoomView.getWidth(), mImgPoint.width());
        widthAnimator.addUpdateListener(valueAnimator -> {
            mTouchZoomView.getLayoutParams().width = (int) valueAnimator.getAnimatedValue();
            mTouchZoomView.requestLayout();
        });

        ValueAnimator heightAnimator = ValueAnimator.ofInt(mTouchZoomView.getHeight(), mImgPoint.height());
        heightAnimator.addUpdateListener(valueAnimator -> {
            mTouchZoomView.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
            mTouchZoomView.requestLayout();
        });

        int[] loc = new int[2];
        mTouchZoomView.getLocationInWindow(loc);
        MyLog.d("touchZoomX: "+loc[0]+" touchZoomY: "+loc[1]+" left: "+mImgPoint.left+" top: "+mImgPoint.top);
        // After setParams the margins are zero, so translation alone carries the view from its
        // current window position to the source's left and top.
        ObjectAnimator transX = ObjectAnimator.ofFloat(mTouchZoomView, "translationX", loc[0], mImgPoint.left);
        ObjectAnimator transY = ObjectAnimator.ofFloat(mTouchZoomView, "translationY", loc[1], mImgPoint.top);

        AnimatorSet animation = new AnimatorSet();
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(500);
        animation.playTogether(widthAnimator, heightAnimator, transX, transY);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                // Resetting size, margins and translation and showing the close button again
                // leaves the view ready for the next show before the overlay is detached.
                setParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mTouchZoomView.setTranslationX(0f);
                mTouchZoomView.setTranslationY(0f);
                mCloseView.setVisibility(View.VISIBLE);
                mDecorView.removeView(mZoomView);
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        animation.start();
    }
}
