/*
 * A two-string label. For Gson, the JSON key "i18n:label" maps onto i18nLabel, and both strings
 * start empty, so a missing key leaves "" rather than null.
 */
package com.gardadex.fashion.backstage.models.component;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class BSLabel {

    public String defaultLabel = "";

    @SerializedName("i18n:label")
    public String i18nLabel = "";

    public BSLabel() {
    }

    public String getDefaultLabel() {
        return defaultLabel;
    }

    public String getI18nLabel() {
        return i18nLabel;
    }
}
