/*
 * Flattens an Autocomplete into an Android Parcel and rebuilds it, delegating each element of its
 * group list to the SuggestionGroup wrapper, which in turn delegates to the Suggestion wrapper.
 * One IdentityCollection is threaded through the whole tree, so an object met twice is written
 * once and later referenced by its integer key. The reader must consume values in exactly the
 * order the writer emits them: key, list size or -1, then each group's record.
 */
package com.gardadex.fashion.models.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Autocomplete$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.models.network.Autocomplete>
{

    /**
     * The model instance this wrapper carries across the Parcel boundary; getParcel hands it back
     * after unparcelling.
     */
    private com.gardadex.fashion.models.network.Autocomplete wrapped;

    public Autocomplete$$Parcelable(com.gardadex.fashion.models.network.Autocomplete autocomplete)
    {
        wrapped = autocomplete;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.gardadex.fashion.models.network.Autocomplete getParcel()
    {
        return wrapped;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A fresh IdentityCollection per top-level write means keys are only meaningful within
        // this one Parcel record.
        write(wrapped, parcel, flags, new IdentityCollection());
    }

    public static void write(com.gardadex.fashion.models.network.Autocomplete autocomplete, Parcel parcel, int flags, IdentityCollection collection)
    {
        // A result of -1 means this instance has not yet been written in this pass.
        int key = collection.getKey(autocomplete);
        // Seen before: only its key is written, so the reader resolves it to the instance it
        // already built instead of duplicating it.
        if (key != -1)
            parcel.writeInt(key);
        else
        {
            // First sighting: register the instance and write the new key ahead of the fields,
            // matching the first readInt in read.
            parcel.writeInt(collection.put(autocomplete));
            // A null list is encoded as size -1, which read turns back into null rather than an
            // empty list.
            if (autocomplete.suggestionGroups == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(autocomplete.suggestionGroups.size());
                com.gardadex.fashion.models.network.Autocomplete.SuggestionGroup suggestiongroup;
                // Each group goes through the shared collection, so a group reachable twice is
                // written once. Example: two groups write the key, 2, then two group records.
                for (java.util.Iterator iterator = autocomplete.suggestionGroups.iterator(); iterator.hasNext(); Autocomplete$SuggestionGroup$$Parcelable.write(suggestiongroup, parcel, flags, collection))
                    suggestiongroup = (com.gardadex.fashion.models.network.Autocomplete.SuggestionGroup)iterator.next();

            }
        }
    }

    public static com.gardadex.fashion.models.network.Autocomplete read(Parcel parcel, IdentityCollection identitycollection)
    {
        int key = parcel.readInt();
        // A key already in the collection refers back to an instance met earlier in this Parcel.
        if (identitycollection.containsKey(key))
        {
            // A reserved but unfilled key means the reference points at an object still being
            // built.
            if (identitycollection.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.gardadex.fashion.models.network.Autocomplete)identitycollection.get(key);
        } else
        {
            // The instance is registered under a reserved index before its children are read, so
            // nested back-references can resolve to it.
            int index = identitycollection.reserve();
            com.gardadex.fashion.models.network.Autocomplete autocomplete = new com.gardadex.fashion.models.network.Autocomplete();
            identitycollection.put(index, autocomplete);
            int i = parcel.readInt();
            ArrayList arraylist;
            // A negative size restores the null written for a missing list.
            if (i < 0)
                arraylist = null;
            else
            {
                arraylist = new ArrayList(i);
                for (int j = 0; j < i; j++)
                    arraylist.add(Autocomplete$SuggestionGroup$$Parcelable.read(parcel, identitycollection));

            }
            autocomplete.suggestionGroups = arraylist;
            // Registers the finished instance under the key the writer assigned, so later key-only
            // entries resolve to it.
            identitycollection.put(key, autocomplete);
            return autocomplete;
        }
    }

    /**
     * Unparcelling starts its own empty IdentityCollection, mirroring writeToParcel, and wraps the
     * rebuilt Autocomplete.
     */
    public static final android.os.Parcelable.Creator<Autocomplete$$Parcelable> CREATOR = new Creator<Autocomplete$$Parcelable>() {
        public Autocomplete$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Autocomplete$$Parcelable(Autocomplete$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Autocomplete$$Parcelable[] newArray(int size)
        {
            return new Autocomplete$$Parcelable[size];
        }
    };

}
