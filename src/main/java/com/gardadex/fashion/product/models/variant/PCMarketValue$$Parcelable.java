/*
 * Writes a PCMarketValue into an Android Parcel and rebuilds it, carrying type, value and market
 * strings after an identity key. The static write and read share one IdentityCollection per
 * top-level call, so a repeated object becomes its key on the way out and a single shared instance
 * on the way back. read takes the strings in write's order, type, value, market; being all
 * strings, a reorder on one side would not fail, only mix the fields.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCMarketValue$$Parcelable implements android.os.Parcelable, ParcelWrapper<PCMarketValue> {

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<PCMarketValue$$Parcelable> CREATOR = new Parcelable.Creator<PCMarketValue$$Parcelable>() {
        public PCMarketValue$$Parcelable createFromParcel(Parcel parcel) {
            return new PCMarketValue$$Parcelable(PCMarketValue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PCMarketValue$$Parcelable[] newArray(int size) {
            return new PCMarketValue$$Parcelable[size];
        }
    };
    private PCMarketValue pCMarketValue$$0;

    public PCMarketValue$$Parcelable(PCMarketValue pCMarketValue$$2) {
        pCMarketValue$$0 = pCMarketValue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(pCMarketValue$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PCMarketValue pCMarketValue$$2, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this value is new to the pass; a known one is written as its key alone.
        int identity = identityCollection.getKey(pCMarketValue$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(pCMarketValue$$2));
            parcel.writeString(pCMarketValue$$2.type);
            parcel.writeString(pCMarketValue$$2.value);
            parcel.writeString(pCMarketValue$$2.market);
        }
    }

    @Override
    public PCMarketValue getParcel() {
        return pCMarketValue$$0;
    }

    @SuppressWarnings("unchecked")
    public static PCMarketValue read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known key returns the instance already rebuilt; a key still only reserved stops the
        // read with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PCMarketValue) identityCollection.get(identity);
        }
        // The blank instance is registered before its fields are read and filed under the parcel's
        // key once all three are set.
        int key = identityCollection.reserve();
        PCMarketValue pCMarketValue$$3 = new PCMarketValue();
        identityCollection.put(key, pCMarketValue$$3);
        pCMarketValue$$3.type = parcel.readString();
        pCMarketValue$$3.value = parcel.readString();
        pCMarketValue$$3.market = parcel.readString();
        identityCollection.put(identity, pCMarketValue$$3);
        return pCMarketValue$$3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
