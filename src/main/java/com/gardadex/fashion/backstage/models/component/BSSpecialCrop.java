/*
 * Parcelable model of a crop entry holding four strings, each starting as "".
 */
package com.gardadex.fashion.backstage.models.component;

import org.parceler.Parcel;

@Parcel
public class BSSpecialCrop {
    public String urlVideo = "";
    public String type = "";
    public String url = "";
    public String urlImage = "";

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

}
