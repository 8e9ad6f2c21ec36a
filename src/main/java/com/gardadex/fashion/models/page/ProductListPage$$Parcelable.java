/*
 * Parcels a ProductListPage for Android through the Parceler runtime, using the same
 * identity-keyed scheme as ProductDetailPage$$Parcelable. write emits an identity key and then
 * four fields in a fixed order, each nested object through its own wrapper with the shared
 * IdentityCollection. read consumes them in that same order. The Android entry points
 * writeToParcel and CREATOR each start a fresh IdentityCollection.
 */
package com.gardadex.fashion.models.page;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.backstage.models.Tracking$$Parcelable;
import com.gardadex.fashion.backstage.models.component.BSPushFHGroupComponent$$Parcelable;
import com.gardadex.fashion.models.network.designs.CropYSmall$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductListPage$$Parcelable implements Parcelable, ParcelWrapper<ProductListPage> {

    private ProductListPage productListPage$$0;

    public ProductListPage$$Parcelable(ProductListPage page) {
        productListPage$$0 = page;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(productListPage$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(final ProductListPage page, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        // A page already written into this parcel is encoded only as its existing key.
        int key = identityMap.getKey(page);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(page));
            // This field order is the wire format: pushFHGroupComponent, defaultCollectionName,
            // tracking, cropYSmall. read must follow it exactly.
            BSPushFHGroupComponent$$Parcelable.write(page.pushFHGroupComponent, parcel, flags, identityMap);
            parcel.writeString(page.defaultCollectionName);
            Tracking$$Parcelable.write(page.tracking, parcel, flags, identityMap);
            CropYSmall$$Parcelable.write(page.cropYSmall, parcel, flags, identityMap);
        }
    }

    @Override
    public ProductListPage getParcel() {
        return productListPage$$0;
    }

    @SuppressWarnings("unchecked")
    public static ProductListPage read(final Parcel parcel, final IdentityCollection identityMap) {
        ProductListPage result;
        int identity = parcel.readInt();
        // A reserved key means the page is still being built higher up and cannot be returned, so
        // reading stops with an exception; a completed key returns the cached page.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductListPage) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            ProductListPage page = new ProductListPage();
            // Registered before the nested reads so that a back-reference to this page resolves to
            // this instance.
            identityMap.put(reservation, page);
            page.pushFHGroupComponent = BSPushFHGroupComponent$$Parcelable.read(parcel, identityMap);
            page.defaultCollectionName = parcel.readString();
            page.tracking = Tracking$$Parcelable.read(parcel, identityMap);
            page.cropYSmall = CropYSmall$$Parcelable.read(parcel, identityMap);
            result = page;
            identityMap.put(identity, result);
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProductListPage$$Parcelable> CREATOR = new Parcelable.Creator<ProductListPage$$Parcelable>() {
        @Override
        public ProductListPage$$Parcelable createFromParcel(Parcel parcel) {
            // Uses a fresh IdentityCollection per unparcel, matching writeToParcel.
            return new ProductListPage$$Parcelable(ProductListPage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductListPage$$Parcelable[] newArray(int size) {
            return new ProductListPage$$Parcelable[size];
        }
    };
}
