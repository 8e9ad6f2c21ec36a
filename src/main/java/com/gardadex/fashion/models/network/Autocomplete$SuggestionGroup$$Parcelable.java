/*
 * Writes an Autocomplete.SuggestionGroup into a Parcel and reads it back: identity key, indexName,
 * the suggestion list (size or -1, then each suggestion via the Suggestion wrapper), then
 * indexTitle. The Autocomplete wrapper calls write and read with its own IdentityCollection, so
 * keys stay consistent across the whole tree. Because indexTitle follows the variable-length list,
 * the reader must fully consume every suggestion before it can reach the title.
 */
package com.gardadex.fashion.models.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Autocomplete$SuggestionGroup$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.models.network.Autocomplete.SuggestionGroup>
{

    private com.gardadex.fashion.models.network.Autocomplete.SuggestionGroup wrapped;

    public Autocomplete$SuggestionGroup$$Parcelable(com.gardadex.fashion.models.network.Autocomplete.SuggestionGroup suggestiongroup)
    {
        wrapped = suggestiongroup;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.gardadex.fashion.models.network.Autocomplete.SuggestionGroup getParcel()
    {
        return wrapped;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(wrapped, parcel, flags, new IdentityCollection());
    }

    public static void write(com.gardadex.fashion.models.network.Autocomplete.SuggestionGroup suggestiongroup, Parcel parcel, int flags, IdentityCollection collection)
    {
        int key = collection.getKey(suggestiongroup);
        if (key != -1)
            parcel.writeInt(key);
        else
        {
            // Registers the group and writes its key first, which read consumes before anything
            // else.
            parcel.writeInt(collection.put(suggestiongroup));
            // indexName goes before the list and indexTitle after it; read uses the same split
            // order.
            parcel.writeString(suggestiongroup.indexName);
            // -1 marks a null list so read can restore null instead of an empty list.
            if (suggestiongroup.suggestions == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(suggestiongroup.suggestions.size());
                com.gardadex.fashion.models.network.Autocomplete.Suggestion suggestion;
                // Each suggestion shares the caller's collection, so a suggestion that appears in
                // several groups is written in full only once.
                for (java.util.Iterator iterator = suggestiongroup.suggestions.iterator(); iterator.hasNext(); Autocomplete$Suggestion$$Parcelable.write(suggestion, parcel, flags, collection))
                    suggestion = (com.gardadex.fashion.models.network.Autocomplete.Suggestion)iterator.next();

            }
            // Written after the list, so its position in the Parcel depends on how many suggestion
            // records precede it.
            parcel.writeString(suggestiongroup.indexTitle);
        }
    }

    public static com.gardadex.fashion.models.network.Autocomplete.SuggestionGroup read(Parcel parcel, IdentityCollection identitycollection)
    {
        int key = parcel.readInt();
        // A known key returns the existing instance; a reserved one signals a reference to a group
        // still being built and aborts.
        if (identitycollection.containsKey(key))
        {
            if (identitycollection.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.gardadex.fashion.models.network.Autocomplete.SuggestionGroup)identitycollection.get(key);
        } else
        {
            // The group is registered before its suggestions are read so that nested references
            // back to it can be resolved.
            int index = identitycollection.reserve();
            com.gardadex.fashion.models.network.Autocomplete.SuggestionGroup suggestiongroup = new com.gardadex.fashion.models.network.Autocomplete.SuggestionGroup();
            identitycollection.put(index, suggestiongroup);
            suggestiongroup.indexName = parcel.readString();
            // Example: a size of 3 reads three suggestion records; -1 yields a null list.
            int i = parcel.readInt();
            ArrayList arraylist;
            if (i < 0)
                arraylist = null;
            else
            {
                arraylist = new ArrayList(i);
                for (int j = 0; j < i; j++)
                    arraylist.add(Autocomplete$Suggestion$$Parcelable.read(parcel, identitycollection));

            }
            suggestiongroup.suggestions = arraylist;
            // Read only after the whole list, matching the write position of indexTitle.
            suggestiongroup.indexTitle = parcel.readString();
            // Stores the completed group under the writer's key for later key-only references.
            identitycollection.put(key, suggestiongroup);
            return suggestiongroup;
        }
    }

    public static final android.os.Parcelable.Creator<Autocomplete$SuggestionGroup$$Parcelable> CREATOR = new Creator<Autocomplete$SuggestionGroup$$Parcelable>() {
        public Autocomplete$SuggestionGroup$$Parcelable createFromParcel(Parcel parcel)
        {
            // A standalone unparcel starts with an empty identity collection, as writeToParcel
            // does.
            return new Autocomplete$SuggestionGroup$$Parcelable(Autocomplete$SuggestionGroup$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Autocomplete$SuggestionGroup$$Parcelable[] newArray(int size)
        {
            return new Autocomplete$SuggestionGroup$$Parcelable[size];
        }
    };

}
