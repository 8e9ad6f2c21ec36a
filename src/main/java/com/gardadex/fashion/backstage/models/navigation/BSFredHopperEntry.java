/*
 * Navigation entry that adds a fredhopperLink string, empty by default, to BSSimpleEntry.
 */
package com.gardadex.fashion.backstage.models.navigation;

import org.parceler.Parcel;

@Parcel
public class BSFredHopperEntry extends BSSimpleEntry {

    public String fredhopperLink = "";

    public String getFredhopperLink() {
        return fredhopperLink;
    }
}
