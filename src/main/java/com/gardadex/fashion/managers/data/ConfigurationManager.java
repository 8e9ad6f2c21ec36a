/*
 * Keeps the downloaded Configuration in a lazily created singleton and builds request URLs from
 * its templates by filling placeholders such as %%today%%, %%catalog%%, %%productCode%% and
 * %%fh-common-attributes%%. setData must have stored a configuration before any URL builder runs,
 * because each builder reads the stored configuration directly. The %%today%% value is the
 * activation date formatted as yyyyMMdd, and because isHiddenEnable returns false it is the
 * current time.
 */
package com.gardadex.fashion.managers.data;

import android.text.TextUtils;

import com.gardadex.fashion.helpers.network.PCHelper;
import com.gardadex.fashion.models.entities.product.DimensionUnit;
import com.gardadex.fashion.models.network.Configuration;
import com.gardadex.fashion.models.network.EyewearShape;
import com.gardadex.fashion.tools.StringUtils;
import com.pixplicity.easyprefs.library.Prefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConfigurationManager {
    // region singleton
    private static ConfigurationManager mInstance;
    public static ConfigurationManager get() {
        if (mInstance == null) {
            mInstance = new ConfigurationManager();
        }
        return mInstance;
    }
    // endregion

    public static void setData(Configuration configReceived) {
        ConfigurationManager.get().setConfiguration(configReceived);
    }

    public static Configuration getConfiguration() {
        return ConfigurationManager.get().mConfiguration;
    }

    private Configuration mConfiguration;

    private ConfigurationManager() {
    }

    private void setConfiguration(Configuration configuration) {
        // A null configuration is ignored, so the previously stored one is kept.
        if (configuration == null) {
            return;
        }
        mConfiguration = configuration;
    }

    // region hidden menu
    public static long getActivationDate() {
        // A stored custom date is used only when the hidden menu is enabled and its custom-date
        // flag is set; the current time is the default in every other case.
        if (isHiddenEnable()) {
            if (Prefs.getBoolean("prefs_hidden_custom_date", false)) {
                return Prefs.getLong("prefs_hidden_activation_date", System.currentTimeMillis());
            }
        }
        return System.currentTimeMillis();
    }

    // endregion

    // region dev menu
    public static boolean isProd() {
        return true;
    }
    // endregion





    private static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US);
    }

    /**
     * Both prefixes start with '&' so they can be appended to a URL that already has a query
     * string.
     */
    private static final String FH_VIEW_SIZE = "&fh_view_size=";
    private static final String FH_START_INDEX = "&fh_start_index=";

    public static boolean isHiddenEnable() {
        return false;
    }

    public static String getCommonAttributes() {
        String query = ConfigurationManager.get().mConfiguration.mFhCommonAttributes;
        // replaceAll treats the placeholder as a regular expression; %% has no special meaning
        // there, so every literal %%today%% is replaced.
        return query.replaceAll("%%today%%", getDateFormat().format(new Date(getActivationDate())));
    }

    public static String addQueryPLP(String base) {
        String query = ConfigurationManager.get().mConfiguration.mFhQueryPlp;
        // A template without the common-attributes placeholder gets only %%today%% filled.
        // Otherwise only the placeholder is swapped for getCommonAttributes, which carries its own
        // date, and any %%today%% left elsewhere in the template stays as is.
        if (!query.contains("%%fh-common-attributes%%")) {
            query = query.replaceAll("%%today%%", getDateFormat().format(new Date(getActivationDate())));
            return base + query;
        } else {
            query = query.replace("%%fh-common-attributes%%", getCommonAttributes());
            return base + query;
        }
    }

    public static String addQueryPLPLook(String base) {
        String query = ConfigurationManager.get().mConfiguration.mFhQueryPlpLook;
        // Same branching as addQueryPLP, applied to the look template.
        if (!query.contains("%%fh-common-attributes%%")) {
            query = query.replaceAll("%%today%%", getDateFormat().format(new Date(getActivationDate())));
            return base + query;
        } else {
            query = query.replace("%%fh-common-attributes%%", getCommonAttributes());
            return base + query;
        }
    }

    public static String getProductUrl(String id, boolean isEyewear) {
        String query = ConfigurationManager.get().mConfiguration.getFhQueryPdp();
        // The product code is the model code followed by the material code. Both codes are
        // lowercased with Locale.ROOT, so the URL does not depend on the device language.
        String codeUrl = PCHelper.getModelCode(id) + PCHelper.getMaterialCode(id);
        String catalog = isEyewear ? "catalog01_one_eyewear" : "catalog01_one_fashion";
        query = query.replaceAll("%%productVariantCode%%", id.toLowerCase(Locale.ROOT))
                .replaceAll("%%productCode%%", codeUrl.toLowerCase(Locale.ROOT))
                .replaceAll("%%catalog%%", catalog)
                .replaceAll("%%fh-common-attributes%%", getCommonAttributes());
        return query;
    }

    public static String getLookRtwUrl(String id, String idc) {
        String query = ConfigurationManager.get().mConfiguration.getFhQueryLook();
        // Unlike getProductUrl, both ids are inserted exactly as given, without lowercasing, and
        // the catalog is always the fashion one.
        query = query.replaceAll("%%productVariantCode%%", id)
                .replaceAll("%%productCode%%", idc)
                .replaceAll("%%catalog%%", "catalog01_one_fashion")
                .replaceAll("%%fh-common-attributes%%", getCommonAttributes());
        return query;
    }

    public static String addPageOffset(String base, int page) {
        // Existing start-index and view-size parameters are removed first, so calling this again
        // on its own output does not stack them. Example: page 2 with a view size of 20 appends
        // "&fh_start_index=40&fh_view_size=20".
        String url = StringUtils.removeQuery(base, FH_START_INDEX);
        url = StringUtils.removeQuery(url, FH_VIEW_SIZE);

        int pageSize = getConfiguration().getFhViewSize();

        StringBuilder queryStart = new StringBuilder(FH_START_INDEX);
        queryStart.append(page*pageSize);
        StringBuilder querySize = new StringBuilder(FH_VIEW_SIZE);
        querySize.append(pageSize);
        return url+queryStart+querySize;
    }

    public static List<String> getEyewearAssets(String brandName) {
        if (brandName != null) {
            List<EyewearShape> list = getConfiguration().getEyewearShapes();
            // Returns the assets of the first shape whose code equals brandName; null for a null
            // brand or when no shape matches.
            for (EyewearShape shape : list) {
                if (brandName.equals(shape.getCode())) {
                    return shape.getAssets();
                }
            }
        }
        return null;
    }

    public static String getAutocompleteUrl(String query) {
        Configuration configuration = getConfiguration();
        String url = configuration.getAutocompleteUrl();
        // Replaces every literal {query} in the configured autocomplete URL with the query as
        // given.
        return url.replace("{query}", query);
    }

    public static String getSearchUrl(String search) {
        Configuration configuration = getConfiguration();
        // The result is the search base URL followed by the search scope, with common attributes
        // and the search text filled into the scope.
        return configuration.getSearchUrl() + configuration.getSearchScope()
                .replace("%%fh-common-attributes%%", getCommonAttributes())
                .replace("{query}", search);
    }

    public static String getProductsListUrl(List<String> productCodes, boolean isEyewear) {
        // Product codes are joined with commas, so an empty list fills %%productCodes%% with an
        // empty string.
        return get().mConfiguration.getFhQueryProducts()
                .replace("%%catalog%%", isEyewear ? "catalog01_one_eyewear" : "catalog01_one_fashion")
                .replace("%%fh-common-attributes%%", getCommonAttributes())
                .replace("%%productCodes%%", TextUtils.join(",", productCodes));
    }


    public static String getOneProductUrl(String productCode) {
        return getConfiguration().getOnePdpUrl().replace("%%productCode%%", productCode);
    }

    public static DimensionUnit getDefaultProductDimensionUnit () {
        String sUnit = getConfiguration().getProductDefaultSizeUnit();
        // The match is case-sensitive; any other value gives UNDEFINED, and a null unit makes the
        // string switch throw NullPointerException.
        switch (sUnit) {
            case "cm": return DimensionUnit.CM;
            case "mm": return DimensionUnit.MM;
            case "in": return DimensionUnit.IN;
            default: return DimensionUnit.UNDEFINED;
        }
    }
}
