/*
 * Shows a pager of product-list pages. The pages travel in the intent, wrapped with Parceler,
 * along with a start index, and initContent() unwraps them into the adapter. Unlike GridActivity,
 * nothing goes through a shared manager, so the pages come back from the intent's own extras when
 * the activity is created. onSwipePage steps the pager one page in the requested direction,
 * bounded by the cached page count.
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
import com.gardadex.fashion.models.page.ProductListPage;
import com.gardadex.fashion.pagers.products.ProductListPagerAdapter;
import com.gardadex.fashion.views.navigation.NavigationToolbar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

public class ProductsListActivity extends BaseNavigationActivity
{

    private static final String ARG_PAGES = "arg_pages";
    private static final String ARG_POSITION = "arg_position";

    @BindView(R.id.products_pager)
    ViewPager mPager;

    private int mNbPages;

    public static void start(Context context, List<ProductListPage> pages, int position)
    {
        Intent intent = new Intent(context, ProductsListActivity.class);
        intent.putExtra(ARG_PAGES, Parcels.wrap(pages));
        intent.putExtra(ARG_POSITION, position);
        start(context, intent);
    }

    /**
     * Moves one page per event with smooth scrolling and stays inside 0 to mNbPages - 1; with 4
     * pages, a right swipe on index 3 is ignored.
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
        // Defaults to the first page when no position extra is present.
        int position = getIntent().getIntExtra(ARG_POSITION, 0);
        List<ProductListPage> pages = Parcels.unwrap(getIntent().getParcelableExtra(ARG_PAGES));
        // Cached so onSwipePage can bound forward moves without asking the adapter.
        mNbPages = pages.size();
        ProductListPagerAdapter adapter = new ProductListPagerAdapter(getSupportFragmentManager(), pages);
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(position);
    }

    @Override
    protected
    @LayoutRes
    int getContentLayoutId()
    {
        return R.layout.activity_products_list;
    }
}
