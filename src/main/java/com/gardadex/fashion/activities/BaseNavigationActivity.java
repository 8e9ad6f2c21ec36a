/*
 * Base activity for screens built on a coordinator layout with an app bar, a custom navigation
 * toolbar and a drawer layout that holds a navigation drawer at the start edge and an account
 * drawer at the end edge. Each subclass supplies a content layout, which preButterKnifeInit
 * inflates into the content container; init then sets up the app bar, toolbar and drawers, and
 * calls initContent last. Event-bus subscribers let other components close a drawer, expand or
 * collapse the app bar, go home or route a push link. Push links are dispatched by link type to
 * collection, look grid, product or web destinations, and collection links are always opened from
 * the home activity.
 */
package com.gardadex.fashion.activities;

import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.collections.CollectionsActivity;
import com.gardadex.fashion.activities.looks.LookGridActivity;
import com.gardadex.fashion.activities.other.HomeActivity;
import com.gardadex.fashion.activities.other.SearchActivity;
import com.gardadex.fashion.activities.other.WebviewActivity;
import com.gardadex.fashion.application.App;
import com.gardadex.fashion.backstage.network.BSPageDownloadManager;
import com.gardadex.fashion.events.common.AppBarChangeEvent;
import com.gardadex.fashion.events.common.CloseDrawerEvent;
import com.gardadex.fashion.events.common.OpenHomeEvent;
import com.gardadex.fashion.events.common.PushLinkEvent;
import com.gardadex.fashion.events.common.ToolbarChangeEvent;
import com.gardadex.fashion.fragments.BaseGridFragment;
import com.gardadex.fashion.fragments.navigation.BaseDrawerFragment;
import com.gardadex.fashion.fragments.navigation.NavigationFragment;
import com.gardadex.fashion.helpers.GridHelper;
import com.gardadex.fashion.managers.ProgressManager;
import com.gardadex.fashion.managers.PushManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.NavigationManager;
import com.gardadex.fashion.models.entities.PushLink;
import com.gardadex.fashion.models.network.NetworkState;
import com.gardadex.fashion.models.page.CollectionPage;
import com.gardadex.fashion.tools.DisplayUtils;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.navigation.NavigationToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the toolbar callbacks onBack, onNavigation, onSearch and onAccount, and handles back
 * presses so that open drawers are closed before the activity finishes.
 */
public abstract class BaseNavigationActivity extends BaseActivity implements NavigationToolbar.NavigationListener {

