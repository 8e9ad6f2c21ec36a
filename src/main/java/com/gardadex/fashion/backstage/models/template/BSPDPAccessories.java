/*
 * A BSPage template with no added fields and an empty no-argument constructor.
 */
package com.gardadex.fashion.backstage.models.template;

/**
 * template: pdp accessories
 */
public class BSPDPAccessories extends BSPage {
    public BSPDPAccessories() {

    }
}
