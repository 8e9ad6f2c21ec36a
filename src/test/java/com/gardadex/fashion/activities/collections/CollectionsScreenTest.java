/*
 * UI tests for the collections pager that compare each page's header, rows and notification labels
 * with the stub server's collection export files. Pages are reached from Home through the menu or
 * a Home entry and moved with the header arrows, whose visibility marks the first and last page.
 * rowTitles scrolls a page's list to its end to gather every row title and, as it goes, fills
 * mLabels with the notification labels it passes; the first test compares those with the export's
 * availability label. pushTitles reads the expected titles from the same files in order.
 */
package com.gardadex.fashion.activities.collections;

import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardadex.fashion.AppHost;
import com.gardadex.fashion.R;
import com.gardadex.fashion.TestServer;
import com.gardadex.fashion.activities.other.HomeActivity;
import com.gardadex.fashion.activities.other.NotificationsActivity;
import com.gardadex.fashion.views.common.ProgressImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The collections screen on the server's pages: a collection entry opens its page among the other
 * collections of the menu (an unpublished one left out), each with its cover and a row per push;
 * the header arrows go from one to the next; the invitation page subscribes to its segment; a
 * collection whose page is missing shows the server error.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsScreenTest {

    @Rule
    public final AppHost mHost = AppHost.atHome();
    /**
     * Written only by rowTitles and cleared at each of its calls, so it holds the labels of the
     * last list scrolled.
     */
    private final Set<String> mLabels = new HashSet<>();

    @Test
    public void aCollectionOpensAmongItsSiblingsWithItsCoverAndPushes() throws Exception {
        mHost.openMenu("Collections", "Fall-Winter 2024/25");
        mHost.waitFor(CollectionsActivity.class);
        // Runs the app for 1.5 s before reading the page, giving the pager time to load its
        // content.
        mHost.run(1500);
        View page = mHost.page(R.id.collections_pager);
        assertEquals("Ready-to-Wear", text(page, R.id.page_header_main_title));
        assertEquals("Fall-Winter 2024/25", text(page, R.id.page_header_subtitle));
        RecyclerView rows = page.findViewById(R.id.collection_recycler);
        // The cover is the list's first child; its picture loads on its own, so the test waits for
        // a drawable before going on.
        ProgressImageView cover = rows.getChildAt(0).findViewById(R.id.item_image);
        mHost.waitUntil("the cover", () -> cover.getImageView().getDrawable() != null);
        // Rows must appear in the same order as the export's components.
        assertEquals(pushTitles("fw24"), rowTitles(rows));

        // The menu lists Spring-Summer 2024, Fall-Winter 2024/25, Cruise 2025, the show invitation
        // and an unpublished collection; the screen shows them the other way round, without it.
        mHost.tap(page.findViewById(R.id.page_header_arrow_right));
        // One tap right from Fall-Winter 2024/25 reaches Spring-Summer 2024, the last page, where
        // the right arrow is hidden.
        assertEquals("Spring-Summer 2024", text(mHost.page(R.id.collections_pager), R.id.page_header_subtitle));
        assertEquals(View.INVISIBLE, mHost.page(R.id.collections_pager).findViewById(R.id.page_header_arrow_right).getVisibility());
        mHost.tap(mHost.page(R.id.collections_pager).findViewById(R.id.page_header_arrow_left));
        // Two taps left go back past Fall-Winter 2024/25 to Cruise 2025.
        mHost.tap(mHost.page(R.id.collections_pager).findViewById(R.id.page_header_arrow_left));
        assertEquals("Cruise 2025", text(mHost.page(R.id.collections_pager), R.id.page_header_subtitle));
        assertEquals(pushTitles("cr25"), rowTitles(mHost.page(R.id.collections_pager).findViewById(R.id.collection_recycler)));
        // Its notification row tells the collection's availability.
        assertEquals(Collections.singleton(new JSONObject(TestServer.data("bs/en_US/fashion/collections/cr25.export.json"))
                .getJSONObject("collection").getString("i18n:availabilityLabel")), mLabels);
        mHost.tap(mHost.page(R.id.collections_pager).findViewById(R.id.page_header_arrow_left));
        // One more tap left reaches the invitation, the first page, whose left arrow is hidden;
        // the unpublished collection never shows between them.
        assertEquals("The Fall-Winter 2025/26 show", text(mHost.page(R.id.collections_pager), R.id.page_header_subtitle));
        assertEquals(View.INVISIBLE, mHost.page(R.id.collections_pager).findViewById(R.id.page_header_arrow_left).getVisibility());
    }

    @Test
    public void theInvitationSubscribesToItsSegmentAndOpensTheNotificationSettings() {
        mHost.tap("Spring-Summer 2024");
        mHost.waitFor(CollectionsActivity.class);
        // From Spring-Summer 2024, three left taps reach the invitation page; the 800 ms runs let
        // each page settle before its arrow is tapped.
        for (int i = 0; i < 3; i++) {
            mHost.run(800);
            mHost.tap(mHost.page(R.id.collections_pager).findViewById(R.id.page_header_arrow_left));
        }
        mHost.run(800);
        assertTrue(mHost.texts().toString(), mHost.texts().containsAll(Arrays.asList(
                "The Fall-Winter 2025/26 show", "Be told when the show starts", "Upcoming shows")));

        mHost.tap("Notify me");
        mHost.waitFor(NotificationsActivity.class);
        String stored = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("prefs_notifications_registry", "");
        // The registry preference is JSON text; after Notify me it must set ALL_RTW_HC_SHOW to
        // true.
        assertTrue(stored, stored.contains("\"ALL_RTW_HC_SHOW\":true"));
        mHost.back();
        mHost.waitFor(CollectionsActivity.class);
        // Back on the page, its button must now offer to stop the notifications.
        mHost.waitForText("Stop notifications");
    }

    @Test
    public void aCollectionWhosePageIsMissingShowsTheServerError() {
        mHost.openMenu("Collections", "Spring-Summer 2025");
        mHost.waitForText(RuntimeEnvironment.getApplication().getString(R.string.server_issue));
        // The error shows while Home stays the current screen: no collections screen opens.
        assertSame(HomeActivity.class, mHost.current().getClass());
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The row titles, scrolling the list to its end; the notification rows' labels go to mLabels. */
    private List<String> rowTitles(RecyclerView rows) {
        // A LinkedHashSet keeps first-seen order and drops repeats, since a row can stay on screen
        // across two passes.
        Set<String> titles = new LinkedHashSet<>();
        mLabels.clear();
        while (true) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView title = rows.getChildAt(i).findViewById(R.id.item_title);
                // Rows without a title view or with empty text add nothing.
                if (title != null && title.getText().length() > 0) titles.add(title.getText().toString());
                TextView label = rows.getChildAt(i).findViewById(R.id.item_notification_label);
                if (label != null) mLabels.add(label.getText().toString());
            }
            // Stops once the list cannot scroll further down; scrolling half a height at a time
            // lets each row be seen in at least one pass.
            if (!rows.canScrollVertically(1)) return new ArrayList<>(titles);
            rows.scrollBy(0, rows.getHeight() / 2);
            // Lets the list lay out the rows scrolled in before the next pass reads them.
            mHost.run(100);
        }
    }

    /** The titles of a collection page's pushes, as the server sends them. */
    private static List<String> pushTitles(String collection) throws Exception {
        JSONArray components = new JSONObject(TestServer.data("bs/en_US/fashion/collections/" + collection + ".export.json"))
                .getJSONArray("components");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < components.length(); i++) {
            // Every component's mainTitle counts as a row, in the server's order; a component
            // without properties or that key throws JSONException.
            titles.add(components.getJSONObject(i).getJSONObject("properties").getString("i18n:mainTitle"));
        }
        return titles;
    }
}
