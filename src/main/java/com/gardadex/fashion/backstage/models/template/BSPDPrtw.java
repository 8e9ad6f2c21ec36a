/*
 * A BSPage template with no added fields and an empty constructor.
 */
package com.gardadex.fashion.backstage.models.template;

import org.parceler.Parcel;

/**
 * template: pdp rtw
 */
@Parcel
public class BSPDPrtw extends BSPage {
    public BSPDPrtw() {

    }
}
