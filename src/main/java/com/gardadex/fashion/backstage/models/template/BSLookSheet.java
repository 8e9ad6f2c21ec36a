/*
 * A BSPage template that adds a look, created empty with each instance, and a collection that
 * starts null.
 */
package com.gardadex.fashion.backstage.models.template;

import com.gardadex.fashion.backstage.models.component.BSLookComponent;

import org.parceler.Parcel;

/**
 * template: looksheet
 */
@Parcel
public class BSLookSheet extends BSPage {

    public BSLookComponent look = new BSLookComponent();
    public BSCollection collection;

    public BSCollection getCollection() {
        return collection;
    }
}
