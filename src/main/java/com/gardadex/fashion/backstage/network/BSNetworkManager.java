/*
 * Fetches dictionary, page, homepage, navigation, product-list and product-detail JSON from a
 * content server through one shared Retrofit service, and wraps each reply in a NetworkData
 * holder. initialize must run before any fetch method. It builds the OkHttp client with a
 * basic-auth header, optional header logging, timeouts and cache-header rewriting, resolves the
 * locale and alias used in URL paths, and creates mUrlService. Each fetch turns the Retrofit
 * Single into an Observable that calls on the IO scheduler and delivers on the Android main
 * thread. Both HTTP replies and thrown request errors are mapped into NetworkData, so subscribers
 * get a value rather than an error signal.
 */
package com.gardadex.fashion.backstage.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gardadex.fashion.backstage.R;
import com.gardadex.fashion.backstage.models.BSAdapterFactory;
import com.gardadex.fashion.backstage.models.Dictionary;
import com.gardadex.fashion.backstage.models.navigation.BSNavigation;
import com.gardadex.fashion.backstage.models.template.BSHpFashion;
import com.gardadex.fashion.backstage.models.template.BSPDPAccessories;
import com.gardadex.fashion.backstage.models.template.BSPage;
import com.gardadex.fashion.backstage.models.template.BSProductListPage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Locale;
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

public class BSNetworkManager
{

    /**
     * Result classes that NetworkData.getNetworkState derives from the status code and the timeout
     * flag.
     */
    public enum BSNetworkState
    {
        SUCCESSFUL,
        NETWORK_ERROR,
        SERVER_ERROR
    }

    private static final int TIMEOUT_READ = 20;
    private static final int TIMEOUT_WRITE = 20;
    private static final int TIMEOUT_CONNECTION = 20;

    private static final int CACHE_TIME_BEFORE_REFRESH = 2; // Cache considered fresh for 2 min.
    private static final int CACHE_TIME_OFFLINE = 30; // Use offline content during 30 days

    private static BSNetworkManager mInstance;
    /**
     * Lazily creates the shared instance on first call. Every caller then sees the mContentPath,
     * mLocale, mFashionAlias and mUrlService that initialize set on it.
     */
    public static BSNetworkManager get()
    {
        if (mInstance == null)
        {
            mInstance = new BSNetworkManager();
        }
        return mInstance;
    }
    private BSNetworkManager()
    {
    }

    private static HttpLoggingInterceptor provideHttpLoggingInterceptor()
    {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // Keep the credentials out of the logs
        interceptor.redactHeader("Authorization");
        return interceptor;
    }

    private Interceptor provideCacheInterceptor()
    {
        return chain -> {
            Response response = chain.proceed(chain.request());

            // re-write response header to force use of cache
            CacheControl cacheControl = chain.request().cacheControl().noCache()
                    ? CacheControl.FORCE_NETWORK :
                    new CacheControl.Builder()
                            .maxAge(CACHE_TIME_BEFORE_REFRESH, TimeUnit.MINUTES)
                            .build();

            return response.newBuilder()
                    .header("Cache-Control", cacheControl.toString())
                    .removeHeader("Pragma")
                    .build();
        };
    }

    /**
     * Runs as an application interceptor, before the cache is consulted. When the device has no
     * connection and the request did not ask for no-cache, it accepts a stored response up to 30
     * days stale, so content seen earlier can still load offline. Otherwise the request passes
     * through unchanged.
     */
    private Interceptor provideOfflineCacheInterceptor(Context context)
    {
        return chain -> {
            Request request = chain.request();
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
        };
    }

    /**
     * Sets the Authorization header on every request to the given value; initialize passes the
     * Basic credential built from username and password. header() replaces any existing
     * Authorization value instead of adding a second one.
     */
    private Interceptor provideHeaderKeys(final String authToken) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request authenticatedRequest = originalRequest.newBuilder().header(
                        "Authorization",
                        authToken).build();

