package com.gardadex.fashion.lists.items.common;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;

/**
 * Divider row holding the child position below it. Its negative view type keeps it apart from the
 * positive content types.
 */
public class ChildDividerItem extends BaseItem
{
    private int mChildPositionBelow;

    public ChildDividerItem(int childPositionBelow)
    {
        mChildPositionBelow = childPositionBelow;
    }

    public int getChildPositionBelow()
    {
        return mChildPositionBelow;
    }

    @Override
    public int getViewType()
    {
        return ViewTypes.TYPE_EXPANDABLE_CHILD_DIVIDER;
    }
}
