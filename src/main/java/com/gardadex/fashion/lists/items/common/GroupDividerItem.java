package com.gardadex.fashion.lists.items.common;

import com.gardadex.fashion.lists.items.BaseItem;

/**
 * Divider row above a group; its view type -2 differs from the child divider's -3.
 */
public class GroupDividerItem extends BaseItem
{
    private int mGroupPositionBelow;

    public GroupDividerItem(int groupPositionBelow)
    {
        mGroupPositionBelow = groupPositionBelow;
    }

    public int getGroupPositionBelow()
    {
        return mGroupPositionBelow;
    }

    @Override
    public int getViewType()
    {
        return -2;
    }
}
