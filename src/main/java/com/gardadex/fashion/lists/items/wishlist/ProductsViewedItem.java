package com.gardadex.fashion.lists.items.wishlist;

import com.gardadex.fashion.lists.items.BaseItem;

public class ProductsViewedItem extends BaseItem{

    // CONSTRUCTORS

    public ProductsViewedItem() { }


    // OVERRIDES

    @Override
    public int getViewType() {
        // View type 2. Headers use 0 and look collections use 1.
        return 2;
    }

}
