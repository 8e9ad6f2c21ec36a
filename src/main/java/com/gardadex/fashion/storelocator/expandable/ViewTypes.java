package com.gardadex.fashion.storelocator.expandable;

/**
 * All supported view types that are returned on {@link ExpandableAdapter#getItemViewType(int)}
 * call in the {@link ExpandableAdapter} implementation.
 */
public class ViewTypes {

    /**
     * Each value is distinct. Items report them through getViewType, and onCreateViewHolder
     * switches on them.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CHILD = 1;
    public static final int TYPE_GROUP_DIVIDER = 2;
    public static final int TYPE_CHILD_DIVIDER = 3;

}
