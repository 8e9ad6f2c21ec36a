/*
 * Holds five boolean treatment flags on top of the inherited PCGroup fields; the public fields and
 * empty public constructor let PCTreatment$$Parcelable create an instance and fill every field
 * directly.
 */
package com.gardadex.fashion.product.models.variant;

import org.parceler.Parcel;

@Parcel
public class PCTreatment extends PCGroup {

    // ----- VARIABLES ----- //
    public boolean mirror;
    public boolean gradian;
    public boolean polarized;
    public boolean mat;
    public boolean glitter;

    // ----- CONSTRUCTORS ----- //
    // Blanc default constructor for Parcel
    public PCTreatment() {}

    // ----- GETTERS ----- //
    public boolean isMirror() { return mirror; }
    public boolean isGradian() { return gradian; }
    public boolean isPolarized() { return polarized; }
    public boolean isMat() { return mat; }
    public boolean isGlitter() { return glitter; }

}
