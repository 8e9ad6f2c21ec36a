/*
 * Declares the GET calls that fetch each page model type from a URL given per call, returning the
 * raw Response inside a Single, so HTTP error codes arrive as values rather than errors.
 */
package com.gardadex.fashion.product.network;

import com.gardadex.fashion.product.models.template.PCDetail;
import com.gardadex.fashion.product.models.template.PCLister;
import com.gardadex.fashion.product.models.template.PCPage;
import com.gardadex.fashion.product.models.template.PCSearch;
import com.gardadex.fashion.product.models.template.PCSearchRedirect;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface UrlService
{
	/**
	 * Headers ->> interceptor
	 */

	@GET
	Single<Response<PCPage>> urlPage(@Url String pageUrl);

	@GET
	Single<Response<PCLister>> urlLister(@Url String listerUrl);

	/**
	 * no-cache keeps these requests out of the offline stale-cache path and makes
	 * PCNetworkManager's cache interceptor mark their responses no-cache.
	 */
	@Headers("Cache-Control: no-cache")
	@GET
	Single<Response<PCSearch>> urlSearch(@Url String searchUrl);

	@Headers("Cache-Control: no-cache")
	@GET
	Single<Response<PCSearchRedirect>> urlSearchRedirect(@Url String searchRedirectUrl);

	@GET
	Single<Response<PCDetail>> urlDetail(@Url String detailUrl);
}
