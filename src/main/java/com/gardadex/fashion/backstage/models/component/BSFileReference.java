/*
 * Describes a referenced media file: its source, credits, MIME type, named special crops and look
 * lists. Gson fills the look lists from the JSON keys "lookDetailled" and "lookVideoDetailled".
 * getSrc picks the address to show, preferring certain special crops over src.
 */
package com.gardadex.fashion.backstage.models.component;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BSFileReference {
    public String src = "";
    public String credits = "";
    public String MIMEType = "";
    public List<BSSpecialCrop> specialCrops = new ArrayList<>();
    @SerializedName("lookDetailled")
    public List<BSLookDetailed> lookDetaileds = new ArrayList<>();
    @SerializedName("lookVideoDetailled")
    public List<BSLookVideoDetailed> lookVideoDetaileds = new ArrayList<>();

    /**
     * A crop whose url is "" counts as missing. With only a crop of type "Mobile-Portrait" and url
     * "m.jpg", the first lookup gives "", the second matches ignoring case, and "m.jpg" is
     * returned. With no crops, both lookups are skipped and src is used.
     */
    public String getSrc() {


        String url = this.src;
        String special;

        if (specialCrops != null && !specialCrops.isEmpty()) {
            // Try the "fashion-app-portrait" crop first,
            // then "mobile-portrait",
            // and fall back to the main src if neither exists
            special = this.getSpecialCrop("fashion-app-portrait");

            if (special.equals("")) {
                special = this.getSpecialCrop("mobile-portrait");
            }

            url = special.equals("") ? this.src : special;
        }

        return url;
    }

    public String getCredits() {
        return credits;
    }

    public String getMIMEType() {
        return MIMEType;
    }

    public List<BSSpecialCrop> getSpecialCrops() {
        return specialCrops;
    }

    public List<BSLookDetailed> getLookDetaileds() {
        return lookDetaileds;
    }

    public List<BSLookVideoDetailed> getLookVideoDetaileds() {
        return lookVideoDetaileds;
    }

    /**
     * Returns the url of the first crop whose type matches ignoring case, or "" if none does.
     */
    private String getSpecialCrop(String identifier) {
        for (BSSpecialCrop specialCrop : specialCrops) {
            if (specialCrop.type.equalsIgnoreCase(identifier)) {
                return specialCrop.url;
            }
        }

        return "";
    }

}
