package com.gardadex.fashion;

import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.network.AppAdapterFactory;
import com.gardadex.fashion.models.network.Configuration;
import com.gardadex.fashion.tools.Utils;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The splash's upgrade rule: the installed version (3.7.1, from the manifest) against the
 * configuration's latest and minimum Android versions gives a forced, a suggested or no upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeRuleTest {

    /**
     * Loads a configuration as the launcher does (same Gson as AppNetworkManager, then
     * ConfigurationManager) and decides as LauncherActivity.checkVersion does with
     * newVersionAppExist() and forceUpgrade().
     */
    private static String upgrade(String latest, String min) {
        String json = "{\"app-latest-android-version\":\"" + latest + "\",\"app-min-android-version\":\"" + min + "\"}";
        ConfigurationManager.setData(new GsonBuilder().registerTypeAdapterFactory(new AppAdapterFactory())
                .create().fromJson(json, Configuration.class));

        Configuration configuration = ConfigurationManager.getConfiguration();
        if (Utils.compare(Utils.getVersion(), configuration.getLatestAndroidVersion()) == -1) {
            return Utils.compare(Utils.getVersion(), configuration.getMinAndroidVersion()) == -1 ? "forced" : "suggested";
        }
        return "none";
    }

    @Test
    public void installedVersionAgainstLatestAndMinimum() {
        assertEquals("3.7.1", Utils.getVersion());

        assertEquals("forced", upgrade("4.0", "3.8.0"));
        assertEquals("forced", upgrade("3.10.0", "3.7.2"));
        assertEquals("suggested", upgrade("3.7.10", "3.7.1"));
        assertEquals("suggested", upgrade("3.8", ""));
        assertEquals("none", upgrade("3.7.1", "3.0.0"));
        assertEquals("none", upgrade("3.7", "3.7"));
        assertEquals("none", upgrade("", ""));
    }
}
