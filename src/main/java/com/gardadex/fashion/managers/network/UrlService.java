/*
 * Retrofit definitions for the requests sent through the two clients built on urlBase. Methods
 * with @Url take a full URL, or one relative to urlBase. Those carrying "Cache-Control: no-cache"
 * are never served from the cache. The configuration and news requests can use the 2-minute cache
 * and the 30-day offline fallback.
 */
package com.gardadex.fashion.managers.network;

import com.gardadex.fashion.models.network.Autocomplete;
import com.gardadex.fashion.models.network.Configuration;
import com.gardadex.fashion.models.network.ShortenUrl;
import com.gardadex.fashion.models.news.News;
import com.gardadex.fashion.models.news.NewsV4;
import com.gardadex.fashion.product.models.template.PCSearch;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface UrlService {

    /**
     * content_path is encoded, so a value with slashes spans several path segments; locale is a
     * single encoded segment.
     */
    @GET("{content_path}/{locale}.configuration.json")
    Single<Response<Configuration>> urlConfiguration(@Path(encoded = true, value = "content_path") String contentPath, @Path("locale") String locale);

    @GET
    @Headers("Cache-Control: no-cache")
    Single<Response<Autocomplete>> urlAutocomplete(@Url String url);

    @GET
    @Headers("Cache-Control: no-cache")
    Single<Response<PCSearch>> urlSearch(@Url String url);

    @GET
    @Headers("Cache-Control: no-cache")
    Single<Response<PCSearch>> urlSearchAutocomplete(@Url String url);

    @GET
    @Headers("Cache-Control: no-cache")
    Single<Response<List<ShortenUrl>>> urlShortenUrl(@Url String url);

    /**
     * With no no-cache header, news responses are cached and returned offline by the interceptors
     * in AppNetworkManager.
     */
    @GET
    Single<Response<News>> urlNews(@Url String url);

    @GET
    Single<Response<NewsV4>> urlNewsV4(@Url String url);
}
