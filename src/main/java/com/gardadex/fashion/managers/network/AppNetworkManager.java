package com.gardadex.fashion.managers.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.models.network.Autocomplete;
import com.gardadex.fashion.models.network.Configuration;
import com.gardadex.fashion.models.network.ShortenUrl;
import com.gardadex.fashion.models.network.price.PriceItem;
import com.gardadex.fashion.models.news.News;
import com.gardadex.fashion.models.news.NewsV4;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A single shared instance that builds the Retrofit services and exposes each request as an
 * Observable of NetworkData. initialize must run before any request method, because the service
 * fields stay null until it does. Two OkHttp clients share one disk cache and the same cache
 * interceptors, and differ only in their authentication headers. Each request subscribes on the io
 * scheduler, delivers on the main thread, and turns any error into a NetworkData with code -1
 * instead of an error signal. mContentPath and mLocale are read each time a request is built.
 */
public class AppNetworkManager {

    /**
     * Client that sends the subscription key together with basic auth; getAutocomplete is its only
     * user.
     */
    private UrlService mUrlServicePc;
    /**
     * Client that sends only the configuration credentials; configuration, shortener and news
     * requests go through it.
     */
    private UrlService mUrlService;
    /**
     * Created by the first getCommonBuilder call and reused by every later one, so all clients
     * read and write one cache.
     */
    private Cache mCache;
    /**
     * Built from the same client builder as mUrlService, so price requests carry the configuration
     * credentials.
     */
    public PriceUrlService mPricesUrlService;
    private static AppNetworkManager mInstance = null;

    /**
     * All three timeouts are in seconds, as applied in getCommonBuilder.
     */
    private final static int TIMEOUT_CONNECTION = 60;
    private final static int TIMEOUT_READ = 60;
    private final static int TIMEOUT_WRITE = 60;

    private static final int CACHE_TIME_BEFORE_REFRESH = 2; //2 minutes before refresh
    private static final int CACHE_TIME_OFFLINE = 30;   //30 days for offline

    private String mContentPath = "";
    private String mLocale = "";

    public static AppNetworkManager get() {

        if (AppNetworkManager.mInstance == null) {
            AppNetworkManager.mInstance = new AppNetworkManager();
        }

        return AppNetworkManager.mInstance;
    }

    private AppNetworkManager() {
    }

