package com.gardadex.fashion.lists.items.products_viewed;

import com.gardadex.fashion.lists.items.BaseItem;

public class ViewWishlistItem extends BaseItem{

    // CONSTRUCTORS

    public ViewWishlistItem() { }


    // OVERRIDES

    @Override
    public int getViewType() {
        // View type 0, the same value WishlistHeaderItem returns.
        return 0;
    }

}
