/*
 * Holds one price record that Gson maps from JSON and Parceler can parcel; the fields are
 * package-private so the wrapper class in this package reads and writes them directly.
 */
package com.gardadex.fashion.models.network.price;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Price {

    int     enabled = 0;
    int     notfound = 0;

    float   amount = 0;

    @SerializedName("formatted-amount")
    String  formattedAmount = "";

    @SerializedName("currency-symbol")
    String  currencySymbol = "";

    @Override
    public String toString() {
        return "[" + "amount: " + amount
                + " currency: " + currencySymbol
                + " formatted: " + formattedAmount
                + " enabled: " + enabled
                + " notfound: " + notfound + "]";
    }

    /**
     * Valid only when notfound is 0, enabled is exactly 1 and amount is nonzero; for example,
     * enabled 1, notfound 0 and amount 0 gives false.
     */
    public boolean isValid(){
        return this.notfound == 0 && this.enabled == 1 && this.amount != 0;
    }

    public float getAmount() {
        return amount;
    }

    public String getFormattedAmount() {
        return formattedAmount;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }
}
