/*
 * Adds mOffset pixels on only the first adapter item, using the mirror of the end-offset rule. For
 * a horizontal LinearLayoutManager the space goes on the start edge; for every other layout
 * manager it goes on the top.
 */
package com.gardadex.fashion.helpers.decoration.linear;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space before the first item of a linear list: at its start edge when horizontal, at its top
 * when vertical.
 */
public class StartOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private int mOffset;

    public StartOffsetItemDecoration(int offset) {
        mOffset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION is -1, not 0, so views without an adapter position are skipped as well.
        if (parent.getChildAdapterPosition(view) != 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                // In right-to-left layout the start of a horizontal list is its right side.
                outRect.right = mOffset;
            } else {
                outRect.left = mOffset;
            }
        } else {
            // Vertical linear lists and any other layout manager both land here.
            outRect.top = mOffset;
        }
    }
}
