/*
 * Builds the account drawer. The base class's init first hides the version label, then appends one
 * AccountEntry for each simple component in the account data from NavigationManager, and then sets
 * the header to the ACCOUNT type and the account title. Each entry reports taps back to this
 * fragment as its EntryListener and carries a StatEvent under "my account". A long press on the
 * version label opens the hidden settings dialog when the configuration allows it, and closing the
 * drawer sends a close stat.
 */
package com.gardadex.fashion.fragments.navigation;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.dialogs.HiddenSettingsDialog;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.NavigationManager;
import com.gardadex.fashion.models.stat.StatEvent;
import com.gardadex.fashion.views.font.FontTextView;
import com.gardadex.fashion.views.navigation.entries.AccountEntry;
import com.gardadex.fashion.views.navigation.entries.BaseComponentNavigationEntry;

import java.util.List;

public class AccountFragment extends BaseDrawerFragment {

    @BindView(R.id.account_container)
    LinearLayout mContainer;
    @BindView(R.id.account_version_name)
    FontTextView mVersionName;

    /**
     * Returns true in both branches, so the long press is always consumed, even when hidden
     * settings are disabled and nothing opens.
     */
    @OnLongClick(R.id.account_version_name)
    boolean displayHiddenSetting() {
        if (ConfigurationManager.isHiddenEnable())
            HiddenSettingsDialog.display(getChildFragmentManager());
        return true;
    }

    @Override
    protected void initHeader() {
        // The base call registers this fragment as the header's close listener, which is how
        // onNavigationClose gets called.
        super.initHeader();
        mHeader.setDrawerType(DrawerType.ACCOUNT);
        mHeader.setLabel(NavigationManager.get().getAccountTitle());
    }

    @Override
    protected void initEntries() {
        initVersionName();
        List<BSComponent> accountData = NavigationManager.get().getAccountData();
        // With null data the container keeps only what the layout declares.
        if (accountData != null) {
            for (BSComponent component : accountData)
                addEntry(component);
        }
    }

    @Override
    public void onNavigationClose() {
        StatsManager.sendEvent("my account", "close");
    }

    private void addEntry(BSComponent component) {
        // Components that are not simple entries are skipped.
        if (component.isSimpleEntry()) {
            StatEvent event = StatEvent.build("my account", component);
            BaseComponentNavigationEntry<BSComponent> entry = new AccountEntry(getContext());
            // Passing this fragment as listener routes entry taps to BaseDrawerFragment.load.
            entry.setup(component, this, event);
            mContainer.addView(entry);
        }
    }

    private void initVersionName() {
        // GONE also removes the label from the layout, but the bound field stays valid.
        mVersionName.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

}
