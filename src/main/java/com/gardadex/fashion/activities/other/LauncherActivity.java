/*
 * Splash screen that loads four data sets (homepage, navigation, dictionary and configuration) in
 * parallel and hands them to their managers. After a full success it fetches the notification
 * state, checks the app version against the configuration, and may show a forced or a suggested
 * upgrade popup. It then preloads homepage images and opens HomeActivity, keeping the splash on
 * screen for at least TIME_MIN. Any failure shows a connection or server error with a Try again
 * button, and that button reruns the whole request chain. mStartTime links the request start to
 * the delay applied before the home screen opens.
 */
package com.gardadex.fashion.activities.other;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseActivity;
import com.gardadex.fashion.backstage.network.BSNetworkManager;
import com.gardadex.fashion.managers.NotificationsManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.managers.data.HomepageManager;
import com.gardadex.fashion.managers.data.NavigationManager;
import com.gardadex.fashion.managers.network.AppNetworkManager;
import com.gardadex.fashion.models.network.Configuration;
import com.gardadex.fashion.tools.DisplayUtils;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.transitions.SimpleAnimatorListener;
import com.gardadex.fashion.views.font.FontTextView;
import com.pixplicity.easyprefs.library.Prefs;

import io.reactivex.Observable;

import java.util.Locale;

public class LauncherActivity extends BaseActivity
{
    // *********************************************************************************************
    // VIEWS
    // *********************************************************************************************

    @BindView(R.id.launcher_progress)               View        mProgress;
    @BindView(R.id.launcher_data_error_container)   View        mDataErrorContainer;
    @BindView(R.id.launcher_error_text)             FontTextView mErrorText;
    @BindView(R.id.launcher_try_again)              View        mTryAgain;

    // *********************************************************************************************
    // CONSTS
    // *********************************************************************************************

    private static final long   TIME_MIN            = 2000L;
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used as the minimum gap between
     * suggested-upgrade popups.
     */
    private static final long   TIME_24H            = 86400000L;

    /**
     * Set again at each startRequests, so after a retry the minimum splash time counts from the
     * retry, not from the first attempt.
     */
    private long                mStartTime          = 0;

    // *********************************************************************************************
    // LIFECYCLE
    // *********************************************************************************************

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init()
    {
        // stats
        toggleAccengage(false);
        // Stats are set up before any request starts.
        StatsManager.initialize();

        // initialize data
        startRequests();
    }

    // *********************************************************************************************
    // CLICKS
    // *********************************************************************************************

    @OnClick(R.id.launcher_try_again)
    void onTryAgain()
    {
        // Does not request directly: showProgress restarts the requests once the error view has
        // faded out.
        showProgress();
    }

    // *********************************************************************************************
    // NETWORK REQUESTS
    // *********************************************************************************************

    @SuppressLint("CheckResult")
    private void startRequests()
    {
        // store start request time
        mStartTime = System.currentTimeMillis();

        // localeHasChanged also saves the current locale, so this branch runs on first launch and
        // after each change of system locale. The BS locale is set first because the app network
        // manager copies its mLocale value.
        if (localeHasChanged())
        {
            BSNetworkManager.get().setLocal(this);
            AppNetworkManager.get().setLocal(BSNetworkManager.get().mLocale);
        }

        // zip pairs the first emission of each of the four sources and calls the combiner only
        // when all four have emitted.
        Observable.zip(

                BSNetworkManager.get().getHomepage(),
                BSNetworkManager.get().getNavigation(),
                BSNetworkManager.get().getDictionary(),
                AppNetworkManager.get().getConfiguration(),

                (homepage, menu, dictionary, configuration) ->
                {
                    DataState state;

                    // Data is stored only when all four responses succeeded, so the managers never
                    // hold a mix of new and old sets.
                    if (menu.isSuccessful()
                            && homepage.isSuccessful()
                            && dictionary.isSuccessful()
                            && configuration.isSuccessful())
                    {
                        NavigationManager.get().setData(menu.data);
                        HomepageManager.get().setData(homepage.data);
                        DictionaryManager.setData(dictionary.data);
                        ConfigurationManager.setData(configuration.data);
                        state = DataState.NO_ERROR;
                    }
                    else
                    {
                        // A connection error wins over a server error. For example, if the menu
                        // failed on connection and the dictionary failed on the server, the state
                        // is CONNECTION_ERROR.
                        state = (menu.hasConnectionError()
                                || homepage.hasConnectionError()
                                || dictionary.hasConnectionError()
                                || configuration.hasConnectionError())?
                                DataState.CONNECTION_ERROR : DataState.SERVER_ERROR;
                    }

                    return state;
                }).subscribe(this::checkState);
    }

    /**
     * Returns true when no locale has been saved yet or the saved one differs from
     * Locale.getDefault(), and stores the new value as a side effect.
     */
    private boolean localeHasChanged()
    {
        String prefLocal = Prefs.getString("prefs_locale", null);
        String local = Locale.getDefault().toString();

        if (prefLocal == null || !prefLocal.equals(local))
        {
            Prefs.putString("prefs_locale", local);
            return true;
        }

        return false;
    }

    private void checkState(DataState state)
    {
        if (state == DataState.NO_ERROR)
            fetchNotificationStatus();

        else
            showDataError(state);
    }

    // *********************************************************************************************
    // PREPARE LAUNCH
    // *********************************************************************************************

    private void fetchNotificationStatus()
    {
        // The version check runs only after the remote notification state has been recovered,
        // because it is passed in as the completion callback.
        NotificationsManager.get().recoverFromRemote(this, this::checkVersion);
    }

