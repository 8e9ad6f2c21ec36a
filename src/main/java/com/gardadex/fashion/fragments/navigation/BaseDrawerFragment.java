/*
 * Gives drawer fragments such as AccountFragment and NavigationFragment a common setup and link
 * handling. init makes the root view swallow clicks, then asks the subclass to build its entries,
 * then sets up the header. As the entries' EntryListener, load wraps the tapped link into a
 * PushLink. It then asks for the matching drawer to close and opens the link only once the drawer
 * has closed.
 */
package com.gardadex.fashion.fragments.navigation;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.events.common.CloseDrawerEvent;
import com.gardadex.fashion.events.common.PushLinkEvent;
import com.gardadex.fashion.fragments.BaseFragment;
import com.gardadex.fashion.models.entities.PushLink;
import com.gardadex.fashion.views.navigation.NavigationHeader;
import com.gardadex.fashion.views.navigation.entries.EntryListener;

public abstract class BaseDrawerFragment extends BaseFragment implements EntryListener, NavigationHeader.NavigationCloseListener {

    /**
     * Picks both the header style and which drawer a CloseDrawerEvent closes.
     */
    public enum DrawerType {NAVIGATION, ACCOUNT}

    @BindView(R.id.navigation_header)
    NavigationHeader mHeader;

    protected abstract void initEntries();

    @Override
    protected void init(View view) {
        view.setOnClickListener(v -> {
            // consumes clicks so they don't reach the layout behind the drawer
        });
        // Entries are built before the header, so initEntries must not rely on header settings.
        initEntries();
        initHeader();
    }

    @Override
    public void open(final BSComponent entry) {
        // Do nothing here because it is only used in navigation
    }

    @CallSuper
    protected void initHeader() {
        mHeader.setCloseListener(this);
    }

    @Override
    public void load(String link, String linkType, boolean isAccount, String entryName, String entryLabel) {
        PushLink pushLink = new PushLink()
                .link(link)
                .linkType(linkType)
                .entryName(entryName)
                .entryLabel(entryLabel)
                .openLinkOnly(false);
        // Deferred: the PushLinkEvent is posted from the drawer-closed callback, so the
        // destination opens only after the drawer has shut.
        BaseNavigationActivity.OnDrawerClosedListener listener = () -> PushLinkEvent.post(pushLink);
        if (isAccount)
            CloseDrawerEvent.post(DrawerType.ACCOUNT, listener);
        else
            CloseDrawerEvent.post(DrawerType.NAVIGATION, listener);
    }

}
