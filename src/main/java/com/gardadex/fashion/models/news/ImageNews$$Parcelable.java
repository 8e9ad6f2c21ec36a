/*
 * Wraps an ImageNews as a Parcelable and converts it to and from a Parcel as an id followed by its
 * two strings. write records each instance in an IdentityCollection, so an instance already
 * written through the same map is emitted as its id alone, and read returns the instance already
 * built for an id it has seen. writeToParcel and the CREATOR supply a fresh map, while the static
 * methods accept the caller's map for use inside an enclosing object.
 */
package com.gardadex.fashion.models.news;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImageNews$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.models.news.ImageNews>
{

    private com.gardadex.fashion.models.news.ImageNews imageNews$$0;
    public final static Parcelable.Creator<ImageNews$$Parcelable> CREATOR = new Creator<ImageNews$$Parcelable>() {


        @Override
        public ImageNews$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ImageNews$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ImageNews$$Parcelable[] newArray(int size) {
            return new ImageNews$$Parcelable[size] ;
        }
    }
    ;

    public ImageNews$$Parcelable(com.gardadex.fashion.models.news.ImageNews imageNews$$2) {
        imageNews$$0 = imageNews$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(imageNews$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.gardadex.fashion.models.news.ImageNews imageNews$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(imageNews$$1);
        if ((identity$$0 != -1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0 .put(imageNews$$1);
            parcel$$1 .writeInt(identity$$0);
            // imageZoom is written before imageSheet, and read assigns them in that same order;
            // swapping either side swaps the two values.
            parcel$$1 .writeString(imageNews$$1.imageZoom);
            parcel$$1 .writeString(imageNews$$1.imageSheet);
        }
    }

    @Override
    public com.gardadex.fashion.models.news.ImageNews getParcel() {
        return imageNews$$0;
    }

    public static com.gardadex.fashion.models.news.ImageNews read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int currentId$$0 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(currentId$$0)) {
            // An id still marked reserved is treated as an instance loop, and the read stops with
            // an exception.
            if (identityMap$$1 .isReserved(currentId$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.gardadex.fashion.models.news.ImageNews) identityMap$$1 .get(currentId$$0));
            }
        }
        int id$$0 = identityMap$$1 .reserve();
        com.gardadex.fashion.models.news.ImageNews imageNews$$3 = new com.gardadex.fashion.models.news.ImageNews();
        // The new instance is bound to the reserved id before its fields are read, and then stored
        // again under the id taken from the parcel.
        identityMap$$1 .put(id$$0, imageNews$$3);
        imageNews$$3 .imageZoom = parcel$$3 .readString();
        imageNews$$3 .imageSheet = parcel$$3 .readString();
        identityMap$$1 .put(currentId$$0, imageNews$$3);
        return imageNews$$3;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
