/*
 * Declares the GET endpoints that Retrofit turns into mUrlService in BSNetworkManager. Each
 * returns a Single of the full Response, so status codes and cache details stay available to
 * NetworkData. content_path and link are marked encoded, so slashes in them stay path separators.
 * locale and fashion_alias are percent-encoded as single segments.
 */
package com.gardadex.fashion.backstage.network;

import com.gardadex.fashion.backstage.models.Dictionary;
import com.gardadex.fashion.backstage.models.navigation.BSNavigation;
import com.gardadex.fashion.backstage.models.template.BSHpFashion;
import com.gardadex.fashion.backstage.models.template.BSPDPAccessories;
import com.gardadex.fashion.backstage.models.template.BSPage;
import com.gardadex.fashion.backstage.models.template.BSProductListPage;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Used by Retrofit to create an entity able to access to web resources.
 */
public interface UrlService
{
    @GET("{content_path}/{locale}/{fashion_alias}.export.json")
    Single<Response<BSHpFashion>> urlHomepage(@Path(value = "content_path", encoded = true) String path, @Path("locale") String locale, @Path("fashion_alias") String alias);

    @GET("{content_path}/{locale}/{fashion_alias}/navigation.export.json")
    Single<Response<BSNavigation>> urlNavigation(@Path(value = "content_path", encoded = true) String path, @Path("locale") String locale, @Path("fashion_alias") String alias);

    @GET("{content_path}/{link}")
    Single<Response<BSProductListPage>> urlPlp(@Path(value = "content_path", encoded = true) String path, @Path(value = "link", encoded = true) String alias);

    @GET("{content_path}/{link}")
    Single<Response<BSPage>> urlPage(@Path(value = "content_path", encoded = true) String path, @Path(value = "link", encoded = true) String alias);

    @GET("{content_path}/{link}")
    Single<Response<BSPDPAccessories>> urlPdp(@Path(value = "content_path", encoded = true) String path, @Path(value = "link", encoded = true) String alias);

    /**
     * Takes a full or relative URL, resolved against the base URL, instead of using content_path.
     */
    @GET
    Single<Response<BSPage>> urlTestPage(@Url String link);

    @GET("{content_path}/{locale}.dictionary.json")
    Single<Response<Dictionary>> urlDictionary(@Path(value = "content_path", encoded = true) String path, @Path("locale") String locale);
}
