/*
 * Copies a PCSkuVariant into an Android Parcel and rebuilds it, using the same identity-key scheme
 * as the product variant wrapper. PCProductVariant$$Parcelable calls write and read here for each
 * element of its variants list and passes its own IdentityCollection, so SKUs share identities
 * with the rest of the product graph. CREATOR and writeToParcel handle a SKU parcelled on its own.
 * The two dates go through writeSerializable/readSerializable, and the order of fields in write
 * and read must stay identical.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCSkuVariant$$Parcelable implements Parcelable, ParcelWrapper<PCSkuVariant> {

private com.gardadex.fashion.product.models.variant.PCSkuVariant skuVariant$$0;

public PCSkuVariant$$Parcelable(PCSkuVariant skuVariant$$2) {
    skuVariant$$0 = skuVariant$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
    write(skuVariant$$0, parcel$$2, flags, new IdentityCollection());
}

public static void write(PCSkuVariant skuVariant$$1, android.os.Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
    // A key other than -1 means this SKU was already written in this parcel, so only the key is
    // emitted.
    int identity$$0 = identityMap$$0.getKey(skuVariant$$1);
    if (identity$$0 != -1) {
        parcel$$3.writeInt(identity$$0);
    } else {
        // The SKU is registered before its fields, so nested back-references to it are written as
        // keys.
        parcel$$3.writeInt(identityMap$$0.put(skuVariant$$1));
        parcel$$3.writeString(skuVariant$$1.manufacturerAID);
        PCParticularity$$Parcelable.write(skuVariant$$1.particularity, parcel$$3, flags$$0, identityMap$$0);
        // A null images list is marked with -1; an empty one is marked with 0. read turns a
        // negative count back into null.
        if (skuVariant$$1.images == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(skuVariant$$1.images.size());
            for (com.gardadex.fashion.product.models.variant.PCImage pCImage$$1 : skuVariant$$1.images) {
                PCImage$$Parcelable.write(pCImage$$1, parcel$$3, flags$$0, identityMap$$0);
            }
        }
        PCGroup$$Parcelable.write(skuVariant$$1.specialFinish, parcel$$3, flags$$0, identityMap$$0);
        parcel$$3.writeInt(skuVariant$$1.backorderable ? 1 : 0);
        PCFreeStat$$Parcelable.write(skuVariant$$1.freeStat, parcel$$3, flags$$0, identityMap$$0);
        parcel$$3.writeString(skuVariant$$1.ean);
        PCGroup$$Parcelable.write(skuVariant$$1.size, parcel$$3, flags$$0, identityMap$$0);
        parcel$$3.writeInt(skuVariant$$1.sellableOnline ? 1 : 0);
        PCGroup$$Parcelable.write(skuVariant$$1.colorGroup, parcel$$3, flags$$0, identityMap$$0);
        // A Date goes through Java serialization, and a null date is restored as null.
        parcel$$3.writeSerializable(skuVariant$$1.activationDate);
        parcel$$3.writeInt(skuVariant$$1.selected ? 1 : 0);
        parcel$$3.writeSerializable(skuVariant$$1.cancellationDate);
        parcel$$3.writeInt(skuVariant$$1.status ? 1 : 0);
        parcel$$3.writeString(skuVariant$$1.code);
        // Last field; read must finish with type in the same position.
        parcel$$3.writeString(skuVariant$$1.type);
    }
}

@Override
public PCSkuVariant getParcel() {
    return skuVariant$$0;
}

public static final Parcelable.Creator<PCSkuVariant$$Parcelable> CREATOR = new Parcelable.Creator<PCSkuVariant$$Parcelable>() {
    @Override
    public PCSkuVariant$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
        // Each standalone read uses a new IdentityCollection; reads nested in a product variant
        // instead reuse the caller's map.
        return new PCSkuVariant$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }
    @Override
    public PCSkuVariant$$Parcelable[] newArray(int size) {
        return new PCSkuVariant$$Parcelable[size];
    }
};

public static PCSkuVariant read(android.os.Parcel parcel$$1, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$1.readInt();
    // A known key returns the instance built earlier in this parcel. A key that is only reserved,
    // with no object yet, makes the method throw.
    if (identityMap$$1.containsKey(identity$$1)) {
        if (identityMap$$1.isReserved(identity$$1)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (PCSkuVariant) identityMap$$1.get(identity$$1);
    }
    // The empty SKU is placed under the reserved key before any nested read, then its fields are
    // filled in write order.
    int key$$0 = identityMap$$1.reserve();
    PCSkuVariant skuVariant$$2 = new PCSkuVariant();
    identityMap$$1.put(key$$0, skuVariant$$2);
    skuVariant$$2.manufacturerAID = parcel$$1.readString();
    skuVariant$$2.particularity = PCParticularity$$Parcelable.read(parcel$$1, identityMap$$1);
    java.util.List<PCImage> list$$2;
    int count$$1 = parcel$$1.readInt();
    if (count$$1 < 0) {
        list$$2 = null;
    } else {
        list$$2 = new ArrayList<com.gardadex.fashion.product.models.variant.PCImage>(count$$1);
        for (int i$$1 = 0;
        i$$1 < count$$1; i$$1++) {
            list$$2.add(PCImage$$Parcelable.read(parcel$$1, identityMap$$1));
        }
    }
    skuVariant$$2.images = list$$2;
    skuVariant$$2.specialFinish = PCGroup$$Parcelable.read(parcel$$1, identityMap$$1);
    skuVariant$$2.backorderable = parcel$$1.readInt() == 1;
    skuVariant$$2.freeStat = PCFreeStat$$Parcelable.read(parcel$$1, identityMap$$1);
    skuVariant$$2.ean = parcel$$1.readString();
    skuVariant$$2.size = PCGroup$$Parcelable.read(parcel$$1, identityMap$$1);
    skuVariant$$2.sellableOnline = parcel$$1.readInt() == 1;
    skuVariant$$2.colorGroup = PCGroup$$Parcelable.read(parcel$$1, identityMap$$1);
    // The cast matches the Date written by writeSerializable; readSerializable returns null if
    // null was written.
    skuVariant$$2.activationDate = (java.util.Date) parcel$$1.readSerializable();
    skuVariant$$2.selected = parcel$$1.readInt() == 1;
    skuVariant$$2.cancellationDate = (java.util.Date) parcel$$1.readSerializable();
    skuVariant$$2.status = parcel$$1.readInt() == 1;
    skuVariant$$2.code = parcel$$1.readString();
    skuVariant$$2.type = parcel$$1.readString();
    // Stores the finished SKU under the identity from the parcel, so later key-only records
    // resolve to it.
    identityMap$$1.put(identity$$1, skuVariant$$2);
    return skuVariant$$2;
}

@Override
public int describeContents() {
    return 0;
}

}
