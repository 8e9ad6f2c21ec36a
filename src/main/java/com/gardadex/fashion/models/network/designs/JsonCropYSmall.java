/*
 * Model whose list of CropYSmall objects is named json in JSON through Gson; getFirstCrop returns
 * the first element, or null when the list is empty.
 */
package com.gardadex.fashion.models.network.designs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class JsonCropYSmall {
    @SerializedName("json")
    public List<CropYSmall> jsonItems = new ArrayList<>();

    public List<CropYSmall> getJsonItems() {
        return jsonItems;
    }

    public CropYSmall getFirstCrop() {
        if (!jsonItems.isEmpty()) {
            return jsonItems.get(0);
        }
        return null;
    }
}
