/*
 * Parcels a PriceItem by writing its ref string and then handing its nested Price to
 * Price$$Parcelable with the same IdentityCollection. Sharing that map means a Price reached
 * through several items in one write is stored once and then referenced by id, and read rebuilds
 * it as one shared instance. writeToParcel and the CREATOR each begin with a new map, so this
 * sharing spans only a single top-level write or read.
 */
package com.gardadex.fashion.models.network.price;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PriceItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.models.network.price.PriceItem>
{

    private com.gardadex.fashion.models.network.price.PriceItem priceItem$$0;
    public final static Parcelable.Creator<PriceItem$$Parcelable> CREATOR = new Creator<PriceItem$$Parcelable>() {


        @Override
        public PriceItem$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new PriceItem$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public PriceItem$$Parcelable[] newArray(int size) {
            return new PriceItem$$Parcelable[size] ;
        }
    }
    ;

    public PriceItem$$Parcelable(com.gardadex.fashion.models.network.price.PriceItem priceItem$$2) {
        priceItem$$0 = priceItem$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(priceItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.gardadex.fashion.models.network.price.PriceItem priceItem$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(priceItem$$1);
        if ((identity$$0 != -1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0 .put(priceItem$$1);
            parcel$$1 .writeInt(identity$$0);
            parcel$$1 .writeString(priceItem$$1.ref);
            // Passing identityMap$$0 rather than a new map keeps ids unique across the item and
            // its price; the nested record follows ref directly in the stream.
            Price$$Parcelable.write(priceItem$$1.price, parcel$$1, flags$$0, identityMap$$0);
        }
    }

    @Override
    public com.gardadex.fashion.models.network.price.PriceItem getParcel() {
        return priceItem$$0;
    }

    /**
     * Mirrors write: it reads the id and returns the cached item if that id was already built, and
     * otherwise builds a new item and reads ref and then the nested price in write's order.
     */
    public static com.gardadex.fashion.models.network.price.PriceItem read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int currentId$$0 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(currentId$$0)) {
            if (identityMap$$1 .isReserved(currentId$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.gardadex.fashion.models.network.price.PriceItem) identityMap$$1 .get(currentId$$0));
            }
        }
        int id$$0 = identityMap$$1 .reserve();
        com.gardadex.fashion.models.network.price.PriceItem priceItem$$3 = new com.gardadex.fashion.models.network.price.PriceItem();
        // The item is stored under the reserved id before the nested price is read, so it is
        // already in the map while Price$$Parcelable.read runs.
        identityMap$$1 .put(id$$0, priceItem$$3);
        priceItem$$3 .ref = parcel$$3 .readString();
        priceItem$$3 .price = Price$$Parcelable.read(parcel$$3, identityMap$$1);
        identityMap$$1 .put(currentId$$0, priceItem$$3);
        return priceItem$$3;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
