/*
 * Model that pairs a file string, empty by default, with an int position, 0 by default.
 */
package com.gardadex.fashion.models.network.designs;

import org.parceler.Parcel;

@Parcel
public class CropYSmallItem {
    public String file = "";
    public int position = 0;

    public String getFile() {
        return file;
    }

    public int getPosition() {
        return position;
    }
}
