/*
 * Grid cell for a product in the products-viewed list. It reuses the BaseProductGridItem layout
 * and only supplies its own side margin, which is read once from a dimension resource when the
 * class loads.
 */
package com.gardadex.fashion.lists.items.products_viewed;

import com.gardadex.fashion.R;
import com.gardadex.fashion.lists.items.common.BaseProductGridItem;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.tools.Resources;

public class ProductViewedItem extends BaseProductGridItem {

    // CONSTANTS

    private static final int ITEMS_MARGIN = Resources.getDimensionInt(R.dimen.products_viewed_margin_lr);

    // VIRTUALS METHODS

    @Override
    protected int getItemMargin() {
        return ITEMS_MARGIN;
    }


    // CONTRUCTORS

    public ProductViewedItem(Product product) {
        super(product);
    }
}
