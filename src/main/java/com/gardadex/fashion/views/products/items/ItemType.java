/*
 * The kinds of product option a presenter and its items list can show.
 */
package com.gardadex.fashion.views.products.items;

public enum ItemType {
    MATERIALS,
    COLORS,
    FITS,
    LENSES_SIZE,
}
