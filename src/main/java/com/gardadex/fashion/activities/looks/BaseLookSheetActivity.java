/*
 * Shared base for the look-sheet pagers. Subclasses set the adapter and mNbLooks in their own
 * initContent and then call super.initContent. That call registers for events, restores the start
 * position and attaches a listener that re-expands the app bar and sends a "slide" stat labelled
 * with the subclass's page type. A LookSheetSwipeEvent moves the pager one step within 0 to
 * mNbLooks - 1.
 */
package com.gardadex.fashion.activities.looks;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.events.looks.LookLoadedEvent;
import com.gardadex.fashion.events.looks.LookSheetSwipeEvent;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.views.navigation.NavigationToolbar;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base activity for paging through look sheets.
 */
public abstract class BaseLookSheetActivity extends BaseNavigationActivity {

    @BindView(R.id.look_pager)
    ViewPager mPager;

    /**
     * Set by subclasses before the base initContent runs; if it stays 0, forward swipes are
     * blocked because the bound becomes -1.
     */
    protected        int mNbLooks  = 0;
    /**
     * Start position read from the intent's "arg_position" extra.
     */
    private          int mPosition = 0;


    /* ****************************************************************************************************************/
    // region PUBLIC METHODS

    @Override
    protected NavigationToolbar.NavTheme getNavTheme() {
        return NavigationToolbar.NavTheme.LIGHT_BLACK;
    }

    @Override
    protected boolean withGradientToolbar() {
        return true;
    }

    // endregion

    /* ****************************************************************************************************************/
    // region EVENTS

    @Subscribe
    public void onSwipe(LookSheetSwipeEvent event) {
        int currentItem = mPager.getCurrentItem();

        if (event.mToLeft) {
            if (currentItem > 0) {
                mPager.setCurrentItem(currentItem - 1, true);
            }
        } else {
            // With 4 looks at item 3 a forward swipe is ignored because 3 < 3 is false; at item 0
            // a backward swipe is ignored.
            if (currentItem < (mNbLooks - 1)) {
                mPager.setCurrentItem(currentItem + 1, true);
            }
        }
    }

    @Subscribe
    public void onLookLoaded(LookLoadedEvent event) {
        // Nothing to do
    }
    // endregion

    /* ****************************************************************************************************************/
    // region INIT METHODS

    @Override
    protected void initContent() {
        registerToEventBus();
        enabledSlideTransition();

        // Lock to portrait below Android O
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Read under the same "arg_position" key that the subclasses' start methods write; it
        // defaults to the first page.
        mPosition = getIntent().getIntExtra("arg_position", 0);
        mNavigationToolbar.setBackgroundColor(Color.TRANSPARENT);

        // The subclass must already have set the adapter here, which is why subclasses call this
        // method last.
        mPager.setCurrentItem(mPosition);

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change re-expands the app bar and logs a "slide" event tagged with
                // getPageType().
                mAppBarLayout.setExpanded(true);
                StatsManager.sendEvent(getPageType(), "slide");
            }
        });
    }

    // endregion

    /* ****************************************************************************************************************/
    // region GETTER

    @LayoutRes
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_look_sheet;
    }

    /**
     * Stats label for slide events; each subclass returns its own.
     */
    protected abstract String getPageType();

    // endregion
}
