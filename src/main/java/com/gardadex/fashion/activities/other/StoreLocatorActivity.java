/*
 * Hosts the store locator on a screen of its own: initContent builds a StoreFragment from four
 * string resources, places it in the map container and listens for switches between map and list.
 * mScreenName tracks the current mode and feeds the sub-category and screen name of each stats
 * event. onBack lets the fragment consume the back press first and closes the activity only when
 * it does not.
 */
package com.gardadex.fashion.activities.other;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseActivity;
import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.storelocator.fragments.StoreFragment;
import com.gardadex.fashion.storelocator.models.Product;
import com.gardadex.fashion.views.navigation.NavigationToolbar;

import java.util.List;

/**
 * {@link com.gardadex.fashion.activities.BaseActivity} subclass in charge
 * of displaying the store locator in a separate activity.
 *
 * @see BaseNavigationActivity
 */
public class StoreLocatorActivity extends BaseNavigationActivity implements TemplateScreen
{
    /**
     * Either "map" or "list"; it starts as "map", which matches the initial display, and it
     * changes only in onMapListChanged.
     */
    private String mScreenName;

    /**
     * Static helper to start this activity.
     * @param context the calling context.
     */
    public static void start(Context context)
    {
        BaseActivity.start(context,new Intent(context,StoreLocatorActivity.class));
    }

    @Override
    protected NavigationToolbar.NavTheme getNavTheme()
    {
        return NavigationToolbar.NavTheme.DARK_WHITE;
    }

    @Override
    protected void initContent()
    {
        mScreenName = "map";
        StoreFragment storeFragment =
                StoreFragment.newInstance(
                        getString(R.string.sl_base_url),
                        getString(R.string.sl_base_url_dico),
                        getString(R.string.sl_login),
                        getString(R.string.sl_pass)) ;


        storeFragment.setStoreListener(new StoreFragment.StoreListener() {
            @Override
            public void onMapListChanged(StoreFragment.DisplayStore displayStore)
            {
                // Each switch records the new mode and sends a stats event at once, e.g. "store
                // locator - list".
                mScreenName = displayStore == StoreFragment.DisplayStore.DISPLAY_MAP?"map":"list";
                sendStats();
            }

            @Override
            public void onFilterValidate(List<Product> products)
            {

            }

            @Override
            public void onSearchDone(String query)
            {

            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.mapContainer,storeFragment).commit();
    }

    @Override
    public void onBack()
    {
        StoreFragment storeFragment = (StoreFragment) getSupportFragmentManager().findFragmentById(R.id.mapContainer);
        if(storeFragment != null)
        {
            // When the fragment handles back, for example by closing an inner state, the activity
            // stays open.
            if(storeFragment.onBackPressed())
            {
                return;
            }
        }
        finishAfterTransition();
    }

    @Override
    public void sendStats()
    {
        // Builds a fresh bundle on each call, so every event carries whatever mScreenName holds at
        // that moment.
        StatBundle.getWithCommonVariables()
                .category("store locator")
                .subCategoryLevel1("page")
                .subCategoryLevel2(mScreenName)
                .screenName("store locator - " + mScreenName)
                .contentType("services")
                .send();
    }

    @LayoutRes
    @Override
    protected int getContentLayoutId()
    {
        return R.layout.activity_store_locator;
    }

}
