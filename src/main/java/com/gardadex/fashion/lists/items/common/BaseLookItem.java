package com.gardadex.fashion.lists.items.common;

public abstract class BaseLookItem extends BaseGridElementItem
{
    public BaseLookItem()
    {}

    @Override
    public int getViewType()
    {
        // Subclasses inherit view type 200 unless they override it.
        return 200;
    }
}
