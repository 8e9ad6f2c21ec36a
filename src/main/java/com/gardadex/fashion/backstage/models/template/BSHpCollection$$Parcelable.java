/*
 * Writes a BSHpCollection into a Parcel and reads it back, sharing one IdentityCollection so that
 * repeated objects are stored once and restored as the same instance. Its own collection goes
 * first, then the inherited page fields: the navigation flag, the length-prefixed component list,
 * three labels, three strings, SEO data and tracking data. read consumes these in exactly that
 * order, so any change to the sequence in write must be made to read too.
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

public class BSHpCollection$$Parcelable
    implements Parcelable, ParcelWrapper<BSHpCollection>
{

    private BSHpCollection hpCollection$$0;

    public static final BSHpCollection$$Parcelable.Creator<BSHpCollection$$Parcelable> CREATOR = new BSHpCollection$$Parcelable.Creator<BSHpCollection$$Parcelable>() {


        public BSHpCollection$$Parcelable createFromParcel(Parcel parcel) {
            return new BSHpCollection$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public BSHpCollection$$Parcelable[] newArray(int size) {
            return new BSHpCollection$$Parcelable[size] ;
        }

    };

    public BSHpCollection$$Parcelable(BSHpCollection hpCollection$$2) {
        hpCollection$$0 = hpCollection$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh identity map per top-level write means ids written here start over for every
        // parcel.
        write(hpCollection$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(BSHpCollection hpCollection$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(hpCollection$$1);
        // An id already in the map means this page was written earlier in the same pass, so only
        // that id is emitted.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(hpCollection$$1));
            // The collection goes ahead of the inherited fields, and read expects it in this
            // position.
            BSCollection$$Parcelable.write(hpCollection$$1.collection, parcel, flags, identityMap);
            parcel.writeInt(((hpCollection$$1.hieNavigation )?1 : 0));
            // A null list is written as length -1 so read can restore null rather than an empty
            // list. An empty list writes 0 and comes back as an empty ArrayList.
            if (hpCollection$$1.components == null) {
                parcel.writeInt(-1);
            } else {
                // For example, three components write 3 followed by three component records, and a
                // component already written elsewhere in the pass shrinks to just its id.
                parcel.writeInt(hpCollection$$1.components.size());
                for (BSComponent bsComponent$$1 : hpCollection$$1 .components) {
                    BSComponent$$Parcelable.write(bsComponent$$1, parcel, flags, identityMap);
                }
            }
            BSLabel$$Parcelable.write(hpCollection$$1.pageTitle, parcel, flags, identityMap);
            BSLabel$$Parcelable.write(hpCollection$$1.navigationTitle, parcel, flags, identityMap);
            BSLabel$$Parcelable.write(hpCollection$$1.subtitle, parcel, flags, identityMap);
            // Parcel.writeString accepts null, so unset names, designs and types come back as
            // null.
            parcel.writeString(hpCollection$$1.name);
            parcel.writeString(hpCollection$$1.designs);
            parcel.writeString(hpCollection$$1.type);
            BSSeo$$Parcelable.write(hpCollection$$1.seo, parcel, flags, identityMap);
            Tracking$$Parcelable.write(hpCollection$$1.trackingDataLayer, parcel, flags, identityMap);
        }
    }

    public BSHpCollection getParcel() {
        return hpCollection$$0;
    }

    public static BSHpCollection read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // The id is known but still reserved, meaning its object is not yet built, so
            // deserialization cannot continue.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((BSHpCollection) identityMap.get(identity));
        }
        int key = identityMap.reserve();
        BSHpCollection hpCollection$$4 = new BSHpCollection();
        // Registering the bare page before reading its fields lets a nested reference back to it
        // return this instance.
        identityMap.put(key, hpCollection$$4);
        hpCollection$$4.collection = BSCollection$$Parcelable.read(parcel, identityMap);
        hpCollection$$4.hieNavigation = ((parcel.readInt()==1)?true:false);
        ArrayList<BSComponent> components = null;
        int length = parcel.readInt();
        // Any negative length is taken as the null marker written by write.
        if (length < 0) {
            components = null;
        } else {
            components = new ArrayList<BSComponent>(length);
            for (int i =  0; i < length; i++) {
                components.add(BSComponent$$Parcelable.read(parcel, identityMap));
            }
        }
        hpCollection$$4.components = components;
        hpCollection$$4.pageTitle = BSLabel$$Parcelable.read(parcel, identityMap);
        hpCollection$$4.navigationTitle = BSLabel$$Parcelable.read(parcel, identityMap);
        hpCollection$$4.subtitle = BSLabel$$Parcelable.read(parcel, identityMap);
        hpCollection$$4.name = parcel.readString();
        hpCollection$$4.designs = parcel.readString();
        hpCollection$$4.type = parcel.readString();
        hpCollection$$4.seo = BSSeo$$Parcelable.read(parcel, identityMap);
        hpCollection$$4.trackingDataLayer = Tracking$$Parcelable.read(parcel, identityMap);
        // Also files the finished page under the id read from the parcel, for later references in
        // this record.
        identityMap.put(identity, hpCollection$$4);
        return hpCollection$$4;
    }

    public int describeContents() {
        return  0;
    }

}
