/*
 * Flattens a Price into an Android Parcel and rebuilds it, wrapping the instance so it can travel
 * as a Parcelable. writeToParcel and the CREATOR each start a fresh IdentityCollection, while the
 * static write and read take one from the caller so nested objects share it. Each record begins
 * with an int id: an instance already seen is written as that id alone, and a new one is followed
 * by its five fields in a fixed order that read must mirror.
 */
package com.gardadex.fashion.models.network.price;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Price$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.models.network.price.Price>
{

    private com.gardadex.fashion.models.network.price.Price price$$0;
    /**
     * Android looks up this static field to rebuild wrappers, and createFromParcel hands the work
     * to read with a new identity map.
     */
    public final static Parcelable.Creator<Price$$Parcelable> CREATOR = new Creator<Price$$Parcelable>() {


        @Override
        public Price$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Price$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Price$$Parcelable[] newArray(int size) {
            return new Price$$Parcelable[size] ;
        }
    }
    ;

    public Price$$Parcelable(com.gardadex.fashion.models.network.price.Price price$$2) {
        price$$0 = price$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(price$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Example: if one Price is written twice through the same map, the first call writes the id
     * and five fields and the second writes only the id, so read returns the same instance both
     * times.
     */
    public static void write(com.gardadex.fashion.models.network.price.Price price$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(price$$1);
        if ((identity$$0 != -1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0 .put(price$$1);
            parcel$$1 .writeInt(identity$$0);
            // The order here is float, int, string, string, int; changing it without changing read
            // to match misaligns every later value in the parcel.
            parcel$$1 .writeFloat(price$$1.amount);
            parcel$$1 .writeInt(price$$1.notfound);
            parcel$$1 .writeString(price$$1.currencySymbol);
            parcel$$1 .writeString(price$$1.formattedAmount);
            parcel$$1 .writeInt(price$$1.enabled);
        }
    }

    @Override
    public com.gardadex.fashion.models.network.price.Price getParcel() {
        return price$$0;
    }

    public static com.gardadex.fashion.models.network.price.Price read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int currentId$$0 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(currentId$$0)) {
            // An id that is still marked reserved is treated as a reference loop, and the read
            // stops with an exception.
            if (identityMap$$1 .isReserved(currentId$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.gardadex.fashion.models.network.price.Price) identityMap$$1 .get(currentId$$0));
            }
        }
        int id$$0 = identityMap$$1 .reserve();
        com.gardadex.fashion.models.network.price.Price price$$3 = new com.gardadex.fashion.models.network.price.Price();
        identityMap$$1 .put(id$$0, price$$3);
        price$$3 .amount = parcel$$3 .readFloat();
        price$$3 .notfound = parcel$$3 .readInt();
        price$$3 .currencySymbol = parcel$$3 .readString();
        price$$3 .formattedAmount = parcel$$3 .readString();
        price$$3 .enabled = parcel$$3 .readInt();
        identityMap$$1 .put(currentId$$0, price$$3);
        return price$$3;
    }

    @Override
    public int describeContents() {
        // Zero means no special contents are flagged.
        return  0;
    }

}
