/*
 * Converts the base BSBaseComponent to and from an Android Parcel. It writes only the share fields
 * and the inherited created, name, lastModified and analyticsTitle fields, in the same order the
 * subclass wrappers use after their own fields. read always builds a plain BSBaseComponent, so a
 * subclass instance written here comes back without its subclass type or fields. As in the other
 * wrappers, an IdentityCollection shared by write and read turns repeated objects into keys.
 */
package com.gardadex.fashion.backstage.models.component;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class BSBaseComponent$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSBaseComponent>
{

    // The component being wrapped for writing, or the one rebuilt by read; getParcel returns it.
    private com.gardadex.fashion.backstage.models.component.BSBaseComponent component$$1;
    public final static android.os.Parcelable.Creator<com.gardadex.fashion.backstage.models.component.BSBaseComponent$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.gardadex.fashion.backstage.models.component.BSBaseComponent$$Parcelable>() {


        public com.gardadex.fashion.backstage.models.component.BSBaseComponent$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // A fresh IdentityCollection per parcel keeps keys from different parcels apart.
            return new com.gardadex.fashion.backstage.models.component.BSBaseComponent$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
        }

        public com.gardadex.fashion.backstage.models.component.BSBaseComponent$$Parcelable[] newArray(int size) {
            return new com.gardadex.fashion.backstage.models.component.BSBaseComponent$$Parcelable[size] ;
        }

    }
    ;

    public BSBaseComponent$$Parcelable(com.gardadex.fashion.backstage.models.component.BSBaseComponent component$$2) {
        component$$1 = component$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$4, int flags) {
        // Top-level write: the component and everything reachable from it share one new key space.
        write(component$$1, parcel$$4, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.gardadex.fashion.backstage.models.component.BSBaseComponent component$$3, android.os.Parcel parcel$$5, int flags, org.parceler.IdentityCollection identity$$1) {
        // -1 from getKey means the component is new to this collection.
        int identity$$2 = identity$$1 .getKey(component$$3);
        if (identity$$2 != (-1)) {
            // Seen before: only its key goes out, so read hands back the earlier instance.
            parcel$$5 .writeInt(identity$$2);
        } else {
            // The key is registered before the labels are written, so a label that leads back to
            // this component ends up as a key and not as endless recursion.
            parcel$$5 .writeInt(identity$$1 .put(component$$3));
            parcel$$5 .writeString(component$$3 .getShareLink());
            // true is written as 1 and false as 0; on read, only 1 is taken as true.
            parcel$$5 .writeInt((component$$3 .isShare())?1 :0);
            com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(component$$3 .getShareLabel(), parcel$$5 , flags, identity$$1);
            // The Dates use Java serialization; read casts them back to java.util.Date.
            parcel$$5 .writeSerializable(component$$3 .created);
            parcel$$5 .writeString(component$$3 .name);
            parcel$$5 .writeSerializable(component$$3 .lastModified);
            com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(component$$3 .analyticsTitle, parcel$$5 , flags, identity$$1);
        }
    }

    public com.gardadex.fashion.backstage.models.component.BSBaseComponent getParcel() {
        return component$$1;
    }

    // Reads a base component in write order; a known leading key returns the existing instance
    // without reading further.
    public static com.gardadex.fashion.backstage.models.component.BSBaseComponent read(android.os.Parcel parcel$$6, org.parceler.IdentityCollection identity$$3) {
        int identity$$4 = parcel$$6 .readInt();
        if (identity$$3 .containsKey(identity$$4)) {
            // The key belongs to an object still being built, which can't be returned, so reading
            // fails with an exception.
            if (identity$$3 .isReserved(identity$$4)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return ((com.gardadex.fashion.backstage.models.component.BSBaseComponent) identity$$3 .get(identity$$4));
        } else {
            // The new component is reserved and stored before its fields are read, so nested
            // labels that refer back to it get this same object.
            int identity$$5 = identity$$3 .reserve();
            com.gardadex.fashion.backstage.models.component.BSBaseComponent component$$4 = new com.gardadex.fashion.backstage.models.component.BSBaseComponent();
            identity$$3 .put(identity$$5, component$$4);
            String value$$1 = parcel$$6 .readString();
            component$$4 .shareLink = value$$1;
            boolean value$$3 = (parcel$$6 .readInt() == 1)?true :false;
            component$$4 .share = value$$3;
            com.gardadex.fashion.backstage.models.component.BSLabel value$$5 = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel$$6, identity$$3);
            component$$4 .shareLabel = value$$5;
            java.util.Date value$$7 = ((java.util.Date) parcel$$6 .readSerializable());
            component$$4 .created = value$$7;
            String value$$9 = parcel$$6 .readString();
            component$$4 .name = value$$9;
            java.util.Date value$$11 = ((java.util.Date) parcel$$6 .readSerializable());
            component$$4 .lastModified = value$$11;
            com.gardadex.fashion.backstage.models.component.BSLabel value$$13 = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel$$6, identity$$3);
            component$$4 .analyticsTitle = value$$13;
            // Registers the component under the key read first, the one later back-references in
            // this parcel use.
            identity$$3 .put(identity$$4, component$$4);
            return component$$4;
        }
    }

    // 0 means no file descriptors are carried.
    public int describeContents() {
        return  0;
    }

}
