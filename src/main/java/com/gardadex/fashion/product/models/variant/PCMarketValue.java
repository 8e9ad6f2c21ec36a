/*
 * Adds a value string and its type, both empty by default, to the market string from PCMarket.
 */
package com.gardadex.fashion.product.models.variant;

import org.parceler.Parcel;

@Parcel
public class PCMarketValue extends PCMarket {

    public String value = "";
    public String type = "";

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

}
