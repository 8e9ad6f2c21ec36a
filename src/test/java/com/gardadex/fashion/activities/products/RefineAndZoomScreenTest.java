package com.gardadex.fashion.activities.products;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.other.HomeActivity;
import com.gardadex.fashion.activities.other.LauncherActivity;
import com.gardadex.fashion.activities.other.SearchActivity;
import com.gardadex.fashion.activities.other.ZoomImageActivity;
import com.gardadex.fashion.dialogs.product.ProductRefineDialog;
import com.gardadex.fashion.events.common.PushLinkEvent;
import com.gardadex.fashion.fragments.BaseGridFragment;
import com.gardadex.fashion.fragments.products.ProductSheetFragment;
import com.gardadex.fashion.models.entities.PushLink;
import com.gardadex.fashion.models.network.Autocomplete;
import com.gardadex.fashion.pagers.products.PCGridPagerAdapter;
import com.gardadex.fashion.pagers.products.ProductSheetPagerAdapter;
import com.gardadex.fashion.product.models.template.PCFacet;
import com.gardadex.fashion.product.models.template.PCFacetItem;
import com.gardadex.fashion.views.SearchEditTextView;
import com.gardadex.fashion.views.common.PagerRecyclerView;
import com.gardadex.stubserver.StubServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The catalogue's pagers, dialogs and search suggestions, through the screens that use them,
 * against the replacement server: the app starts from its launcher, the menu's handbags link opens
 * the product grid.
 */
@RunWith(RobolectricTestRunner.class)
public class RefineAndZoomScreenTest {

