/*
 * Lightweight product reference holding only a code and an eyewear flag, both copied from a
 * Product by from; the fields default to an empty string and false.
 */
package com.gardadex.fashion.models.entities.product;

import org.parceler.Parcel;

@Parcel
public class ProductGrid
{
    String  code = "";
    boolean isEyewear = false;

    public static ProductGrid from(Product product)
    {
        ProductGrid productGrid = new ProductGrid();
        productGrid.code = product.getCode();
        productGrid.isEyewear = product.isEyewear();
        return productGrid;
    }

    public String getCode() { return code; }
    public boolean isEyewear() { return isEyewear; }
}
