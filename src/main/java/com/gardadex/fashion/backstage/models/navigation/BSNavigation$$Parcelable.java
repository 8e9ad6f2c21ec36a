/*
 * Wraps a BSNavigation so it can travel in an Android Parcel, using the Parceler
 * IdentityCollection to give each object an integer identity. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and hand off to the static write
 * and read. Those two methods must visit fields in exactly the same order: identity, hieNavigation
 * as an int, the size-prefixed component list, three labels, three strings, then seo and tracking.
 * Nested objects go through the matching wrapper classes' static read and write with the same
 * collection, so an object referenced twice is written once and comes back as one instance.
 */
package com.gardadex.fashion.backstage.models.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.backstage.models.Tracking$$Parcelable;
import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.component.BSComponent$$Parcelable;
import com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable;
import com.gardadex.fashion.backstage.models.template.BSSeo$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSNavigation$$Parcelable
    implements Parcelable, ParcelWrapper<BSNavigation>
{

    public BSNavigation$$Parcelable(BSNavigation bSNavigation)
    {
        navigation = bSNavigation;
    }

    /**
     * Rebuilds a BSNavigation from the parcel. The leading int is either an identity already known
     * to this collection, in which case the stored instance is returned and no fields are read, or
     * a new identity whose fields follow.
     */
    public static BSNavigation read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A key that is only reserved has no finished object behind it yet, so reading stops
            // with an exception rather than returning a partly built instance.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (BSNavigation)identitycollection.get(identity);
        }
        // The empty instance is registered before its children are read, so a nested
        // back-reference to it can resolve. The put at the end then records it under the identity
        // read from the parcel.
        int reservation = identitycollection.reserve();
        BSNavigation bsnavigation = new BSNavigation();
        identitycollection.put(reservation, bsnavigation);
        boolean hieNavigation;
        int size;
        List list;
        // Booleans travel as ints: 1 means true and any other value means false.
        if(parcel.readInt() == 1)
            hieNavigation = true;
        else
            hieNavigation = false;
        bsnavigation.hieNavigation = hieNavigation;
        size = parcel.readInt();
        list = null;
        // A size of -1 is how write marks a null list, while 0 gives an empty list. For example, a
        // size of 3 reads three BSComponent records in order.
        if(size >= 0)
        {
            list = new ArrayList(size);
            for(int index = 0; index < size; index++)
                list.add(BSComponent$$Parcelable.read(parcel, identitycollection));

        }
        bsnavigation.components = list;
        // From here on the order must mirror write exactly: three labels, then name, designs and
        // type, then seo and tracking.
        bsnavigation.pageTitle = BSLabel$$Parcelable.read(parcel, identitycollection);
        bsnavigation.navigationTitle = BSLabel$$Parcelable.read(parcel, identitycollection);
        bsnavigation.subtitle = BSLabel$$Parcelable.read(parcel, identitycollection);
        bsnavigation.name = parcel.readString();
        bsnavigation.designs = parcel.readString();
        bsnavigation.type = parcel.readString();
        bsnavigation.seo = BSSeo$$Parcelable.read(parcel, identitycollection);
        bsnavigation.trackingDataLayer = Tracking$$Parcelable.read(parcel, identitycollection);
        identitycollection.put(identity, bsnavigation);
        return bsnavigation;
    }

    public static void write(BSNavigation bsnavigation, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // getKey returns -1 for an object not yet written through this collection. Otherwise only
        // its key is written, and read returns the instance it already built for that key.
        int key = identitycollection.getKey(bsnavigation);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // put assigns a new key, and that key is written first so read can register the object
            // before reading its fields.
            parcel.writeInt(identitycollection.put(bsnavigation));
            if(bsnavigation.hieNavigation)
                key = 1;
            else
                key = 0;
            parcel.writeInt(key);
            // A null list is written as -1 so that read can tell it apart from an empty list,
            // which is written as 0.
            if(bsnavigation.components == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(bsnavigation.components.size());
                BSComponent bscomponent;
                // Components are written in list order, each through BSComponent$$Parcelable with
                // the shared collection.
                for(Iterator iterator = bsnavigation.components.iterator(); iterator.hasNext(); BSComponent$$Parcelable.write(bscomponent, parcel, i, identitycollection))
                    bscomponent = (BSComponent)iterator.next();

            }
            BSLabel$$Parcelable.write(bsnavigation.pageTitle, parcel, i, identitycollection);
            BSLabel$$Parcelable.write(bsnavigation.navigationTitle, parcel, i, identitycollection);
            BSLabel$$Parcelable.write(bsnavigation.subtitle, parcel, i, identitycollection);
            parcel.writeString(bsnavigation.name);
            parcel.writeString(bsnavigation.designs);
            parcel.writeString(bsnavigation.type);
            BSSeo$$Parcelable.write(bsnavigation.seo, parcel, i, identitycollection);
            Tracking$$Parcelable.write(bsnavigation.trackingDataLayer, parcel, i, identitycollection);
            return;
        }
    }

    /**
     * Returns 0 because no special content, such as file descriptors, is written.
     */
    public int describeContents()
    {
        return 0;
    }

    public BSNavigation getParcel()
    {
        return navigation;
    }

    /**
     * Each top-level write starts a new IdentityCollection, so keys are shared only within one
     * write call tree.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        write(navigation, parcel, i, new IdentityCollection());
    }

    /**
     * Android calls createFromParcel to rebuild the wrapper. Like writeToParcel, it starts a fresh
     * IdentityCollection, so the keys line up with the ones write produced.
     */
    public static final Parcelable.Creator<BSNavigation$$Parcelable> CREATOR = new Parcelable.Creator<BSNavigation$$Parcelable>() {

        public BSNavigation$$Parcelable createFromParcel(Parcel parcel)
        {
            return new BSNavigation$$Parcelable(BSNavigation$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public BSNavigation$$Parcelable[] newArray(int size)
        {
            return new BSNavigation$$Parcelable[size];
        }
    };
    /**
     * Set by the constructor and returned unchanged by getParcel.
     */
    private BSNavigation navigation;

}
