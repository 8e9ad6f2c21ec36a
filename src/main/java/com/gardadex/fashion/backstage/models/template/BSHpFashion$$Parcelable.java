/*
 * Writes a BSHpFashion into a Parcel and reads it back, using a shared IdentityCollection so that
 * an object seen twice in one pass is stored once and restored as one instance. Only inherited
 * page fields are written, in a fixed order: the navigation flag, the length-prefixed component
 * list, three labels, three strings, SEO data and tracking data. read must take them in that same
 * order, and nested objects go through their own wrappers with the same identity map.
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

public class BSHpFashion$$Parcelable
    implements Parcelable, ParcelWrapper<BSHpFashion>
{

    private BSHpFashion hpFashion$$0;

    public static final BSHpFashion$$Parcelable.Creator<BSHpFashion$$Parcelable> CREATOR = new BSHpFashion$$Parcelable.Creator<BSHpFashion$$Parcelable>() {


        public BSHpFashion$$Parcelable createFromParcel(Parcel parcel) {
            // Each incoming parcel gets its own identity map, so ids only refer within this
            // record.
            return new BSHpFashion$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public BSHpFashion$$Parcelable[] newArray(int size) {
            return new BSHpFashion$$Parcelable[size] ;
        }

    };

    public BSHpFashion$$Parcelable(BSHpFashion hpFashion$$2) {
        hpFashion$$0 = hpFashion$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(hpFashion$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(BSHpFashion hpFashion$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(hpFashion$$1);
        // The page was already written in this pass, so only its id goes out and read returns the
        // instance it already built.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new id is written before any field so read can register the page under it.
            parcel.writeInt(identityMap.put(hpFashion$$1));
            parcel.writeInt(((hpFashion$$1.hieNavigation )?1 : 0));
            // Length -1 stands for a null list. A count of 0 or more is followed by that many
            // component records, for example 2 then two records.
            if (hpFashion$$1.components == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(hpFashion$$1.components.size());
                for (BSComponent bsComponent$$1 : hpFashion$$1 .components) {
                    BSComponent$$Parcelable.write(bsComponent$$1, parcel, flags, identityMap);
                }
            }
            BSLabel$$Parcelable.write(hpFashion$$1.pageTitle, parcel, flags, identityMap);
            BSLabel$$Parcelable.write(hpFashion$$1.navigationTitle, parcel, flags, identityMap);
            BSLabel$$Parcelable.write(hpFashion$$1.subtitle, parcel, flags, identityMap);
            // writeString accepts null, so these strings may come back as null.
            parcel.writeString(hpFashion$$1.name);
            parcel.writeString(hpFashion$$1.designs);
            parcel.writeString(hpFashion$$1.type);
            BSSeo$$Parcelable.write(hpFashion$$1.seo, parcel, flags, identityMap);
            Tracking$$Parcelable.write(hpFashion$$1.trackingDataLayer, parcel, flags, identityMap);
        }
    }

    public BSHpFashion getParcel() {
        return hpFashion$$0;
    }

    public static BSHpFashion read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved but unfilled id signals a reference loop during construction, which stops
            // reading with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((BSHpFashion) identityMap.get(identity));
        }
        int key = identityMap.reserve();
        BSHpFashion hpFashion$$4 = new BSHpFashion();
        // The bare page is registered before its fields are read so that a nested back-reference
        // resolves to it.
        identityMap.put(key, hpFashion$$4);
        hpFashion$$4.hieNavigation = ((parcel.readInt()==1)?true:false);
        ArrayList<BSComponent> components = null;
        int length = parcel.readInt();
        // A negative length is the null marker from write; otherwise the list is presized to the
        // length and filled in order.
        if (length < 0) {
            components = null;
        } else {
            components = new ArrayList<BSComponent>(length);
            for (int i =  0; i < length; i++) {
                components.add(BSComponent$$Parcelable.read(parcel, identityMap));
            }
        }
        hpFashion$$4.components = components;
        hpFashion$$4.pageTitle = BSLabel$$Parcelable.read(parcel, identityMap);
        hpFashion$$4.navigationTitle = BSLabel$$Parcelable.read(parcel, identityMap);
        hpFashion$$4.subtitle = BSLabel$$Parcelable.read(parcel, identityMap);
        hpFashion$$4.name = parcel.readString();
        hpFashion$$4.designs = parcel.readString();
        hpFashion$$4.type = parcel.readString();
        hpFashion$$4.seo = BSSeo$$Parcelable.read(parcel, identityMap);
        hpFashion$$4.trackingDataLayer = Tracking$$Parcelable.read(parcel, identityMap);
        // The finished page is also stored under the id from the parcel so later references in
        // this record find it.
        identityMap.put(identity, hpFashion$$4);
        return hpFashion$$4;
    }

    public int describeContents() {
        return  0;
    }

}
