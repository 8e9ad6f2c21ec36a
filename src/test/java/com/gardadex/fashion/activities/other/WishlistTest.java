/*
 * Drives the app through AppHost against the test server's catalogue and checks the wishlist, the
 * products-viewed list and the Firebase events these screens send. Expected codes and names are
 * read from TestServer.catalogue() by the static helpers at the end (model, firstMaterial,
 * firstColour, firstLookWith), so the assertions follow the served data. What the app stores is
 * checked through the Prefs lists kept per kind (looks, accessories, eyewear), and events through
 * the list ShadowFirebaseAnalytics records, searched by assertEvent. The firstHeart,
 * textsScrollingThrough and sheetText helpers search the shown views, scrolling and letting
 * AppHost's loop run between steps.
 */
package com.gardadex.fashion.activities.other;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardadex.fashion.AppHost;
import com.gardadex.fashion.R;
import com.gardadex.fashion.TestServer;
import com.gardadex.fashion.activities.products.GridActivity;
import com.gardadex.fashion.activities.products.ProductSheetActivity;
import com.gardadex.fashion.activities.products.ProductsViewedActivity;
import com.gardadex.fashion.managers.PushManager;
import com.gardadex.fashion.managers.data.WishlistManager;
import com.gardadex.fashion.shadows.ShadowFirebaseAnalytics;
import com.gardadex.stubserver.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wishlist and the products viewed, on the server's catalogue: hearts on grid tiles fill the
 * wishlist screen, where one is removed; a stored wishlist is fetched again by code (items gone
 * from the catalogue are dropped and said so) and shared through the shortener; product sheets
 * seen are listed by the products-viewed link. Also the statistics these screens send to Firebase.
 */
@RunWith(RobolectricTestRunner.class)
public class WishlistTest {

    /**
     * The deep link that opens the wishlist screen, taken from PushManager so the test uses the
     * app's own value.
     */
    private static final String WISHLIST = PushManager.DEEPLINK_WISHLIST;

    /**
     * Every step goes through this host: taps, waits, menu and link opening, and the list of
     * intents sent outside the app, which the share test reads.
     */
    @Rule
    public final AppHost mHost = AppHost.atHome();

    @Test
    public void heartsOnTilesFillTheWishlistWhereOneIsRemoved() throws Exception {
        // Expected codes come from the catalogue, so the first heart on each grid must belong to
        // the first model or look the helpers find.
        JsonObject catalogue = TestServer.catalogue();
        mHost.openMenu("Handbags", "Flap Bags");
        GridActivity flapBags = mHost.waitFor(GridActivity.class);
        ImageView bag = firstHeart(R.id.grid_recycler);
        mHost.tap(bag);
        // The check reads the resource id that Robolectric's shadow records for the heart's new
        // drawable.
        assertEquals(R.drawable.picto_wishlist_6, shadowOf(bag.getDrawable()).getCreatedFromResId());
        JsonObject bagModel = model(catalogue, "category", "HDB_FlapBags_FSH");
        // contains is a substring test on the stored JSON, so it passes whatever field follows the
        // code; it expects the first flap bag model's first material code.
        assertTrue(Prefs.getString("prefs_wishlist_accessories", "").contains("\"code\":\"" + firstMaterial(bagModel).get("code").getAsString()));
        assertEvent("uaevent", "eventcategory", "add to wishlist", "eventaction", "plp acc", "eventlabel", "products");

        mHost.openMenu("Ready-to-Wear", "Jackets");
        // The old grid is also a GridActivity, so the current activity must first change from it,
        // or waiting on the class alone could match it.
        mHost.waitUntil("the jackets grid", () -> mHost.current() != flapBags);
        mHost.waitFor(GridActivity.class);
        mHost.tap(firstHeart(R.id.grid_recycler));
        // On the jackets grid the first heart belongs to a look, not a product, so its code lands
        // in the looks list.
        JsonObject look = firstLookWith(catalogue, "RTW_Jackets_FSH");
        assertTrue(Prefs.getString("prefs_wishlist_looks", "").contains("\"code\":\"" + look.get("code").getAsString()));

        mHost.openLink(WISHLIST);
        mHost.waitFor(WishlistActivity.class);
        mHost.waitForText("Looks");
        // The look is listed under its collection's label, which firstLookWith copied in as
        // collectionName.
        mHost.waitForText(look.get("collectionName").getAsString());
        // One recorded event must match the name and every listed key and value at once.
        assertEvent("openscreen", "category", "wishlist", "screen_name", "plp wishlist", "sub_category_level2", "2",
                "site", "publicapp", "division", "fashion", "event", "openScreen", "language", "en_US", "app_version", "3.7.1");

        // The look's heart on the wishlist takes it off: the bag is left alone
        mHost.tap(firstHeart(R.id.wishlist_recycler));
        // The bag's name is still shown, the Looks heading is gone, and the stored looks list is
        // left as an empty JSON array.
        mHost.waitForText(bagModel.get("name").getAsString());
        assertNull(mHost.findText("Looks"));
        assertEquals("[]", Prefs.getString("prefs_wishlist_looks", ""));
    }

