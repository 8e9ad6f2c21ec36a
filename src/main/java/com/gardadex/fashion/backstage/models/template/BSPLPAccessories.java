/*
 * A BSProductListPage template with no added fields and an empty constructor.
 */
package com.gardadex.fashion.backstage.models.template;

import org.parceler.Parcel;

/**
 * template: plp accessories
 */
@Parcel
public class BSPLPAccessories extends BSProductListPage {
    public BSPLPAccessories() {

    }
}
