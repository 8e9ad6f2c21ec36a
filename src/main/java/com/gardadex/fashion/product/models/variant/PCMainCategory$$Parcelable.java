/*
 * Flattens a PCMainCategory into an Android Parcel and rebuilds it, so the category can travel
 * wrapped as a Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection. They
 * hand it to the static write and read, which pass the same collection down to the PCCategoryChild
 * and PCImage writers and readers, so an object met twice in one pass is written once and read
 * back as one shared instance. read must consume values in exactly the order write emits them:
 * identity key, children, count, productHref, href, images, code, name, nameEn, detail, type.
 * Changing one side without the other shifts every later field.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCMainCategory$$Parcelable implements Parcelable, ParcelWrapper<PCMainCategory> {

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<PCMainCategory$$Parcelable> CREATOR = new Parcelable.Creator<PCMainCategory$$Parcelable>() {
        public PCMainCategory$$Parcelable createFromParcel(Parcel parcel) {
            return new PCMainCategory$$Parcelable(PCMainCategory$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PCMainCategory$$Parcelable[] newArray(int size) {
            return new PCMainCategory$$Parcelable[size];
        }
    };
    /**
     * The category that getParcel returns and writeToParcel writes.
     */
    private PCMainCategory pCMainCategory$$0;

    public PCMainCategory$$Parcelable(PCMainCategory pCMainCategory$$2) {
        pCMainCategory$$0 = pCMainCategory$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(pCMainCategory$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PCMainCategory pCMainCategory$$2, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an object not yet written in this pass; otherwise only its earlier
        // key is written, so a repeated reference costs a single int.
        int identity = identityCollection.getKey(pCMainCategory$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the object and returns its new key, written ahead of the fields so
            // read can file the rebuilt instance under that key.
            parcel.writeInt(identityCollection.put(pCMainCategory$$2));
            if (pCMainCategory$$2.children == null) {
                // -1 marks a null list, while an empty list writes 0 and no elements, so read can
                // tell null from empty.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(pCMainCategory$$2.children.size());
                // Each child shares this identityCollection, so a child already written earlier in
                // the same pass goes out as its key only.
                for (PCCategoryChild element : pCMainCategory$$2.children) {
                    PCCategoryChild$$Parcelable.write(element, parcel, flags, identityCollection);
                }
            }
            parcel.writeInt(pCMainCategory$$2.count);
            parcel.writeString(pCMainCategory$$2.productHref);
            parcel.writeString(pCMainCategory$$2.href);
            if (pCMainCategory$$2.images == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(pCMainCategory$$2.images.size());
                for (PCImage pCImage : pCMainCategory$$2.images) {
                    PCImage$$Parcelable.write(pCImage, parcel, flags, identityCollection);
                }
            }
            parcel.writeString(pCMainCategory$$2.code);
            parcel.writeString(pCMainCategory$$2.name);
            parcel.writeString(pCMainCategory$$2.nameEn);
            parcel.writeString(pCMainCategory$$2.detail);
            parcel.writeString(pCMainCategory$$2.type);
        }
    }

    @Override
    public PCMainCategory getParcel() {
        return pCMainCategory$$0;
    }

    @SuppressWarnings("unchecked")
    public static PCMainCategory read(Parcel parcel, IdentityCollection identityCollection) {
        // The first int is the key that write emitted; if the collection already maps it to a
        // rebuilt object, that object is returned instead of reading a copy.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A key that is still only reserved means reading has come back to an object whose
            // fields are not finished, and deserialization stops with this exception.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PCMainCategory) identityCollection.get(identity);
        }
        // The blank instance is registered before any field is read, so the collection already
        // holds it while the nested child and image reads run.
        int key = identityCollection.reserve();
        PCMainCategory pCMainCategory$$3 = new PCMainCategory();
        identityCollection.put(key, pCMainCategory$$3);
        List<PCCategoryChild> children;
        int children__ControllerParcelableConverter_size = parcel.readInt();
        // Any negative size restores a null list; a size of 3, for example, reads three
        // PCCategoryChild entries into a list presized to 3.
        if (children__ControllerParcelableConverter_size < 0) {
            children = null;
        } else {
            children = new ArrayList<PCCategoryChild>(children__ControllerParcelableConverter_size);
            for (int children__ControllerParcelableConverter_i = 0; children__ControllerParcelableConverter_i < children__ControllerParcelableConverter_size; children__ControllerParcelableConverter_i++) {
                children.add(PCCategoryChild$$Parcelable.read(parcel, identityCollection));
            }
        }
        pCMainCategory$$3.children = children;
        pCMainCategory$$3.count = parcel.readInt();
        pCMainCategory$$3.productHref = parcel.readString();
        pCMainCategory$$3.href = parcel.readString();
        List<PCImage> images;
        // Same null-or-count layout as children, here followed by PCImage entries.
        int images__ControllerParcelableConverter_size = parcel.readInt();
        if (images__ControllerParcelableConverter_size < 0) {
            images = null;
        } else {
            images = new ArrayList<PCImage>(images__ControllerParcelableConverter_size);
            for (int images__ControllerParcelableConverter_i = 0; images__ControllerParcelableConverter_i < images__ControllerParcelableConverter_size; images__ControllerParcelableConverter_i++) {
                images.add(PCImage$$Parcelable.read(parcel, identityCollection));
            }
        }
        pCMainCategory$$3.images = images;
        pCMainCategory$$3.code = parcel.readString();
        pCMainCategory$$3.name = parcel.readString();
        pCMainCategory$$3.nameEn = parcel.readString();
        pCMainCategory$$3.detail = parcel.readString();
        pCMainCategory$$3.type = parcel.readString();
        // The finished instance is filed under the key read from the parcel, so a later occurrence
        // of that key in this pass resolves to it.
        identityCollection.put(identity, pCMainCategory$$3);
        return pCMainCategory$$3;
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel content holds no special objects such as file descriptors.
        return 0;
    }

}
