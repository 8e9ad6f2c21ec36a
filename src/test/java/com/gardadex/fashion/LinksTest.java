/*
 * Both tests drive the app through one AppHost rule that starts each test at Home, open a screen,
 * then read its views. The settings test runs in a fixed order: flip a switch, read what was
 * stored, leave, and reopen by another link to see the switch kept its new state.
 */
package com.gardadex.fashion;

import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.webkit.WebView;

import com.gardadex.fashion.activities.other.HomeActivity;
import com.gardadex.fashion.activities.other.NotificationsActivity;
import com.gardadex.fashion.activities.other.WebviewActivity;
import com.gardadex.fashion.managers.PushManager;
import com.gardadex.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens reached by links: the web view (a menu link loads its URL) and the notification
 * settings (web and app deep links; switches from the configuration; a toggle is stored).
 */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    @Rule
    public final AppHost mHost = AppHost.atHome();

    @Test
    public void anExternalLinkOpensTheWebView() {
        mHost.openMenu("About Gardadex");
        WebviewActivity screen = mHost.waitFor(WebviewActivity.class);

        // The web view is the container's first child, and Robolectric's shadow reports the
        // address it last loaded.
        WebView web = (WebView) ((android.view.ViewGroup) screen.findViewById(R.id.webview_container)).getChildAt(0);
        assertEquals(StubServer.HTTP_BASE + "/en_US/fashion/about.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void notificationSettingsShowTheConfigurationAndStoreAToggle() {
        mHost.openLink("https://brand-deeplink.example/navigation/notifications");
        mHost.waitFor(NotificationsActivity.class);
        // Lets the screen run 500 ms before its texts are read.
        mHost.run(500);
        assertTrue(mHost.texts().toString(), mHost.texts().containsAll(
                Arrays.asList("All notifications", "Upcoming shows", "New collections in boutiques")));

        SwitchCompat boutiques = switchOf("New collections in boutiques");
        // The expected state is the opposite of the current one, so the test holds whichever way
        // the switch starts.
        boolean wanted = !boutiques.isChecked();
        mHost.tap(boutiques);
        assertEquals(wanted, boutiques.isChecked());
        String stored = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("prefs_notifications_registry", "");
        // The stored registry text must hold the key with the new value, for example
        // "ALL_RTW_BTQ":true.
        assertTrue(stored, stored.contains("\"ALL_RTW_BTQ\":" + wanted));

        mHost.back();
        mHost.waitFor(HomeActivity.class);
        // Reopening through the app's own deep-link constant checks that the toggle is still shown
        // after the screen was left.
        mHost.openLink(PushManager.DEEPLINK_NOTIFICATIONS);
        mHost.waitFor(NotificationsActivity.class);
        assertEquals(wanted, switchOf("New collections in boutiques").isChecked());
    }

    /**
     * Climbs from the label's view to the first ancestor that holds a notification switch, so the
     * switch returned belongs to that label's row.
     */
    private SwitchCompat switchOf(String label) {
        View row = mHost.waitForText(label);
        while (row.findViewById(R.id.notification_switch) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.notification_switch);
    }
}