    /**
     * Defaults to TIME_24H when nothing is stored, which makes current - time at least 24 h for
     * any clock past two days after the epoch, so the first check passes. A true result stamps the
     * current time. If the last popup was at 10:00 and it is now 09:00 the next day, 23 h < 24 h
     * gives false.
     */
    private boolean isMoreThanFrequency()
    {
        long time = Prefs.getLong("prefs_last_update_popup", TIME_24H); // default far in the past to force if not set
        long current = System.currentTimeMillis();

        if (current - time >= TIME_24H)
        {
            Prefs.putLong("prefs_last_update_popup", current);
            return true;
        }

        return false;
    }

    /**
     * The forced branch shows only an upgrade button and returns, so the home screen cannot be
     * reached from it. The suggested branch continues to home with cta1 and upgrades with cta2.
     * isMoreThanFrequency is evaluated only when the upgrade is not forced, so a forced prompt
     * does not stamp the popup time.
     */
    private void checkVersion()
    {
        // forced upgrade ignores the popup frequency, suggested upgrade respects it
        if (newVersionAppExist())
        {
            if (forceUpgrade())
            {
                DisplayUtils.popup(
                        this,
                        DictionaryManager.getLabel("upgrade-forced-title"),
                        DictionaryManager.getLabel("upgrade-forced-text"),
                        DictionaryManager.getLabel("upgrade-forced-cta1"),
                        (dialog, which) -> doUpgrade(),
                        false);
                return;
            }
            else if (isMoreThanFrequency())
            {
                DisplayUtils.popup(
                        this,
                        DictionaryManager.getLabel("upgrade-suggested-title"),
                        DictionaryManager.getLabel("upgrade-suggested-text"),
                        DictionaryManager.getLabel("upgrade-suggested-cta1"),
                        (dialog, which) -> startHome(),
                        DictionaryManager.getLabel("upgrade-suggested-cta2"),
                        (dialog, which) -> doUpgrade(),
                        false);
                return;
            }
        }

        startHome();
    }

    private boolean newVersionAppExist()
    {
        Configuration configuration = ConfigurationManager.getConfiguration();
        // A compare result of -1 is read as the installed version being lower than the latest one
        // in the configuration.
        return Utils.compare(Utils.getVersion(), configuration.getLatestAndroidVersion()) == -1;
    }

    private boolean forceUpgrade()
    {
        Configuration configuration = ConfigurationManager.getConfiguration();
        // Same comparison, but against the minimum supported version, which makes the upgrade
        // mandatory.
        return Utils.compare(Utils.getVersion(), configuration.getMinAndroidVersion()) == -1;
    }

    private void doUpgrade()
    {
        // Opens the store listing for the given package id and closes the launcher.
        Utils.launchPlayStore(this, "com.gardadex.fashion.public");
        finish();
    }

    private void startHome()
    {
        // HomeActivity starts from the listener below once the preload ends, whether it succeeded
        // or failed.
        HomepageManager.get().preloadComponentsImage(mDownloadImagesListener);
    }

    /**
     * Both outcomes go to onNext, so a failed image preload never blocks the launch.
     */
    private HomepageManager.DownloadImagesListener mDownloadImagesListener =
            new HomepageManager.DownloadImagesListener()
    {
        @Override
        public void onDownloadFinished()
        {
            onNext();
        }

        @Override
        public void onDownloadError()
        {
            onNext();
        }

        private void onNext()
        {
            // Waits out the rest of TIME_MIN. If requests and preload took 500 ms, the home screen
            // opens after a further 1500 ms delay. After 2500 ms it opens at once.
            long elapsed = System.currentTimeMillis() - mStartTime;

            if (elapsed < TIME_MIN)
            {
                mProgress.postDelayed(() -> {
                    HomeActivity.start(LauncherActivity.this);
                    LauncherActivity.this.finish();
                }, TIME_MIN - elapsed);
            }
            else
            {
                HomeActivity.start(LauncherActivity.this);
                LauncherActivity.this.finish();
            }
        }
    };


    // *********************************************************************************************
    // UI
    // *********************************************************************************************

    private enum DataState
    {
        /**
         * NO_ERROR leads on to the version check. The two error states only choose which message
         * showDataError displays.
         */
        NO_ERROR,
        CONNECTION_ERROR,
        SERVER_ERROR
    }

    private void showDataError(DataState state)
    {
        // Any state other than SERVER_ERROR shows the connection message.
        mErrorText.setText(state == DataState.SERVER_ERROR ? R.string.server_issue : R.string.connection_issue);
        animateView(mProgress, false, null);
        // Try again becomes clickable only once the error container has fully faded in.
        animateView(mDataErrorContainer, true, new SimpleAnimatorListener()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                mTryAgain.setClickable(true);
            }
        });
    }

    private void showProgress()
    {
        // Disabled before the fade-out so that a second tap cannot start a second request chain.
        mTryAgain.setClickable(false);
        // Requests restart only when the error container has finished fading out, while the
        // progress view fades in with its own delay.
        animateView(mDataErrorContainer, false, new SimpleAnimatorListener()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                startRequests();
            }
        });
        animateView(mProgress, true, null);
    }

    private void animateView(View view, boolean show, Animator.AnimatorListener listener)
    {
        int     duration    = Resources.getInteger(R.integer.launcher_elements_fade);
        // Showing waits for the launcher_elements_delay resource, while hiding starts at once.
        // Both use the same fade duration.
        int     delay       = show? Resources.getInteger(R.integer.launcher_elements_delay) : 0;

        view.animate()
                .alpha(show? 1 : 0)
                .setDuration(duration)
                .setStartDelay(delay)
                .setListener(listener)
                .start();
    }
}