    private static final String HANDBAGS_LINK = "en_US/fashion/products/handbags.export.json";
    private static final long TIMEOUT_MS = 30000;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.ensureStarted();
    }

    private final List<ActivityController<?>> mControllers = new ArrayList<>();
    private HomeActivity mHome;

    @Before
    public void startApp() {
        start(LauncherActivity.class, null);
        mHome = start(HomeActivity.class, waitForStarted(HomeActivity.class));
    }

    /**
     * Activities left running would keep their event bus subscriptions into the next test.
     */
    @After
    public void closeScreens() {
        for (int i = mControllers.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = mControllers.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        idle();
    }

    private <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent);
        mControllers.add(controller);
        return controller.setup().get();
    }

    // —————————————————————————— tests —————————————————————————— //

    @Test
    public void refineDialogListsTheListerFacetsAndAPickReloadsTheGridFiltered() {
        GridActivity grid = openHandbagsGrid();
        BaseGridFragment fragment = currentGrid(grid);
        TextView count = fragment.getView().findViewById(R.id.grid_nb_products);
        waitFor(() -> count.getText().length() > 0 ? count : null);
        String unfilteredCount = count.getText().toString();

        List<PCFacet> facets = ReflectionHelpers.getField(fragment, "mCurrentFacets");
        assertFalse("the lister has facets", facets.isEmpty());

        fragment.getView().findViewById(R.id.grid_refine).performClick();
        idle();
        ProductRefineDialog dialog = (ProductRefineDialog) fragment.getChildFragmentManager()
                .findFragmentByTag(ProductRefineDialog.class.getSimpleName());
        assertNotNull("refine dialog shown", dialog);
        assertTrue(dialog.getDialog().isShowing());
        RecyclerView list = dialog.getView().findViewById(R.id.refine_list);

        // One header row per facet (special facets show their single value row instead)
        List<String> shown = rowTitles(list);
        for (PCFacet facet : facets) {
            if (!PCFacet.isSpecialFacet(facet)) {
                assertTrue("facet " + facet.getName() + " listed in " + shown, shown.contains(facet.getName()));
            }
        }

        // Open the first regular facet and pick its first value
        PCFacet facet = null;
        for (PCFacet f : facets) {
            if (!PCFacet.isSpecialFacet(f) && f.getValues() != null && !f.getValues().isEmpty()) {
                facet = f;
                break;
            }
        }
        assertNotNull("a facet with values", facet);
        PCFacetItem value = facet.getValues().get(0);
        View header = findRow(list, facet.getName());
        if (findRow(list, value.getName()) == null) {
            header.performClick();
            idle();
        }
        View row = findRow(list, value.getName());
        assertNotNull("value " + value.getName() + " listed", row);
        row.performClick();
        idle();

        // The grid reloads from the value's link and shows the filtered count
        String filteredUrl = ReflectionHelpers.getField(fragment, "mCurrentUrl");
        assertTrue(filteredUrl, filteredUrl.startsWith(value.getHref()));
        waitFor(() -> !count.getText().toString().equals(unfilteredCount) ? count : null);
        assertTrue(count.getText().toString(), count.getText().toString().contains(String.valueOf(value.count)));
    }

    @Test
    public void productSheetImagePagerOpensTheZoomScreenOnTheTappedImage() {
        GridActivity grid = openHandbagsGrid();
        BaseGridFragment fragment = currentGrid(grid);
        RecyclerView products = fragment.getView().findViewById(R.id.grid_recycler);
        View tile = waitFor(() -> findProductTile(products));
        tile.performClick();
        idle();

        Intent sheetIntent = waitForStarted(ProductSheetActivity.class);
        ProductSheetActivity sheet = start(ProductSheetActivity.class, sheetIntent);
        ViewPager sheetPager = sheet.findViewById(R.id.product_pager);
        ProductSheetFragment sheetFragment = ((ProductSheetPagerAdapter) sheetPager.getAdapter()).getItem(sheetPager.getCurrentItem());
        PagerRecyclerView images = waitFor(() -> sheetFragment.getView() == null ? null
                : (PagerRecyclerView) sheetFragment.getView().findViewById(R.id.product_detail_images_pager));
        waitFor(() -> images.getAdapter() != null && images.getAdapter().getItemCount() > 0 ? images : null);

        // The first handbag's colour has two images: tap the second
        assertTrue("several images", images.getAdapter().getItemCount() > 1);
        int tapped = 1;
        images.scrollToPosition(tapped);
        idle();
        RecyclerView.ViewHolder holder = waitFor(() -> images.findViewHolderForAdapterPosition(tapped));
        View page = holder.itemView;
        assertFalse("page tagged with its URL", page.getTag().toString().isEmpty());

        doubleTap(page);

        Intent zoomIntent = waitForStarted(ZoomImageActivity.class);
        assertEquals(tapped, zoomIntent.getIntExtra("arg_position_start", -1));
        ArrayList<String> urls = zoomIntent.getStringArrayListExtra("arg_images_urls");
        assertEquals(images.getAdapter().getItemCount(), urls.size());
        float x = zoomIntent.getFloatExtra("arg_x", -1f);
        float y = zoomIntent.getFloatExtra("arg_y", -1f);
        assertTrue("tap point as fractions: " + x + ", " + y, x >= 0f && x <= 1f && y >= 0f && y <= 1f);

        ZoomImageActivity zoom = start(ZoomImageActivity.class, zoomIntent);
        idleFor(500);
        View zoomImage = zoom.findViewById(R.id.zoom_image);
        // Same shared-element name as the tapped page
        assertEquals(page.getTransitionName(), zoomImage.getTransitionName());
        LinearLayout thumbnails = zoom.findViewById(R.id.zoom_thumbnails);
        // The tapped image is the selected one
        assertEquals(urls.size(), thumbnails.getChildCount());
        for (int i = 0; i < thumbnails.getChildCount(); i++) {
            assertEquals("thumbnail " + i, i == tapped ? 1f : 0.3f, thumbnails.getChildAt(i).getAlpha(), 0.01f);
        }
    }

    @Test
    public void searchSuggestionsComeFromTheAutocompleteServiceUnderGroupTitles() {
        SearchActivity.start(mHome);
        SearchActivity search = start(SearchActivity.class, waitForStarted(SearchActivity.class));
        AutoCompleteTextView text = ((SearchEditTextView) search.findViewById(R.id.search_edit)).getEditText();
        ListAdapter adapter = text.getAdapter();
        assertNotNull("autocomplete enabled by the configuration", adapter);

        // Robolectric runs a filter on the main thread (a device runs it on a worker thread),
        // where waiting for an answer delivered on the main thread would never end: for this
        // step, answers are delivered where they arrive.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            text.requestFocus();
            text.setText("flap");
        } finally {
            RxAndroidPlugins.reset();
        }
        waitFor(() -> adapter.getCount() > 0 ? adapter : null);

        Autocomplete.Suggestion title = (Autocomplete.Suggestion) adapter.getItem(0);
        assertEquals(-1, title.nrResults);
        assertEquals("Products", title.display_searchterm);
        Autocomplete.Suggestion suggestion = (Autocomplete.Suggestion) adapter.getItem(1);
        assertTrue(suggestion.display_searchterm, suggestion.display_searchterm.toLowerCase().contains("flap"));
        assertTrue(suggestion.nrResults > 0);
        assertEquals(suggestion.display_searchterm,
                ((TextView) adapter.getView(1, null, (ViewGroup) text.getParent())).getText().toString());
        // Predictions found: the store-finder link gives way
        assertEquals(View.INVISIBLE, search.findViewById(R.id.search_find).getVisibility());
    }

    // —————————————————————————— screens —————————————————————————— //

    private GridActivity openHandbagsGrid() {
        PushLinkEvent.post(new PushLink().link(HANDBAGS_LINK).linkType("plp"));
        GridActivity grid = start(GridActivity.class, waitForStarted(GridActivity.class));
        idle();
        return grid;
    }

    private static BaseGridFragment currentGrid(GridActivity grid) {
        ViewPager pager = grid.findViewById(R.id.product_grid_pager);
        return waitFor(() -> ((PCGridPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()));
    }

    /**
     * The first product tile, scrolled into view, or null while the grid has none.
     */
    private static View findProductTile(RecyclerView products) {
        for (int position = 0; position < products.getAdapter().getItemCount(); position++) {
            products.scrollToPosition(position);
            idle();
            RecyclerView.ViewHolder holder = products.findViewHolderForAdapterPosition(position);
            if (holder != null && holder.getClass().getSimpleName().equals("ProductHolder")) {
                return holder.itemView;
            }
        }
        return null;
    }

    /**
     * Titles of all rows, scrolling the list through.
     */
    private static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            TextView title = holder == null ? null : holder.itemView.findViewById(R.id.item_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        list.scrollToPosition(0);
        idle();
        return titles;
    }

    /**
     * The row showing text, scrolled into view, or null.
     */
    private static View findRow(RecyclerView list, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            TextView title = holder == null ? null : holder.itemView.findViewById(R.id.item_title);
            if (title != null && text.equals(title.getText().toString())) {
                return holder.itemView;
            }
        }
        return null;
    }

    private static void doubleTap(View view) {
        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            float x = view.getWidth() / 2f;
            float y = view.getHeight() / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
            idleFor(50);
        }
    }

    // —————————————————————————— waiting —————————————————————————— //

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Runs the main looper (network answers arrive on it from other threads) until the supplier
     * gives a value.
     */
    private static <T> T waitFor(Supplier<T> supplier) {
        // Real time, as the answers come from other threads (the looper clock is simulated)
        for (long waited = 0; waited < TIMEOUT_MS; waited += 20) {
            idleFor(50);
            T value = supplier.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    private static Intent waitForStarted(Class<? extends Activity> activity) {
        Application app = RuntimeEnvironment.getApplication();
        return waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                    return intent;
                }
            }
            return null;
        });
    }
}
