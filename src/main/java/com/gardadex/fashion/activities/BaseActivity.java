package com.gardadex.fashion.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gardadex.fashion.events.common.UpdateProgressViewEvent;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.interfaces.WishlistScreen;
import com.gardadex.fashion.managers.ProgressManager;
import com.gardadex.fashion.storelocator.utils.PermissionUtils.PermissionManager;
import com.gardadex.fashion.views.common.CustomProgressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen. Setup order in onCreate: preInit, setContentView(getLayoutId()),
 * preButterKnifeInit, ButterKnife.bind, init. Every screen is registered to the event
 * bus while started, and shows the progress overlay that ProgressManager asks for.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private CustomProgressView mProgressView;

    /**
     * Starts the screen of the intent; from a context that is not an activity, in a new task.
     */
    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // region Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preInit();
        setContentView(getLayoutId());
        // Runs before binding, so bound fields are not yet assigned here.
        preButterKnifeInit();
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerToEventBus();
        updateProgressView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (this instanceof WishlistScreen) {
            ((WishlistScreen) this).refreshWishlistElements();
        }

        if (this instanceof TemplateScreen) {
            ((TemplateScreen) this).sendStats();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handleResult(this, requestCode, permissions, grantResults);
    }
    // endregion Lifecycle

    // region Init
    protected abstract int getLayoutId();

    protected void preInit() {
    }

    protected void preButterKnifeInit() {
    }

    protected void init() {
    }
    // endregion Init

    /**
     * Registers the screen to the event bus now, if it is not already. Every screen is registered
     * in onStart and unregistered in onStop anyway, so calling this more than once is harmless.
     */
    protected void registerToEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // region Progress
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProgressView(UpdateProgressViewEvent event) {
        updateProgressView();
    }

    /**
     * Shows or hides the overlay, put over the content the first time it is needed, as
     * ProgressManager says.
     */
    private void updateProgressView() {
        boolean show = ProgressManager.get().shouldShow();
        if (mProgressView == null) {
            if (!show) {
                return;
            }
            mProgressView = CustomProgressView.newInstance(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(mProgressView);
        }
        if (show) {
            mProgressView.bringToFront();
            mProgressView.show(true);
        } else {
            mProgressView.hide(true);
        }
    }
    // endregion Progress

    // region Window
    /**
     * The in-app messages of the marketing SDK are locked while false. Its stand-in shows none,
     * so there is nothing to lock.
     */
    protected void toggleAccengage(boolean enable) {
    }

    /**
     * Hides the system bars, and hides them again whenever they come back.
     */
    protected void setImmersiveMode() {
        View decorView = setSystemUiVisilityMode();
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                setSystemUiVisilityMode();
            }
        });
    }

    /**
     * Applies the immersive system UI flags to the window and returns its decor view.
     */
    protected View setSystemUiVisilityMode() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        return decorView;
    }
    // endregion Window
}
