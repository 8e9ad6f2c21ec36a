package com.gardadex.fashion;

import android.app.Application;

import com.gardadex.fashion.activities.other.HomeActivity;
import com.gardadex.fashion.activities.other.LauncherActivity;
import com.gardadex.fashion.backstage.network.BSNetworkManager;
import com.gardadex.fashion.managers.network.AppNetworkManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The splash: it loads the start-up data from the server and opens Home, which shows the
 * homepage pushes; a failed load shows the error and its retry; a configuration that announces a
 * newer app shows the upgrade popups.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void splashLoadsTheDataAndHomeShowsThePushes() throws Exception {
        try (AppHost host = AppHost.launch()) {
            assertTrue(host.current() instanceof LauncherActivity);

            host.waitFor(HomeActivity.class);
            host.run(1500);
            assertEquals("the splash is gone", 1, host.activities().size());
            // Every push of the server's homepage, in order, by its subtitle; the first one's title too
            JSONArray pushes = new JSONObject(TestServer.data("bs/en_US/fashion.export.json")).getJSONArray("components");
            assertNotNull(host.findText(pushes.getJSONObject(0).getJSONObject("properties").getString("i18n:mainTitle")));
            for (int i = 0; i < pushes.length(); i++) {
                host.scrollTo(pushes.getJSONObject(i).getJSONObject("properties").getString("i18n:subTitle"));
            }
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorAndTryAgainLoadsHome() {
        // Test-only failure: the content server refuses a wrong password (401) until it is mended.
        connectContent("wrong-pass");
        try (AppHost host = AppHost.launch()) {
            host.waitForText(mApp.getString(R.string.server_issue));
            host.run(1000);
            assertTrue(host.current() instanceof LauncherActivity);

            connectContent(mApp.getString(R.string.bs_pass));
            host.tap(mApp.getString(R.string.frame_try_again));
            host.waitFor(HomeActivity.class);
        }
    }

    @Test
    public void aNewerAppIsOfferedForcedOnlyToTheStoreAndSuggestedWithAWayOnToHome() {
        // The installed app is 3.7.1: the forced variant's minimum is newer, the suggested one's
        // latest only.
        connectConfiguration("content/upgrade-forced");
        try (AppHost host = AppHost.launch()) {
            host.waitForText("Update required");
            assertNull(host.findText("Later"));
            host.tap("Update");
            assertEquals("market://details?id=com.gardadex.fashion.public", host.outside.get(0).getDataString());
            host.waitUntil("the splash closed", () -> host.activities().isEmpty());
        }
        connectConfiguration("content/upgrade-suggested");
        try (AppHost host = AppHost.launch()) {
            host.waitForText("Update available");
            host.tap("Later");
            host.waitFor(HomeActivity.class);
            assertTrue(host.outside.isEmpty());
        }
    }

    private void connectConfiguration(String contentPath) {
        AppNetworkManager.get().initialize(mApp, mApp.getString(R.string.app_conf_url), mApp.getString(R.string.app_price_url), contentPath,
                mApp.getString(R.string.app_conf_login), mApp.getString(R.string.app_conf_pass), mApp.getString(R.string.app_autocomplete_key),
                mApp.getString(R.string.app_autocomplete_login), mApp.getString(R.string.app_autocomplete_pass), BSNetworkManager.get().getLocale(), false);
    }

    private void connectContent(String password) {
        BSNetworkManager.get().initialize(mApp, mApp.getString(R.string.bs_content_url), mApp.getString(R.string.bs_content_path),
                mApp.getString(R.string.bs_login), password, false, false);
    }
}