    /**
     * Level HEADERS logs request and response lines with their headers, without bodies.
     */
    private static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        //To disable response log in output
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        return httpLoggingInterceptor;
    }

    private Interceptor provideCacheInterceptor() {
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {

                okhttp3.Response response = chain.proceed(chain.request());

                CacheControl cacheControl;

                if (chain.request().cacheControl().noCache()) {
                    cacheControl = CacheControl.FORCE_NETWORK;
                } else {
                    cacheControl = new CacheControl.Builder()
                            .maxAge(CACHE_TIME_BEFORE_REFRESH, TimeUnit.MINUTES)
                            .build();
                }
                return response.newBuilder()
                        .header("Cache-Control", cacheControl.toString())
                        .removeHeader("Pragma")
                        .build();
            }
        };

        return cacheInterceptor;
    }

    /**
     * Runs as an application interceptor, before the cache is consulted. When there is no
     * connection, it lets the cache answer with an entry up to 30 days past its 2-minute
     * freshness.
     */
    private Interceptor provideOfflineCacheInterceptor(final Context context) {
        Interceptor offlineCacheInterceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {

                Request request = chain.request();

                // Requests sent with "Cache-Control: no-cache" are left untouched, so they are
                // never served stale when offline.
                if (!chain.request().cacheControl().noCache() && !isNetworkAvailable(context)) {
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
        return offlineCacheInterceptor;
    }

    /**
     * header() replaces any Authorization value already on the request, so every call from this
     * client carries this value.
     */
    private Interceptor provideHeaderKeys(final String authBase64) {
        Interceptor headerKeys = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {

                Request request = chain.request()
                        .newBuilder()
                        .header("Authorization", authBase64)
                        .build();

                return chain.proceed(request);
            }
        };
        return headerKeys;
    }


    /**
     * Used for the autocomplete client, which needs the subscription key header in addition to
     * basic auth.
     */
    private Interceptor provideHeaderKeys(final String key, final String authBase64) {
        Interceptor headerKeys = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {

                Request request = chain.request()
                        .newBuilder()
                        .header("Ocp-Apim-Subscription-Key", key)
                        .header("Authorization", authBase64)
                        .build();

                return chain.proceed(request);
            }
        };
        return headerKeys;
    }

    /**
     * Must be called once before any request method. Each call builds new services and replaces
     * the old ones, while the disk cache created by the first call is kept.
     */
    public void initialize(Context context, String urlBase, String priceBase, String contentPath, String confAuth, String confPass, String autoKey, String autoAuth, String autoPass, String locale, boolean enableLog) {

        mContentPath = contentPath;
        mLocale = locale;

        OkHttpClient.Builder httpClientBuilder = getCommonBuilder(context, enableLog);
        // Credentials.basic turns the user and password into a "Basic <base64>" header value.
        httpClientBuilder.addInterceptor(provideHeaderKeys(Credentials.basic(confAuth, confPass)));

        OkHttpClient.Builder httpClientBuilderPc = getCommonBuilder(context, enableLog);
        // Same base URL as mUrlService; only this interceptor differs between the two clients.
        httpClientBuilderPc.addInterceptor(provideHeaderKeys(autoKey, Credentials.basic(autoAuth, autoPass)));


        // One Gson instance is used by all three converters, so the custom adapters apply to every
        // response.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new AppAdapterFactory())
                .create();


        mUrlService = new Retrofit.Builder()
                .baseUrl(urlBase)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClientBuilder.build())
                .build()
                .create(UrlService.class);

        mUrlServicePc = new Retrofit.Builder()
                .baseUrl(urlBase)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

                .client(httpClientBuilderPc.build())
                .build()
                .create(UrlService.class);

        // build() is called a second time on httpClientBuilder, which gives a separate client with
        // the same interceptors, timeouts and shared cache.
        mPricesUrlService = new Retrofit.Builder()
                .baseUrl(priceBase)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClientBuilder.build())
                .build()
                .create(PriceUrlService.class);

    }

    /**
     * Application interceptors (logging, offline cache) run before OkHttp's cache. Network
     * interceptors (logging, cache rewrite) run only when a request really goes to the server.
     * With enableLog set, headers are therefore logged both as the app sent them and as they went
     * over the network.
     */
    private OkHttpClient.Builder getCommonBuilder(Context context, boolean enableLog){
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        if (enableLog) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            httpClientBuilder.addNetworkInterceptor(logging);
        }

        httpClientBuilder.connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(TIMEOUT_READ, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS);

        if (enableLog) {
            httpClientBuilder.addInterceptor(provideHttpLoggingInterceptor());
        }
        httpClientBuilder.addInterceptor(provideOfflineCacheInterceptor(context)).addNetworkInterceptor(provideCacheInterceptor());

        // 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB) of disk cache in a folder of its own in the app
        // cache directory, opened once and shared by both clients.
        if (mCache == null) {
            mCache = new Cache(new File(context.getCacheDir(), "app"), (10 * 1024 * 1024));
        }
        httpClientBuilder.cache(mCache);
        return httpClientBuilder;
    }


    /**
     * Affects only requests built after this call, because configuration and price requests read
     * mLocale when they are created.
     */
    public void setLocal(String locale){
        mLocale = locale;
    }

    /**
     * Called on the OkHttp thread for each request. When there is no active network,
     * getActiveNetworkInfo gives null, which counts as offline.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * The path becomes "<contentPath>/<locale>.configuration.json" relative to urlBase. For
     * example, contentPath "a/b" and locale "fr_FR" give "a/b/fr_FR.configuration.json";
     * encoded=true keeps the slashes in the content path. This request is not marked no-cache, so
     * it can be served from the cache.
     */
    public Observable<NetworkData<Configuration>> getConfiguration() {

            // subscribeOn moves the request to the io scheduler wherever it appears. Because
            // observeOn comes first, map and onErrorReturn run on the main thread.
            return mUrlService.urlConfiguration(mContentPath, mLocale)
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .map(new Function<Response<Configuration>, NetworkData<Configuration>>() {
                        @Override
                        public NetworkData<Configuration> apply(Response<Configuration> response) throws Exception {

                            NetworkData<Configuration> result = new NetworkData<>();
                            result.setResponse(response);

                            return result;
                        }
                    })
                    .onErrorReturn(new Function<Throwable, NetworkData<Configuration>>() {
                        @Override
                        public NetworkData<Configuration> apply(Throwable throwable) throws Exception {
                            return new NetworkData<Configuration>(mUrlService.urlConfiguration(mContentPath, mLocale).toString());
                        }
                    });


    }

    /**
     * Goes through mUrlServicePc with a no-cache header, so it always reaches the network and
     * never gets a stale cached answer. On error, link holds the requested URL.
     */
    public Observable<NetworkData<Autocomplete>> getAutocomplete(String autocompleteword) {
        String url = ConfigurationManager.getAutocompleteUrl(autocompleteword);

        return mUrlServicePc.urlAutocomplete(url)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(new Function<Response<Autocomplete>, NetworkData<Autocomplete>>() {
                    @Override
                    public NetworkData<Autocomplete> apply(Response<Autocomplete> response) throws Exception {

                        NetworkData<Autocomplete> result = new NetworkData<>();
                        result.setResponse(response);

                        return result;
                    }
                })
                .onErrorReturn(new Function<Throwable, NetworkData<Autocomplete>>() {
                    @Override
                    public NetworkData<Autocomplete> apply(Throwable throwable) throws Exception {

                        return new NetworkData<>(url);
                    }});

    }

    /**
     * The "{url}" placeholder in the configured shortener template is replaced with longurl
     * exactly as given, with no encoding. A template ending in "?u={url}" with "abc" gives
     * "?u=abc".
     */
    public Observable<NetworkData<List<ShortenUrl>>> getUrlShortener(String longurl) {
        String url = ConfigurationManager.getConfiguration().getShortenerUrl().replace("{url}", longurl);

        return mUrlService.urlShortenUrl(url)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(new Function<Response<List<ShortenUrl>>, NetworkData<List<ShortenUrl>>>() {
                    @Override
                    public NetworkData<List<ShortenUrl>> apply(Response<List<ShortenUrl>> response) throws Exception {

                        NetworkData<List<ShortenUrl>> result = new NetworkData<>();
                        result.setResponse(response);

                        return result;
                    }
                })
                .onErrorReturn(new Function<Throwable, NetworkData<List<ShortenUrl>>>() {
                    @Override
                    public NetworkData<List<ShortenUrl>> apply(Throwable throwable) throws Exception {

                        return new NetworkData<>(url);
                    }});
    }

    /**
     * Wraps the single id in a one-element list, so it takes the same path as getPrices.
     */
    public Observable<NetworkData<List<PriceItem>>> getPrice(String id){
        List<String> ids = new ArrayList<>();
        ids.add(id);

        return getPrices(ids);
    }

    /**
     * The ids are joined with "/", so ["12","34"] becomes "12/34". Because the items segment is
     * encoded, that becomes the path ".../<locale>/fashion/12/34". An empty list gives an empty
     * segment. The locale is sent both in the path and as i_locale. geoloc is "true" only when the
     * locale is exactly "en_WW".
     */
    public Observable<NetworkData<List<PriceItem>>> getPrices(List<String> ids){
        String strIds = TextUtils.join("/", ids);

        Single<Response<List<PriceItem>>> results;
        String url;

        results = mPricesUrlService.urlPrices(mLocale, strIds, "FSH", "fsh_v4_app", "fsh_v4_misc",mLocale, "json", mLocale.equals("en_WW")?"true":"false");
        url= results.toString();

        return results
                        .toObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .map(new Function<Response<List<PriceItem>>, NetworkData<List<PriceItem>>>() {
                            @Override
                            public NetworkData<List<PriceItem>> apply(Response<List<PriceItem>> response) throws Exception {

                                NetworkData<List<PriceItem>> result = new NetworkData<>();
                                result.setResponse(response);

                                return result;
                            }
                        })
                        .onErrorReturn(new Function<Throwable, NetworkData<List<PriceItem>>>() {
                            @Override
                            public NetworkData<List<PriceItem>> apply(Throwable throwable) throws Exception {

                                return new NetworkData<>(url);
                            }});
    }

    /**
     * The URL can be absolute or relative to urlBase. News is not marked no-cache, so it stays
     * fresh for 2 minutes and can be served offline for up to 30 days.
     */
    public Observable<NetworkData<News>> getNews(String url) {

        return mUrlService.urlNews(url)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(new Function<Response<News>, NetworkData<News>>() {
                    @Override
                    public NetworkData<News> apply(Response<News> response) throws Exception {

                        NetworkData<News> result = new NetworkData<>();
                        result.setResponse(response);

                        return result;
                    }
                })
                .onErrorReturn(new Function<Throwable, NetworkData<News>>() {
                    @Override
                    public NetworkData<News> apply(Throwable throwable) throws Exception {
                        return new NetworkData<News>(url);
                    }
                });

    }


    /**
     * Same flow as getNews, but the body is parsed as NewsV4, whose file references are read by
     * NewsTypeAdapter.
     */
    public Observable<NetworkData<NewsV4>> getNewsV4(String url) {
        return mUrlService.urlNewsV4(url)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(new Function<Response<NewsV4>, NetworkData<NewsV4>>() {
                    @Override
                    public NetworkData<NewsV4> apply(Response<NewsV4> response) throws Exception {

                        NetworkData<NewsV4> result = new NetworkData<>();
                        result.setResponse(response);

                        return result;
                    }
                })
                .onErrorReturn(new Function<Throwable, NetworkData<NewsV4>>() {
                    @Override
                    public NetworkData<NewsV4> apply(Throwable throwable) throws Exception {
                        return new NetworkData<NewsV4>(url);
                    }
                });

    }

    /**
     * The result each request method emits. code stays -1 when no HTTP response arrived, because
     * setResponse then never runs. link holds the request URL on success, or the string passed to
     * the constructor on error.
     */
    public static class NetworkData<Type> {

        public Type data;
        public String link = "";
        public int code = -1;
        public boolean fromCache =false;

        public NetworkData() {
        }

        public NetworkData(String url) {
            link = url;
        }

        /**
         * Private, but reachable from the map steps above because the class is nested in
         * AppNetworkManager.
         */
        private void setResponse(Response<Type> response) {
            code = response.code();
            link = response.raw().request().url().toString();
            fromCache = false;

            // data is set only for 2xx codes, so a 404 keeps its code and leaves data null.
            if (response.isSuccessful()) {

                //Check mode cache or network
                if (response.raw().cacheResponse() != null) {
                    fromCache = true;
                }

                // A conditional request that was revalidated has both a cache and a network
                // response. The network check runs second, so such a response counts as not from
                // cache.
                if (response.raw().networkResponse() != null) {
                    fromCache = false;
                }

                data = response.body();
            }
        }

        public boolean hasConnectionError() {

            /**
             * A net connection error returns a throw caught in the catch of the response by the enom
             * observable and the associated code will never be change. So this one will be at -1.
             */
            return (code == -1);
        }

        /**
         * Only exactly 200 counts as success, so a 204 or other 2xx code, or a 200 with a null
         * body, returns false.
         */
        public boolean isSuccessful() {

            return (code == 200 && data != null);
        }

        public boolean isNotFound(){

            return (code == 404);
        }
    }
}
