/*
 * Retrofit definition of the pricing request. The "Cache-Control: no-cache" header makes the
 * offline interceptor leave it alone, so it always reaches the network. Because the items segment
 * is marked encoded, the "/" between ids stays a path separator.
 */
package com.gardadex.fashion.managers.network;

import com.gardadex.fashion.models.network.price.PriceItem;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PriceUrlService {

    @Headers("Cache-Control: no-cache")
    @GET("pricing/pricing_db/{locale}/fashion/{items}")
    Single<Response<List<PriceItem>>> urlPrices(@Path("locale") String locale, @Path(encoded = true, value = "items") String items, @Query("i_division") String division, @Query("i_project") String project, @Query("i_client_interface") String clientInterface, @Query("i_locale") String locales, @Query("format") String format, @Query("geoloc") String geoloc);
}
