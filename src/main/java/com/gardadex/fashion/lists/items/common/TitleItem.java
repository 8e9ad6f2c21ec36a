/*
 * Title row that records at construction whether items were removed; the flag has no setter, so it
 * stays fixed for the row's lifetime.
 */
package com.gardadex.fashion.lists.items.common;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;

public class TitleItem extends BaseItem
{
    private boolean mHasItemsRemoved = false;
    public TitleItem(boolean hasItemsRemoved)
    {
        mHasItemsRemoved = hasItemsRemoved;
    }

    public boolean hasItemsRemoved()
    {
        return mHasItemsRemoved;
    }

    @Override
    public int getViewType()
    {
        return ViewTypes.TYPE_TITLE;
    }
}
