/*
 * UI tests for the look grid, the look sheet and the ready-to-wear look sheet, checked against the
 * stub server's export files and catalogue. The first test opens the grid from Home and compares
 * its subtitle, tile count, titles, detail pictures and next/previous links with the fw24 looks
 * export and the first look's own export. The second derives the products of the catalogue's first
 * look, scrolls the product grid to a look tile, and compares the explore cards with those names
 * regardless of order, then checks the swipe and the two steps back.
 */
package com.gardadex.fashion.activities.looks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gardadex.fashion.AppHost;
import com.gardadex.fashion.R;
import com.gardadex.fashion.TestServer;
import com.gardadex.fashion.activities.products.GridActivity;
import com.gardadex.fashion.views.common.ProgressImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Looks on the server's data: Home's looks push opens the collection's look grid, a look its
 * sheet with the detail pictures, previous/next go through the looks; a ready-to-wear look of the
 * product grid opens its sheet, whose "explore" shows the look's products one by one.
 */
@RunWith(RobolectricTestRunner.class)
public class LookScreensTest {

    @Rule
    public final AppHost mHost = AppHost.atHome();

    @Test
    public void theLookGridOpensALookSheetWithItsDetailsAndItsNeighbours() throws Exception {
        JSONObject grid = new JSONObject(TestServer.data("bs/en_US/fashion/collections/fw24/looks.export.json"));
        // Only the first component's looks list is used; the grid must show one tile per entry.
        JSONArray looks = grid.getJSONArray("components").getJSONObject(0).getJSONArray("looks");
        mHost.tap("The looks");
        mHost.waitFor(LookGridActivity.class);
        View page = mHost.page(R.id.look_pager);
        assertEquals(grid.getJSONObject("properties").getString("i18n:subtitle"), text(page, R.id.page_header_subtitle));
        RecyclerView tiles = page.findViewById(R.id.look_grid_recycler);
        assertEquals(looks.length(), tiles.getAdapter().getItemCount());

        mHost.tap(tiles.getChildAt(0));
        mHost.waitFor(LookSheetActivity.class);
        // Half a second lets the sheet show its look before its title is read.
        mHost.run(500);
        page = mHost.page(R.id.look_pager);
        assertEquals(looks.getJSONObject(0).getString("lookTitle"), text(page, R.id.look_detail_main_title));
        // The look's own export, at its href under the bs folder, lists the detail pictures whose
        // count the sheet must show.
        int details = new JSONObject(TestServer.data("bs/" + looks.getJSONObject(0).getString("href"))).getJSONObject("look")
                .getJSONObject("fileReference").getJSONArray("lookDetailled").length();
        ViewGroup images = page.findViewById(R.id.look_detail_image_linear);
        int shown = 0;
        for (int i = 0; i < images.getChildCount(); i++) {
            // Only ProgressImageViews without an id are counted, which leaves out image views of
            // the layout that carry one.
            if (images.getChildAt(i) instanceof ProgressImageView && images.getChildAt(i).getId() == View.NO_ID) shown++;
        }
        assertEquals(details, shown);

        // The next link is labelled with the following look's title.
        assertEquals(looks.getJSONObject(1).getString("lookTitle"), text(page, R.id.look_detail_next));
        mHost.tap(page.findViewById(R.id.look_detail_next));
        mHost.run(500);
        page = mHost.page(R.id.look_pager);
        assertEquals(looks.getJSONObject(1).getString("lookTitle"), text(page, R.id.look_detail_main_title));
        // Previous from the second look must come back to the first.
        mHost.tap(page.findViewById(R.id.look_detail_previous));
        mHost.run(500);
        assertEquals(looks.getJSONObject(0).getString("lookTitle"), text(mHost.page(R.id.look_pager), R.id.look_detail_main_title));
    }

    @Test
    public void aReadyToWearLookSheetExploresTheLookProducts() throws Exception {
        // The lister gives the catalogue's looks in order: the grid's first look is the first one.
        JSONObject catalogue = new JSONObject(TestServer.data("pc/catalogue.json"));
        JSONObject look = catalogue.getJSONArray("looks").getJSONObject(0);
        List<String> products = new ArrayList<>();
        for (int i = 0; i < look.getJSONArray("products").length(); i++) {
            JSONArray all = catalogue.getJSONArray("products");
            for (int j = 0; j < all.length(); j++) {
                // A product matches when its model is a prefix of the look's product code; each
                // matching model adds its name.
                if (look.getJSONArray("products").getString(i).startsWith(all.getJSONObject(j).getString("model"))) {
                    products.add(all.getJSONObject(j).getString("name"));
                }
            }
        }

        mHost.openMenu("Ready-to-Wear", "Ready-to-Wear");
        mHost.waitFor(GridActivity.class);
        RecyclerView tiles = mHost.page(R.id.product_grid_pager).findViewById(R.id.grid_recycler);
        // A one-element array lets the lambda hand the found tile out, since it can only use
        // effectively final locals.
        View[] tile = new View[1];
        mHost.waitUntil("a look", () -> {
            // Each check scrolls a further quarter height, so the wait keeps moving down until a
            // tile holding an item_text_index view is on screen.
            tiles.scrollBy(0, tiles.getHeight() / 4);
            // Walking from the last child down leaves tile[0] on the topmost such tile shown.
            for (int i = tiles.getChildCount() - 1; i >= 0; i--) {
                if (tiles.getChildAt(i).findViewById(R.id.item_text_index) != null) tile[0] = tiles.getChildAt(i);
            }
            return tile[0] != null;
        });
        mHost.tap(tile[0]);

        mHost.waitFor(LookRtwSheetActivity.class);
        // The sheet must show the look's passageNumber, proving the tapped tile is the catalogue's
        // first look.
        mHost.waitForText("Look " + look.getString("passageNumber"));
        mHost.tap("Explore the look");
        mHost.run(1000);
        ViewFlipper cards = mHost.current().findViewById(R.id.look_detail_flipper);
        assertTrue(cards.isShown());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) titles.add(text(cards.getChildAt(i), R.id.product_info_title));
        // Both lists are sorted, so only the same names with the same repeats are required, not
        // the same order.
        Collections.sort(titles);
        Collections.sort(products);
        assertEquals(products, titles);

        // Swiping a card up shows the next product; back leaves the zoom, then the sheet.
        String first = text(cards.getCurrentView(), R.id.product_info_title);
        assertTrue(mHost.texts().contains(first));
        // A 200 px upward drag on the shown card must flip to the second child.
        mHost.drag(cards.getCurrentView(), 0, -200);
        assertEquals(1, cards.getDisplayedChild());
        // The first back closes the cards, hiding the flipper; the second leaves the sheet for the
        // grid.
        mHost.back();
        mHost.run(1000);
        assertFalse(cards.isShown());
        mHost.back();
        mHost.waitFor(GridActivity.class);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
