/*
 * Wraps a BSSimpleEntry so it can travel in an Android Parcel, giving each object an integer
 * identity through a Parceler IdentityCollection. The static write and read visit the same fields
 * in the same order: identity, three strings, a label, the collection, the created date, name, the
 * last-modified date and the analytics label. Labels and the collection go through their own
 * wrappers with the shared collection. writeToParcel and CREATOR each start a new collection for
 * one top-level object.
 */
package com.gardadex.fashion.backstage.models.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable;
import com.gardadex.fashion.backstage.models.template.BSCollection$$Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSSimpleEntry$$Parcelable
    implements Parcelable, ParcelWrapper<BSSimpleEntry>
{

    public BSSimpleEntry$$Parcelable(BSSimpleEntry bssimpleentry)
    {
        entry = bssimpleentry;
    }

    /**
     * A leading identity already known to the collection returns the stored instance without
     * reading fields. A new identity means the entry's fields follow.
     */
    public static BSSimpleEntry read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A reserved key means the object is still being built, so reading stops with an
            // exception.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (BSSimpleEntry)identitycollection.get(identity);
        }
        // Registering the empty entry first lets nested label or collection reads resolve a
        // reference back to it.
        int reservation = identitycollection.reserve();
        BSSimpleEntry bssimpleentry = new BSSimpleEntry();
        identitycollection.put(reservation, bssimpleentry);
        bssimpleentry.iconName = parcel.readString();
        bssimpleentry.link = parcel.readString();
        bssimpleentry.linkType = parcel.readString();
        bssimpleentry.label = BSLabel$$Parcelable.read(parcel, identitycollection);
        bssimpleentry.collection = BSCollection$$Parcelable.read(parcel, identitycollection);
        // Both dates are read through Java serialization and cast to Date, which pairs with
        // writeSerializable in write.
        bssimpleentry.created = (Date)parcel.readSerializable();
        bssimpleentry.name = parcel.readString();
        bssimpleentry.lastModified = (Date)parcel.readSerializable();
        bssimpleentry.analyticsTitle = BSLabel$$Parcelable.read(parcel, identitycollection);
        identitycollection.put(identity, bssimpleentry);
        return bssimpleentry;
    }

    public static void write(BSSimpleEntry bssimpleentry, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // getKey returns -1 only for an entry not yet written through this collection. Any other
        // key is written alone, and read resolves it to the instance it already built.
        int key = identitycollection.getKey(bssimpleentry);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // The newly assigned key is written first, and the fields then follow in the same
            // order read expects.
            parcel.writeInt(identitycollection.put(bssimpleentry));
            parcel.writeString(bssimpleentry.iconName);
            parcel.writeString(bssimpleentry.link);
            parcel.writeString(bssimpleentry.linkType);
            BSLabel$$Parcelable.write(bssimpleentry.label, parcel, i, identitycollection);
            BSCollection$$Parcelable.write(bssimpleentry.collection, parcel, i, identitycollection);
            parcel.writeSerializable(bssimpleentry.created);
            parcel.writeString(bssimpleentry.name);
            parcel.writeSerializable(bssimpleentry.lastModified);
            BSLabel$$Parcelable.write(bssimpleentry.analyticsTitle, parcel, i, identitycollection);
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public BSSimpleEntry getParcel()
    {
        return entry;
    }

    /**
     * A fresh IdentityCollection per call keeps keys local to this write.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        write(entry, parcel, i, new IdentityCollection());
    }

    /**
     * Android calls createFromParcel to rebuild the wrapper, reading with a fresh collection that
     * matches the one writeToParcel wrote with.
     */
    public static final Parcelable.Creator<BSSimpleEntry$$Parcelable> CREATOR = new Parcelable.Creator<BSSimpleEntry$$Parcelable>() {

        public BSSimpleEntry$$Parcelable createFromParcel(Parcel parcel)
        {
            return new BSSimpleEntry$$Parcelable(BSSimpleEntry$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public BSSimpleEntry$$Parcelable[] newArray(int size)
        {
            return new BSSimpleEntry$$Parcelable[size];
        }
    };
    private BSSimpleEntry entry;

}
