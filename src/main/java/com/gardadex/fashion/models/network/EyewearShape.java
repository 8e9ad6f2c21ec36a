/*
 * Holds an eyewear shape code and its list of asset strings; both getters return the fields
 * themselves, including the live list.
 */
package com.gardadex.fashion.models.network;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class EyewearShape {
    public String code = "";
    public List<String> assets = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public List<String> getAssets() {
        return assets;
    }
}
