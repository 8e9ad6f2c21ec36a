/*
 * Page model for a collection home page that adds one BSCollection to the inherited page fields
 * and answers its name lookups, returning empty strings when the collection is null.
 */
package com.gardadex.fashion.backstage.models.template;

import org.parceler.Parcel;

@Parcel
public class BSHpCollection extends BSPage{

    public BSCollection collection = new BSCollection();

    public BSCollection getCollection() {
        return collection;
    }
    public String getCollectionName() {
        if (collection == null) return "";
        return collection.getCollectionName();
    }
    public String getDefaultCollectionName() {
        if (collection == null) return "";
        return collection.getDefaultCollectionName();
    }

}
