/*
 * Wraps a BSParentEntry so it can travel in an Android Parcel, keyed by a Parceler
 * IdentityCollection. The static write and read must agree on field order: identity, the
 * size-prefixed child list, the expandable flag, then the fields that the simple entry wrapper
 * also handles, in that wrapper's own order. writeToParcel and CREATOR each start a fresh
 * IdentityCollection. Children, labels and the collection are delegated to their wrappers with the
 * same collection, so shared references are written once and rebuilt as one instance.
 */
package com.gardadex.fashion.backstage.models.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable;
import com.gardadex.fashion.backstage.models.template.BSCollection$$Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSParentEntry$$Parcelable
    implements Parcelable, ParcelWrapper<BSParentEntry>
{

    public BSParentEntry$$Parcelable(BSParentEntry bsparententry)
    {
        entry = bsparententry;
    }

    /**
     * Rebuilds a BSParentEntry. A leading identity already known to the collection returns the
     * stored instance without reading any fields. A new identity is followed by the full field
     * sequence.
     */
    public static BSParentEntry read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A reserved key has no finished object yet, so reading stops with an exception
            // instead of returning a partial entry.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (BSParentEntry)identitycollection.get(identity);
        }
        // Registers the empty entry before reading its children, so nested reads can refer back to
        // it. It is then recorded under the parcel's identity at the end.
        int reservation = identitycollection.reserve();
        BSParentEntry bsparententry = new BSParentEntry();
        identitycollection.put(reservation, bsparententry);
        int size = parcel.readInt();
        ArrayList arraylist = null;
        // A size of -1 restores a null list, and 0 an empty one. Each child is read through
        // BSSimpleEntry$$Parcelable, which builds it as a BSSimpleEntry.
        if(size >= 0)
        {
            arraylist = new ArrayList(size);
            for(int index = 0; index < size; index++)
                arraylist.add(BSSimpleEntry$$Parcelable.read(parcel, identitycollection));

        }
        bsparententry.components = arraylist;
        boolean expandable;
        // The flag is stored as an int, where only 1 means true.
        if(parcel.readInt() == 1)
            expandable = true;
        else
            expandable = false;
        bsparententry.expandable = expandable;
        bsparententry.iconName = parcel.readString();
        bsparententry.link = parcel.readString();
        bsparententry.linkType = parcel.readString();
        bsparententry.label = BSLabel$$Parcelable.read(parcel, identitycollection);
        bsparententry.collection = BSCollection$$Parcelable.read(parcel, identitycollection);
        // Dates are read back with readSerializable and cast. A value that is not a Date would
        // fail the cast.
        bsparententry.created = (Date)parcel.readSerializable();
        bsparententry.name = parcel.readString();
        bsparententry.lastModified = (Date)parcel.readSerializable();
        bsparententry.analyticsTitle = BSLabel$$Parcelable.read(parcel, identitycollection);
        identitycollection.put(identity, bsparententry);
        return bsparententry;
    }

    public static void write(BSParentEntry bsparententry, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // A return value of -1 means this entry is new to the collection. Any other key is written
        // alone as a back-reference.
        int key = identitycollection.getKey(bsparententry);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // The new key goes first so read can register the entry before reading its fields.
            parcel.writeInt(identitycollection.put(bsparententry));
            // -1 stands for a null list, so read can restore null rather than an empty list.
            if(bsparententry.components == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(bsparententry.components.size());
                BSSimpleEntry bssimpleentry;
                // Each child is written through BSSimpleEntry$$Parcelable, so only the fields that
                // class writes are stored for each child.
                for(Iterator iterator = bsparententry.components.iterator(); iterator.hasNext(); BSSimpleEntry$$Parcelable.write(bssimpleentry, parcel, i, identitycollection))
                    bssimpleentry = (BSSimpleEntry)iterator.next();

            }
            // key is reused here to hold the flag's int form, 1 or 0.
            if(bsparententry.expandable)
                key = 1;
            else
                key = 0;
            parcel.writeInt(key);
            parcel.writeString(bsparententry.iconName);
            parcel.writeString(bsparententry.link);
            parcel.writeString(bsparententry.linkType);
            BSLabel$$Parcelable.write(bsparententry.label, parcel, i, identitycollection);
            BSCollection$$Parcelable.write(bsparententry.collection, parcel, i, identitycollection);
            // Dates use Java serialization, which matches the readSerializable calls in read.
            parcel.writeSerializable(bsparententry.created);
            parcel.writeString(bsparententry.name);
            parcel.writeSerializable(bsparententry.lastModified);
            BSLabel$$Parcelable.write(bsparententry.analyticsTitle, parcel, i, identitycollection);
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public BSParentEntry getParcel()
    {
        return entry;
    }

    /**
     * A new IdentityCollection per top-level write keeps keys scoped to this one call tree.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        write(entry, parcel, i, new IdentityCollection());
    }

    /**
     * Android uses CREATOR to rebuild the wrapper, reading with a fresh collection just as
     * writeToParcel writes with one.
     */
    public static final Parcelable.Creator<BSParentEntry$$Parcelable> CREATOR = new Parcelable.Creator<BSParentEntry$$Parcelable>() {

        public BSParentEntry$$Parcelable createFromParcel(Parcel parcel)
        {
            return new BSParentEntry$$Parcelable(BSParentEntry$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public BSParentEntry$$Parcelable[] newArray(int size)
        {
            return new BSParentEntry$$Parcelable[size];
        }
    };
    private BSParentEntry entry;

}
