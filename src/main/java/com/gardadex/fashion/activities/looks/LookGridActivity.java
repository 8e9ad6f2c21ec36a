/*
 * Pages through look grids. start converts each BSLookGrid into a LookGridPage and parcels the
 * list into the intent together with the start position. initContent unwraps the list, builds a
 * LookGridPagerAdapter and jumps to that position. A PageSwipeEvent moves one page, bounded by
 * mNbPages, and each page selection re-expands the app bar.
 */
package com.gardadex.fashion.activities.looks;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseActivity;
import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.backstage.models.template.BSLookGrid;
import com.gardadex.fashion.events.common.PageSwipeEvent;
import com.gardadex.fashion.models.page.LookGridPage;
import com.gardadex.fashion.pagers.looks.LookGridPagerAdapter;
import com.gardadex.fashion.views.navigation.NavigationToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

public class LookGridActivity extends BaseNavigationActivity {

    /* ****************************************************************************************************************/
    // region ATTRIBUTES

    @BindView(R.id.look_pager)
    ViewPager mPager;

    /**
     * Set from the unwrapped list in initContent; it is the upper bound for swipes.
     */
    public int mNbPages = 0;


    /* ****************************************************************************************************************/
    // region PUBLIC STATIC METHODS

    private static final String ARG_PAGES = "arg_pages";
    private static final String ARG_POSITION = "arg_position";

    /**
     * Each BSLookGrid becomes a LookGridPage in source order, so the position indexes both lists
     * in the same way.
     */
    public static void start(Context context, List<BSLookGrid> bsLookGrids, int position) {
        Intent intent = new Intent(context, LookGridActivity.class);
        List<LookGridPage> pages = new ArrayList<>();
        for (BSLookGrid page : bsLookGrids) {
            pages.add(LookGridPage.build(page));
        }

        // The pages travel inside the intent as a Parcels wrapper and are unwrapped in
        // initContent.
        intent.putExtra(ARG_PAGES, Parcels.wrap(pages));
        intent.putExtra(ARG_POSITION, position);

        BaseActivity.start(context, intent);
    }

    // endregion

    /* ****************************************************************************************************************/
    // region EVENTS

    @Subscribe
    public void onSwipePage(PageSwipeEvent event) {

        int currentItem = mPager.getCurrentItem();

        if (event.mToLeft) {
            if (currentItem > 0) mPager.setCurrentItem(currentItem - 1, true);
        } else {
            // With 5 pages at item 4 a forward swipe does nothing; at item 0 a backward swipe does
            // nothing.
            if (currentItem < (mNbPages - 1)) mPager.setCurrentItem(currentItem + 1, true);
        }
    }

    // endregion

    /* ****************************************************************************************************************/
    // region INIT METHODS

    @Override
    protected void initContent() {
        enableScrollBehavior();

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mAppBarLayout.setExpanded(true);
            }
        });
        // Unwraps the list written by start; the extra must be present, because size() is called
        // on the result right away.
        List<LookGridPage> pages = Parcels.unwrap(getIntent().getParcelableExtra(ARG_PAGES));
        mNbPages = pages.size();

        mPager.setAdapter(new LookGridPagerAdapter(getSupportFragmentManager(), pages));
        // Defaults to the first page when no position extra is given.
        mPager.setCurrentItem(getIntent().getIntExtra(ARG_POSITION, 0));
    }

    // endregion

    /* ****************************************************************************************************************/
    // region GETTER

    @Override
    protected NavigationToolbar.NavTheme getNavTheme() {
        return NavigationToolbar.NavTheme.DARK_WHITE;
    }

    @LayoutRes
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_look_grid;
    }

    // endregion
}
