/*
 * List entry with no data of its own. It only reports TYPE_PRODUCTS_VIEWED_WISHLIST so the adapter
 * can pick the matching view.
 */
package com.gardadex.fashion.lists.items.products_viewed;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;

public class ViewWishlistItem extends BaseItem{

    // CONSTRUCTORS

    public ViewWishlistItem() { }


    // OVERRIDES

    @Override
    public int getViewType() {
        // The same value WishlistHeaderItem returns.
        return ViewTypes.TYPE_PRODUCTS_VIEWED_WISHLIST;
    }

}
