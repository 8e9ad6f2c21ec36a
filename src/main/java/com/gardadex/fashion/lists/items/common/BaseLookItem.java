package com.gardadex.fashion.lists.items.common;

import com.gardadex.fashion.lists.items.ViewTypes;

public abstract class BaseLookItem extends BaseGridElementItem
{
    public BaseLookItem()
    {}

    @Override
    public int getViewType()
    {
        // Subclasses inherit this view type unless they override it.
        return ViewTypes.TYPE_LOOK;
    }
}
