/*
 * Opens fullscreen on a pinch or on two touch-downs less than 300 ms apart, passing where the
 * first tap landed as fractions of the view's size. After enableSwipe it also reports flings as
 * swipes in four directions. onTouch gives each event to the scale detector first and then to the
 * fling detector, so one touch stream drives both.
 */
package com.gardadex.fashion.helpers.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class OpenFullscreenGesture extends ScaleGestureDetector.SimpleOnScaleGestureListener implements View.OnTouchListener {

    private static final long THRESHOLD_DOUBLE_TAP = 300;
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    // SCALE AND DOUBLE TAP GESTURE
    public interface FullscreenGestureListener {
        /**
         * Both values are fractions of the view's size, from 0 to 1 for a touch inside it.
         */
        void openFullscreen(float percentWidth, float percentHeight);
    }

    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    private FullscreenGestureListener mListener;
    /**
     * Starting at 0 means the first touch-down is never taken as a double tap.
     */
    private long mLastDown = 0;
    private float mPercentX, mPercentY;

    public interface SwipeGestureListener {
        void onSwipeUp();
        void onSwipeDown();
        void onSwipeLeft();
        void onSwipeRight();
    }

    public OpenFullscreenGesture(Context context, FullscreenGestureListener listener) {
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
        mListener = listener;
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        boolean val = mScaleGestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long newTime = System.currentTimeMillis();
            // No distance between the two downs is checked. The second down does not overwrite the
            // stored position, so the first tap's spot is used.
            if ((newTime - mLastDown) < THRESHOLD_DOUBLE_TAP) {
                // double tap
                openFullscreen();
            } else {
                // For example, a tap at x 270 in a view 1080 wide gives 0.25.
                mPercentX = event.getX() / v.getWidth();
                mPercentY = event.getY() / v.getHeight();
            }
            mLastDown = newTime;
        }

        // The touch counts as consumed if either detector used it, and flings are seen only after
        // enableSwipe.
        return (mGestureDetector != null && mGestureDetector.onTouchEvent(event)) || val;
    }

    /**
     * A pinch uses the last stored tap position, or 0, 0 if none has been stored.
     */
    @Override public boolean onScaleBegin(ScaleGestureDetector detector) {
        openFullscreen();
        return true;
    }

    public void enableSwipe( Context context, SwipeGestureListener swipeListener) {
        mGestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        boolean result = false;
                        try {
                            float diffY = e2.getY() - e1.getY();
                            float diffX = e2.getX() - e1.getX();
                            // The longer axis picks the direction. For example, 150 px right and
                            // 40 px up at 500 px/s is a right swipe, since both exceed 100.
                            if (Math.abs(diffX) > Math.abs(diffY)) {
                                if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                                    if (diffX > 0) {
                                        swipeListener.onSwipeRight();
                                    } else {
                                        swipeListener.onSwipeLeft();
                                    }
                                }
                            } else {
                                if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                                    // Screen y grows downward, so a positive diffY is a downward
                                    // swipe.
                                    if (diffY > 0) {
                                        swipeListener.onSwipeDown();
                                    } else {
                                        swipeListener.onSwipeUp();
                                    }
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        return result;
                    }
                });
    }
    private void openFullscreen() {
        mListener.openFullscreen(mPercentX, mPercentY);
    }

}
