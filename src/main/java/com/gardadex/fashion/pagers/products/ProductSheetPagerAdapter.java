/*
 * Backs a product sheet pager: each ProductGrid in the list becomes a ProductSheetFragment,
 * created in buildFragment.
 */
package com.gardadex.fashion.pagers.products;

import android.support.v4.app.FragmentManager;

import com.gardadex.fashion.fragments.products.ProductSheetFragment;
import com.gardadex.fashion.models.entities.product.ProductGrid;
import com.gardadex.fashion.pagers.BasePagerAdapter;

import java.util.List;

public class ProductSheetPagerAdapter extends BasePagerAdapter<ProductGrid, ProductSheetFragment> {

    public ProductSheetPagerAdapter(FragmentManager fm, List<ProductGrid> products) {
        super(fm, products);
    }

    @Override
    protected ProductSheetFragment buildFragment(int position, ProductGrid data) {
        // Only the product and its index reach the fragment; unlike the other page adapters here,
        // the total count isn't passed.
        return ProductSheetFragment.newInstance(data, position);
    }
}
