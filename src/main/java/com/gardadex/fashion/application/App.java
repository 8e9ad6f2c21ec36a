package com.gardadex.fashion.application;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.other.LauncherActivity;
import com.gardadex.fashion.backstage.network.BSNetworkManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.WishlistManager;
import com.gardadex.fashion.managers.network.AppNetworkManager;
import com.gardadex.fashion.product.network.PCNetworkManager;
import com.pixplicity.easyprefs.library.Prefs;

import java.lang.ref.WeakReference;

/**
 * The application: sets up preferences, screen constants, the wishlist and the network clients,
 * and keeps track of the current and previous activity.
 */
public class App extends Application {

    /**
     * Request logs stay off, as MyLog is off in this build. The file caches stay on: they back the
     * clients' offline fallback. Each network manager keeps its cache in a folder of its own under
     * getCacheDir(): OkHttp caches sharing one folder delete each other's unfinished entries.
     */
    private static final boolean ENABLE_LOGS = false;
    private static final boolean ENABLE_FILE_CACHE = true;

    private static App sInstance;

    private static WeakReference<Activity> sCurrentActivity = new WeakReference<>(null);
    private static WeakReference<Activity> sPreviousActivity = new WeakReference<>(null);

    public static App get() {
        return sInstance;
    }

    /**
     * The activity created or resumed last. It is kept after it is destroyed, until another one
     * takes its place.
     */
    public static Activity getActivity() {
        return sCurrentActivity.get();
    }

    /**
     * The activity that was current before the current one; null when the current activity is
     * the first one of the process.
     */
    public static Activity getPreviousActivity() {
        return sPreviousActivity.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Constant.SCREEN_WIDTH = metrics.widthPixels;
        Constant.SCREEN_HEIGHT = metrics.heightPixels;

        WishlistManager.initialize();

        BSNetworkManager.get().initialize(this,
                getString(R.string.bs_content_url),
                getString(R.string.bs_content_path),
                getString(R.string.bs_login),
                getString(R.string.bs_pass),
                ENABLE_LOGS,
                ENABLE_FILE_CACHE);

        PCNetworkManager.get().initialize(this,
                getString(R.string.pc_base_url),
                getString(R.string.pc_subscription_key),
                getString(R.string.pc_login),
                getString(R.string.pc_pass),
                ENABLE_LOGS,
                ENABLE_FILE_CACHE);

        AppNetworkManager.get().initialize(this,
                getString(R.string.app_conf_url),
                getString(R.string.app_price_url),
                getString(R.string.app_content_path),
                getString(R.string.app_conf_login),
                getString(R.string.app_conf_pass),
                getString(R.string.app_autocomplete_key),
                getString(R.string.app_autocomplete_login),
                getString(R.string.app_autocomplete_pass),
                BSNetworkManager.get().getLocale(),
                ENABLE_LOGS);

        // LauncherActivity initializes it again; doing it here too lets any screen send stats.
        StatsManager.initialize();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void setCurrentActivity(Activity activity) {
        Activity current = sCurrentActivity.get();
        if (current != activity) {
            sPreviousActivity = new WeakReference<>(current);
            sCurrentActivity = new WeakReference<>(activity);
        }
    }

    /**
     * Starts the app again from the launcher in a new task, keeping the process and what it holds
     * in memory (e.g. a pending deeplink).
     */
    public void restartApp() {
        Intent intent = new Intent(this, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
