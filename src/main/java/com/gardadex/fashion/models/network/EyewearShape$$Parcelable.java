/*
 * Writes an EyewearShape into a Parcel as an identity key, its code, then its asset strings (count
 * or -1, then each string), and reads it back in that order. The IdentityCollection ensures the
 * same shape instance is written in full only once per Parcel; the asset strings themselves are
 * written by value and carry no identity keys.
 */
package com.gardadex.fashion.models.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EyewearShape$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.models.network.EyewearShape>
{

    private com.gardadex.fashion.models.network.EyewearShape wrapped;

    public EyewearShape$$Parcelable(com.gardadex.fashion.models.network.EyewearShape eyewearshape)
    {
        wrapped = eyewearshape;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.gardadex.fashion.models.network.EyewearShape getParcel()
    {
        return wrapped;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // Each top-level write uses a new identity collection, so keys do not carry over between
        // Parcels.
        write(wrapped, parcel, flags, new IdentityCollection());
    }

    public static void write(com.gardadex.fashion.models.network.EyewearShape eyewearshape, Parcel parcel, int flags, IdentityCollection collection)
    {
        // -1 means this shape has not been written yet in this pass; otherwise only its key is
        // emitted.
        int key = collection.getKey(eyewearshape);
        if (key != -1)
            parcel.writeInt(key);
        else
        {
            // The new key goes first so read can tell a fresh record from a back-reference.
            parcel.writeInt(collection.put(eyewearshape));
            parcel.writeString(eyewearshape.code);
            // A null asset list is encoded as -1 and comes back as null.
            if (eyewearshape.assets == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(eyewearshape.assets.size());
                String s;
                // Strings are written inline with writeString, which also encodes null elements so
                // they read back as null.
                for (java.util.Iterator iterator = eyewearshape.assets.iterator(); iterator.hasNext(); parcel.writeString(s))
                    s = (String)iterator.next();

            }
        }
    }

    public static com.gardadex.fashion.models.network.EyewearShape read(Parcel parcel, IdentityCollection identitycollection)
    {
        int key = parcel.readInt();
        // A known key returns the earlier instance, or throws if that instance is only reserved
        // and still being read.
        if (identitycollection.containsKey(key))
        {
            if (identitycollection.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.gardadex.fashion.models.network.EyewearShape)identitycollection.get(key);
        } else
        {
            // The shape is registered before its fields are read, matching the pattern used for
            // the nested types.
            int index = identitycollection.reserve();
            com.gardadex.fashion.models.network.EyewearShape eyewearshape = new com.gardadex.fashion.models.network.EyewearShape();
            identitycollection.put(index, eyewearshape);
            eyewearshape.code = parcel.readString();
            // Example: a count of 2 reads two strings into a list sized 2; -1 gives null.
            int i = parcel.readInt();
            ArrayList arraylist;
            if (i < 0)
                arraylist = null;
            else
            {
                arraylist = new ArrayList(i);
                for (int j = 0; j < i; j++)
                    arraylist.add(parcel.readString());

            }
            eyewearshape.assets = arraylist;
            // Records the finished shape under the writer's key for later key-only references.
            identitycollection.put(key, eyewearshape);
            return eyewearshape;
        }
    }

    public static final android.os.Parcelable.Creator<EyewearShape$$Parcelable> CREATOR = new Creator<EyewearShape$$Parcelable>() {
        public EyewearShape$$Parcelable createFromParcel(Parcel parcel)
        {
            // A standalone unparcel starts from an empty collection, matching writeToParcel.
            return new EyewearShape$$Parcelable(EyewearShape$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public EyewearShape$$Parcelable[] newArray(int size)
        {
            return new EyewearShape$$Parcelable[size];
        }
    };

}
