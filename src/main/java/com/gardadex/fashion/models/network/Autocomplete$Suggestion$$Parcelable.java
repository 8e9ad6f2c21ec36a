/*
 * Writes one Autocomplete.Suggestion into a Parcel as an identity key followed by its five fields,
 * and reads it back in the same order. It is used directly through CREATOR and also called by the
 * SuggestionGroup wrapper, which passes in its IdentityCollection so a suggestion shared between
 * groups keeps a single instance.
 */
package com.gardadex.fashion.models.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Autocomplete$Suggestion$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.models.network.Autocomplete.Suggestion>
{

    private com.gardadex.fashion.models.network.Autocomplete.Suggestion wrapped;

    public Autocomplete$Suggestion$$Parcelable(com.gardadex.fashion.models.network.Autocomplete.Suggestion suggestion)
    {
        wrapped = suggestion;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.gardadex.fashion.models.network.Autocomplete.Suggestion getParcel()
    {
        return wrapped;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // Top-level writes get their own IdentityCollection, while nested writes from a group
        // reuse the caller's.
        write(wrapped, parcel, flags, new IdentityCollection());
    }

    public static void write(com.gardadex.fashion.models.network.Autocomplete.Suggestion suggestion, Parcel parcel, int flags, IdentityCollection collection)
    {
        // Returns -1 for an instance not yet written; otherwise only its key goes out.
        int key = collection.getKey(suggestion);
        if (key != -1)
            parcel.writeInt(key);
        else
        {
            parcel.writeInt(collection.put(suggestion));
            // Field order here is nrResults, display_order, fhLocation, display_searchterm, url,
            // which is not declaration order; read must follow this exact sequence or every later
            // string shifts into the wrong field.
            parcel.writeInt(suggestion.nrResults);
            parcel.writeString(suggestion.display_order);
            parcel.writeString(suggestion.fhLocation);
            parcel.writeString(suggestion.display_searchterm);
            parcel.writeString(suggestion.url);
        }
    }

    public static com.gardadex.fashion.models.network.Autocomplete.Suggestion read(Parcel parcel, IdentityCollection identitycollection)
    {
        int key = parcel.readInt();
        if (identitycollection.containsKey(key))
        {
            if (identitycollection.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.gardadex.fashion.models.network.Autocomplete.Suggestion)identitycollection.get(key);
        } else
        {
            int index = identitycollection.reserve();
            com.gardadex.fashion.models.network.Autocomplete.Suggestion suggestion = new com.gardadex.fashion.models.network.Autocomplete.Suggestion();
            identitycollection.put(index, suggestion);
            // Reads mirror the write order above; a null string written by writeString comes back
            // as null, not the empty default.
            suggestion.nrResults = parcel.readInt();
            suggestion.display_order = parcel.readString();
            suggestion.fhLocation = parcel.readString();
            suggestion.display_searchterm = parcel.readString();
            suggestion.url = parcel.readString();
            // Re-registers the filled instance under the writer's key so later key-only references
            // return this same object.
            identitycollection.put(key, suggestion);
            return suggestion;
        }
    }

    public static final android.os.Parcelable.Creator<Autocomplete$Suggestion$$Parcelable> CREATOR = new Creator<Autocomplete$Suggestion$$Parcelable>() {
        public Autocomplete$Suggestion$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each standalone unparcel begins with an empty collection, matching the fresh one in
            // writeToParcel.
            return new Autocomplete$Suggestion$$Parcelable(Autocomplete$Suggestion$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Autocomplete$Suggestion$$Parcelable[] newArray(int size)
        {
            return new Autocomplete$Suggestion$$Parcelable[size];
        }
    };

}
