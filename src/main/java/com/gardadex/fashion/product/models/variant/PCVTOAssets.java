/*
 * Holds six string fields with public access so PCVTOAssets$$Parcelable can set them directly;
 * each starts non-null, though read replaces them with whatever the parcel held, null included.
 */
package com.gardadex.fashion.product.models.variant;

import org.parceler.Parcel;

@Parcel
public class PCVTOAssets {

        // ----- VARIABLES ----- //
        public String posX = "";
        public String negX = "";
        public String posY = "";
        public String negY = "";
        public String posZ = "";
        public String negZ = "";

        // ----- CONSTRUCTORS ----- //
        // Blanc default constructor for Parcel
        public PCVTOAssets() {}

        // ----- GETTERS ----- //
        public String getPosX() { return posX; }
        public String getNegX() { return negX; }
        public String getPosY() { return posY; }
        public String getNegY() { return negY; }
        public String getPosZ() { return posZ; }
        public String getNegZ() { return negZ; }
}
