/*
 * Plain model that carries a product line and a string-to-string map, both non-null by default;
 * ProductPriceRules$$Parcelable copies its public fields.
 */
package com.gardadex.fashion.models.network;

import java.util.HashMap;

import org.parceler.Parcel;

@Parcel
public class ProductPriceRules {
    public String productLine = "";
    public HashMap<String, String> maxAmounts = new HashMap<>();

    public String getProductLine() {
        return productLine;
    }

    public HashMap<String, String> getMaxAmounts() {
        return maxAmounts;
    }
}
