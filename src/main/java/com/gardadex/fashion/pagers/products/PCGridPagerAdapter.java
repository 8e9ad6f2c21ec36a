/*
 * Creates a BaseGridFragment for each GridPage of a pager, passing the page, the total number of
 * pages and the fragment's own index; the page list is handed to BasePagerAdapter.
 */
package com.gardadex.fashion.pagers.products;

import android.support.v4.app.FragmentManager;

import com.gardadex.fashion.fragments.BaseGridFragment;
import com.gardadex.fashion.models.page.GridPage;
import com.gardadex.fashion.pagers.BasePagerAdapter;

import java.util.List;

public class PCGridPagerAdapter extends BasePagerAdapter<GridPage, BaseGridFragment> {

    public PCGridPagerAdapter(FragmentManager fm, List<GridPage> pages) {
        super(fm, pages);
    }

    @Override
    protected BaseGridFragment buildFragment(int position, GridPage data) {
        return BaseGridFragment.newInstance(data, getCount(), position);
    }
}
