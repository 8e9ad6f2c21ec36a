package com.gardadex.fashion.storelocator.fragments;

import android.content.Context;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gardadex.fashion.AppHost;
import com.gardadex.fashion.R;
import com.gardadex.fashion.TestServer;
import com.gardadex.fashion.activities.other.StoreLocatorActivity;
import com.gardadex.fashion.managers.PushManager;
import com.gardadex.fashion.shadows.ShadowMapView;
import com.gardadex.fashion.shadows.StandInGoogleMap;
import com.gardadex.fashion.storelocator.managers.FilterManager;
import com.gardadex.fashion.storelocator.models.Product;
import com.gardadex.fashion.storelocator.views.CleanableEditTextView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.maps.android.SphericalUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store locator, from Home's menu or a link, against the replacement server's store-locator
 * data (stubs/server/data/sl), with Google Play services' part played by the stand-ins of this host
 * (the map of ShadowMapView, the location client, the fused location provider); the host allows
 * the location permission when the screen asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the start command's: the map shows the stores of a few km
public class StoreLocatorTest {

    /** Start position of the map (StoreFragment's default camera target). */
    private static final LatLng START = new LatLng(48.8682042, 2.3265830999999935);

    private final TreeMap<String, String> mDictionary = new TreeMap<>();

    @Rule
    public final AppHost mHost = AppHost.atHome();

    @Before
    public void setUp() throws Exception {
        // The filter state is a process-wide singleton: each test starts as on a first visit.
        Field instance = FilterManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        JsonObject dictionary = new JsonParser().parse(TestServer.data("sl/dictionary/en_US.dictionary.json")).getAsJsonObject();
        for (String key : dictionary.keySet()) {
            mDictionary.put(key, dictionary.get(key).getAsString());
        }
    }

