package com.gardadex.fashion.storelocator.expandable.items;

import com.gardadex.fashion.storelocator.expandable.ViewTypes;

/**
 * Generic child data of an expandable list.
 *
 * @param <T> Child data type.
 */
public class ChildItem<T> extends BaseItem {

    /**
     * Both positions are stored as given and passed back unchanged through OnChildClickedListener
     * when the row is tapped.
     */
    private int mGroupPosition;
    private int mChildPosition;
    private T mChild;

    public ChildItem(int headerPos, int childPos, T child) {
        mGroupPosition = headerPos;
        mChildPosition = childPos;
        mChild = child;
    }

    public int getGroupPosition() {
        return mGroupPosition;
    }

    /**
     * Return the position of this child relative to the group.
     */
    public int getChildPosition() {
        return mChildPosition;
    }

    /**
     * Return the child data.
     */
    public T getChild() {
        return mChild;
    }

    /**
     * Return the child type.
     */
    @Override
    public int getViewType() {
        return ViewTypes.TYPE_CHILD;
    }
}
