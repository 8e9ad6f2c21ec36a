/*
 * Holds the app's remote configuration, with each field bound to a JSON key through
 * @SerializedName so Gson fills it when parsing. Fields with initializers keep those values when a
 * key is missing from the JSON, while fields without one stay null, false or 0. The getters return
 * fields directly, and getGradientData performs a guarded lookup in the first gradient map that
 * returns 0 for any missing piece.
 */
package com.gardadex.fashion.models.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Contains the configuration data parsed with Gson.
 */
public class Configuration {
    /**
     * Lowercase ISO 4217 currency codes kept as string constants.
     */
    public static final String PPR_AED = "aed";
    public static final String PPR_AUD = "aud";
    public static final String PPR_BRL = "brl";
    public static final String PPR_CAD = "cad";
    public static final String PPR_CHF = "chf";
    public static final String PPR_CNY = "cny";
    public static final String PPR_EUR = "eur";
    public static final String PPR_GBP = "gbp";
    public static final String PPR_IDR = "idr";
    public static final String PPR_INR = "inr";
    public static final String PPR_JPY = "jpy";
    public static final String PPR_KRW = "krw";
    public static final String PPR_MOP = "mop";
    public static final String PPR_MYR = "myr";
    public static final String PPR_RUB = "rub";
    public static final String PPR_SEK = "sek";
    public static final String PPR_SGD = "sgd";
    public static final String PPR_THB = "thb";
    public static final String PPR_TRY = "try";
    public static final String PPR_TWD = "twd";
    public static final String PPR_UAH = "uah";
    public static final String PPR_USD = "usd";
    public static final String PPR_VND = "vnd";

    /**
     * Version values are kept as raw strings; nothing here parses or compares them.
     */
    @SerializedName("app-latest-android-version")
    public String mLatestAndroidVersion = "";

    @SerializedName("app-min-android-version")
    public String mMinAndroidVersion = "";

    @SerializedName("product-display-view-details-cta")
    public boolean mProductViewDetailsCta = false;

    @SerializedName("last-products-viewed-display-view-details-cta")
    public boolean mProductsViewedViewDetailsCta = false;

    @SerializedName("wishlist-display-view-details-cta")
    public boolean mWishlistViewDetailsCta = false;

    /**
     * No initializer, so this stays null when the JSON lacks the key.
     */
    @SerializedName("product-default-size-unit")
    public String mProductDefaultSizeUnit;

    @SerializedName("product-display-price")
    public boolean mProductDisplayPrice;

    @SerializedName("product-display-tax-label")
    public boolean mProductDisplayTaxLabel;

    @SerializedName("product-price-rules")
    public List<ProductPriceRules> mProductPriceRules = new ArrayList<>();

    @SerializedName("fh-rtw-id")
    public String mFhRtwId = "";

    @SerializedName("fh-query-plp")
    public String mFhQueryPlp = "";

    @SerializedName("fh-query-plp-look")
    public String mFhQueryPlpLook = "";

    @SerializedName("fh-query-pdp")
    public String mFhQueryPdp = "";

    @SerializedName("fh-query-look")
    public String mFhQueryLook = "";

    @SerializedName("fh-query-products")
    public String mFhQueryProducts = "";

    /**
     * No initializer, so a missing key leaves 0.
     */
    @SerializedName("fh-view-size")
    public int mFhViewSize;

    /**
     * No initializer, so a missing key leaves null, unlike the other fh- strings that default to
     * empty.
     */
    @SerializedName("fh-common-attributes")
    public String mFhCommonAttributes;

    @SerializedName("search-url")
    public String mSearchUrl = "";

    @SerializedName("search-scope")
    public String mSearchScope = "";

    @SerializedName("autocomplete-enabled")
    public boolean mAutocompleteEnabled = false;

    @SerializedName("autocomplete-url")
    public String mAutocompleteUrl = "";

    @SerializedName("autocomplete-scope")
    public String mAutocompleteScope = "";
    
    @SerializedName("eyewear-shapes")
    public List<EyewearShape> mEyewearShapes = new ArrayList<>();

    @SerializedName("notifications")
    public List<Notification> mNotifications = new ArrayList<>();

    @SerializedName("shortener-url")
    public String mShortenerUrl = "";

    @SerializedName("restore-url")
    public String mRestoreUrl = "";

    @SerializedName("service-email")
    public String mServiceEmail = "";

    @SerializedName("service-phone")
    public String mServicePhone = "";

