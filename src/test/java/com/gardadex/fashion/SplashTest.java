package com.gardadex.fashion;

import android.app.Application;

import com.gardadex.fashion.activities.other.HomeActivity;
import com.gardadex.fashion.activities.other.LauncherActivity;
import com.gardadex.fashion.backstage.network.BSNetworkManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The splash: it loads the start-up data from the server and opens Home, which shows the
 * homepage pushes; a failed load shows the error and its retry. (The upgrade popups need a
 * configuration newer than the app; the server's is not, so UpgradeRuleTest covers that rule.)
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

    private void connectContent(String password) {
        BSNetworkManager.get().initialize(mApp, mApp.getString(R.string.bs_content_url), mApp.getString(R.string.bs_content_path),
                mApp.getString(R.string.bs_login), password, false, false);
    }
}
