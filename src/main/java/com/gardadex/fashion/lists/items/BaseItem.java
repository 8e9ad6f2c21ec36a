package com.gardadex.fashion.lists.items;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class BaseItem {

    /**
     * A sentinel meaning the full row width, not a column count.
     */
    public static final int MAX_SPAN_SIZE = -1;

    /** The position of this item in the specified group at the adapter */
    private int mGroupPosition;

    /** The position of this item in the all the items at the adapter */
    private int mChildPosition;

    public abstract int getViewType();

    public void setGroupPosition(int position) {
        mGroupPosition = position;
    }

    public int getGroupPosition() {
        return mGroupPosition;
    }

    public void setChildPosition(int childPosition) {
        mChildPosition = childPosition;
    }

    public int getChildPosition() {
        return mChildPosition;
    }

    /**
     * Will return the desired span size or {@link #MAX_SPAN_SIZE}
     * for a full span size
     * @return the span size
     */
    public int getSpanSize() {
        // Defaults to the full width; subclasses override it for narrower cells.
        return MAX_SPAN_SIZE;
    }

    /**
     * Decoration hooks; they do nothing unless a subclass overrides them.
     */
    public void getItemOffsets(int position, Rect outRect, View view) { }

    public void onDraw(int position, Drawable drawable, Canvas canvas) { }

    public void onDrawOver(int position, Drawable drawable, Canvas canvas) { }
}
