/*
 * Holds the app's one Retrofit service for the store-locator API. initialize resolves a supported
 * locale and builds an OkHttp client with basic auth, header logging, 5-second timeouts, a disk
 * cache, two cache interceptors, and a Gson that uses the custom adapters. The getters build calls
 * that embed the resolved locale, so initialize must run before any of them, because until then
 * the service field is null. Both cache interceptors follow one rule: a request marked no-cache
 * bypasses stored data, while any other response is kept for two minutes and, with no network, may
 * be served up to thirty days stale.
 */
package com.gardadex.fashion.storelocator.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gardadex.fashion.storelocator.R;
import com.gardadex.fashion.storelocator.models.Dictionary;
import com.gardadex.fashion.storelocator.models.Division;
import com.gardadex.fashion.storelocator.models.Product;
import com.gardadex.fashion.storelocator.models.Store;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SLNetworkManager {

    private static final int TIMEOUT_CONNECTION = 5;
    private static final int TIMEOUT_READ = 5;
    private static final int TIMEOUT_WRITE = 5;
    private static final int CACHE_TIME_BEFORE_REFRESH = 2; // In minutes
    private static final int CACHE_TIME_OFFLINE = 30; // In days
    private static final String LOG_TAG = "NetworkManager";

    private static SLNetworkManager mInstance = null;

    private UrlService mUrlService;
    private Cache mCache;
    private String mBaseUrlDictionary;

    /**
     * The resolved locale code used in every URL. It stays empty until initialize runs setLocal.
     */
    public String mLocale = "";

    /**
     * Creates the instance on the first call. Later callers share it, together with its locale and
     * service.
     */
    public static SLNetworkManager get() {

        if (mInstance == null) {
            mInstance = new SLNetworkManager();
        }

        return mInstance;
    }

    private SLNetworkManager() {
    }

    private static HttpLoggingInterceptor provideHttpLoggingInterceptor() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        return httpLoggingInterceptor;
    }

    private Interceptor provideCacheInterceptor() {

        return chain -> {

            // This is a network interceptor, so it runs only on real server responses. The header
            // it writes is what the cache stores: a no-cache request gets no-cache back, and any
            // other gets max-age=120, which is 2 minutes × 60 seconds.
            Response response = chain.proceed(chain.request());

            // re-write response header to force use of cache
            CacheControl cacheControl =
                    chain.request().cacheControl().noCache()
                            ? CacheControl.FORCE_NETWORK
                            : new CacheControl.Builder()
                            .maxAge(CACHE_TIME_BEFORE_REFRESH, TimeUnit.MINUTES)
                            .build();

            return response.newBuilder()
                    .header("Cache-Control", cacheControl.toString())
                    .removeHeader("Pragma")
                    .build();
        };
    }

    private Interceptor provideOfflineCacheInterceptor(Context context) {

        return chain -> {

            Request request = chain.request();

            // The request is rewritten only when the caller did not ask for no-cache and the
            // device is offline. It then accepts cached data up to max-stale=2592000 seconds,
            // which is 30 × 86400.
            if (!chain.request().cacheControl().noCache() && !isNetworkAvailable(context)) {

                CacheControl cacheControl =
                        new CacheControl.Builder().maxStale(CACHE_TIME_OFFLINE, TimeUnit.DAYS).build();

                request = request.newBuilder()
                        .cacheControl(cacheControl)
                        .removeHeader("Pragma")
                        .build();
            }

            return chain.proceed(request);
        };
    }

    private Interceptor provideHeaderKeys(String keys) {

        // header() replaces any Authorization value already on the request, so every call carries
        // exactly these credentials.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder()
                        .header("Authorization", keys);

                return chain.proceed(requestBuilder.build());
            }
        };
    }

    public void initialize(Context context, String baseUrl, String baseUrlDictionary, String username, String password) {

        setLocal(context);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Logging is added first, so it sees each request before the next application interceptor
        // adds the Basic credentials, which every request then carries.
        httpClientBuilder.addInterceptor(provideHttpLoggingInterceptor());
        // Credentials.basic builds a "Basic " header value from the Base64 of username:password.
        Interceptor keysHeadersInterceptor = provideHeaderKeys(Credentials.basic(username, password));
        httpClientBuilder.addInterceptor(keysHeadersInterceptor);

        httpClientBuilder
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS);

        // 10 * 1024 * 1024 = 10,485,760 bytes of disk cache in a folder of its own in the app's cache
        // directory, opened once: a second cache on the same folder would delete this one's entries.
        if (mCache == null) {
            mCache = new Cache(new File(context.getCacheDir(), "sl"), 10 * 1024 * 1024); // 10 MB
        }
        httpClientBuilder.cache(mCache);

        // Application interceptors run in the order they are added, so the offline check sees each
        // request after logging and auth. The network interceptor runs only when a request
        // actually reaches the server.
        httpClientBuilder.addInterceptor(provideOfflineCacheInterceptor(context))
                .addNetworkInterceptor(provideCacheInterceptor());

        // serializeNulls makes Gson emit null members instead of omitting them.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new SLAdapterFactory())
                .serializeNulls()
                .create();

        // Each call to initialize replaces the service, while the cache object built earlier is
        // reused.
        mUrlService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClientBuilder.build())
                .build()
                .create(UrlService.class);

        mBaseUrlDictionary = baseUrlDictionary;
    }

    private boolean isNetworkAvailable(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // A network that is still connecting counts as available, so the request goes out instead
        // of using the stale cache.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    private HashMap<String, String> getMap(Context context, int map) {

        HashMap<String, String> tempMap = new HashMap<>();
        // Every entry must contain a "|", or splitedItem[1] throws ArrayIndexOutOfBoundsException.
        // The limit of 2 keeps any further "|" in the value, so "a|b|c" maps a to "b|c". A
        // repeated key keeps its last value.
        String[] items_country_correlation_table = context.getResources().getStringArray(map);

        for (String item : items_country_correlation_table) {
            String[] splitedItem = item.split("\\|", 2); // "key|value"
            tempMap.put(splitedItem[0], splitedItem[1]);
        }

        return tempMap;
    }

    public String getLocale() {
        return mLocale;
    }

    private void setLocal(Context context) {

        // Locale.toString gives forms such as "en", "en_US" or "en_US_POSIX". Anything longer than
        // five characters is cut, so "en_US_POSIX" becomes "en_US".
        mLocale = Locale.getDefault().toString();

        if (mLocale.length() > 5) {
            mLocale = mLocale.substring(0, 5);
        }

        // A locale already in the supported list is kept as is. Otherwise it is looked up in the
        // correlation table, and if it is absent there the default string resource is used.
        if (Arrays.asList(context.getResources().getStringArray(R.array.locale_chanel)).contains(mLocale)) {
            return;
        }

        String locale = getMap(context, R.array.language_country_correlation_table).get(mLocale);

        if (locale != null) {
            mLocale = locale;
        } else {
            mLocale = context.getResources().getString(R.string.default_language_country);
        }
    }

    public Call<List<Store>> getStores(double radius, double latitude, double longitude, List<Product> products) {

        // Products 12 and 40 give productlines_id[12]=12 and productlines_id[40]=40. An empty list
        // adds no product filter, and repeated ids collapse to one key.
        Map<String, String> mapProduct = new HashMap<>();

        for (Product product : products) {
            mapProduct.put("productlines_id[" + product.id + "]", product.id);
        }

        return mUrlService.urlStore(mLocale, radius, mapProduct, latitude, longitude);
    }

    public Call<List<Division>> getDivisions() {
        return mUrlService.urlDivision(mLocale);
    }

    public Call<Dictionary> getDictionary() {
        // The URL is built by concatenation, so with locale en_US it ends in
        // en_US.dictionary.json. Any separator before the locale must already be part of
        // mBaseUrlDictionary.
        return mUrlService.urlDictionary(mBaseUrlDictionary + mLocale + ".dictionary.json");
    }
}
