/*
 * Pages through a list of Look entries, creating a LookSheetFragment for each; every fragment also
 * gets the one LookGridPage given to the constructor, shared by all positions, along with the
 * count and its index.
 */
package com.gardadex.fashion.pagers.looks;

import android.support.v4.app.FragmentManager;

import com.gardadex.fashion.fragments.looks.LookSheetFragment;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.models.page.LookGridPage;
import com.gardadex.fashion.pagers.BasePagerAdapter;

import java.util.List;

public class LookSheetPagerAdapter extends BasePagerAdapter<Look, LookSheetFragment> {

    private LookGridPage mPage;

    public LookSheetPagerAdapter(FragmentManager fm, LookGridPage page, List<Look> looks) {
        super(fm, looks);
        mPage = page;
    }

    @Override
    protected LookSheetFragment buildFragment(int position, Look data) {
        return LookSheetFragment.newInstance(data, mPage, getCount(), position);
    }
}
