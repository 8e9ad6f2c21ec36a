/*
 * Stand-in for the overscroll-decor library's OverScrollDecoratorHelper, which no registry serves.
 * Written from the app's one call (DeclinationView):
 * OverScrollDecoratorHelper.setUpOverScroll(RecyclerView, 1), i.e. a horizontal list.
 *
 * The effect is cosmetic (the list "bounces" at its ends instead of showing the edge glow), but a
 * small one does real work, so this is not a no-op: once the list can scroll no further in the
 * direction of a drag, the drag moves the whole list by a third of the finger's travel, and on
 * release it springs back into place. The list's own edge glow is turned off, as the library does.
 */
package me.everything.android.ui.overscroll;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

public final class OverScrollDecoratorHelper {

    // Share of the finger's travel the list follows past its ends
    private static final float DRAG_RATIO = 1f / 3f;
    private static final long BOUNCE_BACK_DURATION = 200;

    private OverScrollDecoratorHelper() {
    }

    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setOnTouchListener(new BounceTouchListener());
    }

    private static final class BounceTouchListener implements View.OnTouchListener {

        private boolean mHasLastPosition;
        private float mLastPosition;
        // Finger position where the list would be back in place; valid while mDragging
        private float mRestPosition;
        private boolean mDragging;
        // 1 when the list is pulled towards its end (finger moving to larger x/y), -1 otherwise
        private int mDirection;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            float position = event.getRawX();

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    view.animate().cancel();
                    float translation = view.getTranslationX();
                    mDragging = translation != 0;
                    if (mDragging) {
                        // Catching the list while it springs back
                        mDirection = translation > 0 ? 1 : -1;
                        mRestPosition = position - translation / DRAG_RATIO;
                    }
                    mLastPosition = position;
                    mHasLastPosition = true;
                    return false;

                case MotionEvent.ACTION_MOVE:
                    // Children may take the down, so the first move seen can start the tracking.
                    if (!mHasLastPosition) {
                        mLastPosition = position;
                        mHasLastPosition = true;
                        return false;
                    }
                    if (!mDragging) {
                        float delta = position - mLastPosition;
                        mLastPosition = position;
                        if (delta > 0 && !view.canScrollHorizontally(-1) || delta < 0 && !view.canScrollHorizontally(1)) {
                            mDragging = true;
                            mDirection = delta > 0 ? 1 : -1;
                            mRestPosition = position - delta;
                        } else {
                            return false;
                        }
                    }
                    mLastPosition = position;
                    float offset = (position - mRestPosition) * DRAG_RATIO;
                    if (offset * mDirection <= 0) {
                        // Back in place: the list scrolls again.
                        view.setTranslationX(0);
                        mDragging = false;
                        return false;
                    }
                    view.setTranslationX(offset);
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mHasLastPosition = false;
                    mDragging = false;
                    if (view.getTranslationX() != 0) {
                        view.animate().translationX(0).setDuration(BOUNCE_BACK_DURATION).start();
                    }
                    // The list still gets the up, to end its own gesture.
                    return false;

                default:
                    return false;
            }
        }
    }
}
