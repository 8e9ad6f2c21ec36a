/*
 * UI tests for the search screen that type queries into its field and check results against values
 * computed from the stub server's catalogue and configuration. Every test starts on the search
 * screen, opened by openSearch from the toolbar. Expected product counts come from
 * TestServer.materials with a predicate that mirrors the search, so they follow the data file.
 * search is package-visible so other tests in this package can use it.
 */
package com.gardadex.fashion.activities.other;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import com.gardadex.fashion.AppHost;
import com.gardadex.fashion.R;
import com.gardadex.fashion.TestServer;
import com.gardadex.fashion.activities.products.GridActivity;
import com.gardadex.fashion.managers.ProgressManager;
import com.gardadex.fashion.views.SearchEditTextView;
import com.gardadex.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen from the toolbar's magnifier, on the server's catalogue: a typed query, a
 * suggestion pick, redirected searches, and a search without results.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public final AppHost mHost = AppHost.atHome();

    @Before
    public void openSearch() {
        // Runs before each test, so every test begins with the search screen open.
        mHost.tap(R.id.toolbar_search);
        mHost.waitFor(SearchActivity.class);
    }

    @Test
    public void aTypedQueryShowsTheResultsGridWithItsCount() throws Exception {
        search(mHost, "tweed");
        // A material counts when its model's name and fabric label together contain "tweed" in any
        // case; one tile each gives the "N products" figure.
        int count = TestServer.materials((model, material) -> (model.get("name").getAsString() + " "
                + material.getAsJsonObject("fabric").get("label").getAsString()).toLowerCase().contains("tweed"));
        mHost.waitForText(count + " products");
        assertNotNull(mHost.findText("Tweed Jacket"));
    }

    @Test
    public void suggestionsComeUnderGroupTitlesAndAPickSearchesIt() throws Exception {
        mHost.type(edit(mHost), "flap");
        // The autocomplete service's predictions drop down under their group's title; the
        // store-finder link gives way
        List<String> shown = mHost.texts(mHost.windows().get(0));
        // The texts of the first listed window are the dropdown's; the group title must come
        // first.
        assertEquals(shown.toString(), "Products", shown.get(0));
        assertTrue(shown.toString(), shown.contains("Classic Flap Bag"));
        assertEquals(View.INVISIBLE, mHost.current().findViewById(R.id.search_find).getVisibility());
        // The suggestion's own search: the typed word alone also finds the other flap bags
        mHost.tap("Classic Flap Bag");
        // The pick searches the suggestion's full name, so only materials of models with exactly
        // that name are counted.
        int count = TestServer.materials((model, material) -> model.get("name").getAsString().equals("Classic Flap Bag"));
        mHost.waitForText(count + " products");
    }

    @Test
    public void aRedirectedSearchOpensThePageItNames() throws Exception {
        search(mHost, "handbags");
        mHost.waitFor(GridActivity.class);
        // Below the banner, a scroll brings the refine row and its count up
        mHost.waitUntil("grid tiles", () -> ((RecyclerView) mHost.findView(R.id.grid_recycler)).getChildCount() > 1);
        mHost.findView(R.id.grid_recycler).scrollBy(0, 200);
        // Handbags are the models of the HDB_FSH product line.
        int count = TestServer.materials((model, material) -> model.get("productLine").getAsString().equals("HDB_FSH"));
        mHost.waitForText(count + " products");

        // Left within half a second, a grid crashes the app (BaseGridFragment.setFocusAccessibility
        // runs 500 ms after the page shows, on a fragment then detached): stay a moment
        mHost.run(1000);
        mHost.back();
        mHost.waitFor(SearchActivity.class);
        // This query leads to a page, which must load in the web view at the server's about page.
        search(mHost, "the house");
        WebviewActivity web = mHost.waitFor(WebviewActivity.class);
        // The web view is the container's first child.
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.webview_container)).getChildAt(0);
        assertEquals(StubServer.HTTP_BASE + "/en_US/fashion/about.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aSearchLeftBeforeItsAnswerOpensNothingAndLeavesNoProgress() {
        // Leaving at once and then running 3 s gives any late answer time to arrive; it must open
        // no web view and leave no progress shown.
        search(mHost, "the house");
        mHost.back();
        mHost.run(3000);
        for (Activity activity : mHost.activities()) {
            assertFalse(activity instanceof WebviewActivity);
        }
        assertFalse(ProgressManager.get().shouldShow());
    }

    @Test
    public void aSearchWithoutResultsOffersToWriteOrCall() throws Exception {
        search(mHost, "xyzzy");
        mHost.waitForText("No results for \"xyzzy\"");
        JsonObject configuration = new JsonParser().parse(TestServer.data("app/en_US.configuration.json")).getAsJsonObject();

        mHost.tap("Call us");
        // The last intent sent out is taken as the dial request.
        Intent dial = mHost.outside.get(mHost.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + configuration.get("service-phone").getAsString(), dial.getDataString());

        mHost.tap("Write to us");
        WebviewActivity web = mHost.waitFor(WebviewActivity.class);
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.webview_container)).getChildAt(0);
        // The configured address holds a {{http}} placeholder for the server base; replacing it
        // gives the URL the web view must load.
        assertEquals(configuration.get("service-email").getAsString().replace("{{http}}", StubServer.HTTP_BASE), shadowOf(view).getLastLoadedUrl());
    }

    /** Types text in the search field, then presses the keyboard's search key. */
    static void search(AppHost host, String text) {
        host.type(edit(host), text);
        // Fires the keyboard's search action on the field directly.
        edit(host).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static AutoCompleteTextView edit(AppHost host) {
        // The search view wraps the AutoCompleteTextView that takes the typed text.
        return ((SearchEditTextView) host.findView(R.id.search_edit)).getEditText();
    }
}
