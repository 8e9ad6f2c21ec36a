/*
 * Writes a VtoGlasses into a Parcel and reads it back: two image lists, each a length followed by
 * Image records, then float settings, a flag stored as 1 or 0, and a set of coordinate strings.
 * Both directions share one IdentityCollection, so an Image that appears in both images and
 * imagesAssets is written in full once and as a key the second time, and reading restores one
 * shared instance. read must follow write's order exactly, including the negative coordinates,
 * which go out as negZ, negY, negX.
 */
package com.gardadex.fashion.models.entities.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VtoGlasses$$Parcelable implements Parcelable, ParcelWrapper<VtoGlasses> {

    public static final Parcelable.Creator<VtoGlasses$$Parcelable> CREATOR = new Parcelable.Creator<VtoGlasses$$Parcelable>() {
        public VtoGlasses$$Parcelable createFromParcel(Parcel parcel) {
            return new VtoGlasses$$Parcelable(VtoGlasses$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public VtoGlasses$$Parcelable[] newArray(int size) {
            return new VtoGlasses$$Parcelable[size];
        }
    };
    private VtoGlasses vtoGlasses$$0;

    public VtoGlasses$$Parcelable(VtoGlasses vtoGlasses$$2) {
        this.vtoGlasses$$0 = vtoGlasses$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.vtoGlasses$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(VtoGlasses vtoGlasses$$0, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 marks a VtoGlasses already written in this pass, so only the key is
        // sent.
        int identity = identityMap.getKey(vtoGlasses$$0);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(vtoGlasses$$0));
        // -1 encodes a null list, which is distinct from size 0; read turns size 0 back into an
        // empty ArrayList. For example, three images write 3 and then three Image records.
        if (vtoGlasses$$0.images == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(vtoGlasses$$0.images.size());
            for (Image image : vtoGlasses$$0.images) {
                Image$$Parcelable.write(image, parcel, flags, identityMap);
            }
        }
        parcel.writeFloat(vtoGlasses$$0.shadow);
        parcel.writeFloat(vtoGlasses$$0.temples);
        // The flag is written as an int, 1 for true and 0 for false.
        parcel.writeInt(vtoGlasses$$0.isVtoEnabled ? 1 : 0);
        if (vtoGlasses$$0.imagesAssets == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(vtoGlasses$$0.imagesAssets.size());
            for (Image imageAsset : vtoGlasses$$0.imagesAssets) {
                Image$$Parcelable.write(imageAsset, parcel, flags, identityMap);
            }
        }
        parcel.writeFloat(vtoGlasses$$0.scale);
        parcel.writeString(vtoGlasses$$0.productName);
        parcel.writeString(vtoGlasses$$0.posX);
        parcel.writeString(vtoGlasses$$0.posY);
        parcel.writeString(vtoGlasses$$0.posZ);
        parcel.writeFloat(vtoGlasses$$0.transparency);
        // The negative coordinates are written Z first, and read takes them in the same Z, Y, X
        // order; reordering one side without the other swaps the values.
        parcel.writeString(vtoGlasses$$0.negZ);
        parcel.writeString(vtoGlasses$$0.negY);
        parcel.writeString(vtoGlasses$$0.negX);
    }

    public int describeContents() {
        return 0;
    }

    public VtoGlasses getParcel() {
        return this.vtoGlasses$$0;
    }

    public static VtoGlasses read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key already known returns the existing instance; a key that is still reserved means an
        // object under construction, and read stops with ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (VtoGlasses) identityMap.get(identity);
        }
        int identity2 = identityMap.reserve();
        VtoGlasses vtoGlasses = new VtoGlasses();
        // The object is registered before the image lists are read, so it is already in the
        // collection while the nested Image reads run.
        identityMap.put(identity2, vtoGlasses);
        int size = parcel.readInt();
        List<Image> list = null;
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<Image>(size);
            for (int i = 0; i < size; i++) {
                list.add(Image$$Parcelable.read(parcel, identityMap));
            }
        }
        vtoGlasses.images = list;
        vtoGlasses.shadow = parcel.readFloat();
        vtoGlasses.temples = parcel.readFloat();
        // Only 1 reads back as true.
        vtoGlasses.isVtoEnabled = parcel.readInt() == 1;
        int size2 = parcel.readInt();
        List<Image> list2 = null;
        // Same null marker as the first list: a negative size restores null.
        if (size2 < 0) {
            list2 = null;
        } else {
            list2 = new ArrayList<Image>(size2);
            for (int i2 = 0; i2 < size2; i2++) {
                list2.add(Image$$Parcelable.read(parcel, identityMap));
            }
        }
        vtoGlasses.imagesAssets = list2;
        vtoGlasses.scale = parcel.readFloat();
        vtoGlasses.productName = parcel.readString();
        vtoGlasses.posX = parcel.readString();
        vtoGlasses.posY = parcel.readString();
        vtoGlasses.posZ = parcel.readString();
        vtoGlasses.transparency = parcel.readFloat();
        vtoGlasses.negZ = parcel.readString();
        vtoGlasses.negY = parcel.readString();
        vtoGlasses.negX = parcel.readString();
        // Storing the object under the parcel's key lets later records that refer to this key get
        // this instance.
        identityMap.put(identity, vtoGlasses);
        return vtoGlasses;
    }
}
