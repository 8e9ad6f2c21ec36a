/*
 * Holds a grid of looks with collection strings, a looks title and titles, extending
 * BSBaseComponent. Every field starts non-null, though parcel reading sets looks to null when the
 * stream carries -1. It declares no constructor, so BSLookGridComponent$$Parcelable builds it with
 * the implicit no-arg one.
 */
package com.gardadex.fashion.backstage.models.component;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BSLookGridComponent extends BSBaseComponent {

    public List<BSLookComponent> looks = new ArrayList<>();

    public String collectionCode = "";

    public String collectionImages = "";

    public String collectionType = "";

    public BSLabel looksTitle = new BSLabel();

    public String productline = "";

    public BSTitle titles = new BSTitle();

    public List<BSLookComponent> getLooks() {
        return looks;
    }

    public String getCollectionCode() {
        return collectionCode;
    }

    public String getCollectionImages() {
        return collectionImages;
    }

    public String getCollectionType() {
        return collectionType;
    }

    public BSLabel getLooksTitle() {
        return looksTitle;
    }

    public String getProductline() {
        return productline;
    }

    public BSTitle getTitles() {
        return titles;
    }

    /**
     * Reads titles.mainTitle.i18nLabel directly and returns an empty string only when titles
     * itself is null.
     */
    public String getLookMainTitle() {
        if (titles != null)
            return titles.mainTitle.i18nLabel;
        return "";
    }
}
