/*
 * Lists recently viewed products in a two-column recycler whose adapter also supplies the layout
 * manager and item decoration. As a WishlistScreen it passes wishlist refresh requests on to the
 * adapter, and as a TemplateScreen it sends its screen stats with the category "last products
 * viewed" and the sub-category "plp".
 */
package com.gardadex.fashion.activities.products;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.interfaces.WishlistScreen;
import com.gardadex.fashion.lists.adapters.product.ProductsViewedAdapter;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.views.navigation.NavigationToolbar;

public class ProductsViewedActivity extends BaseNavigationActivity implements WishlistScreen, TemplateScreen
{

    @BindView(R.id.products_viewed_recycler)
    RecyclerView mRecycler;

    private ProductsViewedAdapter mAdapter;

    public static void start(Context context)
    {
        Intent intent = new Intent(context, ProductsViewedActivity.class);
        // If this activity is already on top of the task, the existing instance is reused instead
        // of a new one being launched.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    @Override
    protected NavigationToolbar.NavTheme getNavTheme()
    {
        return NavigationToolbar.NavTheme.DARK_WHITE;
    }

    @Override
    protected void initContent()
    {
        enableScrollBehavior();
        mAdapter = new ProductsViewedAdapter(mRecycler);
        mAdapter.enableItemDecoration();
        mRecycler.setAdapter(mAdapter);
        // The adapter builds its own layout manager, here with 2 as the column count.
        mRecycler.setLayoutManager(mAdapter.getLayoutManager(this, 2));
    }

    @Override
    public void refreshWishlistElements()
    {
        // Delegates so the visible cells redraw with the current wishlist state.
        mAdapter.refreshWishlistElements();
    }

    @Override
    public void sendStats()
    {
        StatBundle.getWithCommonVariables().category("last products viewed")
                .screenName("plp" + " " + "last products viewed")
                .subCategoryLevel1("plp").contentType("products").send();
    }

    @Override
    protected
    @LayoutRes
    int getContentLayoutId()
    {
        return R.layout.activity_products_viewed;
    }
}
