/*
 * Gives every fragment a fixed setup order and optional EventBus registration. onCreateView
 * handles arguments, runs preInit, inflates getLayoutId, calls preButterKnifeInit, binds
 * ButterKnife, then runs init and postInit. A fragment that calls registerToEventBus is registered
 * in onStart and unregistered in onStop. On resume, fragments that are not BasePagerFragment run
 * onPageShown, which triggers wishlist, notification and stats hooks depending on the interfaces
 * they implement.
 */
package com.gardadex.fashion.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gardadex.fashion.interfaces.NotificationScreen;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.interfaces.WishlistScreen;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    // region Attributes
    private boolean mRegisterToEventBus = false;
    // endregion Attributes

    // region Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle args = getArguments();

        // handleArgs runs only when arguments were set, so its parameter is never null.
        if(args != null) {
            handleArgs(args);
        }

        preInit();

        View view = inflater.inflate(getLayoutId(), container, false);
        // Runs before binding, so fields injected by ButterKnife are still unset here.
        preButterKnifeInit(view);
        ButterKnife.bind(this, view);

        init(view);
        postInit();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // registerToEventBus must already have been called, for example from handleArgs, preInit
        // or init, for registration to happen here.
        if(mRegisterToEventBus)
            EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pager fragments don't trigger onPageShown() from here
        if(!(this instanceof BasePagerFragment)) {
            onPageShown();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if(mRegisterToEventBus)
            EventBus.getDefault().unregister(this);
    }
    // endregion Lifecycle

    // region Init
    protected void handleArgs(@NonNull Bundle args) {
    }

    protected void preInit() {
    }

    protected void preButterKnifeInit(View view) {
    }

    protected void init(View view) {
    }

    protected void postInit() {
    }
    // endregion Init

    protected abstract int getLayoutId();

    protected void registerToEventBus() {
        mRegisterToEventBus = true;
    }

    /**
     * Each interface is checked separately, so a fragment that implements several gets each hook,
     * in the order wishlist, notification, stats.
     */
    protected void onPageShown() {
        if(this instanceof WishlistScreen) {
            ((WishlistScreen) this).refreshWishlistElements();
        }

        if(this instanceof NotificationScreen) {
            ((NotificationScreen) this).refreshNotificationElements();
        }

        if(this instanceof TemplateScreen) {
            ((TemplateScreen) this).sendStats();
        }
    }
}
