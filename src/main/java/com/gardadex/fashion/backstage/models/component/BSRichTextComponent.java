/*
 * Parcelable model of a component holding a text payload and a flag for showing it collapsed.
 */
package com.gardadex.fashion.backstage.models.component;

import org.parceler.Parcel;

@Parcel
public class BSRichTextComponent extends BSBaseComponent{
    public boolean collapsible = false;
    public String data = "";

    public boolean isCollapsible() {
        return collapsible;
    }

    public String getData() {
        return data;
    }
}
