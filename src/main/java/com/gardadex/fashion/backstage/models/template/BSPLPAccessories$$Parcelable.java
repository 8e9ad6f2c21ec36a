/*
 * Converts a BSPLPAccessories to and from an Android Parcel. writeToParcel and the CREATOR each
 * start a new IdentityCollection and pass it to the static write and read, which share it with the
 * helper for each nested type so that an object met again is written as its key alone. The layout
 * after the key is products first, then the fields common to these pages: hieNavigation,
 * components, three labels, name, designs, type, seo and tracking. read must take them in this
 * same order.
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

public class BSPLPAccessories$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.template.BSPLPAccessories>
{

    /**
     * The page this wrapper holds. It is set by the constructor and returned by getParcel.
     */
    private com.gardadex.fashion.backstage.models.template.BSPLPAccessories plpAccessories;
    /**
     * Used by the Android framework to rebuild wrappers. Each parcel gets its own empty identity
     * map.
     */
    public static final Parcelable.Creator<BSPLPAccessories$$Parcelable> CREATOR = new Parcelable.Creator<BSPLPAccessories$$Parcelable>() {


        public BSPLPAccessories$$Parcelable createFromParcel(Parcel parcel) {
            return new BSPLPAccessories$$Parcelable(read(parcel, new IdentityCollection()));
        }

        // Returns an array of the given length with every element null.
        public BSPLPAccessories$$Parcelable[] newArray(int size) {
            return new BSPLPAccessories$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Keeps a reference to the given page, not a copy.
     */
    public BSPLPAccessories$$Parcelable(com.gardadex.fashion.backstage.models.template.BSPLPAccessories accessories) {
        super();
        plpAccessories = accessories;
    }

    /**
     * A new identity map is made for each top-level write. flags goes unchanged to every nested
     * helper.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(plpAccessories, parcel, flags, new IdentityCollection());
    }

    /**
     * getKey gives -1 when accessories has not been written into this parcel yet. Then put
     * registers it, and the new key is written before the fields. Otherwise only the existing key
     * is written.
     */
    public static void write(com.gardadex.fashion.backstage.models.template.BSPLPAccessories accessories, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap .getKey(accessories);
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            parcel .writeInt(identityMap .put(accessories));
            // products goes through its own helper, which writes its own identity key. If products
            // shares objects with this page, they are written only once.
            com.gardadex.fashion.backstage.models.template.BSProducts$$Parcelable.write(accessories .products, parcel, flags, identityMap);
            // Stored as 1 for true and 0 for false.
            parcel .writeInt((accessories .hieNavigation? 1 : 0));
            // Size -1 stands for a null list, so null and empty lists stay distinct after a round
            // trip. For example, four components write 4 followed by four element writes.
            if (accessories .components == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(accessories .components.size());
                for (BSComponent component: accessories .components) {
                    BSComponent$$Parcelable.write(component, parcel, flags, identityMap);
            }
        }
        // These writes stay inside the first-sighting branch, in the order read expects.
        com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(accessories .pageTitle, parcel, flags, identityMap);
        com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(accessories .navigationTitle, parcel, flags, identityMap);
        com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(accessories .subtitle, parcel, flags, identityMap);
        parcel .writeString(accessories .name);
        parcel .writeString(accessories .designs);
        parcel .writeString(accessories .type);
        com.gardadex.fashion.backstage.models.template.BSSeo$$Parcelable.write(accessories .seo, parcel, flags, identityMap);
        com.gardadex.fashion.backstage.models.Tracking$$Parcelable.write(accessories .trackingDataLayer, parcel, flags, identityMap);
    }
    }

    public com.gardadex.fashion.backstage.models.template.BSPLPAccessories getParcel() {
        return plpAccessories;
    }

    /**
     * The first int is the identity key. A key already in identityMap returns the stored page and
     * consumes nothing more. A new key leads to the page being rebuilt.
     */
    public static com.gardadex.fashion.backstage.models.template.BSPLPAccessories read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A slot still reserved means a reference to a page that has not finished being built.
            // The read cannot continue, so it throws.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.gardadex.fashion.backstage.models.template.BSPLPAccessories) identityMap .get(identity));
        }
        // The empty page is placed in a reserved slot before any nested read. A back-reference
        // from products or a component then resolves to this instance.
        int reservation = identityMap .reserve();
        com.gardadex.fashion.backstage.models.template.BSPLPAccessories accessories = new com.gardadex.fashion.backstage.models.template.BSPLPAccessories () ;
        identityMap .put(reservation, accessories);
        com.gardadex.fashion.backstage.models.template.BSProducts products = com.gardadex.fashion.backstage.models.template.BSProducts$$Parcelable.read(parcel, identityMap);
        accessories .products = products;
        accessories .hieNavigation = (parcel .readInt() == 1);
        int size = parcel .readInt();
        List<BSComponent> components;
        // A negative size is the null marker. Otherwise a list with that capacity is filled in
        // parcel order.
        if (size < 0) {
            components = null;
        } else {
            components = new ArrayList<BSComponent>(size);
            for (int index = 0; index < size; index ++ ) {
                BSComponent component = BSComponent$$Parcelable.read(parcel, identityMap);
                components .add(component);
            }
        }
        accessories .components = components;
        com.gardadex.fashion.backstage.models.component.BSLabel pageTitle = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        accessories .pageTitle = pageTitle;
        com.gardadex.fashion.backstage.models.component.BSLabel navigationTitle = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        accessories .navigationTitle = navigationTitle;
        com.gardadex.fashion.backstage.models.component.BSLabel subtitle = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        accessories .subtitle = subtitle;
        accessories .name = parcel .readString();
        accessories .designs = parcel .readString();
        accessories .type = parcel .readString();
        com.gardadex.fashion.backstage.models.template.BSSeo seo = com.gardadex.fashion.backstage.models.template.BSSeo$$Parcelable.read(parcel, identityMap);
        accessories .seo = seo;
        com.gardadex.fashion.backstage.models.Tracking tracking = com.gardadex.fashion.backstage.models.Tracking$$Parcelable.read(parcel, identityMap);
        accessories .trackingDataLayer = tracking;
        // Records the finished page under the key from the parcel for later references in the same
        // parcel.
        identityMap .put(identity, accessories);
        return accessories;
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    public int describeContents() {
        return  0;
    }

}
