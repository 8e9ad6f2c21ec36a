/*
 * Writes a PCMarketSize into an Android Parcel and reads it back, carrying unit, value and market
 * as strings after an identity key. One IdentityCollection per top-level parcel lets the static
 * write and read replace a repeated object with its key and rebuild it once. read must take the
 * strings in the same order write emits them, unit, value, market, since all three are strings and
 * a swap would go unnoticed.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCMarketSize$$Parcelable implements android.os.Parcelable, ParcelWrapper<PCMarketSize> {

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<PCMarketSize$$Parcelable> CREATOR = new Parcelable.Creator<PCMarketSize$$Parcelable>() {
        public PCMarketSize$$Parcelable createFromParcel(Parcel parcel) {
            return new PCMarketSize$$Parcelable(PCMarketSize$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PCMarketSize$$Parcelable[] newArray(int size) {
            return new PCMarketSize$$Parcelable[size];
        }
    };
    private PCMarketSize pCMarketSize$$0;

    public PCMarketSize$$Parcelable(PCMarketSize pCMarketSize$$2) {
        pCMarketSize$$0 = pCMarketSize$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(pCMarketSize$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PCMarketSize pCMarketSize$$2, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this size is new to the pass; a known one is written as its key alone.
        int identity = identityCollection.getKey(pCMarketSize$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(pCMarketSize$$2));
            parcel.writeString(pCMarketSize$$2.unit);
            parcel.writeString(pCMarketSize$$2.value);
            parcel.writeString(pCMarketSize$$2.market);
        }
    }

    @Override
    public PCMarketSize getParcel() {
        return pCMarketSize$$0;
    }

    @SuppressWarnings("unchecked")
    public static PCMarketSize read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known key yields the instance already rebuilt; a key still only reserved throws
        // instead.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PCMarketSize) identityCollection.get(identity);
        }
        // The blank instance sits in the collection while its strings are read, then is filed
        // under the parcel's key.
        int key = identityCollection.reserve();
        PCMarketSize pCMarketSize$$3 = new PCMarketSize();
        identityCollection.put(key, pCMarketSize$$3);
        pCMarketSize$$3.unit = parcel.readString();
        pCMarketSize$$3.value = parcel.readString();
        pCMarketSize$$3.market = parcel.readString();
        identityCollection.put(identity, pCMarketSize$$3);
        return pCMarketSize$$3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
