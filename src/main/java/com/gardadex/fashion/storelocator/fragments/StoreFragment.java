/*
 * Shows stores near a map position both as numbered pins on a Google Map and as a distance-sorted
 * list, with a bottom sheet for the selected store's details and a panel of filters. On attach,
 * the network layer is set up from the fragment arguments and a label dictionary is requested;
 * store fetches stay blocked until that dictionary is loaded. Once the map is ready, location
 * permission is requested; if granted, a Play Services client is connected, location updates
 * start, and the first fix moves the camera. Each camera stop, filter validation or place search
 * then calls getStores, whose response redraws the pins and refreshes the list. When accessibility
 * is on, the list is shown permanently and searches centre on the user's position with a fixed
 * radius instead of the camera.
 */
package com.gardadex.fashion.storelocator.fragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gardadex.fashion.storelocator.R;
import com.gardadex.fashion.storelocator.adapters.AutoCompleteAdapter;
import com.gardadex.fashion.storelocator.adapters.StoreAdapter;
import com.gardadex.fashion.storelocator.managers.DictionaryManager;
import com.gardadex.fashion.storelocator.managers.FilterManager;
import com.gardadex.fashion.storelocator.models.AutoCompletePlace;
import com.gardadex.fashion.storelocator.models.Dictionary;
import com.gardadex.fashion.storelocator.models.Product;
import com.gardadex.fashion.storelocator.models.Store;
import com.gardadex.fashion.storelocator.network.SLNetworkManager;
import com.gardadex.fashion.storelocator.utils.DisplayUtils;
import com.gardadex.fashion.storelocator.utils.PermissionUtils.PermissionEnum;
import com.gardadex.fashion.storelocator.utils.PermissionUtils.PermissionManager;
import com.gardadex.fashion.storelocator.utils.PermissionUtils.PermissionUtils;
import com.gardadex.fashion.storelocator.utils.Utils;
import com.gardadex.fashion.storelocator.views.CleanableEditTextView;
import com.gardadex.fashion.storelocator.views.FilterView;
import com.gardadex.fashion.storelocator.views.font.FontAutoCompleteTextView;
import com.gardadex.fashion.storelocator.views.font.FontManager;
import com.gardadex.fashion.storelocator.views.font.FontTextView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.ui.IconGenerator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the Play Services connection callback, so buildGoogleApiClient's connect() ends
 * in onConnected here.
 */
