package com.gardadex.fashion.lists.items.common;

import com.gardadex.fashion.lists.items.BaseItem;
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
        return 400;
    }
}
