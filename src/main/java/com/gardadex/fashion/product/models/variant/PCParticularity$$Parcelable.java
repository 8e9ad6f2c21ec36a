/*
 * Writes a PCParticularity into an Android Parcel and reads it back: a prescriptionFriendly flag
 * followed by businessCode, code, labelEn, label and referentialCode. As with the other wrappers,
 * one IdentityCollection per top-level parcel lets the static write and read emit a repeated
 * object as its key and rebuild it as one shared instance. The flag comes first and the five
 * strings follow in a fixed order that read must mirror exactly.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCParticularity$$Parcelable implements android.os.Parcelable, ParcelWrapper<PCParticularity> {

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<PCParticularity$$Parcelable> CREATOR = new Parcelable.Creator<PCParticularity$$Parcelable>() {
        public PCParticularity$$Parcelable createFromParcel(Parcel parcel) {
            return new PCParticularity$$Parcelable(PCParticularity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PCParticularity$$Parcelable[] newArray(int size) {
            return new PCParticularity$$Parcelable[size];
        }
    };
    private PCParticularity pCParticularity$$0;

    public PCParticularity$$Parcelable(PCParticularity pCParticularity$$2) {
        pCParticularity$$0 = pCParticularity$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(pCParticularity$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PCParticularity pCParticularity$$2, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this object is new to the pass; a known one is written as its key alone.
        int identity = identityCollection.getKey(pCParticularity$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(pCParticularity$$2));
            // The boolean travels as an int, 1 for true and 0 for false.
            parcel.writeInt(pCParticularity$$2.prescriptionFriendly ? 1 : 0);
            parcel.writeString(pCParticularity$$2.businessCode);
            parcel.writeString(pCParticularity$$2.code);
            parcel.writeString(pCParticularity$$2.labelEn);
            parcel.writeString(pCParticularity$$2.label);
            parcel.writeString(pCParticularity$$2.referentialCode);
        }
    }

    @Override
    public PCParticularity getParcel() {
        return pCParticularity$$0;
    }

    @SuppressWarnings("unchecked")
    public static PCParticularity read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A key already rebuilt returns that instance; a key still only reserved ends the read
        // with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PCParticularity) identityCollection.get(identity);
        }
        // The blank instance is registered before its fields are read, so the collection holds it
        // during the read.
        int key = identityCollection.reserve();
        PCParticularity pCParticularity$$3 = new PCParticularity();
        identityCollection.put(key, pCParticularity$$3);
        // Only exactly 1 reads as true; 0 or any other int gives false.
        pCParticularity$$3.prescriptionFriendly = parcel.readInt() == 1;
        pCParticularity$$3.businessCode = parcel.readString();
        pCParticularity$$3.code = parcel.readString();
        pCParticularity$$3.labelEn = parcel.readString();
        pCParticularity$$3.label = parcel.readString();
        pCParticularity$$3.referentialCode = parcel.readString();
        // Filed under the key read from the parcel so later references in this pass resolve to
        // this instance.
        identityCollection.put(identity, pCParticularity$$3);
        return pCParticularity$$3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
