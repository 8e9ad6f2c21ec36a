/*
 * Adds a prescriptionFriendly flag, false by default, to PCGroup.
 */
package com.gardadex.fashion.product.models.variant;

import org.parceler.Parcel;

@Parcel
public class PCParticularity extends PCGroup {

    public boolean prescriptionFriendly;

    public boolean isPrescriptionFriendly() {
        return prescriptionFriendly;
    }

}
