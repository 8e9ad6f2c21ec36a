/*
 * Builds one LookRtwSheetFragment per LookGrid for a pager, giving every fragment the same
 * menu-origin flag and menu label captured at construction, plus its index and the total count.
 */
package com.gardadex.fashion.pagers.looks;

import android.support.v4.app.FragmentManager;

import com.gardadex.fashion.fragments.looks.LookRtwSheetFragment;
import com.gardadex.fashion.models.entities.look.LookGrid;
import com.gardadex.fashion.pagers.BasePagerAdapter;

import java.util.List;

public class LookRtwSheetPagerAdapter extends BasePagerAdapter<LookGrid, LookRtwSheetFragment> {

    private boolean mFromMenu;
    private String mMenuEntryLabel;

    public LookRtwSheetPagerAdapter(FragmentManager fm, List<LookGrid> looks, boolean fromMenu, String menuEntryLabel) {
        super(fm, looks);

        mFromMenu = fromMenu;
        mMenuEntryLabel = menuEntryLabel;

        // A null label becomes an empty string, so fragments never receive null for it.
        if (mMenuEntryLabel == null) {
            mMenuEntryLabel = "";
        }
    }

    @Override
    protected LookRtwSheetFragment buildFragment(int position, LookGrid data) {
        return LookRtwSheetFragment.newInstance(data, getCount(), position, mFromMenu, mMenuEntryLabel);
    }
}
