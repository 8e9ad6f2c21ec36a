/*
 * Wraps a PCEyewearDimension so it can pass through an Android Parcel as an identity key, the
 * unit's constant name, and then the temple, front, lens and height values; read rebuilds a new
 * instance from that sequence. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection. The static write and read accept a collection so an enclosing wrapper can
 * share keys. read must consume the values in exactly the order write emits them.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCEyewearDimension$$Parcelable
    implements Parcelable, ParcelWrapper<PCEyewearDimension>
{

    /**
     * The wrapped instance, set by the constructor on both the writing and reading sides and
     * returned by getParcel.
     */
    private PCEyewearDimension eyewearDimension$$0;

    public PCEyewearDimension$$Parcelable(PCEyewearDimension eyewearDimension$$2) {
        eyewearDimension$$0 = eyewearDimension$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(eyewearDimension$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(PCEyewearDimension dimension$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // A key other than -1 means this instance was already written into the same parcel, so
        // only its key is emitted and the reader maps it back to the same object.
        int identity$$1 = identity$$0 .getKey(dimension$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            parcel$$1 .writeInt(identity$$0 .put(dimension$$1));
            // The enum travels by constant name, so UNIT_CM is sent as the string UNIT_CM; a null
            // unit is written as a null string and read back as null.
            parcel$$1 .writeString(((dimension$$1 .unit == null)?null:dimension$$1 .unit .name()));
            parcel$$1 .writeDouble(dimension$$1 .temple);
            parcel$$1 .writeDouble(dimension$$1 .front);
            parcel$$1 .writeDouble(dimension$$1 .lens);
            parcel$$1 .writeDouble(dimension$$1 .height);
        }
    }

    public PCEyewearDimension getParcel() {
        return eyewearDimension$$0;
    }

    @SuppressWarnings("unchecked")
    public static PCEyewearDimension read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identity$$2) {
        int parcel$$4 = parcel$$3 .readInt();
        if (identity$$2 .containsKey(parcel$$4)) {
            if (identity$$2 .isReserved(parcel$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return  ((PCEyewearDimension) identity$$2 .get(parcel$$4));
        } else {
            int identity$$3 = identity$$2 .reserve();
            PCEyewearDimension eyewearDimension$$1 = new PCEyewearDimension();
            identity$$2 .put(identity$$3, eyewearDimension$$1);
            String parcel$$5 = parcel$$3 .readString();
            // Enum.valueOf throws IllegalArgumentException when the stored name matches no
            // DimensionUnitEnum constant, for example after a constant is renamed.
            eyewearDimension$$1 .unit = ((parcel$$5 == null)?null:Enum.valueOf(DimensionUnitEnum.class, parcel$$5));
            eyewearDimension$$1 .temple = parcel$$3 .readDouble();
            eyewearDimension$$1 .front = parcel$$3 .readDouble();
            eyewearDimension$$1 .lens = parcel$$3 .readDouble();
            eyewearDimension$$1 .height = parcel$$3 .readDouble();
            identity$$2 .put(parcel$$4, eyewearDimension$$1);
            return eyewearDimension$$1;
        }
    }

    public final static Creator<PCEyewearDimension$$Parcelable> CREATOR = new Creator<PCEyewearDimension$$Parcelable>() {


        @SuppressWarnings({
            "unchecked"
        })
        public PCEyewearDimension$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new PCEyewearDimension$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public PCEyewearDimension$$Parcelable[] newArray(int size) {
            return new PCEyewearDimension$$Parcelable[size] ;
        }

    }
    ;

}