public class StoreFragment extends Fragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final String TAG = "StoreFragment";
    private static final String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";
    private static final String ARG_BASEURL = "arg_baseurl";
    private static final String ARG_BASEURL_DICO = "arg_baseurl_dico";
    private static final String ARG_LOGIN = "arg_login";
    private static final String ARG_PASS = "arg_pass";
    /**
     * Zoom used for every automatic camera move: to the default position, the first location fix,
     * the my-location button, a list tap and a searched place.
     */
    private static final float ZOOM_AUTO = 12.63F;
    /**
     * getStores refuses to query below this camera zoom and shows the "sl-error-zoom" label
     * instead, so a wide view never sends a huge radius.
     */
    private static final float ZOOM_LIMIT = 10.3F;
    /**
     * Radius returned by getMapRadius in accessibility mode, where no visible map region is used;
     * it is passed in the same unit as the camera-derived radius.
     */
    private static final int RADIUS_ACCESSIBILITY = 6;
    /**
     * Background given to the IconGenerator so that only the inflated marker layout shows in the
     * pin bitmap.
     */
    private static final Drawable TRANSPARENT_DRAWABLE = new ColorDrawable(Color.TRANSPARENT);
    private static final double CAMBON_STORE_LATITUDE = 48.8682042;
    private static final double CAMBON_STORE_LONGITUDE = 2.3265830999999935;
    /**
     * displayStores stops adding markers once this many are on the map, while the list adapter
     * still receives every store.
     */
    public static final int MAX_PINS = 20;

    /* Listener */
    public enum DisplayStore {
        /**
         * Reported through onMapListChanged after each toggleMapList, derived from whether flipper
         * child 0 (the map) is showing.
         */
        DISPLAY_MAP, DISPLAY_LIST
    }

    /**
     * Optional host callbacks; every call site checks mStoreListener for null first, so not
     * setting one is allowed.
     */
    public interface StoreListener {
        void onFilterValidate(List<Product> filters);

        void onSearchDone(String text);

        void onMapListChanged(DisplayStore state);
    }

    private Activity mActivity;

    /* Google client */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Created in onCreateView; location updates are requested in onConnected and removed in
     * onPause with the same mLocationCallback instance.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Null until onMapReady runs; listeners that touch it, such as the filter and my-location
     * button, assume the map has already loaded.
     */
    private GoogleMap mMap;

    private MapView mMapView;
    private View mStoreLayout;
    private View mStoreInfoPlus;
    private BottomSheetBehavior mSheetBehavior;
    private FontAutoCompleteTextView mSearchView;
    private ImageView mSwitchButtonView;
    private ImageView mArrowView;
    /**
     * Sheet height when store details are collapsed, captured lazily on the first
     * displayShowInfoFull call; 0 means not yet measured.
     */
    private int mStoreLayoutHeightExpand;
    /**
     * Target height when the extra store info is shown, computed once in onCreateView.
     */
    private int mStoreLayoutHeightExpandFull;
    private RecyclerView mRecyclerView;
    private StoreAdapter mStoreAdapter;
    private FilterView mFilterView;
    private AutoCompleteAdapter mAdapter;
    private FloatingActionButton mFabView;
    private ViewFlipper mViewFlipper;
    private CleanableEditTextView mCleanableEditTextView;


    /**
     * Bottom sheet state saved when switching to the list, which hides the sheet, and restored
     * when switching back to the map.
     */
    private int mSavedState;

    /**
     * Markers currently drawn, keyed by store; cleared and refilled by displayStores and searched
     * by id in getMarkerByStore.
     */
    private HashMap<Store, Marker> mMarkerList = new HashMap<>();
    /**
     * Marker drawn with the red pin; while it is non-null the camera idle listener does not
     * refetch stores, so the selection is not wiped by mMap.clear().
     */
    private Marker mSelectedMarker;
    private IconGenerator mIconGenerator;
    private StoreListener mStoreListener;
    /**
     * Latest fix from mLocationCallback; stays null until a location arrives, which the
     * my-location button and filter listener check for.
     */
    private LatLng mMyPosition;
    /**
     * Ensures only the first location fix moves the camera or triggers a fetch; later fixes only
     * update mMyPosition.
     */
    private boolean mMyPositionFound = false;
    /**
     * Read once in onAttach; switches the fragment to list-only mode and changes how the search
     * centre and radius are chosen.
     */
    private boolean mAccessibilityEnabled = false;

    /**
     * The server URLs and credentials travel in the arguments bundle so onAttach can read them
     * again after the fragment is recreated.
     */
    public static StoreFragment newInstance(final String baseurl, final String baseurlDico, String login, String pass) {
        StoreFragment fragment = new StoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BASEURL, baseurl);
        args.putString(ARG_BASEURL_DICO, baseurlDico);
        args.putString(ARG_LOGIN, login);
        args.putString(ARG_PASS, pass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is assumed to be an Activity; any other context type makes this cast throw.
        mActivity = (Activity) context;
        mAccessibilityEnabled = Utils.isAccessibilityEnabled(mActivity);
        // Empty strings are passed to the network manager when no arguments bundle was set.
        String baseUrl = "";
        String baseUrlDico = "";
        String login = "";
        String pass = "";
        Bundle args = getArguments();
        if (args != null) {
            baseUrl = args.getString(ARG_BASEURL);
            baseUrlDico = args.getString(ARG_BASEURL_DICO);
            login = args.getString(ARG_LOGIN);
            pass = args.getString(ARG_PASS);
        }
        SLNetworkManager.get().initialize(context, baseUrl, baseUrlDico, login, pass);
        // Started before any view exists, so onDictionaryLoaded must check getView() for null.
        getDictionary();
        mIconGenerator = new IconGenerator(context);
        mIconGenerator.setBackground(TRANSPARENT_DRAWABLE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);

        // *** IMPORTANT ***
        // MapView requires that the Bundle you pass contain _ONLY_ MapView SDK
        // objects or sub-Bundles.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY);
        }
        // Extra-info height is the screen height minus the current height of the activity content
        // view, read at view creation time.
        mStoreLayoutHeightExpandFull = Utils.getScreenHeight(getContext()) - mActivity.findViewById(android.R.id.content).getHeight();

        setSearch(view);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(view.getContext());
        mMapView = (MapView) view.findViewById(R.id.store_map);
        // MapView lifecycle calls must be forwarded by hand; onCreate here is matched by the
        // onResume, onPause, onDestroy, onLowMemory and onSaveInstanceState overrides below.
        mMapView.onCreate(mapViewBundle);
        // The map loads asynchronously; onMapReady is called later and sets mMap.
        mMapView.getMapAsync(this);
        mFabView = view.findViewById(R.id.store_my_location);
        mFabView.setOnClickListener(v -> {
            // No fix received yet, so the button does nothing.
            if (mMyPosition == null) {
                return;
            }
            LatLng latLng = new LatLng(mMyPosition.latitude, mMyPosition.longitude);
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_AUTO));
        });

        view.findViewById(R.id.store_info_peek_layout).setOnClickListener(v -> {
            // First tap on the peek area opens the sheet; once it is expanded, taps toggle the
            // extra info based on whether that part is currently shown.
            if (mSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                mSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                displayShowInfoFull(!mStoreInfoPlus.isShown());
            }
        });
        mSwitchButtonView = view.findViewById(R.id.store_button_switch_map_list);
        mSwitchButtonView.setOnClickListener(v -> toggleMapList());
        mViewFlipper = view.findViewById(R.id.store_flipper);

        mFilterView = view.findViewById(R.id.store_filters_view);
        // On filter validation the panel is closed, the list is scrolled to the top and stores are
        // fetched again with the filter index FilterManager now holds.
        mFilterView.setFilterListener(() -> {
            toggleFilterView();
            mRecyclerView.scrollToPosition(0);
            LatLng latLng;
            // In accessibility mode the search centres on the user, so no fetch happens until a
            // location fix exists; otherwise the camera target is used.
            if (mAccessibilityEnabled) {
                latLng = mMyPosition;
            } else {
                CameraPosition cameraPosition = mMap.getCameraPosition();
                latLng = cameraPosition.target;
            }
            if (latLng != null) {
                getStores(latLng.latitude, latLng.longitude);
            }
            if (mStoreListener != null) {
                mStoreListener.onFilterValidate(FilterManager.get().mFilterIndex);
            }
        });

        // The list, filters and bottom sheet must be set up before the accessibility switch below,
        // because toggleMapList uses the filter view, sheet behaviour and flipper.
        setListStore(view.findViewById(R.id.store_list));
        setFilters();

        setBottomSheet(view);
        if (mAccessibilityEnabled) {
            // Accessibility mode flips to the list at once and hides the switch button so the map
            // cannot be brought back.
            toggleMapList();
            mSwitchButtonView.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state is kept in its own sub-bundle under MAP_VIEW_BUNDLE_KEY, the same key
        // onCreateView reads back.
        Bundle mapViewBundle = outState.getBundle(MAP_VIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle);
        }
        mMapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        // onPause removed the location updates, so an already connected client has them requested
        // again through onConnected.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            onConnected(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The autocomplete adapter is detached from the client before disconnecting, and only when
        // a client was connected.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mAdapter.setGoogleApiClient(null);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    /**
     * Returns true when the back press was used to close the filter panel, so the host should not
     * handle it further.
     */
    public boolean onBackPressed() {
        if (mFilterView.isShown()) {
            toggleFilterView();
            return true;
        }
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;


        UiSettings settings = mMap.getUiSettings();
        // All built-in map controls and rotation are turned off; the fragment supplies its own
        // my-location button.
        settings.setIndoorLevelPickerEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setMapToolbarEnabled(false);
        settings.setCompassEnabled(false);
        settings.setZoomControlsEnabled(false);
        settings.setRotateGesturesEnabled(false);

        // Each camera stop fetches stores around the new centre unless a marker is selected, since
        // a fetch clears the map and would drop the selection.
        mMap.setOnCameraIdleListener(() -> {
            if (mSelectedMarker == null) {
                CameraPosition cameraPosition = mMap.getCameraPosition();
                LatLng latLng = cameraPosition.target;
                getStores(latLng.latitude, latLng.longitude);
            }
        });
        mMap.setOnMapClickListener(latLng -> {
            // First tap on the map only collapses the sheet of a selected store; a tap when
            // nothing is selected or the sheet is not expanded clears the selection and hides the
            // sheet.
            if (mSelectedMarker != null && mSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                mSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                unselectMarker();
                if (mSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    mSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        });
        mMap.setOnMarkerClickListener(marker -> {
            displayStoreOnMap(marker);
            // Return false to allow default method
            return false;
        });
        // Start position comes from the two default coordinate constants until a location fix
        // moves the camera.
        LatLng defaultPosition = new LatLng(CAMBON_STORE_LATITUDE, CAMBON_STORE_LONGITUDE);
        MarkerOptions options = new MarkerOptions().position(defaultPosition);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultPosition, ZOOM_AUTO));

        // Called last, so mMap is set before the permission callback enables the my-location
        // layer.
        checkPermissions();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onConnected(@Nullable Bundle bundle) {
        // Both intervals are equal, so updates are neither more nor less frequent than the set
        // interval.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(120000); // two minute interval
        mLocationRequest.setFastestInterval(120000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Results are delivered on the looper of the calling thread, which lets the callback touch
        // the map and views directly.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        if (mAdapter != null) {
            // Gives the autocomplete adapter the client it needs for place lookups.
            mAdapter.setGoogleApiClient(mGoogleApiClient);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the PermissionManager builder in checkPermissions can run its
        // callbacks.
        PermissionManager.handleResult(this, requestCode, permissions, grantResults);
    }

    /* Error handling */
    private void onDictionaryError() {
        // A missing or empty dictionary makes the screen unusable; confirming the popup finishes
        // the host activity.
        DisplayUtils.popup(mActivity, R.string.server_issue, android.R.string.ok, (dialog, which) -> getActivity().finish(), false);
    }

    /* Update labels */
    private void onDictionaryLoaded() {
        // The dictionary request starts in onAttach, so it can finish before the view exists or
        // after it is gone; labels are then not applied.
        if (getView() == null) {
            return;
        }

        TextView title = getView().findViewById(R.id.store_title);
        title.setText(DictionaryManager.getLabel("sl-title"));
        TextView filters = getView().findViewById(R.id.store_filters);
        filters.setText(DictionaryManager.getLabel("sl-filter-title"));
        filters.setOnClickListener(v -> toggleFilterView());
        // The search field fetches its own labels only now that DictionaryManager holds data.
        mCleanableEditTextView.onDictionaryLoaded();
    }

    /* Dictionary section */

    private void getDictionary() {
        SLNetworkManager.get().getDictionary().enqueue(new Callback<Dictionary>() {
            @Override
            public void onResponse(@NonNull Call<Dictionary> call, @NonNull Response<Dictionary> response) {
                Dictionary dictionary = response.body();
                // A null body, as for a non-success response, or an empty map of labels is treated
                // like a network failure.
                if (dictionary == null || dictionary.dictionary.size() == 0) {
                    onDictionaryError();
                } else {
                    // Stored before any label lookup; getStores checks this dictionary and returns
                    // early while it is null.
                    DictionaryManager.setData(dictionary);
                    onDictionaryLoaded();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Dictionary> call, @NonNull Throwable t) {
                onDictionaryError();
            }
        });
    }

    public void setStoreListener(StoreListener listener) {
        mStoreListener = listener;
    }

    private void displayShowInfoFull(final boolean show) {
        // The first call records the sheet's current measured height as the collapsed-details
        // height that later hides animate back to.
        if (mStoreLayoutHeightExpand == 0) {
            mStoreLayoutHeightExpand = mStoreLayout.getMeasuredHeight();
        }
        // Animates from the current height to either the full height or the recorded height, so a
        // call that reverses an open animation starts from where the layout is.
        ValueAnimator anim = ValueAnimator.ofInt(mStoreLayout.getMeasuredHeight(), show ? mStoreLayoutHeightExpandFull : mStoreLayoutHeightExpand);
        // Each frame writes the animated height into the layout params; setLayoutParams triggers
        // the relayout.
        anim.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = mStoreLayout.getLayoutParams();
            layoutParams.height = val;
            mStoreLayout.setLayoutParams(layoutParams);
        });
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(500);
        anim.addUpdateListener(animation -> {
            // The arrow rotates from 0 to 180 degrees while showing and from 180 back to 0 while
            // hiding; for example, halfway through a hide the fraction is 0.5 and the rotation is
            // 90.
            float fraction = show ? animation.getAnimatedFraction() : 1f - animation.getAnimatedFraction();
            mArrowView.setRotation(180f * fraction);
        });

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Extra info is made visible before growing and hidden only after shrinking, so it
                // never shows in a layout too small for it.
                if (show) {
                    mStoreInfoPlus.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!show) {
                    mStoreInfoPlus.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        anim.start();
    }


    private void displayStoreOnMap(final Marker marker) {
        // Markers without a Store tag are ignored.
        Store store = (Store) marker.getTag();
        if (store == null) {
            return;
        }
        fillStoreInfo(store);
        // The previous selection gets its normal icon back before this marker becomes the selected
        // one.
        unselectMarker();
        mSelectedMarker = marker;
        // Raised above unselected markers, which use z-index 0, so the red pin draws on top.
        mSelectedMarker.setZIndex(10);
        setMarkerIcon(marker, R.drawable.sl_picto_pin_red, store.index);
        // fillStoreInfo collapses the sheet; it is then expanded here for a marker selection.
        mSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    private void setListStore(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Nested scrolling is off, so the list does not drive the enclosing scroll behaviour.
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation()));

        mStoreAdapter = new StoreAdapter();
        mRecyclerView.setAdapter(mStoreAdapter);
        mStoreAdapter.setStoreListener(new StoreAdapter.StoreListListener() {
            @Override
            public void onClickName(Store store) {
                // Stores beyond the MAX_PINS markers have no marker, and a tap on their name then
                // does nothing.
                Marker marker = getMarkerByStore(store);
                if (marker == null) {
                    return;
                }
                // Switches back to the map before animating the camera and selecting the marker.
                toggleMapList();
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), ZOOM_AUTO));
                displayStoreOnMap(marker);
            }

            @Override
            public void onClickAdress(Store store) {
                openNavigation(store);
            }

            @Override
            public void onClickPhone(Store store) {
                openDialer(store);
            }
        });
    }

    private void setFilters() {
        // Division data is loaded asynchronously and the filter panel redraws when it arrives.
        FilterManager.get().getDivision(() -> mFilterView.refresh());
    }

    private void setBottomSheet(final View view) {
        mStoreLayout = view.findViewById(R.id.store_info_layout);

        view.findViewById(R.id.store_info_share).setOnClickListener(v -> {
            // The store shown in the sheet is kept as the layout's tag by fillStoreInfo, so these
            // buttons always act on the displayed store.
            Store currentStore = (Store) mStoreLayout.getTag();
            try {
                // The address is URL-encoded for the query parameter; coordinates are appended as
                // latitude,longitude for the map centre.
                String mapUrl = "https://www.google.com/maps/embed/v1/place?q=" + URLEncoder.encode(currentStore.getStoreAdress(), "UTF-8") + "&center=" + currentStore.getLatitude() + "," + currentStore.getLongitude();
                // The HTML body links the address text to the map URL and appends the phone after
                // two line breaks; Html.fromHtml turns it into styled text.
                String fullText = "<a href=\"" + mapUrl + "\">" + currentStore.getStoreAdress() + "</a><br/><br/>" + currentStore.phone;
                // The store page link is built from the network manager's locale and the store id.
                String storeUrl = "http://www.gardadex.com/" + SLNetworkManager.get().mLocale + "/mode.html?d=storelocator&store=" + currentStore.id;
                Utils.share(StoreFragment.this.getActivity(), DictionaryManager.getLabel("sl-boutique-label") + " " + currentStore.getStoreName(), Html.fromHtml(fullText), storeUrl);
            } catch (UnsupportedEncodingException e) {
                // An encoding failure only logs the stack trace and nothing is shared.
                e.printStackTrace();
            }
        });
        view.findViewById(R.id.store_info_adress).setOnClickListener(v -> openNavigation((Store) mStoreLayout.getTag()));
        view.findViewById(R.id.store_info_phone).setOnClickListener(v -> openDialer((Store) mStoreLayout.getTag()));
        mStoreInfoPlus = view.findViewById(R.id.store_info_plus_layout);
        mStoreInfoPlus.setNestedScrollingEnabled(false);
        // Extra info starts hidden; displayShowInfoFull shows and hides it.
        mStoreInfoPlus.setVisibility(View.GONE);

        // init the bottom sheet behavior
        mSheetBehavior = BottomSheetBehavior.from(mStoreLayout);
        // The sheet starts hidden and that state is recorded, so returning from the list before
        // any selection keeps it hidden.
        mSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mSavedState = mSheetBehavior.getState();

        mArrowView = mStoreLayout.findViewById(R.id.store_info_expand);
    }

    private void toggleFilterView() {
        // Hiding waits for the slide-out to end before setting INVISIBLE, so the panel stays
        // visible while it animates away.
        if (mFilterView.isShown()) {
            Animation slideOut = AnimationUtils.loadAnimation(mActivity, R.anim.sl_slide_out_top);
            slideOut.setDuration(500);
            slideOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mFilterView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mFilterView.startAnimation(slideOut);
        } else {
            // The details sheet is hidden whenever the filter panel opens.
            mSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            mFilterView.setVisibility(View.VISIBLE);
            Animation slideIn = AnimationUtils.loadAnimation(mActivity, R.anim.sl_slide_in_top);
            slideIn.setDuration(500);
            mFilterView.setAnimation(slideIn);
            // Refresh redraws the filter panel each time it opens.
            mFilterView.refresh();
        }
    }

    private void toggleMapList() {
        // The filter panel is closed first whenever the view is switched.
        if (mFilterView.isShown()) {
            toggleFilterView();
        }

        // Child 0 is the map: going to the list saves and hides the sheet, and coming back
        // restores the saved state after showPrevious.
        if (mViewFlipper.getDisplayedChild() == 0) {
            mSavedState = mSheetBehavior.getState();
            mSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            mSwitchButtonView.setImageResource(R.drawable.sl_picto_map_black);
            mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.sl_slide_in_left));
            mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.sl_slide_out_right));
            mViewFlipper.showNext();
        } else {
            mSwitchButtonView.setImageResource(R.drawable.sl_picto_list_black);
            mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.sl_slide_in_right));
            mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.sl_slide_out_left));
            mViewFlipper.showPrevious();
            mSheetBehavior.setState(mSavedState);
        }
        if (mStoreListener != null) {
            // Read after the flip, so the reported state is the view now showing.
            boolean isMap = mViewFlipper.getDisplayedChild() == 0;
            mStoreListener.onMapListChanged(isMap ? DisplayStore.DISPLAY_MAP : DisplayStore.DISPLAY_LIST);
        }
    }

    private void fillStoreInfo(Store store) {
        // The tag is what the share, address and phone listeners read back later.
        mStoreLayout.setTag(store);

        TextView txtView = mStoreLayout.findViewById(R.id.store_info_title);
        txtView.setText(store.getStoreName().toUpperCase(Locale.getDefault()));
        txtView = mStoreLayout.findViewById(R.id.store_info_description);
        txtView.setText(store.getDivisionNamesList().toUpperCase(Locale.getDefault()));
        txtView = mStoreLayout.findViewById(R.id.store_info_adress);
        txtView.setText(store.getStoreAdress().toUpperCase(Locale.getDefault()));
        txtView = mStoreLayout.findViewById(R.id.store_info_phone);
        txtView.setText(store.phone);
        String openingHours = store.getStoreOpeningHours();
        TextView openingHeader = mStoreInfoPlus.findViewById(R.id.store_info_open_hours_label);
        openingHeader.setText(DictionaryManager.getLabel("sl-opening-hours"));
        TextView openingView = mStoreInfoPlus.findViewById(R.id.store_info_open_hours);
        // The opening-hours header and text are shown only when the store has non-empty hours.
        if (!openingHours.equals("")) {
            openingHeader.setVisibility(View.VISIBLE);
            openingView.setVisibility(View.VISIBLE);
            openingView.setText(openingHours);
        } else {
            openingHeader.setVisibility(View.GONE);
            openingView.setVisibility(View.GONE);
        }

        TextView titleView = mStoreInfoPlus.findViewById(R.id.store_categories_products_label);
        titleView.setText(DictionaryManager.getLabel("sl-product-categories"));

        TextView productView = mStoreInfoPlus.findViewById(R.id.store_categories_products);
        // Six newlines are appended so the last block is followed by a newline and its bold span
        // stops at the end of its first line.
        String textList = store.getProductList() + "\n\n\n\n\n\n";
        Spannable spannable = new SpannableString(textList);
        String deli = "\n\n";
        int currentCarac = 0;
        // Blocks are separated by a blank line and the first line of each is set in the semibold
        // typeface. For "A\nx\n\nB\ny" the spans cover "A" at [0,1) and "B" at [5,6), since each
        // step advances the offset by block length plus 2.
        for (String value : textList.split(deli)) {
            TypefaceSpan tf = new CustomTypefaceSpan("bold", FontManager.getInstance().getTypeface(mActivity, R.font.sl_ab_chanel_semibold));
            // The span ends at the next newline from the block start, or at the end of the text
            // when none remains.
            int spanLength = (textList.indexOf('\n', currentCarac) == -1 ? textList.length() : textList.indexOf('\n', currentCarac));
            spannable.setSpan(tf, currentCarac, spanLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            currentCarac += value.length() + deli.length();
        }

        productView.setText(spannable);
        // Sheet opens collapsed; callers that need it expanded set that afterwards.
        mSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /* Set custom typeface in a span */
    public class CustomTypefaceSpan extends TypefaceSpan {
        private final Typeface newType;

        CustomTypefaceSpan(String family, Typeface type) {
            super(family);
            newType = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyCustomTypeFace(ds, newType);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyCustomTypeFace(paint, newType);
        }

        /**
         * Styles the old paint had but the new typeface lacks are simulated. For example, old
         * style BOLD (1) with a NORMAL (0) typeface gives fake = 1 & ~0 = 1, so fake bold is
         * turned on; a missing italic becomes a -0.25 skew.
         */
        private void applyCustomTypeFace(Paint paint, Typeface tf) {
            int oldStyle;
            Typeface old = paint.getTypeface();
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }

            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(tf);
        }
    }

    /**
     * Every fix in a batch overwrites mMyPosition, so the last one wins; only the very first fix
     * ever is acted on.
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            for (Location location : result.getLocations()) {
                mMyPosition = new LatLng(location.getLatitude(), location.getLongitude());
                if (!mMyPositionFound) {
                    // The first fix fetches stores directly in accessibility mode; otherwise it
                    // moves the camera, and the camera idle listener then performs the fetch.
                    if (mAccessibilityEnabled) {
                        getStores(mMyPosition.latitude, mMyPosition.longitude);
                    } else {
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mMyPosition, ZOOM_AUTO));
                    }
                    mMyPositionFound = true;
                }
            }
        }
    };

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Orders stores by great-circle distance from origin, nearest first, for displayStores.
     */
    class DistanceComparator implements Comparator<Store> {

        LatLng origin;

        public DistanceComparator(LatLng origin) {
            this.origin = origin;
        }

        /**
         * Spherical law of cosines gives the central angle between origin and store, returned in
         * degrees; it grows with distance, so it sorts like the real distance without converting
         * to a length.
         */
        private Double distanceFromMe(double dest_lat, double dest_long) {
            double theta = origin.longitude - dest_long;
            double dist = Math.acos(Math.sin(deg2rad(dest_lat)) * Math.sin(deg2rad(origin.latitude)) + Math.cos(deg2rad(dest_lat)) * Math.cos(deg2rad(origin.latitude)) * Math.cos(deg2rad(theta)));

            return (rad2deg(dist));
        }

        @Override
        public int compare(Store storeA, Store storeB) {
            // Distances are computed again on every comparison; nothing is cached per store.
            Double distanceA = distanceFromMe(storeA.getLatitude(), storeA.getLongitude());
            Double distanceB = distanceFromMe(storeB.getLatitude(), storeB.getLongitude());

            return distanceA.compareTo(distanceB);
        }

        private double deg2rad(double deg) {
            return (deg * Math.PI / 180.0);
        }

        private double rad2deg(double rad) {
            return (rad * 180.0 / Math.PI);
        }
    }

    /**
     * Short messages appear as a snackbar anchored to the my-location button.
     */
    private void displayInfo(String info) {
        DisplayUtils.snackbar(mFabView, info);
    }

    /**
     * Radius sent to the store service: the fixed accessibility value, or the distance from the
     * visible region's far-left corner to the camera target in kilometres.
     */
    private int getMapRadius() {
        if (mAccessibilityEnabled) {
            return RADIUS_ACCESSIBILITY;
        }
        CameraPosition camPosition = mMap.getCameraPosition();
        double radius = SphericalUtil.computeDistanceBetween(mMap.getProjection().getVisibleRegion().farLeft, camPosition.target) / 1000;
        // Truncated to whole kilometres and never below 1; for example, 3,700 m gives 3 and 400 m
        // gives 1.
        return Math.max((int) radius, 1);
    }

    private void getStores(double latitude, double longitude) {
        // No fetch before the dictionary has loaded, since the messages and results rely on its
        // labels.
        if (DictionaryManager.get().getDictionary() == null) {
            return;
        }
        CameraPosition cameraPosition = mMap.getCameraPosition();
        // The zoom check uses the camera even in accessibility mode, where the search centre is
        // the user's position.
        if (cameraPosition.zoom < ZOOM_LIMIT) {
            displayInfo(DictionaryManager.getLabel("sl-error-zoom"));
            return;
        }
        int radius = getMapRadius();
        // The current filter index from FilterManager is sent with the radius and centre.
        Call<List<Store>> call = SLNetworkManager.get().getStores(radius, latitude, longitude, FilterManager.get().mFilterIndex);
        call.enqueue(new Callback<List<Store>>() {
            @Override
            public void onResponse(@NonNull Call<List<Store>> call, @NonNull Response<List<Store>> response) {
                List<Store> stores = response.body();
                // A null body, as for a non-success response, is handled by displayStores as no
                // results.
                displayStores(stores);
            }

            @Override
            public void onFailure(@NonNull Call<List<Store>> call, @NonNull Throwable t) {
                // The Web Service could not be reached
                displayStores(null);
                displayInfo(DictionaryManager.getLabel("sl-error-no-results"));
            }
        });
    }

    private void displayStores(List<Store> storeList) {
        // The map is cleared first, so old pins disappear even when the new result is empty.
        mMap.clear();
        if (storeList == null || storeList.isEmpty()) {
            displayInfo(DictionaryManager.getLabel("sl-error-no-results"));
            mStoreAdapter.refresh(null);
            return;
        }
        // Sorted nearest-first to the current camera target, not to the search centre that was
        // requested.
        Collections.sort(storeList, new DistanceComparator(mMap.getCameraPosition().target));
        mMarkerList.clear();

        // The adapter gets the whole sorted list, not only the stores that get markers.
        mStoreAdapter.refresh(storeList);

        int index = 1;
        for (Store store : storeList) {
            // The index is both the number drawn on the pin and the number used when the icon is
            // redrawn; for example, the third-nearest store shows "3".
            store.index = index;
            LatLng storeLatLng = new LatLng(store.getLatitude(), store.getLongitude());
            MarkerOptions options = new MarkerOptions();
            options.position(storeLatLng);
            Marker marker;
            marker = mMap.addMarker(options);
            marker.setTag(store);
            marker.setZIndex(0);
            mMarkerList.put(store, marker);
            setMarkerIcon(marker, getRightIcon(store), store.index);
            // Stops once MAX_PINS markers exist, so with 25 results only the 20 nearest get pins.
            if (mMarkerList.size() >= MAX_PINS) {
                break;
            }
            index++;
        }
    }

    /**
     * Finds a marker by store id rather than by object, so a Store instance from the list adapter
     * still matches the key stored in mMarkerList; returns null when that store has no marker.
     */
    private Marker getMarkerByStore(Store store) {
        for (Store foundStore : mMarkerList.keySet()) {
            if (foundStore.id.equals(store.id)) {
                return mMarkerList.get(foundStore);
            }
        }
        return null;
    }

    private void unselectMarker() {
        if (mSelectedMarker == null) {
            return;
        }
        // The z-index is reset on the stored marker before the icon is redrawn on the marker found
        // again by store id.
        mSelectedMarker.setZIndex(0);
        Store store = (Store) mSelectedMarker.getTag();
        Marker marker = store != null ? getMarkerByStore(store) : null;
        if (marker != null) {
            setMarkerIcon(marker, getRightIcon(store), store.index);
        }
        mSelectedMarker = null;
    }

    /* Replace icon depending on type of store */
    private int getRightIcon(Store store) {
        // The white or gray pin depends on the store's type flag; the red pin is used only for the
        // selected marker.
        return (store.isChanelStore() ? R.drawable.sl_picto_pin_white : R.drawable.sl_picto_pin_gray);
    }

    /* icon is defined with a picture and a text to add info */
    private void setMarkerIcon(Marker marker, int resourceId, int number) {
        // A fresh marker layout is inflated for each call and rendered to a bitmap by the shared
        // IconGenerator.
        View iconView = View.inflate(getContext(), R.layout.store_marker, null);
        ImageView imgView = iconView.findViewById(R.id.store_marker_icon);
        imgView.setImageResource(resourceId);
        FontTextView txtView = iconView.findViewById(R.id.store_marker_text);
        // The number is grey on a white pin and white on the gray and red pins for contrast.
        txtView.setTextColor(ContextCompat.getColor(mActivity, resourceId == R.drawable.sl_picto_pin_white ? R.color.slGrey : R.color.slWhite));
        txtView.setText(String.valueOf(number));
        mIconGenerator.setContentView(iconView);
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon()));
    }

    private void openNavigation(Store currentStore) {
        // geo URI with the coordinates and the encoded address as the search query.
        Uri navigationIntentUri = Uri.parse("geo:"
                + currentStore.getLatitude()
                + "," + currentStore.getLongitude()
                + "?q=" + Uri.encode(currentStore.getStoreAdress()));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationIntentUri);
        // Limited to the Google Maps app; when it is not installed, resolveActivity returns null
        // and nothing opens.
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    private void openDialer(Store currentStore) {
        // ACTION_DIAL only prefills the dialer and does not place the call.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse("tel:" + currentStore.phone));
        startActivity(phoneIntent);
    }


    private void setSearch(View view) {
        mCleanableEditTextView = view.findViewById(R.id.store_clean_edittext);
        mSearchView = mCleanableEditTextView.getEditText();
        // Losing focus always hides the keyboard as well.
        mSearchView.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                unselectEditText();
            }
        });
        mAdapter = new AutoCompleteAdapter(getContext());
        mSearchView.setAdapter(mAdapter);
        mSearchView.setOnEditorActionListener((v, actionId, event) -> {
            // Search, Done or a hardware Enter key-down submits the text.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || event != null
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                unselectEditText();
                // With no suggestions a popup reports no results; otherwise the first suggestion
                // is used, as if it had been picked.
                if (mAdapter.getCount() == 0) {
                    DisplayUtils.popup(mActivity,
                            DictionaryManager.getLabel("sl-title"),
                            DictionaryManager.getLabel("sl-error-no-results"));
                } else {
                    AutoCompletePlace place = mAdapter.getItem(0);
                    findPlaceById(place.getId());
                }
                return true;
            }
            return false;
        });
        mSearchView.setOnItemClickListener((parent, v, position, id) -> {
            // Picking a suggestion clears focus, drops the selected marker and hides the keyboard
            // before resolving the place.
            mSearchView.clearFocus();
            unselectMarker();

            Utils.hideKeyboard(mSearchView);

            final AutoCompletePlace item = (AutoCompletePlace) parent.getItemAtPosition(position);
            findPlaceById(item.getId());
        });
    }

    private void findPlaceById(String item) {
        // Needs a non-empty id and a connected client; otherwise the lookup is skipped silently.
        if (!TextUtils.isEmpty(item)
                && mGoogleApiClient != null
                && mGoogleApiClient.isConnected()) {
            Places.GeoDataApi.getPlaceById(mGoogleApiClient, item).setResultCallback(places -> {
                if (places.getStatus().isSuccess()) {
                    // Suggestions are cleared and result display is turned off while displayPlace
                    // writes the address into the field, then turned back on.
                    mAdapter.clear();
                    mAdapter.displayResults(false);
                    displayPlace(places.get(0));
                    mAdapter.displayResults(true);
                }
                // The place buffer is released after each lookup, whether or not it succeeded.
                places.release();
            });
        }
    }

    private void displayPlace(Place place) {
        if (place == null) {
            return;
        }
        unselectMarker();
        mSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mSearchView.setText(place.getAddress());
        // In accessibility mode stores are fetched around the place directly; otherwise the camera
        // moves and the idle listener fetches.
        if (mAccessibilityEnabled) {
            LatLng latLng = place.getLatLng();
            getStores(latLng.latitude, latLng.longitude);
        } else {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), ZOOM_AUTO));
        }
        if (mStoreListener != null) {
            // The host is told the text now in the field, which is the place's address.
            mStoreListener.onSearchDone(mSearchView.getText().toString());
        }
        unselectEditText();
    }

    private void unselectEditText() {
        mSearchView.clearFocus();
        Utils.hideKeyboard(mSearchView);
    }

    /**
     * Connection is asynchronous; success calls onConnected, which starts location updates and
     * hands the client to the autocomplete adapter.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(mActivity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(Places.GEO_DATA_API)
                .build();
        mGoogleApiClient.connect();
    }

    /* Permission check */
    @SuppressLint("MissingPermission")
    private void checkPermissions() {
        // Fine and coarse location are requested together; a grant builds the client and turns on
        // the map's my-location layer.
        PermissionManager
                .Builder()
                .permission(PermissionEnum.ACCESS_FINE_LOCATION,
                        PermissionEnum.ACCESS_COARSE_LOCATION)
                .askAgain(true)
                .askAgainCallback(response -> {
                    DisplayUtils.popup(mActivity,
                            DictionaryManager.getLabel("sl-title"),
                            DictionaryManager.getLabel("sl-error-no-location"),
                            mActivity.getString(android.R.string.ok),
                            (dialog, which) -> PermissionUtils.openApplicationSettings(mActivity, mActivity.getPackageName()),
                            mActivity.getString(android.R.string.cancel),
                            (dialog, which) -> {
                            },
                            false);

                })
                .callback(granted -> {
                    // A denial leaves the map at its default position, with no client, no location
                    // updates and no place lookups.
                    if (granted) {
                        buildGoogleApiClient();
                        mMap.setMyLocationEnabled(true);
                    }
                })
                .ask(this);
    }

}
