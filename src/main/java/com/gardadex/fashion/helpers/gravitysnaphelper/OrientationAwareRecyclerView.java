/*
 * A RecyclerView that intercepts a drag only when the drag runs mostly along its own scroll axis,
 * so a cross-axis drag stays with the child. The axis comes from a LinearLayoutManager. A scroll
 * listener records whether a scroll is running, which changes how the next touch-down is handled.
 */
package com.gardadex.fashion.helpers.gravitysnaphelper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class OrientationAwareRecyclerView extends RecyclerView {

    private float lastX = 0, lastY = 0;
    /**
     * Only a LinearLayoutManager changes this; any other layout keeps the last value, which starts
     * as vertical.
     */
    private int orientation = LinearLayoutManager.VERTICAL;
    private boolean scrolling = false;

    public OrientationAwareRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public OrientationAwareRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrientationAwareRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrolling = newState != SCROLL_STATE_IDLE;
            }
        });
    }

    @Override
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layout).getOrientation();
        }
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean intercept = true;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                if (scrolling) {
                    // While a scroll runs, the parent class is given an up copy of the down
                    // instead, and its answer is returned. The copy is recycled after use.
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_UP);
                    boolean result = super.onInterceptTouchEvent(cancel);
                    cancel.recycle();
                    return result;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x = e.getX();
                float y = e.getY();
                // Distances are measured from the down point, since lastX and lastY change only on
                // down. For example, from (100,100) to (130,110), xDelta 30 beats yDelta 10, so
                // only a horizontal list intercepts. Equal deltas count as horizontal.
                float yDelta = Math.abs(y - lastY);
                float xDelta = Math.abs(x - lastX);
                if (yDelta > xDelta) {
                    intercept = orientation == LinearLayoutManager.VERTICAL;
                } else {
                    intercept = orientation == LinearLayoutManager.HORIZONTAL;
                }
                break;
        }
        // Other actions, such as up, keep intercept true and go to the parent class.
        return intercept ? super.onInterceptTouchEvent(e) : false;
    }

}