    @Test
    public void aLinkListsTheStoresNearTheStartPosition() throws Exception {
        StoreFragment fragment = open(PushManager.DEEPLINK_STORE_LOCATOR);
        StandInGoogleMap map = map(fragment);

        assertEquals(START, map.camera.target);
        RecyclerView list = fragment.getView().findViewById(R.id.store_list);
        List<String> expected = expectedStores(map);
        assertFalse("the server has no store near the start position", expected.isEmpty());
        mHost.waitUntil("the stores", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(expected, storeNames(list));
        assertEquals(expected.size(), map.markers.size());

        // A tap on pin 1 (its icon stands above its position) opens the sheet of the nearest store.
        PointF pin = map.toScreen(map.markers.get(0).position);
        mHost.tapAt(fragment.getView().findViewById(R.id.store_map), pin.x, pin.y - 10);
        mHost.waitForText(expected.get(0));

        // The list mode: the same stores, numbered as their pins. (The switch lies under the
        // toolbar, whose account button takes a finger's tap there: clicked directly.)
        fragment.getView().findViewById(R.id.store_button_switch_map_list).performClick();
        ViewFlipper flipper = fragment.getView().findViewById(R.id.store_flipper);
        assertEquals(1, flipper.getDisplayedChild());
        mHost.waitUntil("the rows", () -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.store_info_index)).getText().toString());
            assertEquals(expected.get(i), ((TextView) row.findViewById(R.id.store_info_title)).getText().toString());
        }
    }

    @Test
    public void uncheckingEveryFilterShowsTheOneFilterError() throws Exception {
        StoreFragment fragment = open("Boutiques");
        mHost.tap(R.id.store_filters);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.store_filters_view).getVisibility());
        RecyclerView list = fragment.getView().findViewById(R.id.filter_list);
        // Opening the panel rebuilds its rows from the filter state: let the list lay them out.
        mHost.run(1000);
        mHost.waitUntil("the filter rows", () -> list.getChildCount() > 0 && !list.isLayoutRequested());

        // The first division comes checked with all its product lines; the others unchecked.
        List<CheckBox> checked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox child = list.getChildAt(i).findViewById(R.id.filter_child_check);
            if (child != null && child.isChecked()) {
                checked.add(child);
            }
        }
        assertEquals(FilterManager.get().mFilterIndex.size(), checked.size());
        assertTrue(checked.size() > 1);
        String error = mDictionary.get("sl-error-one-filter");
        for (CheckBox box : checked) {
            assertNull("no error while a product line is still checked", mHost.findText(error));
            mHost.tap(box);
        }
        mHost.waitForText(error);
        CheckBox header = list.getChildAt(0).findViewById(R.id.filter_header_check);
        assertFalse(header.isChecked());
    }

    @Test
    public void citySearchMovesToTheCityAndListsItsStores() throws Exception {
        StoreFragment fragment = open("Boutiques");
        StandInGoogleMap map = map(fragment);
        // The grant turned the location layer on and built the API client, which hands itself to
        // the search once connected.
        mHost.waitUntil("the location layer", () -> map.myLocationEnabled);

        JsonObject city = null;
        for (JsonElement place : new JsonParser().parse(TestServer.data("sl/places.json")).getAsJsonArray()) {
            if (place.getAsJsonObject().get("id").getAsString().equals("place-tokyo")) {
                city = place.getAsJsonObject();
            }
        }
        assertNotNull("no Tokyo in the server's places", city);
        LatLng cityPosition = new LatLng(city.get("lat").getAsDouble(), city.get("lng").getAsDouble());

        AutoCompleteTextView search = ((CleanableEditTextView) fragment.getView().findViewById(R.id.store_clean_edittext)).getEditText();
        mHost.type(search, "Tokyo");
        mHost.waitForText(city.get("description").getAsString());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        mHost.waitUntil("the camera on the city", () -> cityPosition.equals(map.camera.target));
        assertEquals(city.get("address").getAsString(), search.getText().toString());
        RecyclerView list = fragment.getView().findViewById(R.id.store_list);
        List<String> expected = expectedStores(map);
        assertFalse("the server has no store near the city", expected.isEmpty());
        mHost.waitUntil("the city's stores", () -> storeNames(list).equals(expected));
        assertEquals(expected.size(), map.markers.size());
    }

    @Test
    public void withTouchExplorationTheListShowsFromTheStartWithTheStoresAroundTheDevice() throws Exception {
        StoreFragment fragment = openWithTouchExploration();

        ViewFlipper flipper = fragment.getView().findViewById(R.id.store_flipper);
        assertEquals(1, flipper.getDisplayedChild());
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.store_button_switch_map_list).getVisibility());

        // The hidden map still starts on the default position; the first fix of the device
        // position then loads the stores within 6 km of it.
        StandInGoogleMap map = map(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.store_list);
        mHost.waitUntil("the stores", () -> map.idleCount > 0 && list.getAdapter().getItemCount() > 0);
        // The device is at the first store of the server's data far from the start position.
        JsonObject device = null;
        for (JsonElement element : new JsonParser().parse(TestServer.data("sl/stores.json")).getAsJsonArray()) {
            JsonObject store = element.getAsJsonObject();
            if (device == null && distanceKm(START, new LatLng(store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble())) > 100) {
                device = store;
            }
        }
        assertNotNull("the server has no store far from the start position", device);
        LatLng position = new LatLng(device.get("latitude").getAsDouble(), device.get("longitude").getAsDouble());
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(position.latitude);
        location.setLongitude(position.longitude);
        mHost.waitUntil("the location updates", () -> !shadowOf(locationManager()).getRequestLocationUpdateListeners().isEmpty());
        shadowOf(locationManager()).simulateLocation(location);

        List<String> expected = expectedStores(position, 6, map.camera.target);
        assertFalse("the server has no store near the device", expected.isEmpty());
        mHost.waitUntil("the device's stores", () -> storeNames(list).equals(expected) && list.getChildCount() > 0);
        assertEquals(expected.get(0), ((TextView) list.getChildAt(0).findViewById(R.id.store_info_title)).getText().toString());
    }

    @Test
    public void withTouchExplorationTheFiltersApplyBeforeTheFirstPositionFix() throws Exception {
        StoreFragment fragment = openWithTouchExploration();

        // No device position yet: OK closes the panel and the screen stays.
        mHost.tap(R.id.store_filters);
        mHost.run(1000);
        mHost.tap(R.id.filter_ok);
        mHost.run(1000);
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.store_filters_view).getVisibility());
        assertTrue(mHost.current() instanceof StoreLocatorActivity);
    }

    /** Opens the store locator from its link with accessibility and touch exploration on. */
    private StoreFragment openWithTouchExploration() {
        AccessibilityManager accessibility = (AccessibilityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(accessibility).setEnabled(true);
        shadowOf(accessibility).setTouchExplorationEnabled(true);
        return open(PushManager.DEEPLINK_STORE_LOCATOR);
    }

    /** The map the screen got from its MapView, once it is ready. */
    private StandInGoogleMap map(StoreFragment fragment) {
        ShadowMapView mapView = Shadow.extract(fragment.getView().findViewById(R.id.store_map));
        mHost.waitUntil("the map", () -> mapView.map() != null && mapView.map().idleCount > 0);
        return mapView.map();
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Opens the store locator from Home (a link or a menu path), and waits for its labels and
     * filters (first division checked).
     */
    private StoreFragment open(String target) {
        mHost.open(target);
        StoreLocatorActivity activity = mHost.waitFor(StoreLocatorActivity.class);
        StoreFragment fragment = (StoreFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mapContainer);
        mHost.waitForText(mDictionary.get("sl-title"));
        assertEquals(mDictionary.get("sl-filter-title"), ((TextView) fragment.getView().findViewById(R.id.store_filters)).getText().toString());
        mHost.waitUntil("the filters", () -> !FilterManager.get().mFilterIndex.isEmpty());
        return fragment;
    }

    /**
     * The server's stores the screen should list around the camera: within the radius the fragment
     * asks for (km from the visible region's far-left corner to the centre, truncated, at least 1),
     * selling one of the checked product lines, nearest first, at most 20.
     */
    private static List<String> expectedStores(StandInGoogleMap map) throws Exception {
        LatLng centre = map.camera.target;
        int radius = Math.max((int) (SphericalUtil.computeDistanceBetween(map.visibleRegion().farLeft, centre) / 1000), 1);
        return expectedStores(centre, radius, centre);
    }

    /**
     * The server's stores within radius km of centre that sell one of the checked product lines,
     * ordered by distance from sortFrom (the camera target: the screen orders by it), at most 20.
     */
    private static List<String> expectedStores(LatLng centre, int radius, LatLng sortFrom) throws Exception {
        Set<String> productLines = new HashSet<>();
        for (Product product : FilterManager.get().mFilterIndex) {
            productLines.add(product.id);
        }
        TreeMap<Double, String> found = new TreeMap<>();
        for (JsonElement element : new JsonParser().parse(TestServer.data("sl/stores.json")).getAsJsonArray()) {
            JsonObject store = element.getAsJsonObject();
            LatLng position = new LatLng(Double.parseDouble(store.get("latitude").getAsString()), Double.parseDouble(store.get("longitude").getAsString()));
            double distance = distanceKm(centre, position);
            boolean sells = productLines.isEmpty();
            JsonObject translation = store.getAsJsonArray("translations").get(0).getAsJsonObject();
            for (JsonElement product : translation.getAsJsonArray("products")) {
                sells |= productLines.contains(product.getAsJsonObject().get("id").getAsString());
            }
            if (distance <= radius && sells) {
                found.put(distanceKm(sortFrom, position), translation.get("name").getAsString());
            }
        }
        List<String> names = new ArrayList<>(found.values());
        return names.subList(0, Math.min(names.size(), StoreFragment.MAX_PINS));
    }

    /** Great-circle distance as the server measures it (mean Earth radius 6371 km). */
    private static double distanceKm(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Names of the stores the list adapter holds, in order. */
    private static List<String> storeNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.store_info_title)).getText().toString());
        }
        return names;
    }
}
