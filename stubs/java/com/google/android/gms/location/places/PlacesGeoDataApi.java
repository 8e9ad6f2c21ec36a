package com.google.android.gms.location.places;

import android.content.Context;

import com.gardadex.fashion.R;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Google Places' geo data service (absent from play-services-location 17). It asks
 * the store-locator server (the app's settings R.string.sl_base_url, with the sl_login/sl_pass
 * Basic credentials the store-locator client also sends):
 * GET places/autocomplete?input=TEXT -> [{"id", "description"}] and GET places/ID ->
 * {"address", "lat", "lng"}. Requests run on a background thread; results come as
 * PlacesPendingResults, with callbacks on the main looper. A failed request gives a NETWORK_ERROR
 * status.
 */
final class PlacesGeoDataApi implements GeoDataApi {

    // OkHttp's default connect and read timeouts are 10 s.
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Places");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        final Context context = client.getContext();
        final PlacesPendingResult<PlaceBuffer> pendingResult = new PlacesPendingResult<>(
                status -> new PlaceBuffer(status, Collections.<Place>emptyList()));
        EXECUTOR.execute(() -> {
            PlaceBuffer result;
            try {
                List<Place> places = new ArrayList<>();
                for (String placeId : placeIds) {
                    JSONObject json = new JSONObject(get(context, "places/" + encode(placeId)));
                    places.add(new Place(json.getString("address"), new LatLng(json.getDouble("lat"), json.getDouble("lng"))));
                }
                result = new PlaceBuffer(Status.RESULT_SUCCESS, places);
            } catch (IOException | JSONException e) {
                result = new PlaceBuffer(new Status(CommonStatusCodes.NETWORK_ERROR, e.toString()), Collections.<Place>emptyList());
            }
            pendingResult.setResult(result);
        });
        return pendingResult;
    }

    /**
     * The bounds and the filter are not sent: the server matches city names only.
     */
    @Override
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        final Context context = client.getContext();
        final PlacesPendingResult<AutocompletePredictionBuffer> pendingResult = new PlacesPendingResult<>(
                status -> new AutocompletePredictionBuffer(status, Collections.<AutocompletePrediction>emptyList()));
        EXECUTOR.execute(() -> {
            AutocompletePredictionBuffer result;
            try {
                JSONArray json = new JSONArray(get(context, "places/autocomplete?input=" + encode(query)));
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (int i = 0; i < json.length(); i++) {
                    JSONObject item = json.getJSONObject(i);
                    predictions.add(new AutocompletePrediction(item.getString("id"), item.getString("description")));
                }
                result = new AutocompletePredictionBuffer(Status.RESULT_SUCCESS, predictions);
            } catch (IOException | JSONException e) {
                result = new AutocompletePredictionBuffer(new Status(CommonStatusCodes.NETWORK_ERROR, e.toString()), Collections.<AutocompletePrediction>emptyList());
            }
            pendingResult.setResult(result);
        });
        return pendingResult;
    }

    /**
     * Percent-encoded for a path segment or a query value (a space is %20 in both).
     */
    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
    }

    private static String get(Context context, String path) throws IOException {
        Request request = new Request.Builder()
                .url(context.getString(R.string.sl_base_url) + path)
                .header("Accept", "application/json")
                .header("Authorization", Credentials.basic(context.getString(R.string.sl_login), context.getString(R.string.sl_pass)))
                .build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (response.code() != 200) {
                throw new IOException("HTTP " + response.code() + " for " + request.url());
            }
            return response.body().string();
        }
    }
}
