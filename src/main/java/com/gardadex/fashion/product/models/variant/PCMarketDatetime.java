/*
 * Adds a Date value, null by default, to the market string it inherits from PCMarket.
 */
package com.gardadex.fashion.product.models.variant;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class PCMarketDatetime extends PCMarket {

    public Date value;

    public Date getValue() {
        return value;
    }

}
