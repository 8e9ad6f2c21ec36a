/*
 * Converts a BSBannerComponent to and from an Android Parcel, the same way as the other component
 * wrappers. It starts with the banner's image link, titles and BSBannerReference and then writes
 * the inherited share and component fields. The banner reference goes through
 * BSBannerReference$$Parcelable with the same IdentityCollection, so the whole tree shares one key
 * space. write and read must keep identical field order, because the parcel carries only values
 * and no field names.
 */
package com.gardadex.fashion.backstage.models.component;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class BSBannerComponent$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSBannerComponent>
{

    // The banner being wrapped; getParcel returns it after createFromParcel has rebuilt it.
    private com.gardadex.fashion.backstage.models.component.BSBannerComponent component$$1;
    // Entry point Android uses to recreate the wrapper. read gets a fresh identity collection for
    // each parcel.
    public final static android.os.Parcelable.Creator<com.gardadex.fashion.backstage.models.component.BSBannerComponent$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.gardadex.fashion.backstage.models.component.BSBannerComponent$$Parcelable>() {


        public com.gardadex.fashion.backstage.models.component.BSBannerComponent$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new com.gardadex.fashion.backstage.models.component.BSBannerComponent$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
        }

        public com.gardadex.fashion.backstage.models.component.BSBannerComponent$$Parcelable[] newArray(int size) {
            return new com.gardadex.fashion.backstage.models.component.BSBannerComponent$$Parcelable[size] ;
        }

    }
    ;

    public BSBannerComponent$$Parcelable(com.gardadex.fashion.backstage.models.component.BSBannerComponent component$$2) {
        component$$1 = component$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$4, int flags) {
        // Starts a new identity scope for this top-level write; nested objects reached from the
        // banner share it.
        write(component$$1, parcel$$4, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.gardadex.fashion.backstage.models.component.BSBannerComponent component$$3, android.os.Parcel parcel$$5, int flags, org.parceler.IdentityCollection identity$$1) {
        // -1 means the banner has not been written yet in this scope.
        int identity$$2 = identity$$1 .getKey(component$$3);
        if (identity$$2 != (-1)) {
            // Repeated occurrence: only the earlier key is written, and read returns the instance
            // it already built.
            parcel$$5 .writeInt(identity$$2);
        } else {
            // The new key is recorded before the fields are written, so a reference back to this
            // banner from inside its own fields is written as the key alone.
            parcel$$5 .writeInt(identity$$1 .put(component$$3));
            parcel$$5 .writeString(component$$3 .getImageLink());
            com.gardadex.fashion.backstage.models.component.BSTitle$$Parcelable.write(component$$3 .getTitles(), parcel$$5 , flags, identity$$1);
            // The banner reference and its image, video and crop data are written in full here,
            // unless the reference object was already seen.
            com.gardadex.fashion.backstage.models.component.BSBannerReference$$Parcelable.write(component$$3 .getFileReference(), parcel$$5 , flags, identity$$1);
            parcel$$5 .writeString(component$$3 .getShareLink());
            // Stored as 1 or 0; on read, any value other than 1 becomes false.
            parcel$$5 .writeInt((component$$3 .isShare())?1 :0);
            com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(component$$3 .getShareLabel(), parcel$$5 , flags, identity$$1);
            // The inherited fields follow in the same order that BSBaseComponent$$Parcelable uses,
            // with Dates serialized as Java objects.
            parcel$$5 .writeSerializable(component$$3 .created);
            parcel$$5 .writeString(component$$3 .name);
            parcel$$5 .writeSerializable(component$$3 .lastModified);
            com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(component$$3 .analyticsTitle, parcel$$5 , flags, identity$$1);
        }
    }

    public com.gardadex.fashion.backstage.models.component.BSBannerComponent getParcel() {
        return component$$1;
    }

    // Reads a banner in the mirror order of write. A key already present returns the shared
    // instance and consumes no further data.
    public static com.gardadex.fashion.backstage.models.component.BSBannerComponent read(android.os.Parcel parcel$$6, org.parceler.IdentityCollection identity$$3) {
        int identity$$4 = parcel$$6 .readInt();
        if (identity$$3 .containsKey(identity$$4)) {
            // Reaching a reserved key means a cycle points at an object that isn't registered yet,
            // and no instance can be returned, so reading aborts.
            if (identity$$3 .isReserved(identity$$4)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return ((com.gardadex.fashion.backstage.models.component.BSBannerComponent) identity$$3 .get(identity$$4));
        } else {
            // The empty banner is registered under a reserved key first, so nested reads that
            // point back to it get this same object.
            int identity$$5 = identity$$3 .reserve();
            // The constructor's default BSTitle and BSBannerReference are overwritten by the
            // values read next.
            com.gardadex.fashion.backstage.models.component.BSBannerComponent component$$4 = new com.gardadex.fashion.backstage.models.component.BSBannerComponent();
            identity$$3 .put(identity$$5, component$$4);
            String value$$1 = parcel$$6 .readString();
            component$$4 .imageLink = value$$1;
            com.gardadex.fashion.backstage.models.component.BSTitle value$$3 = com.gardadex.fashion.backstage.models.component.BSTitle$$Parcelable.read(parcel$$6, identity$$3);
            component$$4 .titles = value$$3;
            com.gardadex.fashion.backstage.models.component.BSBannerReference value$$5 = com.gardadex.fashion.backstage.models.component.BSBannerReference$$Parcelable.read(parcel$$6, identity$$3);
            component$$4 .fileReference = value$$5;
            String value$$7 = parcel$$6 .readString();
            component$$4 .shareLink = value$$7;
            boolean value$$9 = (parcel$$6 .readInt() == 1)?true :false;
            component$$4 .share = value$$9;
            com.gardadex.fashion.backstage.models.component.BSLabel value$$11 = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel$$6, identity$$3);
            component$$4 .shareLabel = value$$11;
            java.util.Date value$$13 = ((java.util.Date) parcel$$6 .readSerializable());
            component$$4 .created = value$$13;
            String value$$15 = parcel$$6 .readString();
            component$$4 .name = value$$15;
            java.util.Date value$$17 = ((java.util.Date) parcel$$6 .readSerializable());
            component$$4 .lastModified = value$$17;
            com.gardadex.fashion.backstage.models.component.BSLabel value$$19 = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel$$6, identity$$3);
            component$$4 .analyticsTitle = value$$19;
            // Final registration under the key read at the start, used by later back-references in
            // this parcel.
            identity$$3 .put(identity$$4, component$$4);
            return component$$4;
        }
    }

    // No file descriptors are written, so the content flags are 0.
    public int describeContents() {
        return  0;
    }

}
