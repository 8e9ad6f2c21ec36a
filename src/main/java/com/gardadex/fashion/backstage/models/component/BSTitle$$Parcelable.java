/*
 * Copies a BSTitle, made of three BSLabel fields, into an Android Parcel and rebuilds it. Each
 * label goes through BSLabel$$Parcelable with the same IdentityCollection, so a label used in two
 * places is written fully once and then referenced by identity. writeToParcel and the CREATOR
 * start fresh maps, and the static write and read let a slideshow wrapper nest a title in its own
 * graph. The read order subTitle, mainTitle, shortTitle must match the write order.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSTitle$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSTitle>
{

    /**
     * The wrapped title, returned by getParcel.
     */
    private com.gardadex.fashion.backstage.models.component.BSTitle title;
    public static final Creator<BSTitle$$Parcelable> CREATOR = new Creator<BSTitle$$Parcelable>() {


        @Override
        public com.gardadex.fashion.backstage.models.component.BSTitle$$Parcelable createFromParcel(Parcel parcel) {
            // A new identity map per top-level read, matching writeToParcel.
            return new com.gardadex.fashion.backstage.models.component.BSTitle$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.gardadex.fashion.backstage.models.component.BSTitle$$Parcelable[] newArray(int size) {
            return new com.gardadex.fashion.backstage.models.component.BSTitle$$Parcelable[size] ;
        }

    }
    ;

    public BSTitle$$Parcelable(com.gardadex.fashion.backstage.models.component.BSTitle title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(title, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the title's identity as a back-reference if it was already seen, otherwise a new
     * identity followed by the three labels.
     */
    public static void write(com.gardadex.fashion.backstage.models.component.BSTitle title, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 from getKey means this title is new to the parcel.
        int identity = identityMap .getKey(title);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(title));
            // Labels are written in the order sub, main, short, which differs from the field order
            // in BSTitle. read follows this order, not the declaration order.
            com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(title .subTitle, parcel, flags, identityMap);
            com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(title .mainTitle, parcel, flags, identityMap);
            com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(title .shortTitle, parcel, flags, identityMap);
        }
    }

    @Override
    public com.gardadex.fashion.backstage.models.component.BSTitle getParcel() {
        return title;
    }

    /**
     * Returns the instance already built for a known identity, or builds a new title and reads its
     * labels in write order.
     */
    public static com.gardadex.fashion.backstage.models.component.BSTitle read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved, unfilled identity signals a reference back into a title still under
            // construction.
            if ((identityMap .isReserved(identity))) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.gardadex.fashion.backstage.models.component.BSTitle) identityMap .get(identity));
        }
        // Registers the new title before reading its labels, so a nested reference back to it
        // resolves to this instance.
        int key = identityMap .reserve();
        com.gardadex.fashion.backstage.models.component.BSTitle title = new com.gardadex.fashion.backstage.models.component.BSTitle();
        identityMap .put(key, title);
        // If the writer used one BSLabel for several titles, the later reads return that same
        // instance.
        title .subTitle = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        title .mainTitle = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        title .shortTitle = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        // Maps the parcel identity to the finished title for later back-references.
        identityMap .put(identity, title);
        return title;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