    /**
     * The JSON key uses an underscore, unlike the hyphenated keys around it.
     */
    @SerializedName("paginated_value")
    public int mPaginatedValue = 0;

    @SerializedName("chanel-news-url")
    public String mNewsUrl = "";

    @SerializedName("chanel-news-url-v4")
    public String mNewsUrlV4 = "";

    @SerializedName("chanel-news-aem")
    public String mNewsUrlAEM = "";

    @SerializedName("one-pdp-url")
    public String mOnePdpUrl = "";

    @SerializedName("vto-redirect-pdp")
    public boolean mVtoRedirectPdp = false;

    /**
     * Parsed as a list of string-to-float maps; getGradientData reads only the first entry.
     */
    @SerializedName("gradiant_mapping_data")
    public List<HashMap<String, Float>> mGradiantData = new ArrayList<>();

    @SerializedName("image_news_podcast")
    public String mImageNewsPodcast = "";

    public String getLatestAndroidVersion() {
        return mLatestAndroidVersion;
    }

    public String getMinAndroidVersion() {
        return mMinAndroidVersion;
    }

    public boolean isProductDisplayPrice() {
        return mProductDisplayPrice;
    }

    public boolean isProductDisplayTaxLabel() {
        return mProductDisplayTaxLabel;
    }

    public String getProductDefaultSizeUnit() {
        return mProductDefaultSizeUnit;
    }

    public boolean showProductsViewedViewDetailsCta() {
        return mProductsViewedViewDetailsCta;
    }

    public boolean showProductViewDetailsCta() {
        return mProductViewDetailsCta;
    }

    public boolean showWishlistViewDetailsCta() {
        return mWishlistViewDetailsCta;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it alter this configuration.
     */
    public List<ProductPriceRules> getProductPriceRules() {
        return mProductPriceRules;
    }

    public String getFhRtwId() {
        return mFhRtwId;
    }

    public int getFhViewSize() {
        return mFhViewSize;
    }

    public String getFhCommonAttributes() {
        return mFhCommonAttributes;
    }

    public String getFhQueryPdp() {
        return mFhQueryPdp;
    }

    public String getFhQueryLook() {
        return mFhQueryLook;
    }

    public String getFhQueryProducts() {
        return mFhQueryProducts;
    }

    public String getFhQueryPlp() {
        return mFhQueryPlp;
    }

    public String getFhQueryPlpLook() {
        return mFhQueryPlpLook;
    }

    public String getSearchUrl() {
        return mSearchUrl;
    }

    public boolean isAutocompleteEnabled() {
        return mAutocompleteEnabled;
    }

    public String getAutocompleteUrl() {
        return mAutocompleteUrl;
    }

    public String getSearchScope() {
        return mSearchScope;
    }

    public String getAutocompleteScope() {
        return mAutocompleteScope;
    }

    public String getShortenerUrl() {
        return mShortenerUrl;
    }

    public String getRestoreUrl() {
        return mRestoreUrl;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<EyewearShape> getEyewearShapes() {
        return mEyewearShapes;
    }

    public List<Notification> getNotifications(){
        return mNotifications;
    }

    public String getServiceEmail() {
        return mServiceEmail;
    }

    public String getServicePhone() {
        return mServicePhone;
    }

    public int getPaginatedValue(){
        return mPaginatedValue;
    }

    public String getNewsUrl() {
        return mNewsUrl;
    }

    public String getNewsUrlV4() {
        return mNewsUrlV4;
    }

    public String getNewsUrlAEM() {
        return mNewsUrlAEM;
    }

    public String getOnePdpUrl() {
        return mOnePdpUrl;
    }

    public boolean getVtoRedirectPdp() {
        return mVtoRedirectPdp;
    }

    /**
     * Each guard below returns 0, so callers cannot tell a missing key or map from a stored value
     * of 0.
     */
    public float getGradientData(String translateKey) {
        // A null or empty key is rejected before any map lookup.
        if (translateKey == null || translateKey.equals("")) {
            return 0;
        }
        // An empty list means the JSON supplied no gradient maps, or the key was absent and the
        // empty default remained.
        if (mGradiantData.isEmpty()) {
            return 0;
        }
        HashMap<String, Float> hashData = mGradiantData.get(0); // Only the first map is used
        if (hashData == null) {
            return 0;
        }
        if (hashData.isEmpty()) {
            return 0;
        }
        // Example: with data [{"a":0.5}], key "a" unboxes to 0.5f and key "b" finds null, giving
        // 0.
        Float value = hashData.get(translateKey);
        return value != null ? value : 0;
    }
}
