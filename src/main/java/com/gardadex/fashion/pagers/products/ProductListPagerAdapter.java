/*
 * Gives a pager one ProductsListFragment per ProductListPage, each built from its page, its index
 * and the page count.
 */
package com.gardadex.fashion.pagers.products;

import android.support.v4.app.FragmentManager;

import com.gardadex.fashion.fragments.products.ProductsListFragment;
import com.gardadex.fashion.models.page.ProductListPage;
import com.gardadex.fashion.pagers.BasePagerAdapter;

import java.util.List;

public class ProductListPagerAdapter extends BasePagerAdapter<ProductListPage, ProductsListFragment> {

    public ProductListPagerAdapter(FragmentManager fm, List<ProductListPage> pages) {
        super(fm, pages);
    }

    @Override
    protected ProductsListFragment buildFragment(int position, ProductListPage data) {
        // The index is passed before the count here, the reverse of the order used by the grid and
        // look page adapters.
        return ProductsListFragment.newInstance(data, position, getCount());
    }
}
