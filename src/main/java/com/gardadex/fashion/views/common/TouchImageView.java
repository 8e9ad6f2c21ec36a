package com.gardadex.fashion.views.common;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

/**
 * Image that zooms with a pinch or a double tap and pans with a drag. Scales are relative to the
 * whole image fitted in the view (1 = fitted, from 1 to 5). A pinch may go a little below 1: when
 * it ends there the image springs back and the listener gets onMinScaleReached (callers close
 * their screen on it). Zoom requests made before the image or the view has a size are applied as
 * soon as both have one.
 */
public class TouchImageView extends AppCompatImageView {

    public interface OnTouchImageViewListener {
        void onMove();

        void onMinScaleReached();

        void onMaxScaleReached();
    }

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 5f;
    // Lowest scale a pinch can reach before it is released
    private static final float UNDER_SCALE = 0.75f;
    private static final float DOUBLE_TAP_SCALE = 3f;
    private static final long ZOOM_DURATION = 300;

    private Matrix mMatrix;
    private float[] mValues = new float[9];
    // Current scale, relative to the fitted image
    private float mScale = MIN_SCALE;

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private OnTouchImageViewListener mListener;

    private ValueAnimator mAnimator;
    private Runnable mPendingZoom;
    private boolean mMaxScaleReported;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mMatrix = new Matrix();
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        mGestureDetector = new GestureDetector(context, new GestureListener());
    }

    // region PUBLIC METHODS

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        mListener = listener;
    }

    /**
     * Zooms at once, centred on the image.
     */
    public void setZoom(float scale) {
        setZoom(scale, 0.5f, 0.5f);
    }

    /**
     * Zooms at once and centres the view, as far as the image edges allow, on the image point
     * (focusX, focusY), given as fractions (0..1) of the image width and height.
     */
    public void setZoom(float scale, float focusX, float focusY) {
        cancelAnimation();
        if (!isReady()) {
            mPendingZoom = () -> setZoom(scale, focusX, focusY);
            return;
        }
        mPendingZoom = null;
        applyZoom(clamp(scale, MIN_SCALE, MAX_SCALE), focusX, focusY);
    }

    /**
     * Animates the zoom to scale around the view point (focusX, focusY), in px: the image point
     * under it stays in place, as far as the image edges allow.
     */
    public void setSmoothZoom(float scale, float focusX, float focusY) {
        cancelAnimation();
        if (!isReady()) {
            mPendingZoom = () -> setSmoothZoom(scale, focusX, focusY);
            return;
        }
        mPendingZoom = null;
        animateZoom(clamp(scale, MIN_SCALE, MAX_SCALE), focusX - getPaddingLeft(), focusY - getPaddingTop());
    }

    // endregion

    // region IMAGE VIEW

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The zoom lives in the image matrix.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Null while the ImageView constructor sets the drawable from XML
        if (mMatrix == null) {
            return;
        }
        if (isReady()) {
            fitImage();
            runPendingZoom();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!isReady()) {
            return;
        }
        if (mPendingZoom != null) {
            fitImage();
            runPendingZoom();
        } else if (oldw > 0 && oldh > 0 && mScale != MIN_SCALE) {
            // Keeps the zoom and the image point at the centre of the view
            float[] center = {(oldw - getPaddingLeft() - getPaddingRight()) / 2f,
                    (oldh - getPaddingTop() - getPaddingBottom()) / 2f};
            Matrix inverse = new Matrix();
            mMatrix.invert(inverse);
            inverse.mapPoints(center);
            // A running zoom animation goes on from here.
            applyZoom(mScale, center[0] / getImageWidth(), center[1] / getImageHeight());
        } else {
            fitImage();
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!isReady() || mScale <= MIN_SCALE) {
            return false;
        }
        mMatrix.getValues(mValues);
        float x = mValues[Matrix.MTRANS_X];
        float width = getImageWidth() * mValues[Matrix.MSCALE_X];
        if (direction < 0) {
            return x < -1f;
        }
        return x + width > getContentWidth() + 1f;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            cancelAnimation();
            mMaxScaleReported = false;
            // A zoomed image keeps the drag; onScroll gives it back at the image edges.
            requestParentDisallowIntercept(mScale > MIN_SCALE);
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            requestParentDisallowIntercept(true);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    // endregion

    // region INTERNAL

    private boolean isReady() {
        Drawable drawable = getDrawable();
        return drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getContentWidth() > 0 && getContentHeight() > 0;
    }

    private void runPendingZoom() {
        if (mPendingZoom != null) {
            Runnable zoom = mPendingZoom;
            mPendingZoom = null;
            zoom.run();
        }
    }

    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int getImageWidth() {
        return getDrawable().getIntrinsicWidth();
    }

    private int getImageHeight() {
        return getDrawable().getIntrinsicHeight();
    }

    private float getFitScale() {
        return Math.min((float) getContentWidth() / getImageWidth(), (float) getContentHeight() / getImageHeight());
    }

    /**
     * Whole image centred in the view, scale 1.
     */
    private void fitImage() {
        float fit = getFitScale();
        mMatrix.setScale(fit, fit);
        mMatrix.postTranslate((getContentWidth() - getImageWidth() * fit) / 2f,
                (getContentHeight() - getImageHeight() * fit) / 2f);
        mScale = MIN_SCALE;
        setImageMatrix(mMatrix);
    }

    /**
     * Sets the relative scale with the image point (focusX, focusY), as fractions of the image,
     * at the centre of the view.
     */
    private void applyZoom(float scale, float focusX, float focusY) {
        float total = getFitScale() * scale;
        mMatrix.setScale(total, total);
        mMatrix.postTranslate(getContentWidth() / 2f - focusX * getImageWidth() * total,
                getContentHeight() / 2f - focusY * getImageHeight() * total);
        mScale = scale;
        fixTranslation();
        setImageMatrix(mMatrix);
    }

    /**
     * Scales to the given relative scale around (px, py), in content coordinates.
     */
    private void zoomAround(float scale, float px, float py) {
        float factor = scale / mScale;
        mMatrix.postScale(factor, factor, px, py);
        mScale = scale;
        fixTranslation();
        setImageMatrix(mMatrix);
    }

    /**
     * An image smaller than the view is centred on that axis; a larger one never shows a gap at
     * its edges.
     */
    private void fixTranslation() {
        mMatrix.getValues(mValues);
        float scale = mValues[Matrix.MSCALE_X];
        float dx = getTranslationFix(mValues[Matrix.MTRANS_X], getContentWidth(), getImageWidth() * scale);
        float dy = getTranslationFix(mValues[Matrix.MTRANS_Y], getContentHeight(), getImageHeight() * scale);
        mMatrix.postTranslate(dx, dy);
    }

    private static float getTranslationFix(float translation, float viewSize, float imageSize) {
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2f - translation;
        }
        float min = viewSize - imageSize;
        if (translation < min) {
            return min - translation;
        }
        if (translation > 0) {
            return -translation;
        }
        return 0;
    }

    private void animateZoom(float scale, float px, float py) {
        cancelAnimation();
        ValueAnimator animator = ValueAnimator.ofFloat(mScale, scale);
        animator.setDuration(ZOOM_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            if (isReady()) {
                zoomAround((float) animation.getAnimatedValue(), px, py);
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
    }

    private void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private void notifyMove() {
        if (mListener != null) {
            mListener.onMove();
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    // endregion

    // region GESTURES

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            cancelAnimation();
            return isReady();
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = mScale * detector.getScaleFactor();
            if (scale >= MAX_SCALE) {
                scale = MAX_SCALE;
                if (!mMaxScaleReported && mListener != null) {
                    mMaxScaleReported = true;
                    mListener.onMaxScaleReached();
                }
            }
            scale = Math.max(scale, MIN_SCALE * UNDER_SCALE);
            zoomAround(scale, detector.getFocusX() - getPaddingLeft(), detector.getFocusY() - getPaddingTop());
            notifyMove();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (mScale < MIN_SCALE) {
                // Springs back first, so a listener that zooms on its own overrides it.
                animateZoom(MIN_SCALE, getContentWidth() / 2f, getContentHeight() / 2f);
                if (mListener != null) {
                    mListener.onMinScaleReached();
                }
            }
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return performClick();
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!isReady()) {
                return false;
            }
            float scale = mScale > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE;
            animateZoom(scale, e.getX() - getPaddingLeft(), e.getY() - getPaddingTop());
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!isReady() || mScaleDetector.isInProgress()) {
                return false;
            }
            mMatrix.getValues(mValues);
            float startX = mValues[Matrix.MTRANS_X];
            mMatrix.postTranslate(-distanceX, -distanceY);
            fixTranslation();
            setImageMatrix(mMatrix);
            mMatrix.getValues(mValues);

            // At a side edge a mostly horizontal drag goes back to the parent (a pager).
            boolean blockedX = Math.abs(mValues[Matrix.MTRANS_X] - startX) < Math.abs(distanceX) / 2f;
            if (blockedX && Math.abs(distanceX) > Math.abs(distanceY)) {
                requestParentDisallowIntercept(false);
            }
            notifyMove();
            return true;
        }
    }

    // endregion
}
