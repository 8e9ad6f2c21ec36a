/*
 * Adds to a generic list adapter a way to make every on-screen holder that shows wishlist state
 * refresh it. refreshWishlistElements walks the holders reported by getRenderedHolders and calls
 * refreshWishlistElements on each one that is a WishlistableHolder, skipping all other holders.
 */
package com.gardadex.fashion.lists.adapters;

import android.support.v7.widget.RecyclerView;

import com.gardadex.fashion.lists.holders.WishlistableHolder;
import com.gardadex.fashion.lists.holders.base.BaseHolder;

import java.util.List;

public abstract class WishlistableAdapter<ItemType> extends BaseRecyclerAdapter<ItemType> {

    public WishlistableAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public WishlistableAdapter(RecyclerView recyclerView, List<ItemType> items) {
        super(recyclerView, items);
    }

    public void refreshWishlistElements() {
        for (BaseHolder holder : getRenderedHolders()) {
            if (holder instanceof WishlistableHolder) {
                WishlistableHolder wishlistableHolder = (WishlistableHolder)holder;
                wishlistableHolder.refreshWishlistElements();
            }
        }
    }

}
