/*
 * Pairs a size value with its unit, both empty strings by default, on top of the market string
 * from PCMarket.
 */
package com.gardadex.fashion.product.models.variant;

import org.parceler.Parcel;

@Parcel
public class PCMarketSize extends PCMarket {

    public String value = "";
    public String unit = "";

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

}
