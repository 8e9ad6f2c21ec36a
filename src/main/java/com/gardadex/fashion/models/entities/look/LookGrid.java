/*
 * Lightweight pair of a look's code and second id. It is built either from a product-group element
 * or from a full Look, and keeps only those two values.
 */
package com.gardadex.fashion.models.entities.look;

import com.gardadex.fashion.product.models.template.PCLookProductGroupElement;

import org.parceler.Parcel;

@Parcel
public class LookGrid {

    String code = "";
    String secondId = "";

    public LookGrid() {
    }

    /**
     * Copies code and secondid from the element; no other element data is kept.
     */
    public static LookGrid from(PCLookProductGroupElement elm) {
        LookGrid lookGrid = new LookGrid();
        lookGrid.code = elm.getCode();
        lookGrid.secondId = elm.getSecondid();
        return lookGrid;
    }

    /**
     * Takes only code and secondId from the Look and drops every other field.
     */
    public static LookGrid from(Look lGrid) {
        LookGrid lookGrid = new LookGrid();
        lookGrid.code = lGrid.getCode();
        lookGrid.secondId = lGrid.getSecondId();
        return lookGrid;
    }

    public String getCode() {
        return code;
    }

    public String getSecondId() {
        return secondId;
    }
}
