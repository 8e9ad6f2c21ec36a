/*
 * Plain list row wrapping a Product and reporting the product view type; it does not extend the
 * grid base, so no span-based margins apply to it.
 */
package com.gardadex.fashion.lists.items.common;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;
import com.gardadex.fashion.models.entities.product.Product;

public class ProductItem extends BaseItem {
    private Product mProduct;

    public ProductItem(Product product)
    {
        mProduct = product;
    }

    public Product getProduct()
    {
        return mProduct;
    }

    @Override
    public int getViewType()
    {
        return ViewTypes.TYPE_PRODUCT;
    }
}
