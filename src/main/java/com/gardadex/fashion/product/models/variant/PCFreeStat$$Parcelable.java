/*
 * Carries a PCFreeStat through an Android Parcel as a flat sequence: an identity key, its own two
 * fields, then the five strings it inherits from PCGroup. read rebuilds a new PCFreeStat from that
 * same sequence. The Parcelable entry points writeToParcel and CREATOR each create a fresh
 * IdentityCollection. The static write and read accept a collection from a caller that serialises
 * a larger object, so keys are shared across it.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCFreeStat$$Parcelable
    implements Parcelable, ParcelWrapper<PCFreeStat>
{

    private PCFreeStat freeStat$$0;

    public PCFreeStat$$Parcelable(PCFreeStat freeStat$$2) {
        freeStat$$0 = freeStat$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(freeStat$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(PCFreeStat freeStat$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int identity$$1 = identity$$0 .getKey(freeStat$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            parcel$$1 .writeInt(identity$$0 .put(freeStat$$1));
            // Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
            parcel$$1 .writeInt(((freeStat$$1 .uvProtected)?1 :0));
            parcel$$1 .writeInt(freeStat$$1 .protectionFilterCategory);
            // The inherited PCGroup fields are written here directly rather than through
            // PCGroup$$Parcelable, so their order must stay identical to the reads in read.
            parcel$$1 .writeString(freeStat$$1 .businessCode);
            parcel$$1 .writeString(freeStat$$1 .code);
            parcel$$1 .writeString(freeStat$$1 .labelEn);
            parcel$$1 .writeString(freeStat$$1 .label);
            parcel$$1 .writeString(freeStat$$1 .referentialCode);
        }
    }

    public PCFreeStat getParcel() {
        return freeStat$$0;
    }

    @SuppressWarnings("unchecked")
    public static PCFreeStat read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identity$$2) {
        int parcel$$3 = parcel$$2 .readInt();
        if (identity$$2 .containsKey(parcel$$3)) {
            if (identity$$2 .isReserved(parcel$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return  ((PCFreeStat) identity$$2 .get(parcel$$3));
        } else {
            int identity$$3 = identity$$2 .reserve();
            PCFreeStat freeStat$$1 = new PCFreeStat();
            identity$$2 .put(identity$$3, freeStat$$1);
            freeStat$$1 .uvProtected = ((parcel$$2 .readInt() == 1));
            freeStat$$1 .protectionFilterCategory = parcel$$2 .readInt();
            freeStat$$1 .businessCode = parcel$$2 .readString();
            freeStat$$1 .code = parcel$$2 .readString();
            freeStat$$1 .labelEn = parcel$$2 .readString();
            freeStat$$1 .label = parcel$$2 .readString();
            freeStat$$1 .referentialCode = parcel$$2 .readString();
            // Also stores the object under the key read from the parcel, so a later occurrence of
            // that key in the same parcel returns this same instance.
            identity$$2 .put(parcel$$3, freeStat$$1);
            return freeStat$$1;
        }
    }

    /**
     * Android requires this static CREATOR field to rebuild a Parcelable; createFromParcel starts
     * a fresh IdentityCollection and wraps the result.
     */
    public final static Creator<PCFreeStat$$Parcelable> CREATOR = new Creator<PCFreeStat$$Parcelable>() {


        @SuppressWarnings({
            "unchecked"
        })
        public PCFreeStat$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new PCFreeStat$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public PCFreeStat$$Parcelable[] newArray(int size) {
            return new PCFreeStat$$Parcelable[size] ;
        }

    }
    ;

}
