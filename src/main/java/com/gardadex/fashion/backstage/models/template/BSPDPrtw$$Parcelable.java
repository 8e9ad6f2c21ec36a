/*
 * Converts a BSPDPrtw to and from an Android Parcel. The wrapper's writeToParcel and CREATOR each
 * open a new IdentityCollection for the static write and read, which share it with nested helpers
 * so that repeated objects are written once and then referred to by key. After the identity key
 * the layout is: hieNavigation, components, pageTitle, navigationTitle, subtitle, name, designs,
 * type, seo, tracking. Both methods must keep this order.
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

public class BSPDPrtw$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.template.BSPDPrtw>
{

    /**
     * The page held by this wrapper. It comes from the constructor and is returned by getParcel.
     */
    private com.gardadex.fashion.backstage.models.template.BSPDPrtw pdpRtw;
    /**
     * Framework entry for rebuilding. A new identity map for each parcel keeps keys from different
     * parcels separate.
     */
    public static final Parcelable.Creator<BSPDPrtw$$Parcelable> CREATOR = new Parcelable.Creator<BSPDPrtw$$Parcelable>() {


        public BSPDPrtw$$Parcelable createFromParcel(Parcel parcel) {
            return new BSPDPrtw$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public BSPDPrtw$$Parcelable[] newArray(int size) {
            return new BSPDPrtw$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Stores a reference to the given page, not a copy.
     */
    public BSPDPrtw$$Parcelable(com.gardadex.fashion.backstage.models.template.BSPDPrtw prtw) {
        super();
        pdpRtw = prtw;
    }

    /**
     * Starts a new identity map for this parcel and passes flags on to every nested write.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(pdpRtw, parcel, flags, new IdentityCollection());
    }

    /**
     * On the first sighting of prtw in identityMap, writes the key returned by put and then the
     * fields. On a later sighting, getKey gives a key other than -1 and only that key is written.
     */
    public static void write(com.gardadex.fashion.backstage.models.template.BSPDPrtw prtw, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap .getKey(prtw);
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            parcel .writeInt(identityMap .put(prtw));
            // Stored as 1 or 0. read gives true only for 1.
            parcel .writeInt((prtw .hieNavigation? 1 : 0));
            // -1 marks a null list so that it reads back as null. A list of two writes 2 and then
            // each element through the component helper.
            if (prtw .components == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(prtw .components.size());
                for (BSComponent component: prtw .components) {
                    BSComponent$$Parcelable.write(component, parcel, flags, identityMap);
            }
        }
        // Still part of the first-sighting branch. These writes must follow the component list in
        // the same order that read uses.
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

    public com.gardadex.fashion.backstage.models.template.BSPDPrtw getParcel() {
        return pdpRtw;
    }

    /**
     * Reads the identity key first. A key already mapped returns the stored page and reads no
     * fields. Otherwise the page is rebuilt field by field in write's order.
     */
    public static com.gardadex.fashion.backstage.models.template.BSPDPrtw read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // Reserved but unfilled means a reference back to a page that is not finished.
            // Deserialization stops with an exception.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.gardadex.fashion.backstage.models.template.BSPDPrtw) identityMap .get(identity));
        }
        // Registering the empty page in a reserved slot before reading its children lets those
        // children refer back to this instance.
        int reservation = identityMap .reserve();
        com.gardadex.fashion.backstage.models.template.BSPDPrtw prtw = new com.gardadex.fashion.backstage.models.template.BSPDPrtw () ;
        identityMap .put(reservation, prtw);
        prtw .hieNavigation = (parcel .readInt() == 1);
        int size = parcel .readInt();
        List<BSComponent> components;
        // A negative size restores null. Zero gives an empty list.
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
        // Maps the parcel's key to the completed page for any later reference in the same parcel.
        identityMap .put(identity, prtw);
        return prtw;
    }

    /**
     * No special contents such as file descriptors.
     */
    public int describeContents() {
        return  0;
    }

}
