/*
 * Parcelable model of a text component holding a label, an integer heading level and a link
 * string.
 */
package com.gardadex.fashion.backstage.models.component;

import org.parceler.Parcel;

@Parcel
public class BSTextComponent extends BSBaseComponent {
    public BSLabel textLabel = new BSLabel();
    /**
     * Left at Java's default of 0 unless set elsewhere.
     */
    public int headingLevel;
    public String hrefLink = "";

    public int getHeadingLevel() {
        return headingLevel;
    }

    public String getHrefLink() {
        return hrefLink;
    }

    public BSLabel getTextLabel() {
        return textLabel;
    }
}
