/*
 * Copies a PCProductVariant into an Android Parcel and rebuilds it, field by field in one fixed
 * order. write first emits an identity int. For an instance not seen before, it takes a new key
 * from the IdentityCollection and then writes every field. For an instance already written, it
 * writes only the key, so shared references are stored once. read mirrors this: it returns an
 * already-built instance for a known key, or creates, registers and fills a new one. Nested
 * objects use their own write/read with the same IdentityCollection, and both methods must keep
 * the same field sequence.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcelable;

import com.gardadex.fashion.product.models.template.PCPrice$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one PCProductVariant; Android moves the wrapper, and callers take the
 * model back out with getParcel.
 */
public class PCProductVariant$$Parcelable implements Parcelable, ParcelWrapper<PCProductVariant> {

/**
 * The wrapped model, set either by the constructor or by CREATOR after read; writeToParcel
 * serialises it and getParcel returns it.
 */
private com.gardadex.fashion.product.models.variant.PCProductVariant productVariant$$0;

public PCProductVariant$$Parcelable(PCProductVariant productVariant$$2) {
    productVariant$$0 = productVariant$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
    // A new IdentityCollection per top-level write means identity keys only have meaning inside
    // this one parcel; CREATOR likewise starts a fresh one for reading.
    write(productVariant$$0, parcel$$2, flags, new IdentityCollection());
}

public static void write(PCProductVariant productVariant$$1, android.os.Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
    // Any value other than -1 means this exact instance was already written earlier in the same
    // parcel, so only its key is emitted and its fields are not repeated.
    int identity$$0 = identityMap$$0.getKey(productVariant$$1);
    if (identity$$0 != -1) {
        parcel$$3.writeInt(identity$$0);
    } else {
        // put registers the instance before its fields are written, so a nested object that points
        // back to this variant is written as a key rather than recursing without end.
        parcel$$3.writeInt(identityMap$$0.put(productVariant$$1));
        parcel$$3.writeString(productVariant$$1.manufacturerAID);
        // Nested models go through their own static write with the shared map, so one object
        // referenced from several fields or lists is written in full only once.
        PCParticularity$$Parcelable.write(productVariant$$1.particularity, parcel$$3, flags$$0, identityMap$$0);
        PCTreatment$$Parcelable.write(productVariant$$1.treatment, parcel$$3, flags$$0, identityMap$$0);
        PCVTOAssets$$Parcelable.write(productVariant$$1.vtoAssets, parcel$$3, flags$$0, identityMap$$0);
        // Booleans are stored as ints 1 or 0; read treats only 1 as true.
        parcel$$3.writeInt(productVariant$$1.noCommunication ? 1 : 0);
        // A null list is written as count -1, distinct from an empty list (count 0). For example,
        // null gives -1 and reads back as null, while an empty list gives 0 and reads back as an
        // empty ArrayList.
        if (productVariant$$1.variants == null) {
            parcel$$3.writeInt(-1);
        } else {
            // The size is written before the elements so read knows how many element records
            // follow.
            parcel$$3.writeInt(productVariant$$1.variants.size());
            for (com.gardadex.fashion.product.models.variant.PCSkuVariant pCSkuVariant$$1 : productVariant$$1.variants) {
                PCSkuVariant$$Parcelable.write(pCSkuVariant$$1, parcel$$3, flags$$0, identityMap$$0);
            }
        }
        parcel$$3.writeString(productVariant$$1.eyeLensColor);
        PCGroup$$Parcelable.write(productVariant$$1.productLine, parcel$$3, flags$$0, identityMap$$0);
        parcel$$3.writeInt(productVariant$$1.displayPrice ? 1 : 0);
        if (productVariant$$1.collections == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(productVariant$$1.collections.size());
            for (PCGroup pCGroup$$2 : productVariant$$1.collections) {
                PCGroup$$Parcelable.write(pCGroup$$2, parcel$$3, flags$$0, identityMap$$0);
            }
        }
        parcel$$3.writeInt(productVariant$$1.nonEmbroidered ? 1 : 0);
        // PCPrice comes from the template package but shares the same identity map as the rest of
        // the graph.
        PCPrice$$Parcelable.write(productVariant$$1.price, parcel$$3, flags$$0, identityMap$$0);
        parcel$$3.writeInt(productVariant$$1.vtoAvailable ? 1 : 0);
        parcel$$3.writeInt(productVariant$$1.vtoEnabled ? 1 : 0);
        PCGroup$$Parcelable.write(productVariant$$1.colorGroup, parcel$$3, flags$$0, identityMap$$0);
        PCVTOConfig$$Parcelable.write(productVariant$$1.vtoConfig, parcel$$3, flags$$0, identityMap$$0);
        parcel$$3.writeInt(productVariant$$1.asianProportion ? 1 : 0);
        parcel$$3.writeInt(productVariant$$1.selected ? 1 : 0);
        parcel$$3.writeInt(productVariant$$1.emblematic ? 1 : 0);
        PCImage$$Parcelable.write(productVariant$$1.vtoThumbnail, parcel$$3, flags$$0, identityMap$$0);
        if (productVariant$$1.images == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(productVariant$$1.images.size());
            for (com.gardadex.fashion.product.models.variant.PCImage pCImage$$3 : productVariant$$1.images) {
                PCImage$$Parcelable.write(pCImage$$3, parcel$$3, flags$$0, identityMap$$0);
            }
        }
        PCGroup$$Parcelable.write(productVariant$$1.shape, parcel$$3, flags$$0, identityMap$$0);
        parcel$$3.writeString(productVariant$$1.nameEn);
        PCFreeStat$$Parcelable.write(productVariant$$1.freeStat, parcel$$3, flags$$0, identityMap$$0);
        if (productVariant$$1.vtoImages == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(productVariant$$1.vtoImages.size());
            for (com.gardadex.fashion.product.models.variant.PCImage pCImage$$4 : productVariant$$1.vtoImages) {
                PCImage$$Parcelable.write(pCImage$$4, parcel$$3, flags$$0, identityMap$$0);
            }
        }
        if (productVariant$$1.tags == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(productVariant$$1.tags.size());
            for (PCGroup pCGroup$$3 : productVariant$$1.tags) {
                PCGroup$$Parcelable.write(pCGroup$$3, parcel$$3, flags$$0, identityMap$$0);
            }
        }
        parcel$$3.writeString(productVariant$$1.name);
        parcel$$3.writeString(productVariant$$1.detail);
        PCGroup$$Parcelable.write(productVariant$$1.category, parcel$$3, flags$$0, identityMap$$0);
        PCGroup$$Parcelable.write(productVariant$$1.fabricGroup, parcel$$3, flags$$0, identityMap$$0);
        parcel$$3.writeInt(productVariant$$1.status ? 1 : 0);
        parcel$$3.writeString(productVariant$$1.code);
        // type is the last field written; read must also end with type, or every later read in the
        // parcel is misaligned.
        parcel$$3.writeString(productVariant$$1.type);
    }
}

@Override
public PCProductVariant getParcel() {
    return productVariant$$0;
}

/**
 * Android calls CREATOR to rebuild the wrapper on the receiving side; newArray only allocates an
 * array of null slots.
 */
public static final Parcelable.Creator<PCProductVariant$$Parcelable> CREATOR = new Parcelable.Creator<PCProductVariant$$Parcelable>() {
    @Override
    public PCProductVariant$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
        // Reading starts a fresh IdentityCollection, matching writeToParcel, so keys are resolved
        // only against objects from this parcel.
        return new PCProductVariant$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }
    @Override
    public PCProductVariant$$Parcelable[] newArray(int size) {
        return new PCProductVariant$$Parcelable[size];
    }
};

