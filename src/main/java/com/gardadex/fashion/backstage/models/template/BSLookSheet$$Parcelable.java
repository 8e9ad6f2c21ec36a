/*
 * Converts a BSLookSheet to and from an Android Parcel. writeToParcel and the CREATOR each start a
 * new IdentityCollection and pass it to the static write or read. Those methods hand the same map
 * to the helper of each nested type, so an object met twice is written once and is later referred
 * to by its key. read must take values in exactly the order write puts them: key, collection,
 * look, hieNavigation, components, three labels, three strings, seo, tracking.
 */
package com.gardadex.fashion.backstage.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.component.BSComponent$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSLookSheet$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.template.BSLookSheet>
{

    /**
     * The sheet this wrapper holds. The constructor sets it, whether called directly or through
     * createFromParcel, and getParcel returns it.
     */
    private com.gardadex.fashion.backstage.models.template.BSLookSheet lookSheet;
    /**
     * The Android framework uses this to rebuild wrappers. Each createFromParcel call begins with
     * an empty identity map, so keys from one parcel never match objects from another.
     */
    public static final Parcelable.Creator<BSLookSheet$$Parcelable> CREATOR = new Parcelable.Creator<BSLookSheet$$Parcelable>() {


        public BSLookSheet$$Parcelable createFromParcel(Parcel parcel) {
            return new BSLookSheet$$Parcelable(read(parcel, new IdentityCollection()));
        }

        // Returns an array of the requested length with every slot null, as Parcelable.Creator
        // requires.
        public BSLookSheet$$Parcelable[] newArray(int size) {
            return new BSLookSheet$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Keeps a reference to the given sheet, not a copy, so later changes to that sheet show in
     * what gets written.
     */
    public BSLookSheet$$Parcelable(com.gardadex.fashion.backstage.models.template.BSLookSheet sheet) {
        super();
        lookSheet = sheet;
    }

    /**
     * flags is passed unchanged to every nested write.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(lookSheet, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an identity key and then, only the first time the sheet is seen in identityMap, its
     * fields. getKey returns -1 for an object not yet in the map. put then registers the object
     * and returns the new key that read will see.
     */
    public static void write(com.gardadex.fashion.backstage.models.template.BSLookSheet sheet, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap .getKey(sheet);
        // The sheet was already written into this parcel, so only its key goes out, and read
        // returns the instance it built for that key.
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            parcel .writeInt(identityMap .put(sheet));
            com.gardadex.fashion.backstage.models.template.BSCollection$$Parcelable.write(sheet .collection, parcel, flags, identityMap);
            com.gardadex.fashion.backstage.models.component.BSLookComponent$$Parcelable.write(sheet .look, parcel, flags, identityMap);
            // The boolean is stored as an int: 1 for true, 0 for false. read treats only 1 as
            // true.
            parcel .writeInt((sheet .hieNavigation? 1 : 0));
            // A null list is written as size -1 so that read can restore null instead of an empty
            // list. An empty list writes 0 and no elements. For example, three components write 3
            // followed by three nested component writes.
            if (sheet .components == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(sheet .components.size());
                for (BSComponent component: sheet .components) {
                    BSComponent$$Parcelable.write(component, parcel, flags, identityMap);
            }
        }
        // These writes are still inside the first-appearance branch. Their order must match the
        // reads from pageTitle through trackingDataLayer in read.
        com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(sheet .pageTitle, parcel, flags, identityMap);
        com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(sheet .navigationTitle, parcel, flags, identityMap);
        com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(sheet .subtitle, parcel, flags, identityMap);
        parcel .writeString(sheet .name);
        parcel .writeString(sheet .designs);
        parcel .writeString(sheet .type);
        com.gardadex.fashion.backstage.models.template.BSSeo$$Parcelable.write(sheet .seo, parcel, flags, identityMap);
        com.gardadex.fashion.backstage.models.Tracking$$Parcelable.write(sheet .trackingDataLayer, parcel, flags, identityMap);
    }
    }

    public com.gardadex.fashion.backstage.models.template.BSLookSheet getParcel() {
        return lookSheet;
    }

    /**
     * Rebuilds a sheet from the parcel, sharing identityMap with any enclosing read. The first int
     * is the identity key. A key already in the map returns the existing instance and reads
     * nothing more.
     */
    public static com.gardadex.fashion.backstage.models.template.BSLookSheet read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A key that is reserved but not yet filled points back to an object still being
            // built. This reader cannot resolve that, so it throws.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.gardadex.fashion.backstage.models.template.BSLookSheet) identityMap .get(identity));
        }
        // The new, still empty sheet is stored in a reserved slot before its children are read. A
        // nested reference back to this sheet then resolves to this same instance.
        int reservation = identityMap .reserve();
        com.gardadex.fashion.backstage.models.template.BSLookSheet sheet = new com.gardadex.fashion.backstage.models.template.BSLookSheet () ;
        identityMap .put(reservation, sheet);
        com.gardadex.fashion.backstage.models.template.BSCollection sheetCollection = com.gardadex.fashion.backstage.models.template.BSCollection$$Parcelable.read(parcel, identityMap);
        sheet .collection = sheetCollection;
        com.gardadex.fashion.backstage.models.component.BSLookComponent look = com.gardadex.fashion.backstage.models.component.BSLookComponent$$Parcelable.read(parcel, identityMap);
        sheet .look = look;
        sheet .hieNavigation = (parcel .readInt() == 1);
        int size = parcel .readInt();
        List<BSComponent> components;
        // A negative size is the null marker that write produces. Otherwise the list is created
        // with the read size as its capacity and filled in parcel order.
        if (size < 0) {
            components = null;
        } else {
            components = new ArrayList<BSComponent>(size);
            for (int index = 0; index < size; index ++ ) {
                BSComponent component = BSComponent$$Parcelable.read(parcel, identityMap);
                components .add(component);
            }
        }
        sheet .components = components;
        com.gardadex.fashion.backstage.models.component.BSLabel pageTitle = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        sheet .pageTitle = pageTitle;
        com.gardadex.fashion.backstage.models.component.BSLabel navigationTitle = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        sheet .navigationTitle = navigationTitle;
        com.gardadex.fashion.backstage.models.component.BSLabel subtitle = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        sheet .subtitle = subtitle;
        sheet .name = parcel .readString();
        sheet .designs = parcel .readString();
        sheet .type = parcel .readString();
        com.gardadex.fashion.backstage.models.template.BSSeo seo = com.gardadex.fashion.backstage.models.template.BSSeo$$Parcelable.read(parcel, identityMap);
        sheet .seo = seo;
        com.gardadex.fashion.backstage.models.Tracking tracking = com.gardadex.fashion.backstage.models.Tracking$$Parcelable.read(parcel, identityMap);
        sheet .trackingDataLayer = tracking;
        // Stores the finished sheet under the key read from the parcel, so later uses of that key
        // in this parcel return this object.
        identityMap .put(identity, sheet);
        return sheet;
    }

    /**
     * Reports no special contents, such as file descriptors, in the flattened data.
     */
    public int describeContents() {
        return  0;
    }

}
