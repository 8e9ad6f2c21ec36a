/*
 * Fetches a product's price, downloading it only when the product has none, and decides how to
 * show it. handlePrice rates the product's price as hidden, on request or shown by comparing it
 * with a configured ceiling for the product line and currency. It then writes the matching text
 * into the given view. Configuration and dictionary labels are read at call time.
 */
package com.gardadex.fashion.helpers;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.managers.network.AppNetworkManager;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.network.ProductPriceRules;
import com.gardadex.fashion.models.network.price.Price;
import com.gardadex.fashion.models.network.price.PriceItem;

import java.util.List;

public class PriceHelper {

    /**
     * DO_NOT_SHOW leaves the text view unchanged, so callers act on the returned state.
     */
    public enum PriceState {
        DO_NOT_SHOW,
        SHOW_PRICE_UNDER_REQUEST,
        SHOW_PRICE
    }

    public interface PriceListener {
        void onSuccess(String priceRef, Price price);
        void onError();
    }

    /**
     * The subscription handle is discarded, and this lint suppression allows that.
     */
    @SuppressLint("CheckResult")
    public static void getPrice(Product product, final PriceListener listener) {
        final String priceRef = product.getPriceRef();
        Price price = product.getPrice();
        if (price == null) {
            AppNetworkManager.get().getPrice(priceRef).subscribe(response -> {
                List<PriceItem> priceRefs = response.data;
                // Only the first returned item is used, and its own ref is reported rather than
                // the requested one.
                if (response.isSuccessful() && !priceRefs.isEmpty()) {
                    PriceItem item = priceRefs.get(0);
                    listener.onSuccess(item.getRef(), item.getPrice());
                } else {
                    listener.onError();
                }
            });
        } else {
            // A price already on the product is reported synchronously, together with the
            // product's ref.
            listener.onSuccess(priceRef, price);
        }
    }

    /**
     * Handles the price depending on the configuration file
     * Returns the state telling whether and how the price is shown
     */
    public static PriceState handlePrice(final Product product, final TextView priceTextView, boolean includePriceLabel) {
        // The product must already have a price, since getPriceState calls isValid on it.
        Price price = product.getPrice();
        PriceState state = getPriceState(price, product.getProductline());
        switch (state) {
            case SHOW_PRICE: {
                priceTextView.setText(getPriceFormatted(price, includePriceLabel));
                break;
            }
            case SHOW_PRICE_UNDER_REQUEST: {
                priceTextView.setText(DictionaryManager.getLabel("product-price-under-request"));
                break;
            }
        }
        return state;
    }

    private static String getPriceFormatted(Price price, boolean includePriceLabel) {
        // The amount always carries an asterisk. The tax label is added only when the caller asks
        // for labels and the configuration enables it.
        String areaText = price.getFormattedAmount() + "*";
        if (includePriceLabel) {
            boolean displayTaxLabel = ConfigurationManager.getConfiguration().isProductDisplayTaxLabel();
            if (displayTaxLabel) {
                areaText += " " + DictionaryManager.getLabel("product-price-tax-label");
            }
        }
        return areaText;
    }

    private static PriceState getPriceState(Price price, String productLine) {
        if (price.isValid()) {
            float maxAmount = getMaxAmount(productLine, price.getCurrencySymbol());
            // The price is shown only when strictly below the ceiling: with a ceiling of 10000,
            // 9999 shows the price and 10000 shows price on request.
            if (maxAmount > price.getAmount()) {
                return PriceState.SHOW_PRICE;
            } else {
                return PriceState.SHOW_PRICE_UNDER_REQUEST;
            }
        } else {
            return PriceState.DO_NOT_SHOW;
        }
    }

    /**
     * Float.MAX_VALUE means no ceiling. It is returned when no rules exist, no rule matches the
     * line, the currency has no entry or the value doesn't parse.
     */
    private static float getMaxAmount(String productLine, String currencyCode) {
        float max = Float.MAX_VALUE;
        List<ProductPriceRules> productRules = ConfigurationManager.getConfiguration().getProductPriceRules();
        if (productRules == null) {
            return max;
        }

        for (ProductPriceRules rule : productRules) {
            // Product lines match regardless of case, and only the first matching rule is checked
            // because of the break below.
            if (rule.getProductLine().equalsIgnoreCase(productLine)) {
                // The currency symbol is lowercased before lookup, so rule keys must be lower case
                // to match.
                String amount = rule.getMaxAmounts().get(currencyCode.toLowerCase());
                if (amount != null) {
                    try {
                        max = Float.valueOf(amount);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }

        return max;
    }
}
