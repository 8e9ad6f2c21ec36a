/*
 * Turns touches on a view into tap, vertical drag and release callbacks. A GestureDetector finds
 * taps and scrolls, while this class handles the lift that ends a drag itself. setBounds makes
 * touch-downs in a thin border report as unconsumed.
 */
package com.gardadex.fashion.helpers.gesture;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class PushComponentsGesture extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    public interface PushComponentsGestureListener {
        void onTouchClick(int y);
        void onTouchScroll(int distanceY);
        void onTouchRelease();
    }

    private static final float BOUND_VALUE = 0.02f;
    private GestureDetector mGestureDetector;
    private PushComponentsGestureListener mListener;
    private Rect mBounds;
    /**
     * Cleared on every down and set by the first mostly vertical scroll; it decides whether the
     * lift becomes onTouchRelease.
     */
    private boolean mHasScrolled;
    // Vertical movement not yet reported because it is less than one whole pixel.
    private float mScrollRemainder;

    public PushComponentsGesture(Context context, PushComponentsGestureListener listener) {
        mGestureDetector = new GestureDetector(context, this);
        mListener = listener;
        mBounds = null;
    }

    public void setBounds(int width, int height) {
        // Insets each side by 2 percent, truncated. For example, 1000 by 2000 gives Rect(20, 40,
        // 980, 1960).
        int xDelta = (int) (width * BOUND_VALUE);
        int yDelta = (int) (height * BOUND_VALUE);
        mBounds = new Rect(xDelta, yDelta, width - xDelta, height - yDelta);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isUp = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
        // After a drag, the up or cancel goes to onTouchRelease and not to the detector. Other
        // lifts go to the detector, where an up with no drag can become onSingleTapUp.
        if (isUp && mHasScrolled) {
            mListener.onTouchRelease();
            return true;
        }
        return mGestureDetector.onTouchEvent(event);
    }

    @Override public boolean onDown(MotionEvent event) {
        mHasScrolled = false;
        mScrollRemainder = 0f;
        if (mBounds != null) {
            // Returning false for a down outside the bounds makes onTouch report that down as
            // unconsumed.
            return mBounds.contains((int) event.getX(), (int) event.getY());
        }
        return true;
    }

    @Override public boolean onSingleTapUp(MotionEvent e) {
        mListener.onTouchClick((int) e.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The first scroll must be mostly vertical. Once started, later moves report distanceY in
        // whole pixels, carrying the fraction, whatever their direction.
        if (mHasScrolled || Math.abs(distanceY) > Math.abs(distanceX)) {
            mHasScrolled = true;
            mScrollRemainder += distanceY;
            // The cast truncates toward zero. For example, distances 2.6 then 1.7 report 2 then 2
            // and keep 0.3, and -2.6 reports -2 and keeps -0.6. A move of under a pixel reports 0.
            int whole = (int) mScrollRemainder;
            mScrollRemainder -= whole;
            mListener.onTouchScroll(whole);
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

}
