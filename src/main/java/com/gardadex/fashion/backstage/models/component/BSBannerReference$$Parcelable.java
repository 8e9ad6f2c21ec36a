/*
 * Converts a BSBannerReference to and from an Android Parcel. write sends an identity key, then
 * the image and video references through their own wrappers, then the list of special crops as a
 * count followed by each crop. read consumes the same sequence with the shared IdentityCollection,
 * so objects shared inside one parcel come back shared. The count encoding also keeps the
 * difference between a null list and an empty one.
 */
package com.gardadex.fashion.backstage.models.component;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class BSBannerReference$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSBannerReference>
{

    // Holds the reference given to the constructor, or the one rebuilt by createFromParcel;
    // getParcel returns it.
    private com.gardadex.fashion.backstage.models.component.BSBannerReference reference$$1;
    public final static android.os.Parcelable.Creator<com.gardadex.fashion.backstage.models.component.BSBannerReference$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.gardadex.fashion.backstage.models.component.BSBannerReference$$Parcelable>() {


        public com.gardadex.fashion.backstage.models.component.BSBannerReference$$Parcelable createFromParcel(android.os.Parcel parcel$$11) {
            // Each parcel is read with its own IdentityCollection, so identity keys start at the
            // beginning for every top-level read.
            return new com.gardadex.fashion.backstage.models.component.BSBannerReference$$Parcelable(read(parcel$$11, new org.parceler.IdentityCollection()));
        }

        public com.gardadex.fashion.backstage.models.component.BSBannerReference$$Parcelable[] newArray(int size) {
            return new com.gardadex.fashion.backstage.models.component.BSBannerReference$$Parcelable[size] ;
        }

    }
    ;

    public BSBannerReference$$Parcelable(com.gardadex.fashion.backstage.models.component.BSBannerReference reference$$2) {
        reference$$1 = reference$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$12, int flags) {
        write(reference$$1, parcel$$12, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.gardadex.fashion.backstage.models.component.BSBannerReference reference$$3, android.os.Parcel parcel$$13, int flags, org.parceler.IdentityCollection identity$$4) {
        // getKey returns -1 for an object not yet written in this collection; any other value is
        // the key it was written under.
        int identity$$5 = identity$$4 .getKey(reference$$3);
        if (identity$$5 != (-1)) {
            parcel$$13 .writeInt(identity$$5);
        } else {
            // The key is allotted before the nested writes, so a crop or file reference that leads
            // back here is written as just this key.
            parcel$$13 .writeInt(identity$$4 .put(reference$$3));
            com.gardadex.fashion.backstage.models.component.BSFileReference$$Parcelable.write(reference$$3 .fileImageReference, parcel$$13 , flags, identity$$4);
            com.gardadex.fashion.backstage.models.component.BSVideoReference$$Parcelable.write(reference$$3 .fileVideoReference, parcel$$13 , flags, identity$$4);
            // The list length acts as its null marker: null is written as -1, an empty list as 0,
            // and a list of three crops as 3 followed by three crop records.
            if (reference$$3 .specialCrops == null) {
                parcel$$13 .writeInt(-1);
            } else {
                parcel$$13 .writeInt(reference$$3 .specialCrops.size());
                for (com.gardadex.fashion.backstage.models.component.BSSpecialCrop bSSpecialCrop$$1 : reference$$3 .specialCrops) {
                    // Each crop goes through its own wrapper, so the same BSSpecialCrop appearing
                    // twice is written once and then as a key.
                    com.gardadex.fashion.backstage.models.component.BSSpecialCrop$$Parcelable.write(bSSpecialCrop$$1, parcel$$13 , flags, identity$$4);
                }
            }
        }
    }

    public com.gardadex.fashion.backstage.models.component.BSBannerReference getParcel() {
        return reference$$1;
    }

    public static com.gardadex.fashion.backstage.models.component.BSBannerReference read(android.os.Parcel parcel$$14, org.parceler.IdentityCollection identity$$7) {
        // The leading int is either the key of an object read earlier in this parcel or the key of
        // a new one whose fields follow.
        int identity$$8 = parcel$$14 .readInt();
        if (identity$$7 .containsKey(identity$$8)) {
            if (identity$$7 .isReserved(identity$$8)) {
                // A reserved but unfilled key means the object it names is still being built, so
                // returning it is impossible and reading stops.
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return ((com.gardadex.fashion.backstage.models.component.BSBannerReference) identity$$7 .get(identity$$8));
        } else {
            // Registering the empty reference under a reserved key before reading any nested
            // object lets back-references inside those objects resolve to it.
            int identity$$9 = identity$$7 .reserve();
            com.gardadex.fashion.backstage.models.component.BSBannerReference reference$$4 = new com.gardadex.fashion.backstage.models.component.BSBannerReference();
            identity$$7 .put(identity$$9, reference$$4);
            com.gardadex.fashion.backstage.models.component.BSFileReference value$$1 = com.gardadex.fashion.backstage.models.component.BSFileReference$$Parcelable.read(parcel$$14, identity$$7);
            reference$$4 .fileImageReference = value$$1;
            com.gardadex.fashion.backstage.models.component.BSVideoReference value$$3 = com.gardadex.fashion.backstage.models.component.BSVideoReference$$Parcelable.read(parcel$$14, identity$$7);
            reference$$4 .fileVideoReference = value$$3;
            java.util.ArrayList<com.gardadex.fashion.backstage.models.component.BSSpecialCrop> list$$1 ;
            int count$$1 = parcel$$14 .readInt();
            // A negative count restores null; for example -1 gives a null list, 0 an empty
            // ArrayList, and 2 a list filled by two crop reads.
            if (count$$1 < 0) {
                list$$1  = null;
            } else {
                // The count presizes the ArrayList, and the loop then reads exactly that many
                // crops, keeping the parcel position aligned for any following data.
                list$$1  = new java.util.ArrayList<com.gardadex.fashion.backstage.models.component.BSSpecialCrop>(count$$1);
                for (int i$$2 = 0; i$$2 < count$$1; i$$2++) {
                    com.gardadex.fashion.backstage.models.component.BSSpecialCrop bSSpecialCrop$$2 = com.gardadex.fashion.backstage.models.component.BSSpecialCrop$$Parcelable.read(parcel$$14, identity$$7);
                    list$$1 .add(bSSpecialCrop$$2);
                }
            }
            reference$$4 .specialCrops = list$$1 ;
            // Stores the finished reference under the key read at the start, the key later
            // occurrences in this parcel refer to.
            identity$$7 .put(identity$$8, reference$$4);
            return reference$$4;
        }
    }

    // The parcel holds no file descriptors, so the content flags are 0.
    public int describeContents() {
        return  0;
    }

}
