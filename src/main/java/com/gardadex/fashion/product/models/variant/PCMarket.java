/*
 * Carries one market string, empty by default.
 */
package com.gardadex.fashion.product.models.variant;

import org.parceler.Parcel;

@Parcel
public class PCMarket {

    public String market = "";

    public String getMarket() {
        return market;
    }

}
