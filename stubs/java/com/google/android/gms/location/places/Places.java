package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for the entry point of Google Places (com.google.android.gms.location.places.Places),
 * which play-services-location 17 no longer ships. GEO_DATA_API is added to a GoogleApiClient;
 * GeoDataApi answers place suggestions and place details from the store-locator server's city
 * lookups over HTTP (base URL R.string.sl_base_url), not from Google.
 */
public class Places {

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            new Api<>("Places.GEO_DATA_API", new PlacesClient.Builder(), PlacesClient.KEY);

    public static final GeoDataApi GeoDataApi = new PlacesGeoDataApi();

    private Places() {
    }
}
