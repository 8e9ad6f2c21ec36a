package com.gardadex.fashion.lists.items.common;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;

/**
 * Divider row above a group; its view type differs from the child divider's.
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
        return ViewTypes.TYPE_EXPANDABLE_GROUP_DIVIDER;
    }
}
