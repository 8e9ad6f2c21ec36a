/*
 * Lazily created singleton that holds one Dictionary of localized labels. setData replaces that
 * dictionary and getLabel reads through it, so callers use the static helpers rather than the
 * instance. Until setData receives a non-null Dictionary, the empty one built in the constructor
 * is used, and its getLabel returns the key itself for any missing entry.
 */
package com.gardadex.fashion.storelocator.managers;

import com.gardadex.fashion.storelocator.models.Dictionary;

public class DictionaryManager {

    private static DictionaryManager mInstance;

    /**
     * Keys passed to getLabel; Store.getStoreOpeningHours uses SL_CONJONCTION_TO as the word
     * between the first and last day of a range.
     */
    public static final String SL_TITLE = "sl-title";
    public static final String SL_FILTER_TITLE = "sl-filter-title";
    public static final String SL_SEARCH_PLACEHOLDER = "sl-search-placeholder";
    public static final String SL_BOUTIQUE = "sl-boutique-label";
    public static final String SL_ERROR_ONE_FILTER = "sl-error-one-filter";
    public static final String SL_ERROR_ZOOM = "sl-error-zoom";
    public static final String SL_ERROR_NO_RESULTS = "sl-error-no-results";
    public static final String SL_ERROR_NO_LOCATION = "sl-error-no-location";
    public static final String SL_PRODUCT_CATEGORIES = "sl-product-categories";
    public static final String SL_OPENING_HOURS = "sl-opening-hours";
    public static final String SL_CONJONCTION_TO = "sl-conjonction-to";

    private Dictionary mDictionary;

    public static DictionaryManager get() {
        if (mInstance == null) {
            mInstance = new DictionaryManager();
        }
        return mInstance;
    }

    public static void setData(Dictionary data) {
        DictionaryManager.get().setDictionary(data);
    }

    public static String getLabel(String key) {
        return DictionaryManager.get().getDictionaryLabel(key);
    }

    private DictionaryManager() {
        mDictionary = new Dictionary();
    }

    private void setDictionary(Dictionary dictionary) {
        // A null dictionary is ignored, which keeps the current labels in place so later lookups
        // still work.
        if (dictionary == null)
            return;

        mDictionary = dictionary;
    }

    public Dictionary getDictionary() {
        return mDictionary;
    }

    private String getDictionaryLabel(String key) {
        return mDictionary.getLabel(key);
    }
}
