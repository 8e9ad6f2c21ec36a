/*
 * Lets a PageTitle travel inside an Android Parcel. write sends a key, then, only for an instance
 * not yet recorded in the identity map, the four strings in a fixed order. read takes them back in
 * that same order, and returns the instance already built when the key repeats. The grid page
 * wrappers call these static methods with their own identity map, so one title shared by several
 * pages is written once.
 */
package com.gardadex.fashion.models.page;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PageTitle$$Parcelable implements Parcelable, ParcelWrapper<PageTitle> {

    private PageTitle pageTitle$$0;

    public PageTitle$$Parcelable(PageTitle pageTitle) {
        pageTitle$$0 = pageTitle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(pageTitle$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A title already recorded in this pass writes only its key. Otherwise it writes a new key
     * from put followed by the four strings.
     */
    public static void write(PageTitle pageTitle, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(pageTitle);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(pageTitle));
            // The order is subtitle, defaultTitle, title, defaultSubtitle, which is not the
            // declaration order. read must keep exactly this order.
            parcel.writeString(pageTitle.subtitle);
            parcel.writeString(pageTitle.defaultTitle);
            parcel.writeString(pageTitle.title);
            parcel.writeString(pageTitle.defaultSubtitle);
        }
    }

    @Override
    public PageTitle getParcel() {
        return pageTitle$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PageTitle$$Parcelable> CREATOR = new Parcelable.Creator<PageTitle$$Parcelable>() {

        @Override
        public PageTitle$$Parcelable[] newArray(int size) {
            return new PageTitle$$Parcelable[size];
        }

        @Override
        public PageTitle$$Parcelable createFromParcel(Parcel parcel) {
            return new PageTitle$$Parcelable(read(parcel, new IdentityCollection()));
        }

    };

    /**
     * Reads the four strings back in the order write sent them.
     */
    public static PageTitle read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key returns the existing title. A key that is still only reserved throws,
        // because that title is still being built.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PageTitle) identityMap.get(identity);
        }
        PageTitle pageTitle = new PageTitle();
        int reservation = identityMap.reserve();
        // The empty title is registered under a reserved slot before its strings are read. It is
        // stored under its own key once they are set.
        identityMap.put(reservation, pageTitle);
        pageTitle.subtitle = parcel.readString();
        pageTitle.defaultTitle = parcel.readString();
        pageTitle.title = parcel.readString();
        pageTitle.defaultSubtitle = parcel.readString();
        // Later references to this key in the stream now resolve to this title.
        identityMap.put(identity, pageTitle);
        return pageTitle;
    }
}
