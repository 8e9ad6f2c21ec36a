/*
 * Writes a Notification into a Parcel as an identity key, then segment, then key, and reads it
 * back in that same order. The IdentityCollection lets a notification referenced twice in one
 * Parcel be written once and resolved to a single instance on reading.
 */
package com.gardadex.fashion.models.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Notification$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.models.network.Notification>
{

    private com.gardadex.fashion.models.network.Notification wrapped;

    public Notification$$Parcelable(com.gardadex.fashion.models.network.Notification notification)
    {
        wrapped = notification;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.gardadex.fashion.models.network.Notification getParcel()
    {
        return wrapped;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(wrapped, parcel, flags, new IdentityCollection());
    }

    public static void write(com.gardadex.fashion.models.network.Notification notification, Parcel parcel, int flags, IdentityCollection collection)
    {
        // -1 marks a notification not yet written; a known one is emitted as its key alone.
        int key = collection.getKey(notification);
        if (key != -1)
            parcel.writeInt(key);
        else
        {
            parcel.writeInt(collection.put(notification));
            // segment is written before key, the reverse of their declaration order; read must use
            // this same order or the two values swap.
            parcel.writeString(notification.segment);
            parcel.writeString(notification.key);
        }
    }

    public static com.gardadex.fashion.models.network.Notification read(Parcel parcel, IdentityCollection identitycollection)
    {
        // An existing key returns the instance built earlier, or throws if it is still only
        // reserved.
        int key = parcel.readInt();
        if (identitycollection.containsKey(key))
        {
            if (identitycollection.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.gardadex.fashion.models.network.Notification)identitycollection.get(key);
        } else
        {
            // The instance is reserved and registered before its strings are read, then stored
            // again under the writer's key once filled.
            int index = identitycollection.reserve();
            com.gardadex.fashion.models.network.Notification notification = new com.gardadex.fashion.models.network.Notification();
            identitycollection.put(index, notification);
            notification.segment = parcel.readString();
            notification.key = parcel.readString();
            identitycollection.put(key, notification);
            return notification;
        }
    }

    public static final android.os.Parcelable.Creator<Notification$$Parcelable> CREATOR = new Creator<Notification$$Parcelable>() {
        public Notification$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each standalone unparcel begins with a fresh identity collection, matching
            // writeToParcel.
            return new Notification$$Parcelable(Notification$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Notification$$Parcelable[] newArray(int size)
        {
            return new Notification$$Parcelable[size];
        }
    };

}