    @Test
    public void aStoredWishlistIsFetchedAgainDropsWhatIsGoneAndSharesAShortLink() throws Exception {
        // The codes stored below exist in the catalogue, so the fetch finds them: a jacket look
        // and the first colour of two named models.
        JsonObject catalogue = TestServer.catalogue();
        JsonObject stored = firstLookWith(catalogue, "RTW_Jackets_FSH");
        String look = stored.get("code").getAsString();
        String tote = firstColour(model(catalogue, "name", "Quilted Tote"));
        String sunglasses = firstColour(model(catalogue, "name", "Butterfly Sunglasses"));
        // As saved in an earlier session, with a bag the catalogue no longer has; read as at start
        Prefs.putString("prefs_wishlist_looks", "[{\"code\":\"" + look + "\"}]");
        // Two accessories are stored, but only the tote is in the catalogue; the other code is the
        // one expected to be dropped.
        Prefs.putString("prefs_wishlist_accessories", "[{\"code\":\"" + tote + "\"},{\"code\":\"A19999X0010194305\"}]");
        Prefs.putString("prefs_wishlist_eyewear", "[{\"code\":\"" + sunglasses + "\"}]");
        WishlistManager.initialize();

        mHost.openLink(WISHLIST);
        mHost.waitFor(WishlistActivity.class);
        // The dropped item is announced with this text before the list is checked.
        mHost.waitForText("Some items are no longer available");
        // The list can be longer than the screen, so its texts are gathered while scrolling;
        // containsAll ignores order and extra texts.
        assertTrue(textsScrollingThrough(R.id.wishlist_recycler).containsAll(Arrays.asList("Looks", stored.get("collectionName").getAsString(),
                "Accessories", "Quilted Tote", "Eyewear", "Butterfly Sunglasses")));
        // Three items are kept out of the four stored, and the unknown code is removed from Prefs
        // as well.
        assertEquals(3, WishlistManager.get().getItemSavedCount());
        assertTrue(Prefs.getString("prefs_wishlist_accessories", "").contains("\"code\":\"" + tote));
        assertFalse(Prefs.getString("prefs_wishlist_accessories", "").contains("A19999"));

        // Shared as a short link to the wishlist page, then the app picked is counted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device's media store, where the shared picture is written
        ShadowContentResolver media = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // The shared picture is inserted into the images store: the shadow hands out id 1 for the
        // next insert, and an output stream is registered for that uri so the write has somewhere
        // to go.
        media.setNextDatabaseIdForInserts(1);
        media.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), new ByteArrayOutputStream());
        mHost.tap("Share my wishlist");
        // mHost.outside collects intents sent outside the app; the first is the chooser, which
        // wraps the share intent under EXTRA_INTENT.
        mHost.waitUntil("the share sheet", () -> !mHost.outside.isEmpty());
        Intent chooser = mHost.outside.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String shortUrl = share.getStringExtra(Intent.EXTRA_TEXT).trim();
        // The shared text is a short link on the stub server; TestServer.target resolves it to the
        // long address the shortener was given.
        assertTrue(shortUrl, shortUrl.startsWith(StubServer.HTTP_BASE + "/s/"));
        // The long address lists a look as l_ plus its code lowercased without dashes, then each
        // product as p_ plus its colour code lowercased, joined by commas.
        assertEquals("https://www.fashion-house.example/en_US/fashion/wishlist.html?share=l_"
                        + look.replace("-", "").toLowerCase() + ",p_" + tote.toLowerCase() + ",p_" + sunglasses.toLowerCase(),
                TestServer.target(shortUrl));

        // A package with the label Mail is installed so that the chosen component below belongs to
        // a known app.
        PackageInfo mail = new PackageInfo();
        mail.packageName = "com.example.mail";
        mail.applicationInfo = new ApplicationInfo();
        mail.applicationInfo.packageName = mail.packageName;
        mail.applicationInfo.nonLocalizedLabel = "Mail";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mail);
        // Android 15 hands the chooser the app's sender under this key (EXTRA_CHOOSER_RESULT_INTENT_SENDER)
        IntentSender picked = chooser.getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER");
        // Sending the chooser's IntentSender with EXTRA_CHOSEN_COMPONENT plays the user's pick;
        // run(100) lets the app receive it before the event is checked.
        picked.sendIntent(RuntimeEnvironment.getApplication(), 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName(mail.packageName, "com.example.mail.Compose")), null, null);
        mHost.run(100);
        assertEvent("uaevent", "eventcategory", "share", "eventaction", "wishlist", "eventlabel", "mail");
    }

    @Test
    public void sheetsSeenAreListedNewestFirstAndOpenAgain() throws Exception {
        // A search for tweed lists both products opened below.
        mHost.tap(R.id.toolbar_search);
        mHost.waitFor(SearchActivity.class);
        SearchTest.search(mHost, "tweed");
        // Each sheet is opened from the results and waited for by its title, then closed; opening
        // the jacket second makes it the newest seen.
        for (String name : new String[]{"Classic Flap Bag", "Tweed Jacket"}) {
            mHost.tap(name);
            mHost.waitFor(ProductSheetActivity.class);
            mHost.waitUntil(name + " sheet", () -> name.equals(sheetText(R.id.product_detail_title)));
            mHost.back();
            mHost.waitFor(SearchActivity.class);
        }

        // Newest first, after the title row
        mHost.openLink(PushManager.DEEPLINK_PRODUCTS_VIEWED);
        mHost.waitFor(ProductsViewedActivity.class);
        RecyclerView list = (RecyclerView) mHost.findView(R.id.products_viewed_recycler);
        List<String> tiles = new ArrayList<>();
        // Position 0 is the title row, so the two sheets seen sit at positions 1 and 2.
        for (int position = 1; position <= 2; position++) {
            tiles.add(((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_text_title)).getText().toString());
        }
        assertEquals(Arrays.asList("Tweed Jacket", "Classic Flap Bag"), tiles);
        // Tapping the older tile opens its sheet again; a material line starting with Tweed shows
        // the variant seen is the one reopened.
        mHost.tap(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_text_title));
        mHost.waitFor(ProductSheetActivity.class);
        mHost.waitUntil("the flap bag sheet", () -> "Classic Flap Bag".equals(sheetText(R.id.product_detail_title)));
        assertTrue("the tweed bag seen", sheetText(R.id.product_detail_material_color).startsWith("Tweed"));
    }

    /** A text of the product sheet's shown page (the pages beside it are laid out too), or null. */
    private String sheetText(int id) {
        // Null while the pager, its page or the view is absent, which keeps waitUntil polling
        // instead of failing.
        View page = mHost.page(R.id.product_pager);
        TextView title = page == null ? null : page.findViewById(id);
        return title == null ? null : title.getText().toString();
    }

    /** The texts a list shows from its top to its end, scrolled through; scrolled back up. */
    private Set<String> textsScrollingThrough(int list) {
        RecyclerView view = (RecyclerView) mHost.findView(list);
        // A LinkedHashSet keeps first-seen order and drops texts met again on later scrolls; steps
        // of a third of the height overlap, so no row is skipped between reads.
        Set<String> texts = new LinkedHashSet<>(mHost.texts());
        while (view.canScrollVertically(1)) {
            view.scrollBy(0, view.getHeight() / 3);
            mHost.run(200);
            texts.addAll(mHost.texts());
        }
        // Back to the top so that later taps find the first rows.
        view.scrollToPosition(0);
        mHost.run(200);
        return texts;
    }

    /** The heart of a list's first tile, scrolled down to. */
    private ImageView firstHeart(int list) {
        RecyclerView tiles = (RecyclerView) mHost.findView(list);
        // Waits for more than one tile, then scrolls a third of the height at a time, at most ten
        // times, until a tile with a heart is shown; returns null if none appears.
        mHost.waitUntil("tiles", () -> tiles.getChildCount() > 1);
        for (int i = 0; i < 10 && firstHeart(tiles) == null; i++) {
            tiles.scrollBy(0, tiles.getHeight() / 3);
            mHost.run(300);
        }
        return firstHeart(tiles);
    }

    /**
     * The first child, in child order, that holds an item_wishlist view; this need not be adapter
     * position 0, and it is null when no shown tile has one.
     */
    private static ImageView firstHeart(RecyclerView tiles) {
        for (int i = 0; i < tiles.getChildCount(); i++) {
            ImageView heart = tiles.getChildAt(i).findViewById(R.id.item_wishlist);
            if (heart != null) {
                return heart;
            }
        }
        return null;
    }

    /** Asserts the app sent an event of this name to Firebase with these parameters (key, value…). */
    private static void assertEvent(String name, String... parameters) {
        List<String> sent = new ArrayList<>();
        // Parameters come as key then value, so their count must be even: ("eventlabel", "mail")
        // requires event.second.getString("eventlabel") to equal "mail". The first event matching
        // the name and every pair ends the search.
        for (Pair<String, Bundle> event : ShadowFirebaseAnalytics.EVENTS) {
            boolean matches = event.first.equals(name);
            for (int i = 0; i < parameters.length; i += 2) {
                matches &= parameters[i + 1].equals(event.second.getString(parameters[i]));
            }
            if (matches) {
                return;
            }
            // Events that do not match are collected so that the failure message shows what was
            // sent.
            sent.add(event.first + " " + event.second);
        }
        throw new AssertionError("no " + name + " event with " + Arrays.toString(parameters) + " in " + sent);
    }

    /** The catalogue's first product (model) whose field has this value. */
    private static JsonObject model(JsonObject catalogue, String field, String value) {
        // Throws instead of returning null, so a change in the data fails with the field and value
        // in the message.
        for (JsonElement model : catalogue.getAsJsonArray("products")) {
            if (model.getAsJsonObject().get(field).getAsString().equals(value)) {
                return model.getAsJsonObject();
            }
        }
        throw new AssertionError("no product with " + field + " " + value);
    }

    private static JsonObject firstMaterial(JsonObject model) {
        return model.getAsJsonArray("materials").get(0).getAsJsonObject();
    }

    /**
     * The code of the first colour of the model's first material; the wishlist stores products by
     * this colour code.
     */
    private static String firstColour(JsonObject model) {
        return firstMaterial(model).getAsJsonArray("colors").get(0).getAsJsonObject().get("code").getAsString();
    }

    /** The catalogue's first look with a piece of this category, with its collection's name. */
    private static JsonObject firstLookWith(JsonObject catalogue, String category) {
        // Looks are tried in catalogue order, and each piece is compared with every product whose
        // model code is a prefix of the piece code; the first look with a piece in the category is
        // returned.
        for (JsonElement look : catalogue.getAsJsonArray("looks")) {
            for (JsonElement piece : look.getAsJsonObject().getAsJsonArray("products")) {
                for (JsonElement model : catalogue.getAsJsonArray("products")) {
                    if (piece.getAsString().startsWith(model.getAsJsonObject().get("model").getAsString())
                            && model.getAsJsonObject().get("category").getAsString().equals(category)) {
                        // Copied before collectionName is added, so the catalogue object passed in
                        // is left as it was.
                        JsonObject found = look.getAsJsonObject().deepCopy();
                        String collection = found.get("collection").getAsString();
                        found.add("collectionName", catalogue.getAsJsonObject("groups").getAsJsonObject("collection")
                                .getAsJsonObject(collection).get("label"));
                        return found;
                    }
                }
            }
        }
        // Reached only when no look has a piece in the category.
        throw new AssertionError("no look with " + category);
    }
}
