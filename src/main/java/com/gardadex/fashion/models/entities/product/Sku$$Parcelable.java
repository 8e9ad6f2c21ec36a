/*
 * Moves a Sku through a Parcel as three strings, code, specialFinish and size, in that order, and
 * read must take them in the same order. The shared IdentityCollection lets a Sku that was already
 * written be sent as its key alone and read back as the same instance.
 */
package com.gardadex.fashion.models.entities.product;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Sku$$Parcelable implements Parcelable, ParcelWrapper<Sku> {

    public static final Parcelable.Creator<Sku$$Parcelable> CREATOR = new Parcelable.Creator<Sku$$Parcelable>() {
        public Sku$$Parcelable createFromParcel(Parcel parcel) {
            return new Sku$$Parcelable(Sku$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Sku$$Parcelable[] newArray(int size) {
            return new Sku$$Parcelable[size];
        }
    };
    private Sku sku$$0;

    public Sku$$Parcelable(Sku sku$$2) {
        this.sku$$0 = sku$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.sku$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Sku sku$$0, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this Sku has not yet been written in this pass; any other key is a
        // back-reference.
        int identity = identityMap.getKey(sku$$0);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(sku$$0));
        parcel.writeString(sku$$0.code);
        // writeString accepts null, so a Sku whose setters stored null comes back with null
        // fields.
        parcel.writeString(sku$$0.specialFinish);
        parcel.writeString(sku$$0.size);
    }

    public int describeContents() {
        return 0;
    }

    public Sku getParcel() {
        return this.sku$$0;
    }

    public static Sku read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Sku) identityMap.get(identity);
        }
        // The key is reserved and the object registered before its fields are read, as in the
        // other companions; the final put files the object under the parcel's key for later
        // back-references.
        int identity2 = identityMap.reserve();
        Sku sku = new Sku();
        identityMap.put(identity2, sku);
        sku.code = parcel.readString();
        sku.specialFinish = parcel.readString();
        sku.size = parcel.readString();
        identityMap.put(identity, sku);
        return sku;
    }
}
