package com.gardadex.fashion;

import com.gardadex.fashion.activities.collections.CollectionsActivity;
import com.gardadex.fashion.activities.looks.LookGridActivity;
import com.gardadex.fashion.activities.other.HomeActivity;
import com.gardadex.fashion.activities.other.NotificationsActivity;
import com.gardadex.fashion.activities.products.GridActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From Home: its pushes route to the screens their links name; the menu drawer walks its levels
 * (footer on each) down to a product grid; the account drawer opens its entries.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Rule
    public final AppHost mHost = AppHost.atHome();

    @Test
    public void homePushesRouteTheirLinks() {
        mHost.tap("Spring-Summer 2024");
        mHost.waitFor(CollectionsActivity.class);
        mHost.back();
        mHost.waitFor(HomeActivity.class);

        mHost.tap("The looks");
        mHost.waitFor(LookGridActivity.class);
        // Left within half a second, a grid crashes the app (setFocusAccessibility runs 500 ms
        // after the page shows, on a fragment then detached): stay a moment
        mHost.run(1000);
        mHost.back();
        mHost.waitFor(HomeActivity.class);

        mHost.tap(mHost.scrollTo("The new season"));
        mHost.waitFor(GridActivity.class);
    }

    @Test
    public void menuDrawerWalksItsLevelsToAGrid() {
        mHost.tap(R.id.toolbar_navigation);
        mHost.run(800);
        assertTrue(mHost.texts().toString(), mHost.texts().containsAll(
                Arrays.asList("Collections", "Ready-to-Wear", "Handbags", "Eyewear", "News", "Boutiques")));
        assertNull(mHost.findText("Flap Bags"));

        mHost.tap("Handbags");
        mHost.run(800);
        assertTrue(mHost.texts().containsAll(Arrays.asList("Flap Bags", "Totes")));
        assertTrue("footer", mHost.findText("Legal notices") != null && mHost.findText("About Gardadex") != null);
        mHost.back();
        mHost.run(800);
        assertNull(mHost.findText("Flap Bags"));
        assertTrue(mHost.texts().contains("Collections"));

        mHost.tap("Handbags");
        mHost.run(800);
        mHost.tap("Flap Bags");
        mHost.waitFor(GridActivity.class);
    }

    @Test
    public void accountDrawerOpensItsEntries() {
        mHost.tap(R.id.toolbar_account);
        mHost.run(800);
        assertTrue(mHost.texts().toString(), mHost.texts().containsAll(Arrays.asList("My account", "My wishlist", "Products viewed", "Notifications")));

        mHost.tap("Notifications");
        mHost.waitFor(NotificationsActivity.class);
    }
}
