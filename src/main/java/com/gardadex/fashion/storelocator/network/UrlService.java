/*
 * Declares the Retrofit endpoints that SLNetworkManager calls. Divisions and stores resolve
 * against the base URL with the locale as a path segment, while the dictionary call takes a
 * complete URL.
 */
package com.gardadex.fashion.storelocator.network;

import com.gardadex.fashion.storelocator.models.Dictionary;
import com.gardadex.fashion.storelocator.models.Division;
import com.gardadex.fashion.storelocator.models.Store;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface UrlService {

    @GET("divisions/{locale}?format=json")
    Call<List<Division>> urlDivision(@Path(value = "locale") String locale);

    /**
     * The no-cache header makes the offline interceptor leave this request alone. It also makes
     * the network interceptor mark the response no-cache, so store results are always revalidated.
     */
    @GET("stores/full/{locale}?format=json&nearest=0")
    @Headers("Cache-Control: no-cache")
    Call<List<Store>> urlStore(@Path(value = "locale") String locale,
                               @Query("radius") double distance,
                               @QueryMap(encoded = true) Map<String, String> params,
                               @Query(value = "geoposition[lat]", encoded = true) double latitude,
                               @Query(value = "geoposition[lon]", encoded = true) double longitude);

    @GET
    Call<Dictionary> urlDictionary(@Url String url);
}
