/*
 * Adds mOffset pixels on only the last adapter item. For a horizontal LinearLayoutManager the
 * space goes on the end edge, which depends on layout direction; for every other layout manager it
 * goes on the bottom.
 */
package com.gardadex.fashion.helpers.decoration.linear;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space after the last item of a linear list: at its end edge when horizontal, at its bottom
 * when vertical.
 */
public class EndOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private int mOffset;

    public EndOffsetItemDecoration(int offset) {
        mOffset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers a view that is no longer tied to an adapter item. In a list of 5
        // items, only position 4 gets the space.
        if (position == RecyclerView.NO_POSITION || position != state.getItemCount() - 1) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            // In right-to-left layout the end of a horizontal list is its left side.
            if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                outRect.left = mOffset;
            } else {
                outRect.right = mOffset;
            }
        } else {
            // Vertical linear lists and any other layout manager both land here.
            outRect.bottom = mOffset;
        }
    }
}
