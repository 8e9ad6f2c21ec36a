/*
 * Shows a swipeable pager of collection pages whose list is handed over through the
 * CollectionsManager singleton rather than the intent. start stores the pages there and passes
 * only the start position and an animation flag as extras. initContent reads both back, builds the
 * adapter and attaches two page listeners: one forwards scroll-state changes to the current
 * fragment, the other sends a swipe stat. A PageSwipeEvent moves the pager one page, kept within 0
 * to mNbPages - 1. On destroy the shared pages are cleared only when App.getActivity() returns
 * this instance.
 */
package com.gardadex.fashion.activities.collections;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseActivity;
import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.activities.other.HomeActivity;
import com.gardadex.fashion.application.App;
import com.gardadex.fashion.events.collections.CollectionAnimEvent;
import com.gardadex.fashion.events.common.PageSwipeEvent;
import com.gardadex.fashion.fragments.collections.BaseCollectionFragment;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.pages.CollectionsManager;
import com.gardadex.fashion.models.page.CollectionPage;
import com.gardadex.fashion.pagers.collections.CollectionsPagerAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CollectionsActivity extends BaseNavigationActivity {

    /**
     * Intent extra keys written by start and read back in initContent.
     */
    private static final String ARG_POSITION        = "arg_position";
    private static final String ARG_PLAY_ANIMATION  = "arg_play_animation";

    @BindView(R.id.collections_pager)
    ViewPager mPager;

    private CollectionsPagerAdapter mAdapter;
    /**
     * Page count cached in initContent from the manager's list; onSwipePage uses it as the upper
     * bound.
     */
    private int                     mNbPages;

    /* ****************************************************************************************************************/
    // region PUBLIC STATIC METHODS

    public static void start(Context context, List<CollectionPage> pages, int position)
    {
        Intent intent = new Intent(context, CollectionsActivity.class);
        // The pages are not parceled; they sit in the shared manager and must be set before this
        // activity's initContent reads them with getPages().
        CollectionsManager.get().setPages(pages);
        intent.putExtra(ARG_POSITION, position);
        // The animation flag is true only when the caller is a HomeActivity; from any other
        // context it is false.
        intent.putExtra(ARG_PLAY_ANIMATION, context instanceof HomeActivity);

        BaseActivity.start(context, intent);
    }

    // endregion

    /* ****************************************************************************************************************/
    // region EVENTS

    @Subscribe
    public void onSwipePage(PageSwipeEvent event)
    {
        int currentItem = mPager.getCurrentItem();

        if (event.mToLeft) {
            if (currentItem > 0) mPager.setCurrentItem(currentItem - 1, true);
        } else {
            // Only moves forward while a later page exists: with 3 pages at item 2, a right swipe
            // does nothing because 2 < 2 is false, and at item 0 a left swipe does nothing.
            if (currentItem < (mNbPages - 1)) mPager.setCurrentItem(currentItem + 1, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The shared pages are cleared only when App.getActivity() returns this instance;
        // otherwise they stay in the manager.
        if (this == App.getActivity()) CollectionsManager.clear();
    }

    // endregion

    /* ****************************************************************************************************************/
    // region INIT METHODS

    @Override
    protected void initContent() {
        // Defaults to true when the extra is absent, though start always writes it.
        boolean playAnimation = getIntent().getBooleanExtra(ARG_PLAY_ANIMATION, true);
        // The opening animation event is posted before the adapter exists, and only when the flag
        // is set.
        if (playAnimation) CollectionAnimEvent.post(true);
        List<CollectionPage> pages  = CollectionsManager.get().getPages();
        mNbPages = pages.size();

        int startPosition = getIntent().getIntExtra(ARG_POSITION, 0);

        // The adapter also receives the start position and the animation flag along with the
        // pages.
        mAdapter    = new CollectionsPagerAdapter(getSupportFragmentManager(), pages, startPosition, playAnimation);
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(startPosition);

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state)
            {
                // The cast assumes every adapter item is a BaseCollectionFragment; scroll-state
                // changes go only to the fragment at the current item, and a null fragment is
                // skipped.
                final BaseCollectionFragment fragment = (BaseCollectionFragment) mAdapter.getItem(mPager.getCurrentItem());
                if(fragment != null ) fragment.onPageScrollStateChanged(state);
            }
        });

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                final BaseCollectionFragment fragment = (BaseCollectionFragment)  mAdapter.getItem(mPager.getCurrentItem());
                if(fragment != null) {
                    // The stat carries the fragment's category, the action "swipe" and its default
                    // collection name; nothing is sent if no fragment is returned.
                    StatsManager.sendEvent(fragment.getCollectionCategory(), "swipe", fragment.getDefaultCollectionName());
                }
            }
        });
    }

    // endregion

    /* ****************************************************************************************************************/
    // region PUBLIC METHODS

    @Override
    public void onBack() {
        // The closing animation event is posted 300 ms later on the pager's handler, so it runs
        // after the current fragment below has been told of the back press.
        mPager.postDelayed(() -> CollectionAnimEvent.post(false), 300);
        BaseCollectionFragment fragment = mAdapter.getItem(mPager.getCurrentItem());
        if (fragment != null) fragment.onBackPressed();
    }

    // endregion

    /* ****************************************************************************************************************/
    // region GETTER

    @LayoutRes
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_collections;
    }

    // endregion

    @ColorRes
    @Override
    protected int getBackgroundColor() {
        // The activity background is transparent.
        return R.color.transparent;
    }
}
