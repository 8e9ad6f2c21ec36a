/*
 * Pairs a ref string with a Price, both non-null by default; toString renders them as "ref ->
 * price".
 */
package com.gardadex.fashion.models.network.price;

import org.parceler.Parcel;

@Parcel
public class PriceItem {

    String  ref = "";
    Price   price = new Price();

    public String getRef() {
        return ref;
    }

    public Price getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return this.ref + " -> " + this.price.toString();
    }
}
