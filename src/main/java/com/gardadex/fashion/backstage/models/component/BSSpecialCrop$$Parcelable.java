/*
 * Copies a BSSpecialCrop and its four strings into an Android Parcel and rebuilds it. Like the
 * other wrappers, it tags each instance with an integer from an IdentityCollection, so a crop met
 * again in the same parcel is written as its identity only. writeToParcel and the CREATOR start
 * fresh maps, and the static write and read let enclosing wrappers share theirs. The strings are
 * read back in the order they were written.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSSpecialCrop$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSSpecialCrop>
{

    /**
     * The wrapped crop, returned by getParcel.
     */
    private com.gardadex.fashion.backstage.models.component.BSSpecialCrop crop;
    public static final Creator<BSSpecialCrop$$Parcelable> CREATOR = new Creator<BSSpecialCrop$$Parcelable>() {


        @Override
        public com.gardadex.fashion.backstage.models.component.BSSpecialCrop$$Parcelable createFromParcel(Parcel parcel) {
            // Starts a new identity map, matching the fresh map in writeToParcel.
            return new com.gardadex.fashion.backstage.models.component.BSSpecialCrop$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.gardadex.fashion.backstage.models.component.BSSpecialCrop$$Parcelable[] newArray(int size) {
            return new com.gardadex.fashion.backstage.models.component.BSSpecialCrop$$Parcelable[size] ;
        }

    }
    ;

    public BSSpecialCrop$$Parcelable(com.gardadex.fashion.backstage.models.component.BSSpecialCrop crop) {
        this.crop = crop;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(crop, parcel, flags, new IdentityCollection());
    }

    /**
     * Static so a wrapper of an enclosing model can nest a crop while passing its own identityMap.
     */
    public static void write(com.gardadex.fashion.backstage.models.component.BSSpecialCrop crop, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this crop has not been written yet in this parcel.
        int identity = identityMap .getKey(crop);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // Registers the crop, writes its new identity, then its strings. Null strings are
            // carried by Parcel.writeString and read back as null.
            parcel .writeInt(identityMap .put(crop));
            parcel .writeString(crop .urlVideo);
            parcel .writeString(crop .type);
            parcel .writeString(crop .url);
            parcel .writeString(crop .urlImage);
        }
    }

    @Override
    public com.gardadex.fashion.backstage.models.component.BSSpecialCrop getParcel() {
        return crop;
    }

    /**
     * Returns the instance already built for a known identity, or builds a new crop and fills its
     * strings in write order.
     */
    public static com.gardadex.fashion.backstage.models.component.BSSpecialCrop read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A known identity that is still only reserved points at an object under construction,
            // so the read cannot continue.
            if ((identityMap .isReserved(identity))) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.gardadex.fashion.backstage.models.component.BSSpecialCrop) identityMap .get(identity));
        }
        // Binds the new crop to a reserved slot before its fields are filled, keeping the same
        // steps as the wrappers whose fields nest other objects.
        int key = identityMap .reserve();
        com.gardadex.fashion.backstage.models.component.BSSpecialCrop crop = new com.gardadex.fashion.backstage.models.component.BSSpecialCrop();
        identityMap .put(key, crop);
        crop .urlVideo = parcel .readString();
        crop .type = parcel .readString();
        crop .url = parcel .readString();
        crop .urlImage = parcel .readString();
        // Maps the identity read from the parcel to the finished crop for later back-references.
        identityMap .put(identity, crop);
        return crop;
    }

    @Override
    public int describeContents() {
        // No file descriptors are involved, so 0.
        return  0;
    }

}
