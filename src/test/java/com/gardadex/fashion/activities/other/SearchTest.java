package com.gardadex.fashion.activities.other;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import com.gardadex.fashion.AppHost;
import com.gardadex.fashion.R;
import com.gardadex.fashion.TestServer;
import com.gardadex.fashion.activities.products.GridActivity;
import com.gardadex.fashion.views.SearchEditTextView;
import com.gardadex.stubserver.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BiPredicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen from the toolbar's magnifier, on the server's catalogue: a typed query, a
 * suggestion pick, redirected searches, and a search without results.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private AppHost mHost;

    @Before
    public void openSearch() {
        mHost = AppHost.launch();
        mHost.waitFor(HomeActivity.class);
        mHost.run(1500);
        mHost.tap(R.id.toolbar_search);
        mHost.waitFor(SearchActivity.class);
    }

    @After
    public void close() {
        mHost.close();
    }

    @Test
    public void aTypedQueryShowsTheResultsGridWithItsCount() throws Exception {
        search(mHost, "tweed");
        int count = materials((model, material) -> (model.get("name").getAsString() + " "
                + material.getAsJsonObject("fabric").get("label").getAsString()).toLowerCase().contains("tweed"));
        mHost.waitForText(count + " products");
        assertNotNull(mHost.findText("Tweed Jacket"));
    }

    @Test
    public void aSuggestionPickSearchesIt() throws Exception {
        type(mHost, "flap");
        // The suggestion's own search: the typed word alone also finds the other flap bags
        mHost.tap("Classic Flap Bag");
        int count = materials((model, material) -> model.get("name").getAsString().equals("Classic Flap Bag"));
        mHost.waitForText(count + " products");
    }

    @Test
    public void aRedirectedSearchOpensThePageItNames() throws Exception {
        search(mHost, "handbags");
        mHost.waitFor(GridActivity.class);
        // Below the banner, a scroll brings the refine row and its count up
        mHost.waitUntil("grid tiles", () -> ((RecyclerView) mHost.findView(R.id.grid_recycler)).getChildCount() > 1);
        mHost.findView(R.id.grid_recycler).scrollBy(0, 200);
        int count = materials((model, material) -> model.get("productLine").getAsString().equals("HDB_FSH"));
        mHost.waitForText(count + " products");

        // Left within half a second, a grid crashes the app (BaseGridFragment.setFocusAccessibility
        // runs 500 ms after the page shows, on a fragment then detached): stay a moment
        mHost.run(1000);
        mHost.back();
        mHost.waitFor(SearchActivity.class);
        search(mHost, "the house");
        WebviewActivity web = mHost.waitFor(WebviewActivity.class);
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.webview_container)).getChildAt(0);
        assertEquals(StubServer.HTTP_BASE + "/en_US/fashion/about.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aSearchWithoutResultsOffersToWriteOrCall() throws Exception {
        search(mHost, "xyzzy");
        mHost.waitForText("No results for \"xyzzy\"");
        JsonObject configuration = new JsonParser().parse(TestServer.data("app/en_US.configuration.json")).getAsJsonObject();

        mHost.tap("Call us");
        Intent dial = mHost.outside.get(mHost.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + configuration.get("service-phone").getAsString(), dial.getDataString());

        mHost.tap("Write to us");
        WebviewActivity web = mHost.waitFor(WebviewActivity.class);
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.webview_container)).getChildAt(0);
        assertEquals(configuration.get("service-email").getAsString(), shadowOf(view).getLastLoadedUrl());
    }

    /** Types text in the search field, then presses the keyboard's search key. */
    static void search(AppHost host, String text) {
        type(host, text);
        edit(host).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static void type(AppHost host, String text) {
        AutoCompleteTextView edit = edit(host);
        host.tap(edit);
        // The window manager shows the window on top to its app and gives it the input focus;
        // under Robolectric neither happens, and without them the suggestions never drop down.
        for (String call : new String[]{"dispatchAppVisibility", "windowFocusChanged"}) {
            ReflectionHelpers.callInstanceMethod(edit.getRootView().getViewRootImpl(), call,
                    ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
        // Robolectric may run the suggestions filter on the main thread, where the adapter's wait
        // for an answer delivered there would never end: while typing, answers arrive where they are.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            edit.setText(text);
        } finally {
            RxAndroidPlugins.reset();
        }
        host.run(500);
    }

    private static AutoCompleteTextView edit(AppHost host) {
        return ((SearchEditTextView) host.findView(R.id.search_edit)).getEditText();
    }

    /** How many materials of the server's catalogue pass the test: one grid tile each. */
    private static int materials(BiPredicate<JsonObject, JsonObject> test) throws Exception {
        JsonObject catalogue = new JsonParser().parse(TestServer.data("pc/catalogue.json")).getAsJsonObject();
        int count = 0;
        for (JsonElement model : catalogue.getAsJsonArray("products")) {
            for (JsonElement material : model.getAsJsonObject().getAsJsonArray("materials")) {
                count += test.test(model.getAsJsonObject(), material.getAsJsonObject()) ? 1 : 0;
            }
        }
        return count;
    }
}
