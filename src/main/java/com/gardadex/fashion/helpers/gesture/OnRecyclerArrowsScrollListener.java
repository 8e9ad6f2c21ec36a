/*
 * Hides the arrows after more than 50 pixels of upward scrolling and shows them after more than 50
 * pixels of downward scrolling. It also shows them whenever the list is at its top.
 */
package com.gardadex.fashion.helpers.gesture;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

public class OnRecyclerArrowsScrollListener extends RecyclerView.OnScrollListener {

    private static final int LIMIT = 50;

    public interface ArrowsScrollListener {
        void onShow();
        void onHide();
    }

    private boolean mArrowsVisible = true;
    private int mDelta = 0;

    private ArrowsScrollListener mListener;

    public OnRecyclerArrowsScrollListener(@NonNull ArrowsScrollListener listener) {
        mListener = listener;
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (mArrowsVisible) {
            if (dy < 0) {
                // dy is negative here, so subtracting adds its size. For example, scrolls of -30
                // then -25 make 55, which is past LIMIT, so onHide fires and the count restarts.
                mDelta -= dy;
                if (mDelta > LIMIT) {
                    mListener.onHide();
                    mArrowsVisible = false;
                    mDelta = 0;
                }
            }
        } else {
            if (dy > 0) {
                mDelta += dy;
                if (mDelta > LIMIT) {
                    mListener.onShow();
                    mArrowsVisible = true;
                    mDelta = 0;
                }
            }
        }

        // canScrollVertically(-1) is false only at the top, where the arrows are shown whatever
        // the count.
        if (!recyclerView.canScrollVertically(-1)) {
            mListener.onShow();
            mArrowsVisible = true;
        }
    }
}
