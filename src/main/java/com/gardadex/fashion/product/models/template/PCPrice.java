/*
 * Price model whose amount travels as text, not a number. Strings default to empty and withTaxes
 * to false until set or read from a parcel.
 */
package com.gardadex.fashion.product.models.template;

import org.parceler.Parcel;

@Parcel
public class PCPrice {

    public String value = "";
    public String text = "";
    public String currency = "";
    public String market = "";
    public boolean withTaxes;

    public String getValue() { return this.value; }
    public String getText() { return this.text; }
    public String getCurrency() { return this.currency; }
    public String getMarket() { return this.market; }
    public boolean isWithTaxes() { return this.withTaxes; }

}
