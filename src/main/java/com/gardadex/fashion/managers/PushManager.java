/*
 * Routes deep-link strings to screens by matching them against the prefixes below, and for VTO
 * links fetches a product page and hands the selected product to VtoManager. A single lazily
 * created instance holds at most one pending deep link and one pending PushLink; the setters store
 * them and checkPush consumes one per call. handle opens an activity at once, while handleVto
 * works asynchronously: its network result picks the selected material and color indexes with the
 * getFirst helpers before mapping the page to a Product. A VTO page without a style element is
 * either logged or queued back as an error deep link before the app restarts.
 */
package com.gardadex.fashion.managers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;

import com.gardadex.fashion.activities.other.NewsActivity;
import com.gardadex.fashion.activities.other.NotificationsActivity;
import com.gardadex.fashion.activities.other.StoreLocatorActivity;
import com.gardadex.fashion.activities.other.WebviewActivity;
import com.gardadex.fashion.activities.other.WishlistActivity;
import com.gardadex.fashion.activities.products.ProductsViewedActivity;
import com.gardadex.fashion.application.App;
import com.gardadex.fashion.events.common.PushLinkEvent;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.mappers.product.ProductDetailMapper;
import com.gardadex.fashion.models.entities.PushLink;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.entities.product.ProductDetail;
import com.gardadex.fashion.product.models.template.PCDetail;
import com.gardadex.fashion.product.models.template.PCStyleElement;
import com.gardadex.fashion.product.models.variant.PCItemVariant;
import com.gardadex.fashion.product.models.variant.PCProductVariant;
import com.gardadex.fashion.product.models.variant.PCSkuVariant;
import com.gardadex.fashion.product.models.variant.PCVariant;
import com.gardadex.fashion.product.network.PCNetworkManager;
import com.gardadex.fashion.tools.DisplayUtils;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.List;

public class PushManager {

    /**
     * Every route is this scheme plus a path, and handle matches with startsWith, so any suffix
     * after a route, such as an id, still selects that route.
     */
    public static final String BASE_DEEPLINK = "chanelpublicapp://";
    //navigation
    public static final String DEEPLINK_NEWS = BASE_DEEPLINK + "navigation/news";
    public static final String DEEPLINK_CONTACT = BASE_DEEPLINK + "navigation/contact";
    public static final String DEEPLINK_LEGAL = BASE_DEEPLINK + "navigation/legal";
    public static final String DEEPLINK_WISHLIST = BASE_DEEPLINK + "navigation/wishlist";
    public static final String DEEPLINK_PRODUCTS_VIEWED = BASE_DEEPLINK + "navigation/products_viewed";
    public static final String DEEPLINK_NOTIFICATIONS = BASE_DEEPLINK + "navigation/notifications";
    public static final String DEEPLINK_STORE_LOCATOR = BASE_DEEPLINK + "navigation/storelocator";
    public static final String DEEPLINK_VTO = BASE_DEEPLINK + "navigation/vto";
    public static final String DEEPLINK_VTO_ERROR = BASE_DEEPLINK + "navigation/error_vto";

    // region Initialize
    private static PushManager mInstance;

    /**
     * Created lazily without synchronization; later calls return the same instance and so share
     * its pending link fields.
     */
    public static PushManager get() {
        if (mInstance == null)
            mInstance = new PushManager();
        return mInstance;
    }

    private PushManager() {
    }
    // endregion

    private String mDeeplink = null;
    /**
     * Posted by checkPush only when no deep link is pending in mDeeplink.
     */
    private PushLink mPushLink = null;

    public void setDeeplink(String deeplink) {
        mDeeplink = deeplink;
    }

    public void setPushLinkEvent(PushLink pushLink) {
        mPushLink = pushLink;
    }

    /**
     * The deep link wins: if both are set, the PushLink stays stored and goes out on the next
     * call. Each value is cleared after use, so a repeated call without new setters does nothing.
     */
    public void checkPush() {
        if (mDeeplink != null) {
            handle(mDeeplink);
            mDeeplink = null;
        } else if (mPushLink != null) {
            PushLinkEvent.post(mPushLink);
            mPushLink = null;
        }
    }

    /**
     * Uses the activity App reports as current.
     */
    public void handle(String deeplink) {
        handle(App.getActivity(), deeplink);
    }

