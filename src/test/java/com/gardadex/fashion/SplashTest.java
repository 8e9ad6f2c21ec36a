package com.gardadex.fashion;

import android.app.Application;

import com.gardadex.fashion.activities.other.HomeActivity;
import com.gardadex.fashion.activities.other.LauncherActivity;
import com.gardadex.fashion.backstage.network.BSNetworkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The splash: it loads the start-up data from the server and opens Home, which shows the
 * homepage pushes; a failed load shows the error and its retry. (The upgrade popups need a
 * configuration newer than the app; the server's is not, so UpgradeRuleTest covers that rule.)
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private AppHost mHost;

    @After
    public void close() {
        mHost.close();
    }

    @Test
    public void splashLoadsTheDataAndHomeShowsThePushes() {
        mHost = AppHost.launch();
        assertTrue(mHost.current() instanceof LauncherActivity);

        mHost.waitFor(HomeActivity.class);
        mHost.run(1500);
        assertEquals("the splash is gone", 1, mHost.activities().size());
        assertTrue(mHost.texts().toString(), mHost.texts().containsAll(Arrays.asList("Spring-Summer 2024", "Ready-to-Wear", "The looks")));
    }

    @Test
    public void aFailedLoadShowsTheErrorAndTryAgainLoadsHome() {
        // Test-only failure: the content server refuses a wrong password (401) until it is mended.
        connectContent("wrong-pass");
        mHost = AppHost.launch();
        mHost.waitForText(mApp.getString(R.string.server_issue));
        mHost.run(1000);
        assertTrue(mHost.current() instanceof LauncherActivity);

        connectContent(mApp.getString(R.string.bs_pass));
        mHost.tap(mApp.getString(R.string.frame_try_again));
        mHost.waitFor(HomeActivity.class);
    }

    private void connectContent(String password) {
        BSNetworkManager.get().initialize(mApp, mApp.getString(R.string.bs_content_url), mApp.getString(R.string.bs_content_path),
                mApp.getString(R.string.bs_login), password, false, false);
    }
}
