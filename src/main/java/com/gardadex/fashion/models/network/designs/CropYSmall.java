/*
 * Model whose list of CropYSmallItem objects is named crop_y_small in JSON through Gson and starts
 * as an empty ArrayList rather than null.
 */
package com.gardadex.fashion.models.network.designs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CropYSmall {
    @SerializedName("crop_y_small")
    public List<CropYSmallItem> items = new ArrayList<>();

    public List<CropYSmallItem> getItems() {
        return items;
    }
}
