/*
 * Parcels a BSLookDetailed, an int index followed by a BSFileReference. The static read and write
 * share an IdentityCollection with BSFileReference$$Parcelable, so a reference reached twice in
 * one pass is written once. The wrapper's CREATOR and writeToParcel each start a new collection
 * and delegate to these static methods.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSLookDetailed$$Parcelable
implements Parcelable, ParcelWrapper<BSLookDetailed> {
    public static final Parcelable.Creator<BSLookDetailed$$Parcelable> CREATOR = new Parcelable.Creator<BSLookDetailed$$Parcelable>(){

        @Override
        public BSLookDetailed$$Parcelable createFromParcel(Parcel parcel) {
            return new BSLookDetailed$$Parcelable(BSLookDetailed$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public BSLookDetailed$$Parcelable[] newArray(int size) {
            return new BSLookDetailed$$Parcelable[size];
        }
    };
    private BSLookDetailed bSLookDetailed$$0;

    public BSLookDetailed$$Parcelable(BSLookDetailed bSLookDetailed) {
        this.bSLookDetailed$$0 = bSLookDetailed;
    }

    /**
     * Reads the identity first. A known key returns the stored object, and a known but reserved
     * key means a cycle back to an object still being read, which is reported by
     * ParcelerRuntimeException.
     */
    public static BSLookDetailed read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BSLookDetailed)identityCollection.get(identity);
        }
        int reservation = identityCollection.reserve();
        BSLookDetailed bSLookDetailed = new BSLookDetailed();
        identityCollection.put(reservation, bSLookDetailed);
        // The index is a plain int with no null marker; an unset index is 0 from the field default
        // and travels as 0.
        bSLookDetailed.lookDetailedIndex = parcel.readInt();
        bSLookDetailed.fileReference = BSFileReference$$Parcelable.read(parcel, identityCollection);
        identityCollection.put(identity, bSLookDetailed);
        return bSLookDetailed;
    }

    public static void write(BSLookDetailed bSLookDetailed, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // Only the key is written when this object already went out earlier in the same pass.
        int key = identityCollection.getKey(bSLookDetailed);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(bSLookDetailed));
        // The write order, int and then file reference, must match the order in read.
        parcel.writeInt(bSLookDetailed.lookDetailedIndex);
        BSFileReference$$Parcelable.write(bSLookDetailed.fileReference, parcel, flags, identityCollection);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public BSLookDetailed getParcel() {
        return this.bSLookDetailed$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        BSLookDetailed$$Parcelable.write(this.bSLookDetailed$$0, parcel, flags, new IdentityCollection());
    }
}