                return chain.proceed(authenticatedRequest);
            }
        };
    }

    public String mContentPath = "";
    public UrlService mUrlService;

    /**
     * Outcome of one request. code stays -1 when no HTTP response arrived, data is set only for
     * successful responses, and timeoutError marks a socket timeout.
     */
    public static class NetworkData<Type>
    {
        public int code = -1;

        // If true : this response has been loaded from cache
        // Else it has been loaded from network.
        public boolean fromCache = false;

        // Requested link
        public String link;
        public boolean timeoutError = false;

        public Type data;

        public NetworkData(String link)
        {
            this.link = link;
        }

        /**
         * Copies the status and the final request URL (after redirects) from the Retrofit
         * response. For a successful reply, fromCache ends true only when OkHttp used a cached
         * response and made no network response. A conditional request that the server revalidated
         * has both, so it counts as network.
         */
        private void setResponse(retrofit2.Response<Type> response)
        {
            code = response.code();
            link = response.raw().request().url().toString();
            fromCache = false;
            if (response.isSuccessful())
            {
                if (response.raw().cacheResponse() != null)
                {
                    fromCache = true;
                }
                if (response.raw().networkResponse() != null)
                {
                    fromCache = false;
                }
                data = response.body();
            }
        }

        /**
         * Only timeouts are told apart; code stays -1 for every failure. As a result,
         * getNetworkState reports a timeout as SERVER_ERROR and any other failure as
         * NETWORK_ERROR.
         */
        private void setError(Throwable e) {
            if (e instanceof SocketTimeoutException) {
                timeoutError = true;
            }
        }

        /**
         * Example: a 500 reply gives code 500 and SERVER_ERROR. A 200 reply with an empty body
         * leaves data null, so it also gives SERVER_ERROR.
         */
        public BSNetworkState getNetworkState()
        {
            if (isSuccessful())
            {
                return BSNetworkState.SUCCESSFUL;
            }
            else if (code == -1 && !timeoutError)
            {
                return BSNetworkState.NETWORK_ERROR;
            }
            else
            {
                return BSNetworkState.SERVER_ERROR;
            }
        }

        /**
         * True for any failure that produced no HTTP response, timeouts included.
         */
        public boolean hasConnectionError() {
            return code == -1;
        }

        /**
         * Only 200 counts, so another 2xx code such as 204 is not successful here even with a
         * body.
         */
        public boolean isSuccessful()
        {
            return code == 200 && data != null;
        }

        public boolean isNotFound()
        {
            return code == 404;
        }
    }

    /**
     * Calling this again replaces mUrlService and recomputes the locale. Application interceptors
     * (auth, offline) run before the OkHttp cache, while network interceptors (logging, cache
     * rewrite) run only on real network calls. Retrofit rejects a content_url whose path does not
     * end with a slash.
     */
    public void initialize(Context context, String content_url, String content_path, String username, String password, boolean enableLogs, boolean enableFileCache)
    {
        OkHttpClient.Builder mClientBuilder = new OkHttpClient.Builder();
        mClientBuilder.addInterceptor(provideHeaderKeys(Credentials.basic(username, password)));

        // Add logs if enabled
        if (enableLogs)
        {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            logging.redactHeader("Authorization");
            mClientBuilder.addNetworkInterceptor(logging);
        }

        // Builds OKHTTP client with timeout configuration
        OkHttpClient.Builder clientBuilder = mClientBuilder
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS)
        ;
        // Without a Cache (enableFileCache false) both interceptors still run, but the rewritten
        // headers have no store to act on.
        clientBuilder.addInterceptor(provideOfflineCacheInterceptor(context))
                .addNetworkInterceptor(provideCacheInterceptor());
        if (enableFileCache)
        {
            // 10 * 1024 * 1024 = 10,485,760 bytes, stored in a folder of its own in the app cache directory.
            clientBuilder.cache(new Cache(new File(context.getCacheDir(), "bs"), 10 * 1024 * 1024));
        }

        // Resolves mLocale and mFashionAlias here, because the homepage, navigation and dictionary
        // paths are built from them.
        setLocal(context);
        // Registers the model adapter factory used for deserialization
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new BSAdapterFactory()).create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(content_url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(clientBuilder.build())
                .build();

        mContentPath = content_path;
        mUrlService = retrofit.create(UrlService.class);
    }

    public String mLocale = "";
    public String mFashionAlias = "";

    public String getLocale() {
        return mLocale;
    }

    /**
     * Treats a connecting network as available, so the offline 30-day rule is skipped while a
     * connection is still being set up.
     */
    private boolean isNetworkAvailable(Context context)
    {
        // Check if the device is connected
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Reads a string-array resource whose entries have the form key|value. Splitting with a limit
     * of 2 keeps any further | characters in the value. Every entry must contain a |, and a
     * repeated key keeps its last value.
     */
    private HashMap<String, String> getMap(Context context, int intArrayId)
    {
        HashMap<String, String> localeFashionAlias = new HashMap<>();
        String[] table = context.getResources().getStringArray(intArrayId);
        for (String pair : table)
        {
            // Use | char as a separator, you have to escape it within a regex
            String[] couple = pair.split("\\|", 2);
            localeFashionAlias.put(couple[0], couple[1]);
        }
        return localeFashionAlias;
    }

    /**
     * Picks mLocale and mFashionAlias in up to three steps: the device locale cut to five
     * characters, then that locale mapped through the correlation table, then the default
     * language-country string. Example: a default locale of en_US_POSIX becomes en_US. If en_US
     * has no alias but the correlation table maps it to another locale that has one, both fields
     * take the mapped values.
     */
    public void setLocal(Context context)
    {
        // Find Locale in locale - fashionAlias ArrayResource
        mLocale = Locale.getDefault().toString();
        if (mLocale.length() > 5)
        {
            mLocale = mLocale.substring(0, 5);
        }
        HashMap<String, String> localeFashionAlias = this.getMap(context, R.array.locale_fashion_alias);
        mFashionAlias = localeFashionAlias.get(mLocale);

        if (mFashionAlias != null)
        {
            return;
        }

        // Use language country correlation table
        HashMap<String, String> correlationTable = this.getMap(context, R.array.language_country_correlation_table);

        // If the locale is not in the correlation table, mLocale stays as it is, and the lookup
        // below repeats the first one.
        String correlatedLocale = correlationTable.get(mLocale);
        if (correlatedLocale != null)
        {
            mLocale = correlatedLocale;
        }

        // Find the Fashionalias according to correlated locale.
        mFashionAlias = localeFashionAlias.get(mLocale);

        if (mFashionAlias == null)
        {
            // Still not found => Use default language country
            mLocale = context.getResources().getString(R.string.default_language_country);
            mFashionAlias = localeFashionAlias.get(mLocale);
        }
    }


    /**
     * The request object is built now, but no HTTP call is made until the returned Observable is
     * subscribed. subscribeOn puts that call on the IO scheduler, and results are observed on the
     * main thread.
     */
    public Observable<NetworkData<Dictionary>> getDictionary()
    {
        final Single<retrofit2.Response<Dictionary>> mResponse = mUrlService.urlDictionary(mContentPath, mLocale);
        String link = mResponse.toString();
        return mResponse.toObservable().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .map(response -> {
                    NetworkData<Dictionary> data = new NetworkData<>(link);
                    data.setResponse(response);
                    return data;
                })
                .onErrorReturn(throwable -> {
                    NetworkData<Dictionary> data = new NetworkData<>(link);
                    data.setError(throwable);
                    return data;
                });
    }


    /**
     * Shared wrapper for the page types. Each emission is a new NetworkData that starts with link,
     * which setResponse overwrites with the real request URL once any HTTP response arrives. An
     * error gives a NetworkData holding only link and possibly timeoutError.
     */
    private <PageType extends BSPage>  Observable<NetworkData<PageType>> getPageInternal(Single<retrofit2.Response<PageType>> response, String link)
    {
        return response.toObservable().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .map(viewModelResponse -> {
                    NetworkData<PageType> data = new NetworkData<>(link);
                    data.setResponse(viewModelResponse);
                    return data;
                })
                .onErrorReturn(throwable -> {
                    NetworkData<PageType> data = new NetworkData<>(link);
                    data.setError(throwable);
                    return data;
                });
    }

    public Observable<NetworkData<BSPage>> getPage(String link)
    {
        // Strips one leading slash so the link follows content_path without a doubled slash; a
        // lone slash is kept as is.
        if (link.startsWith("/") && link.length() > 1)
        {
            link = link.substring(1);
        }
        final Single<retrofit2.Response<BSPage>> mResponse = mUrlService.urlPage(mContentPath, link);
        return this.getPageInternal(mResponse, link);
    }

    public Observable<NetworkData<BSHpFashion>> getHomepage()
    {
        final Single<retrofit2.Response<BSHpFashion>> mResponse = mUrlService.urlHomepage(mContentPath, mLocale, mFashionAlias);
        // The empty link is replaced by the request URL whenever a response arrives, so only error
        // results keep it empty.
        return this.getPageInternal(mResponse, "");
    }

    public Observable<NetworkData<BSNavigation>> getNavigation()
    {
        final Single<retrofit2.Response<BSNavigation>> mResponse = mUrlService.urlNavigation(mContentPath, mLocale, mFashionAlias);
        return this.getPageInternal(mResponse, "");
    }


    public Observable<NetworkData<BSProductListPage>> getPlp(String link)
    {
        // Unlike getPage, no leading slash is removed from the link here.
        final Single<retrofit2.Response<BSProductListPage>> mResponse = mUrlService.urlPlp(mContentPath, link);
        return this.getPageInternal(mResponse, link);
    }

    public Observable<NetworkData<BSPDPAccessories>> getPdp(String link)
    {
        final Single<retrofit2.Response<BSPDPAccessories>> mResponse = mUrlService.urlPdp(mContentPath, link);
        return this.getPageInternal(mResponse, link);
    }
}
