/*
 * UI tests for the collection's campaign and slideshow screens that drive the app from Home
 * through the AppHost rule and check each screen against the stub server's own data files.
 * Expected values are read from the data, never fixed in the test: catalogueEntry and productNames
 * turn a campaign picture's look codes into product names through pc/catalogue.json, and the
 * slideshow test takes its pictures and credits from the collection's export file. Each test
 * reaches its screen through openRow, tapping the collection and then the titled row as a user
 * would. cardTitles and collect read the shown product cards back out of the view tree for
 * comparison.
 */
package com.gardadex.fashion.activities.campaign;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardadex.fashion.AppHost;
import com.gardadex.fashion.R;
import com.gardadex.fashion.TestServer;
import com.gardadex.fashion.activities.collections.CollectionsActivity;
import com.gardadex.fashion.activities.products.ProductSheetActivity;
import com.gardadex.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Spring-Summer 2024 collection's campaign and slideshow rows, on the server's data: the
 * campaign pages through its pictures with the products of the looks each one shows (a card opens
 * the product sheet) and shares the picture with a short link; the slideshow shows its pictures
 * with their credits.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignScreensTest {

    /**
     * A new host for each test; every test and openRow act on the app through it.
     */
    @Rule
    public final AppHost mHost = AppHost.atHome();

    @Test
    public void theCampaignShowsEachPictureWithTheProductsOfItsLooks() throws Exception {
        // The picture total comes from the ss24 campaign's image list, so the test follows the
        // data file rather than a fixed number.
        JSONArray pictures = catalogueEntry("campaigns", "id", "ss24").getJSONArray("images");
        openRow("The campaign");
        CampaignActivity screen = mHost.waitFor(CampaignActivity.class);
        // The counter is one-based with the total after a slash: with 5 pictures the first reads
        // "1 / 5".
        assertEquals("1 / " + pictures.length(), text(screen.findViewById(R.id.campaign_images_counter)));
        List<String> expected = productNames(pictures.getJSONObject(0).getJSONArray("looks"));
        // The cards come from the network after the screen opens, so the comparison is repeated
        // until it holds; order counts, look by look as productNames builds it.
        mHost.waitUntil("the products " + expected, () -> expected.equals(cardTitles(screen)));

        // The right arrow moves to the second picture, which must change both the counter and the
        // cards to that picture's looks.
        mHost.tap(screen.findViewById(R.id.campaign_image_right));
        assertEquals("2 / " + pictures.length(), text(screen.findViewById(R.id.campaign_images_counter)));
        List<String> second = productNames(pictures.getJSONObject(1).getJSONArray("looks"));
        mHost.waitUntil("the products " + second, () -> second.equals(cardTitles(screen)));

        // The full-view link opens the first product of the current (second) picture, hence the
        // comparison with second.get(0).
        mHost.tap(screen.findViewById(R.id.product_info_view_full));
        ProductSheetActivity sheet = mHost.waitFor(ProductSheetActivity.class);
        // The title view is null-checked because the sheet's content may not exist yet when the
        // condition is first checked.
        mHost.waitUntil("the sheet of " + second.get(0), () -> sheet.findViewById(R.id.product_detail_title) != null
                && second.get(0).equals(text(sheet.findViewById(R.id.product_detail_title))));
    }

    @Test
    public void aPictureSettledOnAgainShowsItsProductsOnce() throws Exception {
        openRow("The campaign");
        CampaignActivity screen = mHost.waitFor(CampaignActivity.class);
        List<String> expected = productNames(catalogueEntry("campaigns", "id", "ss24").getJSONArray("images").getJSONObject(0).getJSONArray("looks"));
        mHost.waitUntil("the products " + expected, () -> expected.equals(cardTitles(screen)));

        // The pager reports the picture each time a drag settles, also on the same picture: two
        // drags in a row ask twice before an answer arrives.
        screen.onImageChanged(0);
        // Two reports for the same picture in a row; the checks below require one expected list of
        // cards, not a doubled one.
        screen.onImageChanged(0);
        mHost.waitUntil("the products " + expected, () -> expected.equals(cardTitles(screen)));
        // Two more seconds let a late second answer arrive, so the final assertion catches cards
        // added after the first match.
        mHost.run(2000);
        assertEquals(expected, cardTitles(screen));
    }

    @Test
    public void theCampaignPictureIsSharedWithAShortLink() {
        // The storage write permission is granted before the tap so the share flow runs without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openRow("The campaign");
        CampaignActivity screen = mHost.waitFor(CampaignActivity.class);
        mHost.tap(screen.findViewById(R.id.campaign_share_text));
        // mHost.outside gathers intents sent out of the app; the first is a chooser whose
        // EXTRA_INTENT wraps the actual send intent.
        mHost.waitUntil("the share sheet", () -> !mHost.outside.isEmpty());

        Intent send = mHost.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull("the picture", send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Each assertion's message is the actual extra, so a failure shows what was sent; the text
        // must carry the server's short link (/s/) on its own line.
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT), send.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" - Spring-Summer 2024 campaign"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("\n" + StubServer.HTTP_BASE + "/s/"));
    }

    @Test
    public void theSlideshowShowsItsPicturesWithTheirCredits() throws Exception {
        // The loop keeps the last component of type slideshow; with none, slideshow stays null and
        // the next line throws NullPointerException.
        JSONArray rows = new JSONObject(TestServer.data("bs/en_US/fashion/collections/ss24.export.json")).getJSONArray("components");
        JSONObject slideshow = null;
        for (int i = 0; i < rows.length(); i++) {
            if ("slideshow".equals(rows.getJSONObject(i).getString("type"))) slideshow = rows.getJSONObject(i).getJSONObject("properties");
        }
        JSONArray pictures = slideshow.getJSONArray("imgList");
        // The row is found by the slideshow's own title from the export, so a new title in the
        // data needs no change here.
        openRow(slideshow.getString("i18n:mainTitle"));
        SlideshowActivity screen = mHost.waitFor(SlideshowActivity.class);
        // One pager item per picture of the export's imgList.
        assertEquals(pictures.length(), ((RecyclerView) screen.findViewById(R.id.campaign_pager_images)).getAdapter().getItemCount());
        for (int i = 0; i < pictures.length(); i++) {
            // The first picture shows on arrival and each later one needs one tap, so at step i
            // the counter reads i + 1 over the total and the credits are picture i's.
            if (i > 0) mHost.tap(screen.findViewById(R.id.campaign_image_right));
            assertEquals((i + 1) + " / " + pictures.length(), text(screen.findViewById(R.id.campaign_images_counter)));
            assertEquals(pictures.getJSONObject(i).getJSONObject("metadata").getString("i18n:credits"),
                    text(screen.findViewById(R.id.campaign_credits)));
        }
        // On the last picture the right arrow is INVISIBLE, not GONE, so it keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.campaign_image_right).getVisibility());
    }

    /** Opens the Spring-Summer 2024 collection from Home, then the row with this title. */
    private void openRow(String title) {
        // Taps by visible text, so Home must show the collection's name.
        mHost.tap("Spring-Summer 2024");
        mHost.waitFor(CollectionsActivity.class);
        // The row can be below the visible part of the list, hence the scroll before the tap.
        mHost.tap(mHost.scrollTo(title));
    }

    private static String text(View view) {
        // The view must be a TextView; any other view throws ClassCastException.
        return ((TextView) view).getText().toString();
    }

    /** Titles of the product cards under the campaign picture. */
    private static List<String> cardTitles(Activity screen) {
        List<String> titles = new ArrayList<>();
        collect(screen.findViewById(R.id.campaign_products_container), titles);
        return titles;
    }

    private static void collect(View view, List<String> titles) {
        // A depth-first walk, so titles come in the order of the view tree, which the ordered
        // comparison with productNames relies on.
        if (view.getId() == R.id.product_info_title) titles.add(text(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), titles);
        }
    }

    private static JSONObject catalogueEntry(String list, String key, String value) throws Exception {
        // Each call parses the whole catalogue again and returns the first entry whose key equals
        // the value.
        JSONArray entries = new JSONObject(TestServer.data("pc/catalogue.json")).getJSONArray(list);
        for (int i = 0; i < entries.length(); i++) {
            if (value.equals(entries.getJSONObject(i).getString(key))) return entries.getJSONObject(i);
        }
        // An absent entry fails the test naming the value looked for.
        throw new AssertionError("no " + value + " in the catalogue");
    }

    /** Names of the products worn in these looks of the catalogue, in order. */
    private static List<String> productNames(JSONArray looks) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < looks.length(); i++) {
            JSONArray codes = catalogueEntry("looks", "code", looks.getString(i)).getJSONArray("products");
            for (int j = 0; j < codes.length(); j++) {
                // A product code's first six characters are its model: a code "AB1234XY" looks up
                // model "AB1234"; a code shorter than six characters throws
                // StringIndexOutOfBoundsException.
                names.add(catalogueEntry("products", "model", codes.getString(j).substring(0, 6)).getString("name"));
            }
        }
        return names;
    }
}
