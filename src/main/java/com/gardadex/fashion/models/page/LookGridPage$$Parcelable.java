/*
 * Lets a LookGridPage travel inside an Android Parcel, on the same pattern as the grid page
 * wrapper. writeToParcel and createFromParcel each open a fresh IdentityCollection and call the
 * static write and read. Those two methods must handle looks, pageTitle, tracking, collectionName
 * and collectionState in exactly that order, with the nested objects passed to their own wrappers
 * through the shared identity map.
 */
package com.gardadex.fashion.models.page;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.backstage.models.Tracking$$Parcelable;
import com.gardadex.fashion.enums.CollectionState;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.models.entities.look.Look$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LookGridPage$$Parcelable implements Parcelable, ParcelWrapper<LookGridPage> {

    /**
     * The wrapped page, returned unchanged by getParcel.
     */
    private LookGridPage lookGridPage$$0;

    public LookGridPage$$Parcelable(LookGridPage lookGridPage) {
        lookGridPage$$0 = lookGridPage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(lookGridPage$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes only the key when the page is already recorded (getKey not -1). Otherwise it writes a
     * new key from put followed by all fields.
     */
    public static void write(LookGridPage lookGridPage, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(lookGridPage);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(lookGridPage));
            // -1 marks a null list, so read can tell it apart from an empty one, which is written
            // as 0.
            if (lookGridPage.looks == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(lookGridPage.looks.size());
                // Each Look goes through Look$$Parcelable with the shared map, so a Look listed
                // twice is written in full only once.
                for (Look look : lookGridPage.looks) {
                    Look$$Parcelable.write(look, parcel, flags, identityMap);
                }
            }
            PageTitle$$Parcelable.write(lookGridPage.pageTitle, parcel, flags, identityMap);
            Tracking$$Parcelable.write(lookGridPage.tracking, parcel, flags, identityMap);
            parcel.writeString(lookGridPage.collectionName);
            // The enum is sent by name, or as a null string when it is null.
            parcel.writeString(lookGridPage.collectionState == null ? null : lookGridPage.collectionState.name());
        }
    }

    @Override
    public LookGridPage getParcel() {
        return lookGridPage$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this field to rebuild the wrapper. Each call starts a new identity map,
     * matching writeToParcel.
     */
    public static final Parcelable.Creator<LookGridPage$$Parcelable> CREATOR = new Parcelable.Creator<LookGridPage$$Parcelable>() {

        @Override
        public LookGridPage$$Parcelable[] newArray(int size) {
            return new LookGridPage$$Parcelable[size];
        }

        @Override
        public LookGridPage$$Parcelable createFromParcel(Parcel parcel) {
            return new LookGridPage$$Parcelable(read(parcel, new IdentityCollection()));
        }

    };

    /**
     * Must mirror write value for value. Any difference in order or type shifts every later read.
     */
    public static LookGridPage read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key returns the instance built earlier. A key still only reserved means that
        // page is mid-construction, and this throws.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LookGridPage) identityMap.get(identity);
        }
        LookGridPage lookGridPage = new LookGridPage();
        // The page is registered under a reserved slot before the nested Look, PageTitle and
        // Tracking reads. It is stored under its own key only at the end.
        int reservation = identityMap.reserve();
        identityMap.put(reservation, lookGridPage);
        {
            int looksSize = parcel.readInt();
            List<Look> looks;
            // A negative size restores null, and 0 gives an empty list.
            if (looksSize < 0) {
                looks = null;
            } else {
                looks = new ArrayList<Look>(looksSize);
                for (int i = 0; i < looksSize; i++) {
                    Look look = Look$$Parcelable.read(parcel, identityMap);
                    looks.add(look);
                }
            }
            lookGridPage.looks = looks;
        }
        lookGridPage.pageTitle = PageTitle$$Parcelable.read(parcel, identityMap);
        lookGridPage.tracking = Tracking$$Parcelable.read(parcel, identityMap);
        lookGridPage.collectionName = parcel.readString();
        String collectionStateName = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException if the name matches no CollectionState
        // constant.
        lookGridPage.collectionState = collectionStateName == null ? null : Enum.valueOf(CollectionState.class, collectionStateName);
        // Later references to this key in the stream now resolve to this finished page.
        identityMap.put(identity, lookGridPage);
        return lookGridPage;
    }
}
