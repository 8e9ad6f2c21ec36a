/*
 * Placeholder entry whose only job is to report TYPE_WISHLIST_PRODUCTS_VIEWED so the adapter
 * renders the products-viewed view.
 */
package com.gardadex.fashion.lists.items.wishlist;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;

public class ProductsViewedItem extends BaseItem{

    // CONSTRUCTORS

    public ProductsViewedItem() { }


    // OVERRIDES

    @Override
    public int getViewType() {
        return ViewTypes.TYPE_WISHLIST_PRODUCTS_VIEWED;
    }

}
