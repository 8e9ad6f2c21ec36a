/*
 * Copies a BSSlideshowComponent, including its title, main file reference and image list, into an
 * Android Parcel and rebuilds it. The flow matches the other wrappers. A shared IdentityCollection
 * assigns each object an integer, and an object met a second time is written as that integer only.
 * Nested BSTitle, BSFileReference and BSLabel values are handed to their own wrappers' static
 * write and read with the same map. The list is written as a count followed by its elements, and
 * read must mirror every step of write in the same order, because a Parcel carries no field names.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSSlideshowComponent$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSSlideshowComponent>
{

    /**
     * The wrapped slideshow, kept as given and returned by getParcel.
     */
    private com.gardadex.fashion.backstage.models.component.BSSlideshowComponent component;
    public static final Creator<BSSlideshowComponent$$Parcelable> CREATOR = new Creator<BSSlideshowComponent$$Parcelable>() {


        @Override
        public com.gardadex.fashion.backstage.models.component.BSSlideshowComponent$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel gets a new IdentityCollection, mirroring writeToParcel.
            return new com.gardadex.fashion.backstage.models.component.BSSlideshowComponent$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.gardadex.fashion.backstage.models.component.BSSlideshowComponent$$Parcelable[] newArray(int size) {
            return new com.gardadex.fashion.backstage.models.component.BSSlideshowComponent$$Parcelable[size] ;
        }

    }
    ;

    public BSSlideshowComponent$$Parcelable(com.gardadex.fashion.backstage.models.component.BSSlideshowComponent component) {
        this.component = component;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(component, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes either a back-reference or the full field sequence. Callers that nest a slideshow
     * pass their own identityMap to keep identities unique.
     */
    public static void write(com.gardadex.fashion.backstage.models.component.BSSlideshowComponent component, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey yields -1 for an instance not yet written in this parcel.
        int identity = identityMap .getKey(component);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // Registers the slideshow and writes its new identity first, which read uses to
            // register the rebuilt instance.
            parcel .writeInt(identityMap .put(component));
            parcel .writeString(component .ooyalaID);
            parcel .writeInt((component .loop)?1 :0);
            parcel .writeString(component .imgPath);
            // The titles object and the file references go through their own wrappers with the
            // same identityMap, so an object shared between fields, such as one BSFileReference
            // used as fileReference and as an image-list item, is written fully only once.
            com.gardadex.fashion.backstage.models.component.BSTitle$$Parcelable.write(component .titles, parcel, flags, identityMap);
            parcel .writeString(component .ooyalaPoster);
            com.gardadex.fashion.backstage.models.component.BSFileReference$$Parcelable.write(component .fileReference, parcel, flags, identityMap);
            parcel .writeInt((component .autoplay)?1 :0);
            // -1 stands in for a null list. An empty list writes 0 and reads back as an empty
            // list, not null.
            if (component .imgList == null) {
                parcel .writeInt(-1);
            } else {
                // The count written here tells read how many element records follow. For three
                // images it writes 3 and then three BSFileReference records.
                parcel .writeInt(component .imgList.size());
                for (com.gardadex.fashion.backstage.models.component.BSFileReference reference: component .imgList) {
                    com.gardadex.fashion.backstage.models.component.BSFileReference$$Parcelable.write(reference, parcel, flags, identityMap);
                }
            }
            parcel .writeString(component .shareLink);
            parcel .writeInt((component .share)?1 :0);
            com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(component .shareLabel, parcel, flags, identityMap);
            parcel .writeSerializable(component .created);
            parcel .writeString(component .name);
            parcel .writeSerializable(component .lastModified);
            com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(component .analyticsTitle, parcel, flags, identityMap);
        }
    }

    @Override
    public com.gardadex.fashion.backstage.models.component.BSSlideshowComponent getParcel() {
        return component;
    }

    /**
     * Rebuilds a slideshow or returns one already built for the same identity, reading fields in
     * the exact order write emitted them.
     */
    public static com.gardadex.fashion.backstage.models.component.BSSlideshowComponent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved identity that is not yet filled is a reference back into an object still
            // being built, which cannot be resolved here.
            if ((identityMap .isReserved(identity))) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.gardadex.fashion.backstage.models.component.BSSlideshowComponent) identityMap .get(identity));
        }
        // Reserves a slot, then binds the new instance to it before any nested read, so a nested
        // reference back to this slideshow finds the same object.
        int key = identityMap .reserve();
        com.gardadex.fashion.backstage.models.component.BSSlideshowComponent component = new com.gardadex.fashion.backstage.models.component.BSSlideshowComponent();
        identityMap .put(key, component);
        component .ooyalaID = parcel .readString();
        component .loop = (parcel .readInt() == 1);
        component .imgPath = parcel .readString();
        component .titles = com.gardadex.fashion.backstage.models.component.BSTitle$$Parcelable.read(parcel, identityMap);
        component .ooyalaPoster = parcel .readString();
        component .fileReference = com.gardadex.fashion.backstage.models.component.BSFileReference$$Parcelable.read(parcel, identityMap);
        // Only 1 reads as true, matching the 1 or 0 that write emits.
        component .autoplay = (parcel .readInt() == 1);
        // a negative size marks a null list
        int size = parcel .readInt();
        ArrayList<com.gardadex.fashion.backstage.models.component.BSFileReference> imgList;
        if (size < 0) {
            imgList = null;
        } else {
            // The count from the parcel sizes the list up front, so a count of 0 gives an empty
            // list.
            imgList = new ArrayList<com.gardadex.fashion.backstage.models.component.BSFileReference>(size);
            for (int index = 0; (index <size); index ++) {
                // Each element may be a full record or just a back-reference to a file reference
                // read earlier, such as the same one stored in fileReference.
                com.gardadex.fashion.backstage.models.component.BSFileReference reference = com.gardadex.fashion.backstage.models.component.BSFileReference$$Parcelable.read(parcel, identityMap);
                imgList .add(reference);
            }
        }
        component .imgList = imgList;
        component .shareLink = parcel .readString();
        component .share = (parcel .readInt() == 1);
        component .shareLabel = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        component .created = ((Date) parcel .readSerializable());
        component .name = parcel .readString();
        component .lastModified = ((Date) parcel .readSerializable());
        component .analyticsTitle = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        // Records the finished slideshow under the identity read at the start, so later
        // back-references to it resolve.
        identityMap .put(identity, component);
        return component;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
