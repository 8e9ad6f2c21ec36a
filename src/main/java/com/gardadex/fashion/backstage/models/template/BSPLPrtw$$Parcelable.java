/*
 * Converts a BSPLPrtw to and from an Android Parcel. writeToParcel and the CREATOR begin with a
 * new IdentityCollection, which the static write and read pass down to every nested helper, so
 * each object goes in once and repeats are written as a key. After the key, the parcel holds
 * products, hieNavigation, the component list, pageTitle, navigationTitle, subtitle, name,
 * designs, type, seo and tracking. read must consume them in exactly this order.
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

public class BSPLPrtw$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.template.BSPLPrtw>
{

    /**
     * The page held by this wrapper. It is set by the constructor and returned by getParcel.
     */
    private com.gardadex.fashion.backstage.models.template.BSPLPrtw plpRtw;
    /**
     * Framework hook for rebuilding. Each createFromParcel call uses a new identity map.
     */
    public static final Parcelable.Creator<BSPLPrtw$$Parcelable> CREATOR = new Parcelable.Creator<BSPLPrtw$$Parcelable>() {


        public BSPLPrtw$$Parcelable createFromParcel(Parcel parcel) {
            return new BSPLPrtw$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public BSPLPrtw$$Parcelable[] newArray(int size) {
            return new BSPLPrtw$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Stores a reference to the given page, not a copy.
     */
    public BSPLPrtw$$Parcelable(com.gardadex.fashion.backstage.models.template.BSPLPrtw prtw) {
        super();
        plpRtw = prtw;
    }

    /**
     * Starts a new identity map for this parcel. flags is passed through to all nested writes.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(plpRtw, parcel, flags, new IdentityCollection());
    }

    /**
     * If getKey finds prtw already written into this parcel, only its key is written. Otherwise
     * put assigns a new key, that key is written, and all fields follow.
     */
    public static void write(com.gardadex.fashion.backstage.models.template.BSPLPrtw prtw, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap .getKey(prtw);
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            parcel .writeInt(identityMap .put(prtw));
            // Written through its own helper, with its own identity key, so a products object
            // shared with another part of the page is not written twice.
            com.gardadex.fashion.backstage.models.template.BSProducts$$Parcelable.write(prtw .products, parcel, flags, identityMap);
            // Encoded as 1 or 0. Only 1 reads back as true.
            parcel .writeInt((prtw .hieNavigation? 1 : 0));
            // -1 marks null. A non-null list writes its size and then each element, so an empty
            // list writes 0 alone.
            if (prtw .components == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(prtw .components.size());
                for (BSComponent component: prtw .components) {
                    BSComponent$$Parcelable.write(component, parcel, flags, identityMap);
            }
        }
        // These writes are still inside the first-sighting branch, and read takes them in the same
        // order.
        com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(prtw .pageTitle, parcel, flags, identityMap);
        com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(prtw .navigationTitle, parcel, flags, identityMap);
        com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(prtw .subtitle, parcel, flags, identityMap);
        parcel .writeString(prtw .name);
        parcel .writeString(prtw .designs);
        parcel .writeString(prtw .type);
        com.gardadex.fashion.backstage.models.template.BSSeo$$Parcelable.write(prtw .seo, parcel, flags, identityMap);
        com.gardadex.fashion.backstage.models.Tracking$$Parcelable.write(prtw .trackingDataLayer, parcel, flags, identityMap);
    }
    }

    public com.gardadex.fashion.backstage.models.template.BSPLPrtw getParcel() {
        return plpRtw;
    }

    /**
     * Reads the identity key. A mapped key returns the page already built for it. Otherwise a new
     * page is filled from the parcel in write's order.
     */
    public static com.gardadex.fashion.backstage.models.template.BSPLPrtw read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A key that is reserved but not filled refers to a page still under construction.
            // This cannot be resolved, so the read throws.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.gardadex.fashion.backstage.models.template.BSPLPrtw) identityMap .get(identity));
        }
        // The page is stored in a reserved slot before its nested values are read, so a
        // back-reference among them gets this same object.
        int reservation = identityMap .reserve();
        com.gardadex.fashion.backstage.models.template.BSPLPrtw prtw = new com.gardadex.fashion.backstage.models.template.BSPLPrtw () ;
        identityMap .put(reservation, prtw);
        com.gardadex.fashion.backstage.models.template.BSProducts products = com.gardadex.fashion.backstage.models.template.BSProducts$$Parcelable.read(parcel, identityMap);
        prtw .products = products;
        prtw .hieNavigation = (parcel .readInt() == 1);
        int size = parcel .readInt();
        List<BSComponent> components;
        // A negative size restores a null list. Any other size gives a list of that many
        // components.
        if (size < 0) {
            components = null;
        } else {
            components = new ArrayList<BSComponent>(size);
            for (int index = 0; index < size; index ++ ) {
                BSComponent component = BSComponent$$Parcelable.read(parcel, identityMap);
                components .add(component);
            }
        }
        prtw .components = components;
        com.gardadex.fashion.backstage.models.component.BSLabel pageTitle = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        prtw .pageTitle = pageTitle;
        com.gardadex.fashion.backstage.models.component.BSLabel navigationTitle = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        prtw .navigationTitle = navigationTitle;
        com.gardadex.fashion.backstage.models.component.BSLabel subtitle = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        prtw .subtitle = subtitle;
        prtw .name = parcel .readString();
        prtw .designs = parcel .readString();
        prtw .type = parcel .readString();
        com.gardadex.fashion.backstage.models.template.BSSeo seo = com.gardadex.fashion.backstage.models.template.BSSeo$$Parcelable.read(parcel, identityMap);
        prtw .seo = seo;
        com.gardadex.fashion.backstage.models.Tracking tracking = com.gardadex.fashion.backstage.models.Tracking$$Parcelable.read(parcel, identityMap);
        prtw .trackingDataLayer = tracking;
        // Binds the parcel's key to the finished page for later references in the same parcel.
        identityMap .put(identity, prtw);
        return prtw;
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    public int describeContents() {
        return  0;
    }

}
