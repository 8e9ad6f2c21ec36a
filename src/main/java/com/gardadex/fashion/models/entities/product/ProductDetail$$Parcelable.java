/*
 * Writes a ProductDetail into an Android Parcel and rebuilds it, handing each nested declination,
 * material, campaign and dimension to that type's own static write and read. Both directions pass
 * one IdentityCollection through every nested call, so an object reached twice is written once and
 * afterwards only as its key, and reading returns the same instance for that key. read must take
 * values in exactly the order write emits them: declinations, productline, materials, inTheShow,
 * productlineLabel, relatedProducts, name, inTheCampaign, shapeCode, type, eyewearDimension,
 * dimension.
 */
package com.gardadex.fashion.models.entities.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductDetail$$Parcelable implements Parcelable, ParcelWrapper<ProductDetail> {

    /**
     * Android uses this to rebuild the wrapper; each top-level read starts a fresh
     * IdentityCollection, so keys from another parcel cannot match.
     */
    public static final Parcelable.Creator<ProductDetail$$Parcelable> CREATOR = new Parcelable.Creator<ProductDetail$$Parcelable>() {
        public ProductDetail$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductDetail$$Parcelable(ProductDetail$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ProductDetail$$Parcelable[] newArray(int size) {
            return new ProductDetail$$Parcelable[size];
        }
    };
    private ProductDetail productDetail$$0;

    public ProductDetail$$Parcelable(ProductDetail productDetail$$2) {
        this.productDetail$$0 = productDetail$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new identity collection for each top-level write keeps its keys in step with the fresh
        // collection the reading side creates.
        write(this.productDetail$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ProductDetail productDetail$$0, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this instance was already written in this pass, so only its
        // key goes out and its fields are not repeated.
        int identity = identityMap.getKey(productDetail$$0);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(productDetail$$0));
        // A list is written as a length followed by its elements, with -1 standing for null so
        // read can restore null rather than an empty list. For example, two declinations write 2
        // and then two declination records.
        if (productDetail$$0.listDeclinations == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(productDetail$$0.listDeclinations.size());
            for (Declination declination : productDetail$$0.listDeclinations) {
                Declination$$Parcelable.write(declination, parcel, flags, identityMap);
            }
        }
        parcel.writeString(productDetail$$0.productline);
        if (productDetail$$0.materials == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(productDetail$$0.materials.size());
            for (Material material : productDetail$$0.materials) {
                Material$$Parcelable.write(material, parcel, flags, identityMap);
            }
        }
        ProductCampaign$$Parcelable.write(productDetail$$0.inTheShow, parcel, flags, identityMap);
        parcel.writeString(productDetail$$0.productlineLabel);
        ProductCampaign$$Parcelable.write(productDetail$$0.relatedProducts, parcel, flags, identityMap);
        parcel.writeString(productDetail$$0.name);
        ProductCampaign$$Parcelable.write(productDetail$$0.inTheCampaign, parcel, flags, identityMap);
        parcel.writeString(productDetail$$0.shapeCode);
        // The enum travels as its constant name, or as a null string when unset; renaming a
        // ProductType constant makes parcels written with the old name fail in Enum.valueOf on
        // read.
        parcel.writeString(productDetail$$0.type == null ? null : productDetail$$0.type.name());
        EyewearDimension$$Parcelable.write(productDetail$$0.eyewearDimension, parcel, flags, identityMap);
        Dimension$$Parcelable.write(productDetail$$0.dimension, parcel, flags, identityMap);
    }

    /**
     * Zero: no special contents such as file descriptors are flagged.
     */
    public int describeContents() {
        return 0;
    }

    public ProductDetail getParcel() {
        return this.productDetail$$0;
    }

    public static ProductDetail read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key already in the collection is a back-reference to an instance read earlier in this
        // pass.
        if (identityMap.containsKey(identity)) {
            // A key that is still reserved belongs to an object whose construction has not
            // finished, so read throws instead of returning an incomplete instance.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductDetail) identityMap.get(identity);
        }
        // The empty object is registered before any field is read, so a nested record that points
        // back to this ProductDetail resolves to it instead of recursing.
        int identity2 = identityMap.reserve();
        ProductDetail productDetail = new ProductDetail();
        identityMap.put(identity2, productDetail);
        int size = parcel.readInt();
        List<Declination> list = null;
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<Declination>(size);
            for (int i = 0; i < size; i++) {
                list.add(Declination$$Parcelable.read(parcel, identityMap));
            }
        }
        productDetail.listDeclinations = list;
        productDetail.productline = parcel.readString();
        int size2 = parcel.readInt();
        List<Material> list2 = null;
        if (size2 < 0) {
            list2 = null;
        } else {
            list2 = new ArrayList<Material>(size2);
            for (int i2 = 0; i2 < size2; i2++) {
                list2.add(Material$$Parcelable.read(parcel, identityMap));
            }
        }
        productDetail.materials = list2;
        productDetail.inTheShow = ProductCampaign$$Parcelable.read(parcel, identityMap);
        productDetail.productlineLabel = parcel.readString();
        productDetail.relatedProducts = ProductCampaign$$Parcelable.read(parcel, identityMap);
        productDetail.name = parcel.readString();
        productDetail.inTheCampaign = ProductCampaign$$Parcelable.read(parcel, identityMap);
        productDetail.shapeCode = parcel.readString();
        String string = parcel.readString();
        productDetail.type = string == null ? null : (ProductType) Enum.valueOf(ProductType.class, string);
        productDetail.eyewearDimension = EyewearDimension$$Parcelable.read(parcel, identityMap);
        productDetail.dimension = Dimension$$Parcelable.read(parcel, identityMap);
        // The finished object is also stored under the key read from the parcel, so later
        // back-references with that key return it.
        identityMap.put(identity, productDetail);
        return productDetail;
    }
}
