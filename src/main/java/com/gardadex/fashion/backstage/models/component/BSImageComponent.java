/*
 * Holds an image link, titles and a file reference on top of the fields it inherits from
 * BSBaseComponent. Its @Parcel annotation pairs it with BSImageComponent$$Parcelable, which copies
 * the fields one by one through the no-arg constructor.
 */
package com.gardadex.fashion.backstage.models.component;

import org.parceler.Parcel;

@Parcel
public class BSImageComponent extends BSBaseComponent {

    public BSTitle titles = new BSTitle();

    public String imageLink = "";

    public BSFileReference fileReference = new BSFileReference();

    public BSImageComponent() {
    }

    public BSTitle getTitles() {
        return titles;
    }

    public String getImageLink() {
        return imageLink;
    }

    public BSFileReference getFileReference() {
        return fileReference;
    }

    /**
     * This helper and the two below return an empty string instead of throwing when the nested
     * object is null.
     */
    public String getMainTitle() {
        return titles != null ? titles.getMainTitle() : "";
    }

    public String getSubTitle() {
        return titles != null ? titles.getSubTitle() : "";
    }

    public String getImageSrc() {
        return fileReference != null ? fileReference.getSrc() : "";
    }
}
