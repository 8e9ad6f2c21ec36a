/*
 * Flattens a BSCollection into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so that an object reached twice in one pass is written once and read back as
 * one shared instance. The static write and read methods are a matched pair: read must take values
 * in exactly the order write puts them down, so adding, removing or reordering a field in one
 * means doing the same in the other. The nested labels, file reference and products go through
 * their own wrappers with the same identity map, which keeps ids consistent across the whole
 * object graph.
 */
package com.gardadex.fashion.backstage.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.backstage.models.component.BSFileReference$$Parcelable;
import com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSCollection$$Parcelable
    implements Parcelable, ParcelWrapper<BSCollection>
{

    private BSCollection collection$$0;

    public static final BSCollection$$Parcelable.Creator<BSCollection$$Parcelable> CREATOR = new BSCollection$$Parcelable.Creator<BSCollection$$Parcelable>() {


        public BSCollection$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level parcel starts with a fresh identity map, so ids only mean something
            // within this one record.
            return new BSCollection$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public BSCollection$$Parcelable[] newArray(int size) {
            return new BSCollection$$Parcelable[size] ;
        }

    };

    public BSCollection$$Parcelable(BSCollection collection$$2) {
        collection$$0 = collection$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(collection$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(BSCollection collection$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(collection$$1);
        // Any id other than -1 means this object was already written in this pass. Writing only
        // the id lets read hand back the earlier instance instead of building a copy.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the object's new id. That id goes out first so read can register the
            // instance under it before reading the fields.
            parcel.writeInt(identityMap.put(collection$$1));
            parcel.writeString(collection$$1.productline);
            // Booleans travel as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(((collection$$1.upcoming_btq )?1 : 0));
            BSLabel$$Parcelable.write(collection$$1.availabilityLabel, parcel, flags, identityMap);
            parcel.writeInt(((collection$$1.upcoming_show )?1 : 0));
            parcel.writeString(collection$$1.lookGrid);
            parcel.writeInt(((collection$$1.available )?1 : 0));
            parcel.writeString(collection$$1.collectionCode);
            BSFileReference$$Parcelable.write(collection$$1.fileReference, parcel, flags, identityMap);
            BSLabel$$Parcelable.write(collection$$1.collectionName, parcel, flags, identityMap);
            BSProducts$$Parcelable.write(collection$$1.products, parcel, flags, identityMap);
        }
    }

    public BSCollection getParcel() {
        return collection$$0;
    }

    public static BSCollection read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved id with no finished object behind it means a record points back at
            // something still being built. Reading cannot go on, so it stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((BSCollection) identityMap.get(identity));
        }
        int key = identityMap.reserve();
        BSCollection collection$$4 = new BSCollection();
        // The empty object is registered before its fields are read so that a nested reference
        // back to it resolves to this same instance.
        identityMap.put(key, collection$$4);
        collection$$4.productline = parcel.readString();
        collection$$4.upcoming_btq = ((parcel.readInt()==1)?true:false);
        collection$$4.availabilityLabel = BSLabel$$Parcelable.read(parcel, identityMap);
        collection$$4.upcoming_show = ((parcel.readInt()==1)?true:false);
        collection$$4.lookGrid = parcel.readString();
        collection$$4.available = ((parcel.readInt()==1)?true:false);
        collection$$4.collectionCode = parcel.readString();
        collection$$4.fileReference = BSFileReference$$Parcelable.read(parcel, identityMap);
        collection$$4.collectionName = BSLabel$$Parcelable.read(parcel, identityMap);
        collection$$4.products = BSProducts$$Parcelable.read(parcel, identityMap);
        // Stores the filled object under the id taken from the parcel, so later references to that
        // id in the same record return it.
        identityMap.put(identity, collection$$4);
        return collection$$4;
    }

    public int describeContents() {
        return  0;
    }

}
