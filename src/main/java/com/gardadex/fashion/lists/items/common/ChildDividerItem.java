package com.gardadex.fashion.lists.items.common;

import com.gardadex.fashion.lists.items.BaseItem;

/**
 * Divider row holding the child position below it. Negative view type -3 keeps it apart from the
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
        return -3;
    }
}
