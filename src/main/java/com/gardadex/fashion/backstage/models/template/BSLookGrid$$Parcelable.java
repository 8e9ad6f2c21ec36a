/*
 * Writes a BSLookGrid into a Parcel and reads it back, with a shared IdentityCollection so that
 * repeated objects are written once and restored as one instance. The optional collection is
 * written first, followed by the inherited page fields: the navigation flag, the length-prefixed
 * component list, three labels, three strings, SEO data and tracking data. read mirrors that exact
 * sequence, so a change to the order or set of fields in write must be repeated in read.
 */
package com.gardadex.fashion.backstage.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.backstage.models.Tracking$$Parcelable;
import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.component.BSComponent$$Parcelable;
import com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSLookGrid$$Parcelable
        implements Parcelable, ParcelWrapper<BSLookGrid>
{

    private BSLookGrid lookGrid$$0;

    public static final BSLookGrid$$Parcelable.Creator<BSLookGrid$$Parcelable> CREATOR = new BSLookGrid$$Parcelable.Creator<BSLookGrid$$Parcelable>() {


        public BSLookGrid$$Parcelable createFromParcel(Parcel parcel) {
            return new BSLookGrid$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public BSLookGrid$$Parcelable[] newArray(int size) {
            return new BSLookGrid$$Parcelable[size] ;
        }

    };

    public BSLookGrid$$Parcelable(BSLookGrid lookGrid$$2) {
        lookGrid$$0 = lookGrid$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh identity map, so ids are local to this parcel.
        write(lookGrid$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(BSLookGrid lookGrid$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(lookGrid$$1);
        // A known id means this grid was already written in the pass, so just the id is emitted.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(lookGrid$$1));
            // The collection is written ahead of the page fields and is read back in the same
            // slot. The grid's collection has no default, so it may be null here.
            BSCollection$$Parcelable.write(lookGrid$$1.collection, parcel, flags, identityMap);
            parcel.writeInt(((lookGrid$$1.hieNavigation )?1 : 0));
            // A null list becomes -1, and an empty one becomes 0 and reads back as an empty
            // ArrayList.
            if (lookGrid$$1.components == null) {
                parcel.writeInt(-1);
            } else {
                // For example, four components write 4 and then four records, each possibly just
                // an id if that component was written earlier.
                parcel.writeInt(lookGrid$$1.components.size());
                for (BSComponent bsComponent$$1 : lookGrid$$1 .components) {
                    BSComponent$$Parcelable.write(bsComponent$$1, parcel, flags, identityMap);
                }
            }
            BSLabel$$Parcelable.write(lookGrid$$1.pageTitle, parcel, flags, identityMap);
            BSLabel$$Parcelable.write(lookGrid$$1.navigationTitle, parcel, flags, identityMap);
            BSLabel$$Parcelable.write(lookGrid$$1.subtitle, parcel, flags, identityMap);
            parcel.writeString(lookGrid$$1.name);
            parcel.writeString(lookGrid$$1.designs);
            parcel.writeString(lookGrid$$1.type);
            BSSeo$$Parcelable.write(lookGrid$$1.seo, parcel, flags, identityMap);
            Tracking$$Parcelable.write(lookGrid$$1.trackingDataLayer, parcel, flags, identityMap);
        }
    }

    public BSLookGrid getParcel() {
        return lookGrid$$0;
    }

    public static BSLookGrid read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // The id is reserved but has no finished object yet, which means a reference loop.
            // Reading cannot proceed, so it throws.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((BSLookGrid) identityMap.get(identity));
        }
        int key = identityMap.reserve();
        BSLookGrid lookGrid$$4 = new BSLookGrid();
        // Registering the empty grid before its fields are read lets nested references back to it
        // return this instance.
        identityMap.put(key, lookGrid$$4);
        lookGrid$$4.collection = BSCollection$$Parcelable.read(parcel, identityMap);
        lookGrid$$4.hieNavigation = ((parcel.readInt()==1)?true:false);
        ArrayList<BSComponent> components = null;
        int length = parcel.readInt();
        // Any negative length is read as the null marker.
        if (length < 0) {
            components = null;
        } else {
            components = new ArrayList<BSComponent>(length);
            for (int i =  0; i < length; i++) {
                components.add(BSComponent$$Parcelable.read(parcel, identityMap));
            }
        }
        lookGrid$$4.components = components;
        lookGrid$$4.pageTitle = BSLabel$$Parcelable.read(parcel, identityMap);
        lookGrid$$4.navigationTitle = BSLabel$$Parcelable.read(parcel, identityMap);
        lookGrid$$4.subtitle = BSLabel$$Parcelable.read(parcel, identityMap);
        lookGrid$$4.name = parcel.readString();
        lookGrid$$4.designs = parcel.readString();
        lookGrid$$4.type = parcel.readString();
        lookGrid$$4.seo = BSSeo$$Parcelable.read(parcel, identityMap);
        lookGrid$$4.trackingDataLayer = Tracking$$Parcelable.read(parcel, identityMap);
        // Also records the completed grid under the id read from the parcel for later lookups in
        // this record.
        identityMap.put(identity, lookGrid$$4);
        return lookGrid$$4;
    }

    public int describeContents() {
        return  0;
    }

}
