/*
 * Holds a variant's code and type as two strings that start non-null.
 */
package com.gardadex.fashion.product.models.variant;

import org.parceler.Parcel;

@Parcel
public class PCVariant {

    // ----- VARIABLES ----- //
    public String code = "";
    public String type = "";

    // ----- CONSTRUCTORS ----- //
    public PCVariant() {}

    // ----- GETTERS ----- //
    public String getCode() { return code; }
    public String getType() { return type; }

    // ----- HELPERS ----- //
    void clone(PCVariant original) {
        // Copies both references from original; a null original throws NullPointerException.
        this.code = original.code;
        this.type = original.type;
    }
}
