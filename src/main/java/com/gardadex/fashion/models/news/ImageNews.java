/*
 * Plain parcelable pair of image strings, both public and empty by default.
 */
package com.gardadex.fashion.models.news;

import org.parceler.Parcel;

@Parcel
public class ImageNews {

    public String imageZoom = "";
    public String imageSheet = "";

}
