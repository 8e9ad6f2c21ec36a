/*
 * Moves a PCGroup through an Android Parcel as an identity key followed by five strings, and
 * rebuilds a plain PCGroup from them. PCItemVariant$$Parcelable also calls the static write and
 * read for each group it holds, passing its shared IdentityCollection. As a result, a group
 * instance referenced twice in one parcel is written in full once and read back as one object.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCGroup$$Parcelable
    implements Parcelable, ParcelWrapper<PCGroup>
{

    private PCGroup group$$0;

    public PCGroup$$Parcelable(PCGroup group$$2) {
        group$$0 = group$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(group$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(PCGroup group$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // Example: if the same group is written twice with one collection, the first call emits a
        // new key and the five strings, and the second emits only that key.
        int identity$$1 = identity$$0 .getKey(group$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            parcel$$1 .writeInt(identity$$0 .put(group$$1));
            parcel$$1 .writeString(group$$1 .businessCode);
            parcel$$1 .writeString(group$$1 .code);
            parcel$$1 .writeString(group$$1 .labelEn);
            parcel$$1 .writeString(group$$1 .label);
            // Strings may be null; writeString and readString carry null through unchanged.
            parcel$$1 .writeString(group$$1 .referentialCode);
        }
    }

    public PCGroup getParcel() {
        return group$$0;
    }

    @SuppressWarnings("unchecked")
    public static PCGroup read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identity$$2) {
        int parcel$$3 = parcel$$2 .readInt();
        if (identity$$2 .containsKey(parcel$$3)) {
            if (identity$$2 .isReserved(parcel$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return  ((PCGroup) identity$$2 .get(parcel$$3));
        } else {
            int identity$$3 = identity$$2 .reserve();
            // Always constructs a plain PCGroup, so subclass fields, such as those of PCFreeStat,
            // are not carried when a subclass instance goes through this wrapper.
            PCGroup group$$1 = new PCGroup();
            identity$$2 .put(identity$$3, group$$1);
            group$$1 .businessCode = parcel$$2 .readString();
            group$$1 .code = parcel$$2 .readString();
            group$$1 .labelEn = parcel$$2 .readString();
            group$$1 .label = parcel$$2 .readString();
            group$$1 .referentialCode = parcel$$2 .readString();
            identity$$2 .put(parcel$$3, group$$1);
            return group$$1;
        }
    }

    public final static Creator<PCGroup$$Parcelable> CREATOR = new Creator<PCGroup$$Parcelable>() {


        @SuppressWarnings({
            "unchecked"
        })
        public PCGroup$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new PCGroup$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public PCGroup$$Parcelable[] newArray(int size) {
            return new PCGroup$$Parcelable[size] ;
        }

    }
    ;

}
