/*
 * Drives the product sheet through the host rule. Each test calls openSheet, which opens a grid
 * from a menu path, taps its first tile and waits for the sheet. The helpers find, text and button
 * look only inside the page the sheet pager is showing, so after a swipe or a refresh they return
 * views from the new page. mHost supplies the taps, drags, polling waits, activity waits and the
 * intents sent outside the app. Content that loads asynchronously is polled with waitUntil, and
 * the fixed run() calls give animations and tab changes time to settle.
 */
package com.gardadex.fashion.activities.products;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardadex.fashion.AppHost;
import com.gardadex.fashion.R;
import com.gardadex.fashion.TestServer;
import com.gardadex.fashion.activities.other.StoreLocatorActivity;
import com.gardadex.fashion.activities.other.VtoActivity;
import com.gardadex.fashion.activities.other.WebviewActivity;
import com.gardadex.fashion.activities.other.ZoomImageActivity;
import com.gardadex.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product sheet, opened from a grid tile on the server's catalogue: its images, texts, price
 * and price rule (its link to the prices page), size units, declinations, related pagers, the zoom
 * on an image, share, eyewear buttons, and the pager between the grid's products.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSheetTest {

    /**
     * The host that opens menus, taps, drags, waits for activities and conditions, and collects
     * outside intents in mHost.outside; the rule starts from the home screen.
     */
    @Rule
    public final AppHost mHost = AppHost.atHome();

    @Test
    public void aTileOpensTheSheetAndAnotherMaterialRefreshesIt() {
        openSheet("Handbags > Handbags");
        assertEquals("Classic Flap Bag", text(R.id.product_detail_title));
        assertEquals("Lambskin Black", text(R.id.product_detail_material_color));
        // The first material shown, lambskin in black, has two pictures in the image pager.
        assertEquals(2, ((RecyclerView) find(R.id.product_detail_images_pager)).getAdapter().getItemCount());
        // The price arrives after the sheet itself, so it is polled; text() collapses whitespace,
        // so a line break inside the rendered price compares as one space.
        mHost.waitUntil("the price", () -> "$8,800* excl. tax".equals(text(R.id.product_detail_price)));
        // The legal mention is visible while a price is shown; it turns GONE once the sheet
        // switches to a price on request.
        assertEquals(View.VISIBLE, find(R.id.product_detail_legal).getVisibility());
        // The related pagers, then the pushes of the grid's product page
        for (String related : new String[]{"In the show", "In the campaign", "You may also like", "Try it in a boutique"}) {
            // find(String) matches the exact text of a view in the shown page; the heading is the
            // failure message.
            assertTrue(related, find(related) != null);
        }

        // Size: the unit in brackets switches to it
        TextView size = (TextView) find(R.id.product_detail_size);
        // The sizes start in centimetres, with the other unit in brackets. Tapping it converts
        // each figure: 15.5 / 2.54 ≈ 6.1, 25.5 / 2.54 ≈ 10.04, shown as 10, and 6.5 / 2.54 ≈ 2.56,
        // shown as 2.6. The bracket then offers cm.
        assertEquals("15.5 x 25.5 x 6.5 cm (in)", size.getText().toString());
        mHost.tap("in");
        assertEquals("6.1 x 10 x 2.6 in (cm)", size.getText().toString());

        // Another material: its tab, then its picture
        assertTrue(find("Lambskin") != null && find("Tweed") != null);
        mHost.tap(find("Other materials"));
        // Lets the tab change settle before its list is read.
        mHost.run(300);
        // Lists the pictures of the selected material tab; "Other materials" has a single one
        // here.
        RecyclerView pictures = (RecyclerView) find(R.id.declination_items);
        assertEquals(1, pictures.getAdapter().getItemCount());
        // Tapping the picture loads that declination into the sheet, so the texts below are polled
        // until they change.
        mHost.tap(pictures.findViewHolderForAdapterPosition(0).itemView);
        mHost.waitUntil("the crocodile sheet", () -> "Crocodile Black".equals(text(R.id.product_detail_material_color)));
        mHost.waitUntil("the price on request", () -> "Price upon request".equals(text(R.id.product_detail_price)));
        // A price on request hides the legal mention.
        assertEquals(View.GONE, find(R.id.product_detail_legal).getVisibility());
    }

    @Test
    public void swipingTheSheetShowsTheGridsNextProduct() {
        ProductSheetActivity sheet = openSheet("Handbags > Handbags");
        ViewPager pager = sheet.findViewById(R.id.product_pager);
        // Drags the title, which lies inside the page, leftwards by 70% of the pager's width,
        // which is past the halfway point.
        mHost.drag(find(R.id.product_detail_title), -pager.getWidth() * 0.7f, 0);
        // Item 1 is the grid's second product; find and text now read that page.
        assertEquals(1, pager.getCurrentItem());
        mHost.waitUntil("the tweed sheet", () -> "Tweed Pink".equals(text(R.id.product_detail_material_color)));
    }

    @Test
    public void aDoubleTapOnAnImageOpensTheZoomOnIt() {
        openSheet("Handbags > Handbags");
        // The colour's second image: the user swipes to it, then taps it twice
        RecyclerView images = (RecyclerView) find(R.id.product_detail_images_pager);
        // The image count is kept to check the zoom's URL list and its thumbnails.
        int count = images.getAdapter().getItemCount();
        assertTrue("several images", count > 1);
        // A leftward swipe brings the image at adapter position 1 on screen, so its view holder
        // exists for the next line.
        mHost.drag(images, -images.getWidth() * 0.7f, 0);
        View image = images.findViewHolderForAdapterPosition(1).itemView;
        // Two taps in a row make the double tap.
        mHost.tap(image);
        mHost.tap(image);

        ZoomImageActivity zoom = mHost.waitFor(ZoomImageActivity.class);
        Intent intent = zoom.getIntent();
        // The -1 defaults make each check fail if the extra is missing.
        assertEquals(1, intent.getIntExtra("arg_position_start", -1));
        assertEquals(count, intent.getStringArrayListExtra("arg_images_urls").size());
        float x = intent.getFloatExtra("arg_x", -1f);
        float y = intent.getFloatExtra("arg_y", -1f);
        // The tap point travels as fractions of the image's size, so each coordinate must lie in
        // [0, 1].
        assertTrue("tap point as fractions: " + x + ", " + y, x >= 0f && x <= 1f && y >= 0f && y <= 1f);
        // Lets the shared-element transition run before the zoom's views are compared.
        mHost.run(500);
        // The same shared-element name as the tapped image; its thumbnail is the selected one
        assertEquals(image.getTransitionName(), zoom.findViewById(R.id.zoom_image).getTransitionName());
        ViewGroup thumbnails = zoom.findViewById(R.id.zoom_thumbnails);
        assertEquals(count, thumbnails.getChildCount());
        for (int i = 0; i < count; i++) {
            // Only the thumbnail of the tapped image, index 1, is fully opaque; the others are at
            // 0.3, within 0.01.
            assertEquals("thumbnail " + i, i == 1 ? 1f : 0.3f, thumbnails.getChildAt(i).getAlpha(), 0.01f);
        }
    }

    @Test
    public void shareSendsTheShortLinkToTheChooser() throws Exception {
        // The share writes a picture to external storage, which needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device's media store, where the shared picture is written
        ShadowContentResolver media = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // The next insert gets id 1, so the URI the share writes to is the one registered just
        // below with an in-memory output stream.
        media.setNextDatabaseIdForInserts(1);
        media.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), new ByteArrayOutputStream());
        openSheet("Handbags > Handbags");
        mHost.tap(find(R.id.product_detail_share));
        // The chooser goes out of the app, so it is read from the host's outside intents rather
        // than from an activity.
        mHost.waitUntil("the share sheet", () -> !mHost.outside.isEmpty());

        Intent chooser = mHost.outside.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue("picture attached", send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The short link is the text's last line; with no line break, lastIndexOf returns -1 and
        // the whole text is taken.
        String link = text.substring(text.lastIndexOf('\n') + 1);
        assertTrue(text, text.contains("Classic Flap Bag") && link.startsWith(StubServer.HTTP_BASE + "/s/"));
        // The prices line ends with a line break, so the short link follows it.
        assertTrue(text, text.contains("Prices : " + StubServer.HTTP_BASE + "/en_US/fashion/prices.html\n"));
        // Follows the short link on the test server to the URL it stands for, which must be this
        // product's page.
        String target = TestServer.target(link);
        assertTrue(target, target.contains("/p/hdb/") && target.contains("a10001m0010194305"));
    }

    @Test
    public void sunglassesOfferTryOnAndAnAdvisor() {
        // Try-on also needs the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        openSheet("Eyewear > Sunglasses");
        assertEquals("Square Sunglasses", text(R.id.product_detail_title));
        mHost.tap(button("Try on"));
        VtoActivity vto = mHost.waitFor(VtoActivity.class);
        // Back once the model is loaded (its call to action is labelled then): the screen leaves
        // its asset download running when it closes, and a finished download on a closed screen
        // crashes the app (VtoActivity.DownloadAssetsTask, left as it is)
        TextView cta = vto.findViewById(R.id.vto_action);
        // An empty call to action means the model is still loading.
        mHost.waitUntil("the model loaded", () -> cta.getText().length() > 0);
        mHost.back();
        // Going back must bring the sheet to the front again before its buttons are tapped.
        mHost.waitFor(ProductSheetActivity.class);

        mHost.tap(button("Speak to an advisor"));
        WebviewActivity contact = mHost.waitFor(WebviewActivity.class);
        // The advisor button opens the contact page in the web view, passed as arg_url.
        assertEquals(StubServer.HTTP_BASE + "/en_US/fashion/contact.html", contact.getIntent().getStringExtra("arg_url"));
        mHost.back();
        mHost.waitFor(ProductSheetActivity.class);

        // The price rule's "Prices" link opens the prices page.
        mHost.tap("Prices");
        WebviewActivity prices = mHost.waitFor(WebviewActivity.class);
        assertEquals(StubServer.HTTP_BASE + "/en_US/fashion/prices.html", prices.getIntent().getStringExtra("arg_url"));
    }

    @Test
    public void eyeglassesHideThePriceAndLeadToABoutique() {
        openSheet("Eyewear > Eyeglasses");
        assertEquals("Round Eyeglasses", text(R.id.product_detail_title));
        // Lets the sheet finish loading, so the hidden price checked next is the settled state.
        mHost.run(1000);
        assertEquals(View.GONE, find(R.id.product_detail_price).getVisibility());
        assertEquals("Frame price, lenses not included", text(R.id.product_detail_legal));

        mHost.tap(button("Find in a boutique"));
        // Finding a boutique opens the store locator.
        mHost.waitFor(StoreLocatorActivity.class);
    }

    // —————————————————————————— helpers —————————————————————————— //

    /** Opens the grid at a menu path and taps its first product tile; returns the sheet once loaded. */
    private ProductSheetActivity openSheet(String menu) {
        mHost.open(menu);
        mHost.waitFor(GridActivity.class);
        // Waits until at least one tile title is bound.
        mHost.waitUntil("tiles", () -> mHost.findView(R.id.item_text_title) != null);
        RecyclerView grid = (RecyclerView) mHost.findView(R.id.grid_recycler);
        View title = null;
        // Positions before the first tile, such as a banner, have no title view and are skipped.
        for (int i = 0; title == null; i++) {
            title = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_text_title);
        }
        mHost.tap(title);
        ProductSheetActivity sheet = mHost.waitFor(ProductSheetActivity.class);
        // The sheet's content comes after the activity, so the pager's page is polled for a title.
        mHost.waitUntil("the product", () -> find(R.id.product_detail_title) != null);
        return sheet;
    }

    /** A call-to-action under the price, by its label. */
    private View button(String label) {
        // Holds one child view per call to action.
        ViewGroup buttons = (ViewGroup) find(R.id.product_detail_buttons_container);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Matches the label anywhere in the child's subtree but returns the child itself, so
            // the tap lands on the whole button.
            if (find(buttons.getChildAt(i), label) != null) {
                return buttons.getChildAt(i);
            }
        }
        // The failure lists the texts on screen, to show which buttons were there.
        throw new AssertionError("no button " + label + " on " + mHost.texts());
    }

    /** The shown page of the sheet pager. */
    private View page() {
        return mHost.page(R.id.product_pager);
    }

    private View find(int id) {
        // Null while the pager shows no page, so polling callers keep waiting instead of failing.
        return page() == null ? null : page().findViewById(id);
    }

    /** The view of the shown page with this text, or null. */
    private View find(String text) {
        return page() == null ? null : find(page(), text);
    }

    /**
     * Depth-first search in child order. A TextView is treated as a leaf and matches only on its
     * exact full text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString()) ? view : null;
        }
        // Only a ViewGroup enters the loop; any other view falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String text(int id) {
        View view = find(id);
        // Turns each run of whitespace into one space, e.g. "$8,800*\nexcl. tax" becomes "$8,800*
        // excl. tax".
        return view == null ? null : ((TextView) view).getText().toString().replaceAll("\\s+", " ");
    }
}
