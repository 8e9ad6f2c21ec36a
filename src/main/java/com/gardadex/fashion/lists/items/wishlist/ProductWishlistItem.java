/*
 * Wishlist grid cell for a product. It uses the wishlist side margin and splits cells into two
 * columns by its own child position.
 */
package com.gardadex.fashion.lists.items.wishlist;

import android.graphics.Rect;
import android.view.View;

import com.gardadex.fashion.R;
import com.gardadex.fashion.lists.items.common.BaseProductGridItem;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.tools.Resources;

public class ProductWishlistItem extends BaseProductGridItem {

    // CONSTANTS

    private static final int ITEMS_MARGIN = Resources.getDimensionInt(R.dimen.wishlist_margin_lr);


    // VIRTUALS METHODS

    @Override
    protected int getItemMargin() {
        return ITEMS_MARGIN;
    }

    @Override
    protected boolean isOnStartColumn(int position, Rect outRect, View view) {
        // Uses the parity of the absolute child position, so 0, 2 and 4 are start-column cells. No
        // header offset is applied, unlike for looks.
        return getChildPosition() % 2 == 0;
    }


    // CONTRUCTORS

    public ProductWishlistItem(Product product) {
        super(product);
    }
}
