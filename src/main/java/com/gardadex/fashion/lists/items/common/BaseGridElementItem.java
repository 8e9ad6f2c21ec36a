/*
 * Lays out grid cells by setting view margins rather than filling outRect: getItemOffsets asks
 * isOnStartColumn whether the cell is in span 0, then splits the subclass's getItemMargin across
 * the left and right sides.
 */
package com.gardadex.fashion.lists.items.common;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.lists.items.BaseItem;

public abstract class BaseGridElementItem extends BaseItem {



    @Override
    public void getItemOffsets(int position, Rect outRect, View view) {
        boolean startColumn =isOnStartColumn(position,outRect,view);

        int leftMargin =0, rightMargin=0, topMargin=0, bottomMargin=0;

        int itemMargin = getItemMargin();
        // Half margin, rounded down: 10 gives 5, and 7 gives 3.
        int itemHalfMargin = itemMargin>>1;

        // Span 0 gets the full margin on the left and half on the right; other spans get the
        // reverse, so in two columns the inner gap is 5 + 5 = 10.
        leftMargin = startColumn ? itemMargin : itemHalfMargin;
        rightMargin= startColumn ? itemHalfMargin : itemMargin;
        bottomMargin=itemMargin;

        ViewHelper.setMargin(view,leftMargin,topMargin,rightMargin,bottomMargin);
    }

    protected boolean isOnStartColumn(int position, Rect outRect, View view) {
        int spanIndex =0;

        ViewGroup.LayoutParams Layoutparams = view.getLayoutParams();
        if(Layoutparams instanceof GridLayoutManager.LayoutParams){
            spanIndex = ((GridLayoutManager.LayoutParams) Layoutparams).getSpanIndex();
        }
        else if(Layoutparams instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) Layoutparams).getSpanIndex();
        }
        // Layout params of any other type leave spanIndex at 0, so such cells count as the start
        // column.
        return spanIndex==0;
    }

    protected abstract int getItemMargin();


    @Override
    public int getSpanSize() {
        return 1;
    }
}
