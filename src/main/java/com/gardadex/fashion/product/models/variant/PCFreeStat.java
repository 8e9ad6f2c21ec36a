package com.gardadex.fashion.product.models.variant;

import org.parceler.Parcel;

/**
 * Group entry that adds a UV flag and a filter category. The five inherited PCGroup strings are
 * parcelled after these two fields.
 */
@Parcel
public class PCFreeStat
        extends PCGroup {

    public boolean uvProtected;

    public int protectionFilterCategory;

    /** Constructor. */
    public PCFreeStat() {
        super();
    }

    /**
     * Gets the protection filter category.
     *
     * @return the protection filter category
     */
    public int getProtectionFilterCategory() {
        return protectionFilterCategory;
    }

    /**
     * Checks if is UV protected.
     *
     * @return true, if is UV protected
     */
    public boolean isUvProtected() {
        return uvProtected;
    }

}
