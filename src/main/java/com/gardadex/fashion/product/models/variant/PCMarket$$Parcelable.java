/*
 * Writes a PCMarket into an Android Parcel and reads it back, carrying its one market string
 * behind an identity key. The static write and read share an IdentityCollection, so a PCMarket met
 * twice in one pass is written once and rebuilt as one instance. writeToParcel and CREATOR each
 * start a new collection for a top-level call. read consumes the key and then market, the order
 * write produces them.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCMarket$$Parcelable implements android.os.Parcelable, ParcelWrapper<PCMarket> {

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<PCMarket$$Parcelable> CREATOR = new Parcelable.Creator<PCMarket$$Parcelable>() {
        public PCMarket$$Parcelable createFromParcel(Parcel parcel) {
            return new PCMarket$$Parcelable(PCMarket$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PCMarket$$Parcelable[] newArray(int size) {
            return new PCMarket$$Parcelable[size];
        }
    };
    private PCMarket pCMarket$$0;

    public PCMarket$$Parcelable(PCMarket pCMarket$$2) {
        pCMarket$$0 = pCMarket$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(pCMarket$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PCMarket pCMarket$$2, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this market has not been written yet in this pass; a known one is written as
        // its key alone.
        int identity = identityCollection.getKey(pCMarket$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(pCMarket$$2));
            parcel.writeString(pCMarket$$2.market);
        }
    }

    @Override
    public PCMarket getParcel() {
        return pCMarket$$0;
    }

    @SuppressWarnings("unchecked")
    public static PCMarket read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A key already seen returns the earlier instance; one still only reserved ends the read
        // with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PCMarket) identityCollection.get(identity);
        }
        // The blank instance is held by the collection before its field is read, and is filed
        // under the parcel's key once complete.
        int key = identityCollection.reserve();
        PCMarket pCMarket$$3 = new PCMarket();
        identityCollection.put(key, pCMarket$$3);
        pCMarket$$3.market = parcel.readString();
        identityCollection.put(identity, pCMarket$$3);
        return pCMarket$$3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