    @BindView(R.id.navigation_app_bar)
    protected AppBarLayout mAppBarLayout;
    @BindView(R.id.navigation_drawer)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.navigation_root)
    CoordinatorLayout mRoot;

    /**
     * Held only while the start drawer is closing; the drawer listener calls it once when the
     * close completes and then clears it.
     */
    protected OnDrawerClosedListener mNavigationCloseListener;
    /**
     * Same pattern as mNavigationCloseListener, for the end (account) drawer.
     */
    protected OnDrawerClosedListener mAccountCloseListener;
    /**
     * Set by enabledSlideTransition so that finishAfterTransition plays the matching exit
     * animation.
     */
    private boolean mSlideTransitionEnabled = false;

    /**
     * Looked up from the fragment manager near the end of init; it is reset when the start drawer
     * closes and is used by onBackPressed to step back one menu level.
     */
    protected NavigationFragment mNavigationFragment;
    /**
     * Found in preButterKnifeInit rather than bound, because the subclass layout must be inflated
     * into it there.
     */
    protected FrameLayout mContentContainer;
    protected NavigationToolbar mNavigationToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navigation;
    }

    @Subscribe
    public void onCloseDrawer(CloseDrawerEvent event) {
        // Drawer types other than NAVIGATION and ACCOUNT are ignored, so the event's listener is
        // never called for them.
        final BaseDrawerFragment.DrawerType type = event.type;
        if(type == BaseDrawerFragment.DrawerType.NAVIGATION)
            closeNavigation(event.listener);
        else if(type == BaseDrawerFragment.DrawerType.ACCOUNT)
            closeAccount(event.listener);
    }

    @Subscribe
    public void onOpenHome(OpenHomeEvent event) {
        // Skips the restart when the current screen is already the home activity.
        if(!(this instanceof HomeActivity))
            HomeActivity.start(this, true);
    }

    @Subscribe
    public synchronized void onPushLink(PushLinkEvent event) {
        final PushLink pushLink = event.pushLink;
        if(!pushLink.openFromHomeOnly || this instanceof HomeActivity) { // some links are handled only from the home activity
            // The consumed flag lives on the shared event object, so once one eligible subscriber
            // handles the link, any later subscriber that sees the same event skips it.
            if (!event.mConsumed) {
                event.mConsumed = true;
                handlePushLink(pushLink);
            }
        }
    }

    @Subscribe
    public void onAppBarChange(AppBarChangeEvent event) {
        // Expands or collapses the app bar exactly as the event asks, using the default animation.
        mAppBarLayout.setExpanded(event.expanded);
    }

    @Subscribe
    public void onToolbarChange(ToolbarChangeEvent event) {
        // The event carries a hide flag, so its value is inverted; hide=true collapses the app
        // bar, with animation.
        mAppBarLayout.setExpanded(!event.hide, true);
    }

    @Override
    protected void preButterKnifeInit() {
        mContentContainer = findViewById(R.id.navigation_content_container);
        // Because a root is passed, the subclass layout's views are attached directly as children
        // of the content container.
        LayoutInflater.from(this).inflate(getContentLayoutId(), mContentContainer);
    }

    @Override
    protected void init() {
        mAppBarLayout.setOutlineProvider(null); // remove shadow
        // prevent the app bar layout from being dragged
        if (mAppBarLayout.getLayoutParams() != null) {
            // The cast assumes the app bar is a direct child of the coordinator layout.
            final CoordinatorLayout.LayoutParams appBarLayoutParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            // A fresh behavior whose drag callback always returns false stops the user from
            // dragging the app bar itself; it still reacts to setExpanded calls.
            final AppBarLayout.Behavior appBarLayoutBehavior = new AppBarLayout.Behavior();
            appBarLayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return false;
                }
            });
            appBarLayoutParams.setBehavior(appBarLayoutBehavior);
        }
        mNavigationToolbar = new NavigationToolbar(this);
        // The back button is shown on every activity except the home activity.
        mNavigationToolbar.initialize(this, shouldShowBackToolbar(), getNavTheme(), withGradientToolbar());
        // The layout's toolbar becomes the support action bar so that the navigation toolbar can
        // be installed as its custom view.
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        getSupportActionBar().setCustomView(mNavigationToolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        mDrawerLayout.setScrimColor(Resources.getColor(R.color.black30));
        mDrawerLayout.setFocusableInTouchMode(false);
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                drawerOpened();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerClosed();
                // The start drawer is the navigation menu and the end drawer is the account panel;
                // each stored listener is cleared after it runs, so a later close with no listener
                // does not fire it again.
                if (drawerView.getId() == R.id.navigation_start)
                {
                    mNavigationFragment.reset();
                    if (mNavigationCloseListener != null)
                    {
                        mNavigationCloseListener.onClosed();
                        mNavigationCloseListener = null;
                    }
                }
                else if (drawerView.getId() == R.id.navigation_end)
                {
                    if (mAccountCloseListener != null)
                    {
                        mAccountCloseListener.onClosed();
                        mAccountCloseListener = null;
                    }
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // close the keyboard
                View currentFocus = getCurrentFocus();
                // Runs on every drawer state change (dragging, settling or idle), so the keyboard
                // is hidden as soon as a drawer starts to move.
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                if (currentFocus != null && inputManager != null)
                    inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        mRoot.setBackgroundResource(getBackgroundColor());

        // Fetched after the drawer listener is attached; this is safe in order only because the
        // listener reads the fragment when a drawer closes, not when it is attached.
        mNavigationFragment = (NavigationFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_start);

        // Subclass hook, called after all shared views are configured so that it can rely on them.
        initContent();
    }

    /**
     * Layout inflated into the content container; subclasses must supply it.
     */
    @LayoutRes protected abstract int getContentLayoutId();
    /**
     * Background of the root view; subclasses may override the default white.
     */
    @ColorRes protected int getBackgroundColor() { return R.color.white; }

    protected abstract void initContent();

    @Override
    public void finishAfterTransition() {
        super.finishAfterTransition();
        // Pairs with the enter animation set in enabledSlideTransition so the screen slides back
        // out to the right.
        if (mSlideTransitionEnabled)
            overridePendingTransition(R.anim.slide_in_right_custom, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // Back handling order: the account drawer closes first; otherwise the navigation drawer
        // steps back one menu level, or closes when already at its root; only with both drawers
        // closed does onBack finish the activity.
        if(isAccountOpened())
            closeAccount(null);
        else if (isNavigationOpened()) {
            if(!mNavigationFragment.isAtRoot())
                mNavigationFragment.goPrevious();
            else
                closeNavigation(null);
        } else {
            onBack();
        }
    }

    @Override
    public void onBack() {
        finishAfterTransition();
    }

    @Override
    public void onNavigation() {
        // Each toolbar action logs a "header" stats event before acting.
        StatsManager.sendEvent("header", "burger menu");
        openNavigation();
    }

    @Override
    public void onSearch() {
        StatsManager.sendEvent("header", "search");
        SearchActivity.start(this);
    }

    @Override
    public void onAccount() {
        StatsManager.sendEvent("header", "my account");
        openAccount();
    }

    public View getToolbar() { return mNavigationToolbar; }
    private boolean shouldShowBackToolbar() {  return !(this instanceof HomeActivity); }

    private boolean isNavigationOpened() { return mDrawerLayout.isDrawerOpen(Gravity.START); }
    private void openNavigation() {
        if(!isNavigationOpened())
            mDrawerLayout.openDrawer(Gravity.START);
    }
    public void lockDrawerClosed()  { mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); }
    public void unlockDrawer()      { mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED); }
    /**
     * If the start drawer is already closed, the listener runs immediately and synchronously;
     * otherwise it is stored and run by the drawer listener once the close animation ends.
     */
    public void closeNavigation(OnDrawerClosedListener listener) {
        if(isNavigationOpened()) {
            mNavigationCloseListener = listener;
            mDrawerLayout.closeDrawer(Gravity.START);
        }
        else if(listener != null)
            listener.onClosed();
    }

    private boolean isAccountOpened() { return mDrawerLayout.isDrawerOpen(Gravity.END); }
    private void openAccount() {
        if(!isAccountOpened())
            mDrawerLayout.openDrawer(Gravity.END);
    }
    /**
     * Same contract as closeNavigation, for the end drawer: an immediate call when already closed,
     * a deferred call otherwise.
     */
    public void closeAccount(OnDrawerClosedListener listener) {
        if(isAccountOpened()) {
            mAccountCloseListener = listener;
            mDrawerLayout.closeDrawer(Gravity.END);
        }
        else if(listener != null)
            listener.onClosed();
    }

    protected NavigationToolbar.NavTheme getNavTheme() { return NavigationToolbar.NavTheme.LIGHT_TRANSPARENT; }

    protected boolean withGradientToolbar() { return false; }
    protected void drawerOpened() {}
    protected void drawerClosed() {}

    /**
     * Use it to enable a nested scroll behavior in the activity
     */
    protected void enableScrollBehavior()
    {
        // The cast assumes the content container is a direct child of the coordinator layout;
        // ScrollingViewBehavior lays the content out below the app bar and lets nested scrolls
        // move it, and requestLayout applies the change.
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mContentContainer.getLayoutParams();
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        mContentContainer.requestLayout();
    }

    /**
     * Use it to enable a custom slide transition for this activity
     */
    protected void enabledSlideTransition()
    {
        // Also overrides the enter animation at once, so it takes effect only when called while
        // the activity is starting.
        mSlideTransitionEnabled = true;
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left_custom);
    }

    /** PUSH **/
    public void handlePushLink(PushLink pushLink)
    {
        // Matched as a Java string switch, so a null link type would throw; "lookSheet" and any
        // unlisted type do nothing, and "invitation" falls through to the collection handling.
        switch(pushLink.linkType)
        {
            case "invitation":
                // external collection invite
            case "collectionHP":
                // in application collection card link
                handleCollectionsRequest(pushLink);
                break;
            case "fashionHP":
                // in application fashion card link
                HomeActivity.start(this, true);
                break;
            case "looksGrid":
                // in application look grid card link
                handleLooksGridRequest(pushLink);
                break;
            case "plp":
            case "plprtw":
                // in application plp card link
                handleProductsRequest(pushLink);
                break;
            case "external":
                // External link
                WebviewActivity.start(this, pushLink.link);
                break;
            case "lookSheet":
                break;
            case "other":
                // In that case, the other push link type depends on the corresponding link target type
                if(pushLink.linkTargetType.equalsIgnoreCase("_externalwebview"))
                    WebviewActivity.start(this, Utils.checkScheme(pushLink.link));
                else if (pushLink.linkTargetType.equalsIgnoreCase("_externalbrowser"))
                    Utils.openExternalBrowser(this, Utils.checkScheme(pushLink.link));
                else // defined by link field (the deeplink)
                    PushManager.get().handle(pushLink.link);
                break;
        }
    }

    protected void handleCollectionsRequest(final PushLink pushLink) {
        if(this instanceof HomeActivity) { // already home, just open
            startCollections(pushLink);
        } else { // go home and open
            // If the stored link arrives again through onPushLink, this flag makes every activity
            // except home skip it.
            pushLink.openFromHomeOnly = true;
            PushManager.get().setPushLinkEvent(pushLink); // to handle when home
            HomeActivity.start(this, true);
        }
    }

    private void startCollections(final PushLink pushLink) {
        final String pushedLink = pushLink.link;
        List<String> linksArray;
        // openLinkOnly limits the pager to the pushed link alone; otherwise the sibling collection
        // links come from NavigationManager.
        if (pushLink.openLinkOnly) {
            linksArray = new ArrayList<>();
            linksArray.add(pushedLink);
        } else {
            linksArray = NavigationManager.get().getCollectionLinks(pushedLink);
        }
        // Reversed in place before the index is taken, so the start position matches the reversed
        // order; for example [a, b, c] becomes [c, b, a], so a pushed link a starts at index 2,
        // and a link not in the list gives -1.
        Collections.reverse(linksArray);
        final BSPageDownloadManager manager = new BSPageDownloadManager<>();
        final int position = linksArray.indexOf(pushedLink);
        manager.setStartPosition(position);
        manager.setup(linksArray, new BSPageDownloadManager.DownloadListener() {
            @Override
            public void onDownloadStarted() {
                ProgressManager.show();
            }

            @Override
            public void onDownloadFinished() {
                ProgressManager.hide();
                // Pairs each downloaded page with its final link, then starts the collections
                // screen from App.getActivity() instead of this activity.
                final List<CollectionPage> cardList = CollectionPage.buildPageList(manager.getData(), manager.getFinalLinks());
                int startCard = manager.getStartPosition();
                CollectionsActivity.start(App.getActivity(), cardList, startCard);
            }

            @Override
            public void onDownloadError(boolean networkError) {
                ProgressManager.hide();
                // A network failure and a server failure are reported as different network states.
                DisplayUtils.onRequestError(networkError ? NetworkState.NETWORK_ERROR : NetworkState.SERVER_ERROR);
            }
        });
        manager.startDownload();
    }

    protected void handleProductsRequest(final PushLink pushLink)
    {
        final String pushedLink = pushLink.link;
        // The link type and entry name select the product link list; the pushed link's index is
        // the starting page, and it is -1 when the link is absent from the list.
        final List<String> linksArray = NavigationManager.get().getProductLinks(pushedLink, pushLink.linkType, pushLink.entryName);
        GridHelper.preloadFromLinks(this, linksArray, linksArray.indexOf(pushedLink), BaseGridFragment.PCPageType.MENU,
                pushLink.entryLabel, null);
    }

    /**
     * Downloads the look grid pages of the pushed link and displays them in the look grid activity
     * @param pushLink the clicked link
     */
    protected void handleLooksGridRequest(final PushLink pushLink)
    {
        final String pushedLink = pushLink.link;
        List<String> linksArray = NavigationManager.get().getLookGridLinks(pushedLink);
        // Reversed before the index is taken, exactly as in startCollections.
        Collections.reverse(linksArray);
        final BSPageDownloadManager manager = new BSPageDownloadManager<>();
        final int position = linksArray.indexOf(pushedLink);
        manager.setStartPosition(position);
        manager.setup(linksArray, new BSPageDownloadManager.DownloadListener() {
            @Override
            public void onDownloadStarted() {
                ProgressManager.show();
            }

            @Override
            public void onDownloadFinished() {
                ProgressManager.hide();
                // Unlike collections, the raw downloaded data is passed on without being wrapped
                // into pages.
                final List cardList = manager.getData();
                int startCard = manager.getStartPosition();
                LookGridActivity.start(App.getActivity(), cardList, startCard);
            }

            @Override
            public void onDownloadError(boolean networkError) {
                ProgressManager.hide();
                DisplayUtils.onRequestError(networkError ? NetworkState.NETWORK_ERROR : NetworkState.SERVER_ERROR);
            }
        });
        manager.startDownload();
    }

    /**
     * A listener that is triggered once a drawer was closed
     */
    public interface OnDrawerClosedListener {
        /**
         * Called at most once for each close request, either immediately or when the drawer
         * finishes closing.
         */
        void onClosed();
    }
}
