/*
 * Holds one entry of a look grid's list: strings for href, index, number and title and for the
 * previous and next links, plus a BSFileReference whose source getImageSrc exposes. Every string
 * starts as "" and the reference as an empty object, so the getters of a freshly built instance
 * never return null.
 */
package com.gardadex.fashion.backstage.models.component;

import org.parceler.Parcel;

@Parcel
public class BSLookComponent {

    public String href = "";

    public String lookIndex = "";

    public String lookNumber = "";

    public String lookTitle = "";

    public BSFileReference fileReference = new BSFileReference();

    public String previousLink = "";

    public String nextLink = "";

    public BSLookComponent() {
    }

    public String getHref() {
        return href;
    }

    public String getLookIndex() {
        return lookIndex;
    }

    public String getLookNumber() {
        return lookNumber;
    }

    public String getLookTitle() {
        return lookTitle;
    }

    public BSFileReference getFileReference() {
        return fileReference;
    }

    public String getImageSrc() {
        return fileReference != null ? fileReference.getSrc() : "";
    }

    public String getPreviousLink() {
        return previousLink;
    }

    public String getNextLink() {
        return nextLink;
    }
}
