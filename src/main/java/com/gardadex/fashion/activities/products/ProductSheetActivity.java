/*
 * Shows a pager of product sheets, one fragment per product. All four start() overloads lead to
 * the five-argument one: a single product becomes a one-element list at position 0, and newStack
 * defaults to false. That method packs the list with Parceler into the intent, together with the
 * position and an optional pivot pair, and initContent() unpacks them to build the adapter. On
 * each page change the app bar is expanded, the new page's sticky view is hidden and a slide stat
 * is sent. A back press goes to the visible page's fragment first.
 */
package com.gardadex.fashion.activities.products;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.events.products.ProductLoadedEvent;
import com.gardadex.fashion.fragments.products.ProductSheetFragment;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.models.entities.product.ProductGrid;
import com.gardadex.fashion.pagers.products.ProductSheetPagerAdapter;
import com.gardadex.fashion.views.navigation.NavigationToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

public class ProductSheetActivity extends BaseNavigationActivity
{

    private static final String ARG_PRODUCTS_GRID = "arg_products_grid";
    private static final String ARG_POSITION = "arg_position";

    @BindView(R.id.product_pager)
    ViewPager mPager;

    private ProductSheetPagerAdapter mAdapter;
    private int mPosition;

    public static void start(Context context, ProductGrid product, float[] pivots)
    {
        start(context, product, false, pivots);
    }

    /**
     * Wraps the single product in a list so it goes through the same list-based path, shown at
     * index 0.
     */
    public static void start(Context context, ProductGrid product, boolean newStack, float[] pivots)
    {
        List<ProductGrid> products = new ArrayList<>();
        products.add(product);
        start(context, products, 0, newStack, pivots);
    }

    public static void start(Context context, List<ProductGrid> products, int position, float[] pivots)
    {
        start(context, products, position, false, pivots);
    }

    public static void start(Context context, List<ProductGrid> products, int position, boolean newStack, float[] pivots)
    {
        Intent intent = new Intent(context, ProductSheetActivity.class);
        if(newStack)
        {
            // If an instance of this activity is already in the task, the activities above it are
            // cleared instead of stacking another copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Only pivots[0] and pivots[1] are read, as x and y, so a non-null array needs at least
        // two entries.
        if(pivots != null)
        {
            intent.putExtra("arg_pivot_x", pivots[0]);
            intent.putExtra("arg_pivot_y", pivots[1]);
        }
        intent.putExtra(ARG_PRODUCTS_GRID, Parcels.wrap(products));
        intent.putExtra(ARG_POSITION, position);
        start(context, intent);
    }

    @Override
    protected NavigationToolbar.NavTheme getNavTheme()
    {
        return NavigationToolbar.NavTheme.DARK_TRANSPARENT;
    }

    @Override
    protected void initContent()
    {
        registerToEventBus();
        enabledSlideTransition();
        // Below Android O the screen is locked to portrait; from O on, the requested orientation
        // is left unchanged.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        List<ProductGrid> products = Parcels.unwrap(getIntent().getParcelableExtra(ARG_PRODUCTS_GRID));
        mPosition = getIntent().getIntExtra(ARG_POSITION, 0);

        mAdapter = new ProductSheetPagerAdapter(getSupportFragmentManager(), products);
        mPager.setAdapter(mAdapter);
        // The initial jump happens before the listener is added, so opening at a given position
        // sends no slide stat and hides no sticky view.
        mPager.setCurrentItem(mPosition);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                mAppBarLayout.setExpanded(true);
                ProductSheetFragment fragment = mAdapter.getItem(position);
                if(fragment != null)
                {
                    fragment.hideStickyView();
                }
                StatsManager.sendEvent("pdp acc", "slide");
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // The fragment returns true when it consumed the back press; a missing fragment or a false
        // result falls through to the default back handling.
        ProductSheetFragment productFragment = mAdapter.getItem(mPager.getCurrentItem());
        if(productFragment == null || !productFragment.onBackPressed())
        {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onProductLoaded(ProductLoadedEvent event)
    {
    }

    @Override
    protected
    @LayoutRes
    int getContentLayoutId()
    {
        return R.layout.activity_product_sheet;
    }
}
