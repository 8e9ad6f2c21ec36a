/*
 * Builds one shared Retrofit service over OkHttp and exposes typed page requests as RxJava
 * observables that never fail. initialize wires the client: an application interceptor adds the
 * subscription key and basic-auth headers to every request. When caching is enabled, an offline
 * interceptor and a network interceptor also rewrite cache headers around a disk cache. Each get
 * method hands a Retrofit Single to getPageInternal, which runs it on the io scheduler, delivers
 * on the main thread and folds either the response or the thrown error into a NetworkData.
 * initialize must run on the singleton before any get method, since they all call through
 * mUrlService.
 */
package com.gardadex.fashion.product.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

import com.gardadex.fashion.product.models.PCAdapterFactory;
import com.gardadex.fashion.product.models.template.PCDetail;
import com.gardadex.fashion.product.models.template.PCLister;
import com.gardadex.fashion.product.models.template.PCPage;
import com.gardadex.fashion.product.models.template.PCSearch;
import com.gardadex.fashion.product.models.template.PCSearchRedirect;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PCNetworkManager
{
	private static final String LOG_TAG = "NetworkManager";

	/** Network **/
	private static final int TIMEOUT_CONNECTION = 5;
	/**
	 * Read and write timeouts, like the connect timeout above, are applied in seconds in
	 * initialize.
	 */
	private static final int TIMEOUT_READ = 5;
	private static final int TIMEOUT_WRITE = 5;
	/**
	 * Minutes a stored response counts as fresh, written into max-age by the network cache
	 * interceptor.
	 */
	private static final int CACHE_TIME_BEFORE_REFRESH = 2;
	/**
	 * Days a stale cached response may still be served while the device has no connection.
	 */
	private static final int CACHE_TIME_OFFLINE = 30;

	/**
	 * Null until initialize runs, and replaced by a new service on each later initialize call.
	 */
	public UrlService mUrlService;

	/***********************************************************************************************
	 * Public interface
	 ***********************************************************************************************/

	private static PCNetworkManager mInstance;

	@NonNull
	public static PCNetworkManager get()
	{
		// Created lazily on the first call; every later call returns the same instance, so the
		// service set by initialize is shared by all callers.
		if (mInstance == null)
			mInstance = new PCNetworkManager();
		return mInstance;
	}

	/***********************************************************************************************
	 * Retrofit and interceptors
	 ***********************************************************************************************/

	private static HttpLoggingInterceptor provideHttpLoggingInterceptor()
	{
		HttpLoggingInterceptor log = new HttpLoggingInterceptor();
		log.setLevel(HttpLoggingInterceptor.Level.HEADERS);
		return log;
	}

	@NonNull
	private Interceptor provideCacheInterceptor()
	{
		return new Interceptor()
		{
			@Override
			public Response intercept(@NonNull Interceptor.Chain chain) throws IOException
			{
				// Runs as a network interceptor, so it sees the real server response before the
				// cache stores it, and the Cache-Control written here decides how long that copy
				// stays fresh.
				Response originalResponse = chain.proceed(chain.request());

				CacheControl cacheControl;
				// A request sent with no-cache gets a no-cache response header, so its stored copy
				// must be revalidated before reuse; every other response becomes max-age of 2
				// minutes, i.e. 120 seconds.
				if (chain.request().cacheControl().noCache())
					cacheControl = CacheControl.FORCE_NETWORK;
				else
					cacheControl = new CacheControl.Builder()
							.maxAge(CACHE_TIME_BEFORE_REFRESH, TimeUnit.MINUTES)
							.build();

				return originalResponse.newBuilder()
						.header("Cache-Control", cacheControl.toString())
						.removeHeader("Pragma")
						.build();
			}
		};
	}

	@NonNull
	private Interceptor provideOfflineCacheInterceptor(@NonNull final Context context)
	{
		return new Interceptor()
		{
			@Override
			public Response intercept(@NonNull Interceptor.Chain chain) throws IOException
			{
				Request request = chain.request();

				// Applies only when the device reports no connection and the request did not ask
				// for no-cache; max-stale of 30 days lets the cache answer with a copy up to 30
				// days past expiry.
				if (!chain.request().cacheControl().noCache() && !isNetworkAvailable(context))
				{
					CacheControl cacheControl = new CacheControl.Builder()
							.maxStale(CACHE_TIME_OFFLINE, TimeUnit.DAYS)
							.build();

					request = request.newBuilder()
							.cacheControl(cacheControl)
							.removeHeader("Pragma")
							.build();
				}

				return chain.proceed(request);
			}
		};
	}

	@NonNull
	private Interceptor provideHeaderKeys(final String subscriptionKey, final String authorization)
	{
		return new Interceptor()
		{
			public Response intercept(@NonNull Chain chain) throws IOException
			{
				// Registered as an application interceptor, so every call through the client
				// carries both headers; header() replaces an existing value instead of adding a
				// second one.
				Request request = chain.request();

				// set/replace authentication headers
				Request authenticatedRequest = request.newBuilder()
						.header("Ocp-Apim-Subscription-Key", subscriptionKey)
						.header("Authorization", authorization)
						.build();

				return chain.proceed(authenticatedRequest);
			}
		};
	}

	/***********************************************************************************************
	 * Initialize
	 ***********************************************************************************************/

	private PCNetworkManager()
	{

	}

	/**
	 * Builds a new client and service on every call; username and password are turned into a Basic
	 * Authorization value by Credentials.basic.
	 */
	public void initialize(@NonNull Context context, @NonNull String baseUrl, @NonNull String subscriptionKey, @NonNull String username, @NonNull String password, boolean isDebug, boolean isCacheEnable)
	{
		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		// Add logging info in debug mode
		if (isDebug)
		{
			HttpLoggingInterceptor log = new HttpLoggingInterceptor();
			log.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addNetworkInterceptor(log);
		}

		OkHttpClient.Builder okHttpClient = builder
				.connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
				.readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
				.writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS);


		// Added before the offline interceptor, so the authentication headers are already on the
		// request when that interceptor and the cache see it.
		okHttpClient.addInterceptor(provideHeaderKeys(subscriptionKey, Credentials.basic(username, password)));

		// Enable caching
		if (isCacheEnable)
		{
			// The disk cache in its own folder of the app cache directory holds 10 * 1024 * 1024 = 10,485,760 bytes.
			// The interceptors below only act when this cache exists.
			okHttpClient.cache(new Cache(new File(context.getCacheDir(), "pc"), 10 * 1024 * 1024));
			if (isDebug)
				okHttpClient.addInterceptor(provideHttpLoggingInterceptor());
			// The offline interceptor runs at application level so it can change the request
			// before the cache lookup; the cache interceptor runs at network level so it only
			// touches responses that came from the server.
			okHttpClient
					.addInterceptor(provideOfflineCacheInterceptor(context))
					.addNetworkInterceptor(provideCacheInterceptor());
		}

		Gson gsonAdapterFactory = new GsonBuilder()
				.registerTypeAdapterFactory(new PCAdapterFactory())
				.create();

		// With the RxJava2 adapter, UrlService methods return Single<Response<T>>, which emits any
		// HTTP status as a value and errors only on I/O or conversion failures.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(baseUrl)
				.addConverterFactory(GsonConverterFactory.create(gsonAdapterFactory))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(okHttpClient.build())
				.build();

		mUrlService = retrofit.create(UrlService.class);
	}

	/***********************************************************************************************
	 * Utils
	 ***********************************************************************************************/

	public static class NetworkData<Type>
	{
		/**
		 * Stays -1 when no HTTP response arrived, meaning the request ended with a thrown error.
		 */
		public int code = -1;
		public Type data;
		public String link;
		public boolean fromCache = false;
		public boolean timeoutError = false;

		public NetworkData(@NonNull String link)
		{
			this.link = link;
		}

		private void setResponse(retrofit2.Response<Type> response)
		{
			code = response.code();
			// Replaced with the URL of the request that was actually sent, which can differ from
			// the link passed to the constructor.
			link = response.raw().request().url().toString();
			fromCache = false;

			// For non-2xx codes data stays null, so isSuccessful is false while code still holds
			// the status, e.g. 404.
			if (response.isSuccessful())
			{
				// fromCache ends true only when a cache response exists and no network response
				// does; a revalidated conditional request has both and counts as not cached.
				if (response.raw().cacheResponse() != null)
					fromCache = true;

				if (response.raw().networkResponse() != null)
					fromCache = false;

				data = response.body();
			}
		}

		private void setError(@NonNull Throwable throwable)
		{
            // code is left at -1 here, so hasConnectionError is true for every thrown error,
            // timeouts included.
            timeoutError = throwable instanceof SocketTimeoutException;
		}

		public PCNetworkState getNetworkState()
		{
			// Example outcomes: -1 without a timeout gives NETWORK_ERROR; a timeout, a 500, or a
			// 200 with a null body all give SERVER_ERROR.
			if (isSuccessful())
				return PCNetworkState.SUCCESSFUL;
			else
				return code == -1 && !timeoutError ? PCNetworkState.NETWORK_ERROR : PCNetworkState.SERVER_ERROR;
		}

		public boolean hasConnectionError()
		{
			return code == -1;
		}

		public boolean isSuccessful()
		{
			// A 200 whose body converted to null still counts as unsuccessful.
			return code == 200 && data != null;
		}

		public boolean isNotFound()
		{
			return code == 404;
		}
	}

	public enum PCNetworkState
	{
		SUCCESSFUL,
		NETWORK_ERROR,
		SERVER_ERROR
	}

    private boolean isNetworkAvailable(@NonNull Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as unavailable.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

	@NonNull
	private <PageType extends PCPage> Observable<NetworkData<PageType>> getPageInternal(@NonNull Single<retrofit2.Response<PageType>> urlServiceCall, @NonNull final String link)
	{
		// subscribeOn(io) puts the HTTP call on an io thread wherever it sits in the chain, while
		// observeOn moves map, onErrorReturn and the emission to the main thread.
		return urlServiceCall
				.toObservable()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.map(response ->
				{
					NetworkData<PageType> data = new NetworkData<>(link);
					data.setResponse(response);
					return data;
				})
				.onErrorReturn(throwable ->
				{
					// Every failure becomes a NetworkData holding code -1 and the requested link,
					// so subscribers always receive one item and never an error.
					NetworkData<PageType> data = new NetworkData<>(link);
					data.setError(throwable);
					return data;
				});
	}

	/***********************************************************************************************
	 * Get URL
	 ***********************************************************************************************/

	@NonNull
	public Observable<NetworkData<PCPage>> getPage(@NonNull String link) { return getPageInternal(mUrlService.urlPage(link), link); }

	@NonNull
	public Observable<NetworkData<PCLister>> getPageLister(@NonNull String link) { return getPageInternal(mUrlService.urlLister(link), link); }

	@NonNull
	public Observable<NetworkData<PCSearch>> getPageSearch(@NonNull String link) { return getPageInternal(mUrlService.urlSearch(link), link); }

	@NonNull
	public Observable<NetworkData<PCSearchRedirect>> getPageSearchRedirect(@NonNull String link) { return getPageInternal(mUrlService.urlSearchRedirect(link), link); }

	@NonNull
	public Observable<NetworkData<PCDetail>> getPageDetail(@NonNull String link) { return getPageInternal(mUrlService.urlDetail(link), link); }
}
