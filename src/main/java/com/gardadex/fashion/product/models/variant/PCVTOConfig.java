/*
 * Holds a product name and four float settings as public fields with non-null and zero defaults;
 * the empty public constructor lets PCVTOConfig$$Parcelable build an instance and then overwrite
 * every field from the parcel.
 */
package com.gardadex.fashion.product.models.variant;

import org.parceler.Parcel;

@Parcel
public class PCVTOConfig {

    // ----- VARIABLES ----- //
    public String productName = "";
    public float transparency = 0;
    public float scale = 0;
    public float shadow = 0;
    public float temples = 0;

    // ----- CONSTRUCTORS ----- //
    // Blanc default constructor for Parcel
    public PCVTOConfig() {}

    // ----- GETTERS ----- //
    public String getProductName() { return productName; }
    public float getTransparency() { return transparency; }
    public float getScale() { return scale; }
    public float getShadow() { return shadow; }
    public float getTemples() { return temples; }

}
