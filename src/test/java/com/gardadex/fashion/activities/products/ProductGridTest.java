/*
 * Drives the app through AppHost against the test server and checks product grids: a pushed grid's
 * banner, tiles, count and legal mention, the refine dialog's facets and colour filter, a lister
 * failure, and a push group's pager of grids. Expected tiles, facets and counts are worked out
 * from TestServer's catalogue and configuration data, so the assertions follow the served data.
 * The error test re-initialises PCNetworkManager with a wrong password before opening the grid, so
 * the grid's request is the one that fails.
 */
package com.gardadex.fashion.activities.products;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardadex.fashion.AppHost;
import com.gardadex.fashion.R;
import com.gardadex.fashion.TestServer;
import com.gardadex.fashion.activities.collections.CollectionsActivity;
import com.gardadex.fashion.product.network.PCNetworkManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Product grids on the server's catalogue: a grid opened from a push (banner, tiles priced by the
 * price service, count, legal mention, pages loaded as the list scrolls), the refine dialog (its
 * facets, a value's filter, clearing it), a lister error, and a collection's push group leading to
 * its grids.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductGridTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Rule
    public final AppHost mHost = AppHost.atHome();

    @Test
    public void aPushedGridShowsItsBannerPricedTilesAndLegalMentionAndLoadsEveryPage() throws Exception {
        // The list must exceed six tiles, so at least one more page has to load while scrolling.
        List<String> expected = newArrivalsInData();
        assertTrue("more than a page", expected.size() > 6);

        // A push under the handbags grid leads to the new arrivals
        mHost.openMenu("Handbags", "Handbags");
        mHost.waitFor(GridActivity.class);
        // The push's action view is a sibling of its title, found through the title's parent.
        View push = (View) mHost.scrollTo("New arrivals").getParent();
        mHost.tap(push.findViewById(R.id.item_action));
        // A third activity that is a GridActivity tells the new arrivals apart from the handbags
        // grid under it.
        mHost.waitUntil("the new arrivals", () -> mHost.activities().size() == 3 && mHost.current() instanceof GridActivity);
        // The count text is built from the expected total, e.g. nine tiles give "9 products".
        mHost.waitForText(expected.size() + " products");
        ImageView banner = ((ViewGroup) mHost.findView(R.id.item_image_picture)).findViewById(R.id.imageView);
        mHost.waitUntil("banner image", () -> banner.getDrawable() != null);
        // The centre pixel of the banner's bitmap must equal the colour of the served banner
        // image.
        assertEquals(0xFF5A6E8C, centrePixel(banner.getDrawable()));

        // Tiles in order, "name price", pages loaded on reaching the end of the list
        RecyclerView grid = (RecyclerView) mHost.findView(R.id.grid_recycler);
        // Keyed by adapter position, the map sorts tiles and overwrites the ones read again on
        // later scrolls.
        TreeMap<Integer, String> tiles = new TreeMap<>();
        String legal = null;
        // At most 30 half-height scrolls, stopping once the legal mention appears; run(400) lets
        // rows bind and the next page load.
        for (int i = 0; i < 30 && legal == null; i++) {
            grid.scrollBy(0, grid.getHeight() / 2);
            mHost.run(400);
            for (int c = 0; c < grid.getChildCount(); c++) {
                View tile = grid.getChildAt(c);
                TextView title = tile.findViewById(R.id.item_text_title);
                if (title != null) {
                    tiles.put(grid.getChildAdapterPosition(tile), title.getText() + " "
                            + ((TextView) tile.findViewById(R.id.item_text_price)).getText());
                }
            }
            View mention = mHost.findText("* Suggested retail prices, taxes not included.\nPrices");
            // The mention's text is kept so that a failure shows what was found.
            legal = mention == null ? null : ((TextView) mention).getText().toString();
        }
        // Every new tile must be seen in catalogue order, with nothing extra.
        assertEquals(expected, new ArrayList<>(tiles.values()));
        assertTrue(String.valueOf(legal), legal != null);
    }

    @Test
    public void refineListsTheFacetsAPickFiltersTheGridAndClearFiltersBringsItBack() throws Exception {
        mHost.openMenu("Handbags", "Handbags");
        mHost.waitFor(GridActivity.class);
        // The count view may not exist yet and may then be empty, so both waits come before the
        // unfiltered count is read.
        mHost.waitUntil("count", () -> mHost.findView(R.id.grid_nb_products) != null);
        TextView count = (TextView) mHost.findView(R.id.grid_nb_products);
        mHost.waitUntil("count", () -> count.getText().length() > 0);
        String all = count.getText().toString();

        // A header per standard facet of the catalogue; the colour black filters the grid
        mHost.tap(R.id.grid_refine);
        mHost.waitForText("Colour");
        List<String> facets = new ArrayList<>();
        for (JsonElement facet : TestServer.catalogue().getAsJsonArray("facets")) {
            // Only facets of type Standard are expected as headers in the dialog.
            if (facet.getAsJsonObject().get("type").getAsString().equals("Standard")) {
                facets.add(facet.getAsJsonObject().get("name").getAsString());
            }
        }
        assertTrue(mHost.texts().toString(), mHost.texts().containsAll(facets));
        mHost.tap("Colour");
        mHost.tap(mHost.waitForText("Black"));
        // The expected black count comes from the test server and must differ from the full count
        // for the filter to show.
        String black = TestServer.blackHandbags() + " products";
        mHost.waitUntil(black, () -> count.getText().toString().equals(black));
        assertNotEquals(all, black);

        mHost.tap("Clear filters");
        // Clearing must restore the first count; back then closes the dialog, checked by its clear
        // button's text going away.
        mHost.waitUntil("whole count", () -> count.getText().toString().equals(all));
        mHost.back();
        mHost.waitUntil("the refine closed", () -> mHost.findText("Clear filters") == null);
    }

    @Test
    public void aListerErrorShowsTheErrorLabel() {
        // Test-only failure: the catalogue refuses a wrong password.
        PCNetworkManager.get().initialize(mApp, mApp.getString(R.string.pc_base_url), mApp.getString(R.string.pc_subscription_key),
                mApp.getString(R.string.pc_login), "wrong-pass", false, false);
        // With the wrong password the lister fails and the grid shows the server_issue string.
        mHost.openMenu("Handbags", "Handbags");
        mHost.waitFor(GridActivity.class);
        mHost.waitForText(mApp.getString(R.string.server_issue));
    }

    @Test
    public void aPushGroupListsItsPushesAndOneOpensItsGrids() {
        mHost.openMenu("Collections", "Cruise 2025");
        mHost.waitFor(CollectionsActivity.class);
        // run(1500) lets the collection screen load and lay out before scrolling to the push
        // group.
        mHost.run(1500);
        mHost.tap(mHost.scrollTo("The accessories"));

        mHost.waitFor(ProductsListActivity.class);
        mHost.run(1000);
        assertTrue(mHost.texts().toString(), mHost.texts().containsAll(Arrays.asList("The accessories", "Cruise 2025", "Flap Bags")));
        // The pushes stack under the first one: drag it up to bring the next
        View pushes = mHost.findView(R.id.product_push_container);
        // Dragging up by 80% of the container's height moves the first push off so that Totes can
        // be tapped.
        mHost.drag(pushes, 0, -pushes.getHeight() * 0.8f);
        mHost.tap("Totes");

        // The group's handbag pushes, in one pager, on the tapped one
        GridActivity grid = mHost.waitFor(GridActivity.class);
        ViewPager pager = grid.findViewById(R.id.product_grid_pager);
        // The pager holds two grids and opens on the second, Totes.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The Totes grid lists a single product.
        mHost.waitForText("1 product");
        assertTrue(mHost.texts().toString(), mHost.texts().contains("Totes"));
    }

    // —————————————————————————— helpers —————————————————————————— //

    private static int centrePixel(Drawable drawable) {
        // Expects a BitmapDrawable and reads the pixel at half width and height, e.g. (50, 25) in
        // a 100 by 50 bitmap.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * The new-arrivals tiles from the catalogue, in its order: each material with a new colour,
     * as "name price"; the price is on request at or over its product line's maximum.
     */
    private static List<String> newArrivalsInData() throws Exception {
        JsonObject catalogue = TestServer.catalogue();
        // Price maximums come from the app configuration, per product line and currency symbol.
        JsonObject configuration = new JsonParser().parse(TestServer.data("app/en_US.configuration.json")).getAsJsonObject();
        String currency = catalogue.getAsJsonObject("currency").get("symbol").getAsString();
        String sign = catalogue.getAsJsonObject("currency").get("sign").getAsString();
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        List<String> tiles = new ArrayList<>();
        for (JsonElement product : catalogue.getAsJsonArray("products")) {
            // Only the text before the first underscore names the line, e.g. a productLine "HDB_X"
            // matches a rule for "HDB".
            String line = product.getAsJsonObject().get("productLine").getAsString().split("_")[0];
            // Lines without a rule keep Double.MAX_VALUE, so their prices are always shown; if
            // several rules share a line, the last one wins.
            double max = Double.MAX_VALUE;
            for (JsonElement rule : configuration.getAsJsonArray("product-price-rules")) {
                if (rule.getAsJsonObject().get("productLine").getAsString().equals(line)) {
                    max = rule.getAsJsonObject().getAsJsonObject("maxAmounts").get(currency).getAsDouble();
                }
            }
            for (JsonElement material : product.getAsJsonObject().getAsJsonArray("materials")) {
                // A material is new when any of its colours has new set to true; a missing flag
                // counts as false.
                boolean isNew = false;
                for (JsonElement colour : material.getAsJsonObject().getAsJsonArray("colors")) {
                    isNew |= colour.getAsJsonObject().has("new") && colour.getAsJsonObject().get("new").getAsBoolean();
                }
                int price = material.getAsJsonObject().get("price").getAsInt();
                if (isNew) {
                    // With sign $, a price of 4500 under a maximum of 5000 gives "Name $4,500*";
                    // at 5000 or more it gives "Name Price upon request".
                    tiles.add(product.getAsJsonObject().get("name").getAsString() + " "
                            + (price >= max ? "Price upon request" : sign + format.format(price) + "*"));
                }
            }
        }
        return tiles;
    }
}
