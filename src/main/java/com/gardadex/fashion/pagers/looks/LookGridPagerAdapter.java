/*
 * Supplies a pager with one LookGridFragment per LookGridPage, handing each fragment its page, the
 * total page count and its own index; the list itself is passed up to BasePagerAdapter.
 */
package com.gardadex.fashion.pagers.looks;

import android.support.v4.app.FragmentManager;

import com.gardadex.fashion.fragments.looks.LookGridFragment;
import com.gardadex.fashion.models.page.LookGridPage;
import com.gardadex.fashion.pagers.BasePagerAdapter;

import java.util.List;

public class LookGridPagerAdapter extends BasePagerAdapter<LookGridPage, LookGridFragment> {

    public LookGridPagerAdapter(FragmentManager fm, List<LookGridPage> looks) {
        super(fm, looks);
    }

    @Override
    protected LookGridFragment buildFragment(int position, LookGridPage data) {
        return LookGridFragment.newInstance(data, getCount(), position);
    }
}
