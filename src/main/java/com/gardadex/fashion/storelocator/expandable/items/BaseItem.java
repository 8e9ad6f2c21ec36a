package com.gardadex.fashion.storelocator.expandable.items;

/**
 * Base class of all adapter items.
 */
public abstract class BaseItem {

    /**
     * Provides a view type for the incoming stuff.
     *
     * @return a view type.
     */
    public abstract int getViewType();

}
