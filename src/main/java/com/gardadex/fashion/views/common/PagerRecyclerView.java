/*
 * A RecyclerView that snaps to one item at a time and reports which item it settled on. The
 * constructor attaches a PagerSnapHelper and a scroll listener. Whenever scrolling stops, that
 * listener asks getCurrentItem for the snapped position and passes it to every registered
 * page-change listener. The select methods step one item forward or back with a smooth scroll,
 * which in turn ends in that idle notification.
 */
package com.gardadex.fashion.views.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PagerRecyclerView extends RecyclerView {

    public interface OnPageChangeListener {
        void onPageChanged(int position);
    }

    /**
     * One snap helper per view; getCurrentItem also uses it to find the snapped child.
     */
    private PagerSnapHelper mSnapHelper = new PagerSnapHelper();

    /**
     * Created on the first add, and notifications are skipped while it is still null. Duplicates
     * are kept, and each copy is called.
     */
    private List<OnPageChangeListener> mOnPageChangeListeners;

    // =============================================================================================
    // Listeners
    // =============================================================================================

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Fires on every return to idle, including a drag that settles back on the same item,
            // so listeners can receive the same position twice in a row.
            if (newState == SCROLL_STATE_IDLE) {
                int position = getCurrentItem();
                if (position != NO_POSITION) {
                    if (mOnPageChangeListeners != null) {
                        for (OnPageChangeListener opcl : mOnPageChangeListeners) {
                            opcl.onPageChanged(position);
                        }
                    }
                }
            }
        }
    };

    // =============================================================================================
    // Intercept touch method. Multi-touch gestures are not intercepted.
    // =============================================================================================

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false for two or more pointers leaves pinch gestures to the child views
        // instead of scrolling the list.
        if (e.getPointerCount() > 1) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    // =============================================================================================
    // Constructor
    // =============================================================================================

    public PagerRecyclerView(Context context) {
        this(context, null);
    }

    public PagerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Both hookups happen here so that all three constructors get snapping and notifications.
        mSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(mOnScrollListener);
    }

    // =============================================================================================
    // Public methods
    // =============================================================================================

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (mOnPageChangeListeners == null) {
            mOnPageChangeListeners = new ArrayList<>();
        }
        mOnPageChangeListeners.add(listener);
    }

    /**
     * Returns the layout position of the snapped child. Returns NO_POSITION when the layout manager
     * is not a LinearLayoutManager or no child is snapped.
     */
    public int getCurrentItem() {
        if (getLinearLayoutManager() != null) {
            // Example: with item 3 centred in a horizontal LinearLayoutManager, the snap view is
            // item 3's child and this returns 3.
            View snapView = mSnapHelper.findSnapView(getLinearLayoutManager());
            if (snapView != null)
                return getChildLayoutPosition(snapView);
        }
        return NO_POSITION;
    }

    public void setCurrentItem(int item) {
        // Animated scroll; the snap and the idle notification follow once it stops.
        smoothScrollToPosition(item);
    }

    public void selectNextItem() {
        int item = getCurrentItem();
        // Throws if no adapter is set. When no item is snapped, NO_POSITION (-1) passes this check,
        // so the list scrolls to item 0.
        if (item < Objects.requireNonNull(getAdapter()).getItemCount() - 1) {
            setCurrentItem(item + 1);
        }
    }

    public void selectPreviousItem() {
        int item = getCurrentItem();
        // Both 0 and NO_POSITION fail this check, so nothing scrolls at the first item or when no
        // item is snapped.
        if (item > 0) {
            setCurrentItem(item - 1);
        }
    }

    private LinearLayoutManager getLinearLayoutManager() {
        LayoutManager lm = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it passes this check too.
        if (lm instanceof LinearLayoutManager) {
            return (LinearLayoutManager) lm;
        }
        return null;
    }
}
