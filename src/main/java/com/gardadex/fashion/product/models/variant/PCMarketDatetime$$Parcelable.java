/*
 * Writes a PCMarketDatetime into an Android Parcel and rebuilds it, holding a Date value plus the
 * market string. Parcelling the top-level object starts one IdentityCollection that the static
 * write and read use to turn repeated references into a key and back into one shared instance. The
 * order is fixed on both sides: identity key, value, then market.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCMarketDatetime$$Parcelable implements android.os.Parcelable, ParcelWrapper<PCMarketDatetime> {

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<PCMarketDatetime$$Parcelable> CREATOR = new Parcelable.Creator<PCMarketDatetime$$Parcelable>() {
        public PCMarketDatetime$$Parcelable createFromParcel(Parcel parcel) {
            return new PCMarketDatetime$$Parcelable(PCMarketDatetime$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PCMarketDatetime$$Parcelable[] newArray(int size) {
            return new PCMarketDatetime$$Parcelable[size];
        }
    };
    private PCMarketDatetime pCMarketDatetime$$0;

    public PCMarketDatetime$$Parcelable(PCMarketDatetime pCMarketDatetime$$2) {
        pCMarketDatetime$$0 = pCMarketDatetime$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(pCMarketDatetime$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PCMarketDatetime pCMarketDatetime$$2, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means the object is new to this pass; otherwise only its existing key is written.
        int identity = identityCollection.getKey(pCMarketDatetime$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(pCMarketDatetime$$2));
            // The Date goes through Java serialization; it must stay ahead of market, because read
            // takes values back in this order.
            parcel.writeSerializable(pCMarketDatetime$$2.value);
            parcel.writeString(pCMarketDatetime$$2.market);
        }
    }

    @Override
    public PCMarketDatetime getParcel() {
        return pCMarketDatetime$$0;
    }

    @SuppressWarnings("unchecked")
    public static PCMarketDatetime read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known key returns the instance already built; a key still only reserved throws, since
        // that object is not yet complete.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PCMarketDatetime) identityCollection.get(identity);
        }
        int key = identityCollection.reserve();
        PCMarketDatetime pCMarketDatetime$$3 = new PCMarketDatetime();
        identityCollection.put(key, pCMarketDatetime$$3);
        // The cast expects a Date at this position; any other serialized type here would fail with
        // a ClassCastException.
        pCMarketDatetime$$3.value = (java.util.Date) parcel.readSerializable();
        pCMarketDatetime$$3.market = parcel.readString();
        // Filed under the parcel's key so later references to it in this pass reuse this instance.
        identityCollection.put(identity, pCMarketDatetime$$3);
        return pCMarketDatetime$$3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