    public void handle(Activity activity, String deeplink) {
        if (deeplink == null || deeplink.isEmpty())
            return;
        if (deeplink.startsWith(DEEPLINK_NEWS)) {
            // Text after the news prefix is passed on without its first character, the separator:
            // ".../navigation/news/42" gives "42". The bare prefix opens the news screen without
            // an argument.
            if (deeplink.length() > DEEPLINK_NEWS.length())
                NewsActivity.start(activity, deeplink.substring(DEEPLINK_NEWS.length() + 1));
            else
                NewsActivity.start(activity);
        } else if (deeplink.startsWith(DEEPLINK_STORE_LOCATOR)) {
            StoreLocatorActivity.start(activity);
        } else if (deeplink.startsWith(DEEPLINK_CONTACT)) {
            // Opens the service e-mail value from the current configuration in a web view.
            String urlEmail = ConfigurationManager.getConfiguration().getServiceEmail();
            WebviewActivity.start(activity, urlEmail);
        } else if (deeplink.startsWith(DEEPLINK_LEGAL)) {
            String urlLegal = "";
            WebviewActivity.start(activity, urlLegal);
        } else if (deeplink.startsWith(DEEPLINK_WISHLIST)) {
            WishlistActivity.start(activity);
        } else if (deeplink.startsWith(DEEPLINK_PRODUCTS_VIEWED)) {
            ProductsViewedActivity.start(activity);
        } else if (deeplink.startsWith(DEEPLINK_NOTIFICATIONS)) {
            NotificationsActivity.start(activity);
        } else if (deeplink.startsWith(DEEPLINK_VTO)) {
            // The id is the last path segment cut to its first 17 characters; a 20-character
            // segment passes its first 17, and a segment shorter than 17 starts nothing.
            String productId = Uri.parse(deeplink).getLastPathSegment();
            if (productId.length() >= 17)
                handleVto(productId.substring(0, 17));
        } else if (deeplink.startsWith(DEEPLINK_VTO_ERROR)) {
            // The error text is the last path segment, which handleVto fills with the page link it
            // could not use.
            String error = Uri.parse(deeplink).getLastPathSegment();
            if (error != null)
                DisplayUtils.popup(activity, "Erreur VTO", "Product not available :\n" + error);
        }
    }

    /**
     * The subscription returned by subscribe is not kept, which the lint suppression covers; only
     * a success consumer is given.
     */
    @SuppressLint("CheckResult")
    private void handleVto(String productId) {
        // Builds the product page path from the id through ConfigurationManager, with the flag set
        // to true.
        String productPath = ConfigurationManager.getProductUrl(productId, true);
        PCNetworkManager.get().getPageDetail(productPath)
                .subscribe(data -> {
                    if (data.isSuccessful()) {
                        PCDetail pcDetail = data.data;
                        // Only a style element carries the variant list needed to choose a
                        // product.
                        if (pcDetail.getElement() instanceof PCStyleElement) {
                            PCStyleElement styleElement = (PCStyleElement) pcDetail.getElement();
                            // Computed before the emptiness check: getFirstMaterial returns 0 for
                            // an empty list, and the check below keeps get(0) from running on it.
                            int materialIndex = getFirstMaterial(styleElement.getVariants());
                            List<PCVariant> variants = styleElement.getVariants();
                            // Stops silently when there are no variants or the chosen slot is not
                            // a PCItemVariant, which can happen when nothing is selected and slot
                            // 0 holds another variant type.
                            if (variants.isEmpty() || !(variants.get(materialIndex) instanceof PCItemVariant))
                                return;
                            int colorIndex = getFirstColor((PCItemVariant) variants.get(materialIndex));
                            // The indexes counted on the page variants are then used to pick the
                            // product from the mapped ProductDetail.
                            ProductDetail productDetail = ProductDetailMapper.from(pcDetail);
                            Product product = productDetail.getProduct(materialIndex, colorIndex);
                            // Starts on App's current activity, not on the activity passed to
                            // handle.
                            VtoManager.get().startVtoOneProduct(App.getActivity(), product);
                        } else {
                            // In production the missing product is logged as a custom event
                            // carrying the link; otherwise the error deep link is stored and the
                            // app restarts, so a later checkPush shows the error popup.
                            if (ConfigurationManager.isProd())
                                Answers.getInstance().logCustom(new CustomEvent("Product VTO missing: " + data.link));
                            else {
                                get().setDeeplink(DEEPLINK_VTO_ERROR + "/" + data.link);
                                App.get().restartApp();
                            }
                        }

                    }
                });
    }

    /**
     * Returns the index of the first PCItemVariant flagged selected, counting every entry and not
     * only item variants, or 0 if none is selected. For example, [other, item unselected, item
     * selected] gives 2.
     */
    private int getFirstMaterial(List<PCVariant> variants) {
        int i = 0;
        for (PCVariant itemVariant : variants) {
            if (itemVariant instanceof PCItemVariant)
                if (((PCItemVariant) itemVariant).isSelected())
                    return i;
            i++;
        }
        return 0;
    }

    /**
     * Same search over the color variants: the index of the first selected one, or 0.
     */
    private int getFirstColor(PCItemVariant itemVariant) {
        int i = 0;

        for (PCProductVariant colorVariant : itemVariant.getVariants()) {
            if (colorVariant.isSelected())
                return i;
            i++;
        }
        return 0;
    }

    /**
     * Same search over the SKU variants of one color: the index of the first selected one, or 0.
     */
    private int getFirstFit(PCProductVariant colorVariant) {
        int i = 0;
        for (PCSkuVariant fitVariant : colorVariant.getVariants()) {
            if (fitVariant.isSelected())
                return i;
            i++;
        }
        return 0;
    }
}
