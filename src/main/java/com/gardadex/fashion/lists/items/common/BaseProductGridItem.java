/*
 * Grid cell that holds the Product it shows and reports the product view type; subclasses still
 * supply the item margin that the inherited grid spacing splits.
 */
package com.gardadex.fashion.lists.items.common;

import com.gardadex.fashion.lists.items.ViewTypes;
import com.gardadex.fashion.models.entities.product.Product;

public abstract class BaseProductGridItem extends BaseGridElementItem {


    private Product mProduct;



    public BaseProductGridItem(Product product)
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
        // Same view type as ProductItem; both carry a Product.
        return ViewTypes.TYPE_PRODUCT;
    }
}
