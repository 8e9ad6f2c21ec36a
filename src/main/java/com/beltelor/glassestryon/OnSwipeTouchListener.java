package com.beltelor.glassestryon;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches into horizontal swipes and vertical scrolls. Subclasses override the callbacks
 * they need; the defaults do nothing.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    // A fling counts as a swipe past this distance (px) and speed (px/s), and only when it is
    // more horizontal than vertical.
    private static final int SWIPE_DISTANCE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector mGestureDetector;

    public OnSwipeTouchListener(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * Every event goes to the detector and is consumed, so the view keeps receiving the gesture
     * after ACTION_DOWN.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    /**
     * distance is the whole-pixel vertical move since the last call, positive when the finger
     * moves up; fractions carry over to later calls.
     */
    public void onVerticalScroll(int distance) {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        // Vertical movement not yet reported because it is less than one whole pixel.
        private float mScrollRemainder;

        @Override
        public boolean onDown(MotionEvent e) {
            mScrollRemainder = 0f;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only mostly vertical moves adjust the glasses, so a swipe does not shift them too.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                mScrollRemainder += distanceY;
                int whole = (int) mScrollRemainder;
                mScrollRemainder -= whole;
                onVerticalScroll(whole);
                return true;
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || e2 == null) {
                return false;
            }
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            if (Math.abs(diffX) > Math.abs(diffY)
                    && Math.abs(diffX) > SWIPE_DISTANCE_THRESHOLD
                    && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffX > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                return true;
            }
            return false;
        }
    }
}
