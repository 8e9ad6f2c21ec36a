/*
 * Shows a swipeable pager of grid pages whose list is handed over through the GridManager
 * singleton rather than the intent. start() stores the pages in GridManager and puts only the
 * start index in the extras, so initContent() must run after a start() call to read the list back
 * and build the adapter. PageSwipeEvent messages from the event bus move the pager one page left
 * or right, bounded by the cached page count. Each page change sends a swipe stat naming the
 * outgoing and incoming grid fragments, then re-expands the app bar.
 */
package com.gardadex.fashion.activities.products;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.events.common.PageSwipeEvent;
import com.gardadex.fashion.fragments.BaseGridFragment;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.pages.GridManager;
import com.gardadex.fashion.models.page.GridPage;
import com.gardadex.fashion.pagers.products.PCGridPagerAdapter;
import com.gardadex.fashion.views.navigation.NavigationToolbar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GridActivity extends BaseNavigationActivity
{
    private static final String ARG_POSITION = "arg_position";

    @BindView(R.id.product_grid_pager)
    ViewPager mPager;

    private PCGridPagerAdapter mAdapter;
    private int mCurrentItem;
    private int mNbPages;

    public static void start(Context context, List<GridPage> pages, int position)
    {
        Intent intent = new Intent(context, GridActivity.class);
        // The page list is shared through GridManager instead of the intent, so initContent builds
        // the pager from whatever GridManager holds when it runs.
        GridManager.get().setProducts(pages);
        intent.putExtra(ARG_POSITION, position);
        start(context, intent);
    }

    /**
     * Moves one page per event, with smooth scrolling, and ignores requests past either end; with
     * 3 pages, a left swipe on index 0 or a right swipe on index 2 does nothing.
     */
    @Subscribe
    public void onSwipePage(PageSwipeEvent event)
    {
        int currentItem = mPager.getCurrentItem();
        if(event.mToLeft)
        {
            if(currentItem > 0)
            {
                mPager.setCurrentItem(currentItem - 1, true);
            }
        }
        else
        {
            if(currentItem < mNbPages - 1)
            {
                mPager.setCurrentItem(currentItem + 1, true);
            }
        }
    }

    @Override
    protected NavigationToolbar.NavTheme getNavTheme()
    {
        return NavigationToolbar.NavTheme.DARK_WHITE;
    }

    @Override
    protected void initContent()
    {
        registerToEventBus();
        enableScrollBehavior();
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // mCurrentItem still holds the previous page here because it is updated only after
                // both lookups; going from page 1 to 2 fetches getItem(1) as the source and
                // getItem(2) as the target for the stat.
                BaseGridFragment currentGrid = (BaseGridFragment) mAdapter.getItem(mCurrentItem);
                BaseGridFragment nextGrid = (BaseGridFragment) mAdapter.getItem(position);
                mCurrentItem = position;
                if(currentGrid != null && nextGrid != null)
                {
                    StatsManager.sendEvent(currentGrid.getEventCategory(), "swipe", nextGrid.getLandingScreen());
                }
                mAppBarLayout.setExpanded(true);
            }
        });
        List<GridPage> products = GridManager.get().getProducts();
        // Cached for onSwipePage's upper bound, mNbPages - 1.
        mNbPages = products.size();
        mAdapter = new PCGridPagerAdapter(getSupportFragmentManager(), products);
        mPager.setAdapter(mAdapter);
        // Defaults to the first page when the intent carries no position.
        mCurrentItem = getIntent().getIntExtra(ARG_POSITION, 0);
        mPager.setCurrentItem(mCurrentItem);
    }

    @Override
    protected
    @LayoutRes
    int getContentLayoutId()
    {
        return R.layout.activity_product_grid;
    }

}