public static PCProductVariant read(android.os.Parcel parcel$$1, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$1.readInt();
    // A key already in the map is a back-reference to an instance met earlier in this parcel. If
    // that key is still only reserved and has no object yet, the instance cannot be resolved, and
    // reading stops with ParcelerRuntimeException.
    if (identityMap$$1.containsKey(identity$$1)) {
        if (identityMap$$1.isReserved(identity$$1)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The cached instance is returned as is, so two fields that shared an object before
        // writing share one object again after reading.
        return (PCProductVariant) identityMap$$1.get(identity$$1);
    }
    // The new, still empty object is put under the reserved key before any nested read runs. The
    // no-argument constructor fills fields with defaults, but every one is overwritten below,
    // including lists that become null if they were written as -1.
    int key$$0 = identityMap$$1.reserve();
    PCProductVariant productVariant$$2 = new PCProductVariant();
    identityMap$$1.put(key$$0, productVariant$$2);
    productVariant$$2.manufacturerAID = parcel$$1.readString();
    productVariant$$2.particularity = PCParticularity$$Parcelable.read(parcel$$1, identityMap$$1);
    productVariant$$2.treatment = PCTreatment$$Parcelable.read(parcel$$1, identityMap$$1);
    productVariant$$2.vtoAssets = PCVTOAssets$$Parcelable.read(parcel$$1, identityMap$$1);
    // Only 1 counts as true, matching the 1/0 encoding used in write.
    productVariant$$2.noCommunication = parcel$$1.readInt() == 1;
    java.util.List<PCSkuVariant> list$$2;
    // A negative count restores a null list. Otherwise the ArrayList is presized to the count and
    // filled by that many element reads.
    int count$$1 = parcel$$1.readInt();
    if (count$$1 < 0) {
        list$$2 = null;
    } else {
        list$$2 = new ArrayList<com.gardadex.fashion.product.models.variant.PCSkuVariant>(count$$1);
        for (int i$$1 = 0;
        i$$1 < count$$1; i$$1++) {
            list$$2.add(PCSkuVariant$$Parcelable.read(parcel$$1, identityMap$$1));
        }
    }
    productVariant$$2.variants = list$$2;
    productVariant$$2.eyeLensColor = parcel$$1.readString();
    productVariant$$2.productLine = PCGroup$$Parcelable.read(parcel$$1, identityMap$$1);
    productVariant$$2.displayPrice = parcel$$1.readInt() == 1;
    java.util.List<PCGroup> list$$3;
    int count$$2 = parcel$$1.readInt();
    if (count$$2 < 0) {
        list$$3 = null;
    } else {
        list$$3 = new ArrayList<PCGroup>(count$$2);
        for (int i$$2 = 0;
        i$$2 < count$$2; i$$2++) {
            list$$3.add(PCGroup$$Parcelable.read(parcel$$1, identityMap$$1));
        }
    }
    productVariant$$2.collections = list$$3;
    productVariant$$2.nonEmbroidered = parcel$$1.readInt() == 1;
    productVariant$$2.price = PCPrice$$Parcelable.read(parcel$$1, identityMap$$1);
    productVariant$$2.vtoAvailable = parcel$$1.readInt() == 1;
    productVariant$$2.vtoEnabled = parcel$$1.readInt() == 1;
    productVariant$$2.colorGroup = PCGroup$$Parcelable.read(parcel$$1, identityMap$$1);
    productVariant$$2.vtoConfig = PCVTOConfig$$Parcelable.read(parcel$$1, identityMap$$1);
    productVariant$$2.asianProportion = parcel$$1.readInt() == 1;
    productVariant$$2.selected = parcel$$1.readInt() == 1;
    productVariant$$2.emblematic = parcel$$1.readInt() == 1;
    productVariant$$2.vtoThumbnail = PCImage$$Parcelable.read(parcel$$1, identityMap$$1);
    java.util.List<PCImage> list$$4;
    int count$$3 = parcel$$1.readInt();
    if (count$$3 < 0) {
        list$$4 = null;
    } else {
        list$$4 = new ArrayList<com.gardadex.fashion.product.models.variant.PCImage>(count$$3);
        for (int i$$3 = 0;
        i$$3 < count$$3; i$$3++) {
            list$$4.add(PCImage$$Parcelable.read(parcel$$1, identityMap$$1));
        }
    }
    productVariant$$2.images = list$$4;
    productVariant$$2.shape = PCGroup$$Parcelable.read(parcel$$1, identityMap$$1);
    productVariant$$2.nameEn = parcel$$1.readString();
    productVariant$$2.freeStat = PCFreeStat$$Parcelable.read(parcel$$1, identityMap$$1);
    java.util.List<PCImage> list$$5;
    int count$$4 = parcel$$1.readInt();
    if (count$$4 < 0) {
        list$$5 = null;
    } else {
        list$$5 = new ArrayList<com.gardadex.fashion.product.models.variant.PCImage>(count$$4);
        for (int i$$4 = 0;
        i$$4 < count$$4; i$$4++) {
            list$$5.add(PCImage$$Parcelable.read(parcel$$1, identityMap$$1));
        }
    }
    productVariant$$2.vtoImages = list$$5;
    java.util.List<PCGroup> list$$6;
    int count$$5 = parcel$$1.readInt();
    if (count$$5 < 0) {
        list$$6 = null;
    } else {
        list$$6 = new ArrayList<PCGroup>(count$$5);
        for (int i$$5 = 0;
        i$$5 < count$$5; i$$5++) {
            list$$6.add(PCGroup$$Parcelable.read(parcel$$1, identityMap$$1));
        }
    }
    productVariant$$2.tags = list$$6;
    productVariant$$2.name = parcel$$1.readString();
    productVariant$$2.detail = parcel$$1.readString();
    productVariant$$2.category = PCGroup$$Parcelable.read(parcel$$1, identityMap$$1);
    productVariant$$2.fabricGroup = PCGroup$$Parcelable.read(parcel$$1, identityMap$$1);
    productVariant$$2.status = parcel$$1.readInt() == 1;
    productVariant$$2.code = parcel$$1.readString();
    productVariant$$2.type = parcel$$1.readString();
    // The finished object is stored under the identity read from the parcel, so later records that
    // carry only this key resolve to this instance.
    identityMap$$1.put(identity$$1, productVariant$$2);
    return productVariant$$2;
}

@Override
public int describeContents() {
    // Returns 0, which tells Android that no special objects such as file descriptors are
    // flattened into the parcel.
    return 0;
}

}
