/*
 * Gives the expandable header and child adapter the same wishlist refresh. refreshWishlistElements
 * calls refreshWishlistElements on each rendered holder that is a WishlistableHolder, so divider
 * holders and any other holders are skipped.
 */
package com.gardadex.fashion.lists.adapters;

import android.support.v7.widget.RecyclerView;

import com.gardadex.fashion.lists.holders.WishlistableHolder;
import com.gardadex.fashion.lists.holders.base.BaseHolder;

public abstract class WishlistableExpandableAdapter extends ExpandableAdapter {

    public WishlistableExpandableAdapter(RecyclerView recyclerView) {
        super(recyclerView);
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
