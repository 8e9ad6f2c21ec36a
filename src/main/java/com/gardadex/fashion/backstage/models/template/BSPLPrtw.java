/*
 * A BSProductListPage template with no added fields and an empty constructor.
 */
package com.gardadex.fashion.backstage.models.template;

import org.parceler.Parcel;

/**
 * template: plp rtw
 */
@Parcel
public class BSPLPrtw extends BSProductListPage {
    public BSPLPrtw() {

    }
}
