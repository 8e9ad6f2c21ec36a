/*
 * Writes a ProductGrid's two fields into a Parcel and restores them, using the shared
 * IdentityCollection so that an instance already written in the same pass is sent as its key alone
 * and read back as the same object. read must take isEyewear and then code, the order in which
 * write emits them.
 */
package com.gardadex.fashion.models.entities.product;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductGrid$$Parcelable implements Parcelable, ParcelWrapper<ProductGrid> {

    public static final Parcelable.Creator<ProductGrid$$Parcelable> CREATOR = new Parcelable.Creator<ProductGrid$$Parcelable>() {
        public ProductGrid$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductGrid$$Parcelable(ProductGrid$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ProductGrid$$Parcelable[] newArray(int size) {
            return new ProductGrid$$Parcelable[size];
        }
    };
    private ProductGrid productGrid$$0;

    public ProductGrid$$Parcelable(ProductGrid productGrid$$2) {
        this.productGrid$$0 = productGrid$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts with an empty identity collection, matching the fresh one
        // that CREATOR gives the reader.
        write(this.productGrid$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ProductGrid productGrid$$0, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(productGrid$$0);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(productGrid$$0));
        // The flag is written as an int, 1 for true and 0 for false; read treats only 1 as true.
        parcel.writeInt(productGrid$$0.isEyewear ? 1 : 0);
        parcel.writeString(productGrid$$0.code);
    }

    public int describeContents() {
        return 0;
    }

    public ProductGrid getParcel() {
        return this.productGrid$$0;
    }

    public static ProductGrid read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key returns the instance already rebuilt; a key that is still reserved marks an
        // unfinished object and throws.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductGrid) identityMap.get(identity);
        }
        int identity2 = identityMap.reserve();
        ProductGrid productGrid = new ProductGrid();
        identityMap.put(identity2, productGrid);
        productGrid.isEyewear = parcel.readInt() == 1;
        productGrid.code = parcel.readString();
        identityMap.put(identity, productGrid);
        return productGrid;
    }
}
