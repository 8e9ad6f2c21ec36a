/*
 * Converts a BSArticleComponent to and from an Android Parcel. writeToParcel and the CREATOR each
 * start a fresh Parceler IdentityCollection and pass it to the static write and read methods;
 * other wrappers call those methods directly with their own shared collection when an article sits
 * inside a larger object graph. write emits an identity key and then the fields in a fixed order,
 * handing nested titles, file reference and labels to their own wrappers. read consumes exactly
 * that order, so the two methods must always be changed together.
 */
package com.gardadex.fashion.backstage.models.component;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class BSArticleComponent$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSArticleComponent>
{

    // The wrapped article: set by the constructor before writing, or by createFromParcel after
    // read rebuilds it, and returned by getParcel.
    private com.gardadex.fashion.backstage.models.component.BSArticleComponent component$$1;
    // Android calls this creator to rebuild the wrapper from a parcel; each call reads with a new
    // IdentityCollection, so keys in one parcel never resolve against objects from another.
    public final static android.os.Parcelable.Creator<com.gardadex.fashion.backstage.models.component.BSArticleComponent$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.gardadex.fashion.backstage.models.component.BSArticleComponent$$Parcelable>() {


        public com.gardadex.fashion.backstage.models.component.BSArticleComponent$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new com.gardadex.fashion.backstage.models.component.BSArticleComponent$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
        }

        public com.gardadex.fashion.backstage.models.component.BSArticleComponent$$Parcelable[] newArray(int size) {
            return new com.gardadex.fashion.backstage.models.component.BSArticleComponent$$Parcelable[size] ;
        }

    }
    ;

    public BSArticleComponent$$Parcelable(com.gardadex.fashion.backstage.models.component.BSArticleComponent component$$2) {
        component$$1 = component$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$4, int flags) {
        // A new IdentityCollection for each top-level write restarts key numbering for every
        // parcel, matching the fresh collection that createFromParcel reads with.
        write(component$$1, parcel$$4, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.gardadex.fashion.backstage.models.component.BSArticleComponent component$$3, android.os.Parcel parcel$$5, int flags, org.parceler.IdentityCollection identity$$1) {
        // getKey gives -1 when this instance has not yet been written under the current
        // collection.
        int identity$$2 = identity$$1 .getKey(component$$3);
        // An instance already written is sent as its key alone, so an object reached twice costs
        // one int the second time. read maps that key back to the same object, which also keeps
        // cycles from recursing forever.
        if (identity$$2 != (-1)) {
            parcel$$5 .writeInt(identity$$2);
        } else {
            // put assigns the next key before any field is written, so nested writes that reach
            // this article again take the short branch above.
            parcel$$5 .writeInt(identity$$1 .put(component$$3));
            // From here on the field order is the wire format: read takes values back in exactly
            // this sequence, and adding, removing or swapping a value on one side alone shifts
            // every later value.
            parcel$$5 .writeString(component$$3 .getImageLink());
            parcel$$5 .writeString(component$$3 .getData());
            com.gardadex.fashion.backstage.models.component.BSFileReference$$Parcelable.write(component$$3 .getFileReferenceImage(), parcel$$5 , flags, identity$$1);
            com.gardadex.fashion.backstage.models.component.BSTitle$$Parcelable.write(component$$3 .getTitles(), parcel$$5 , flags, identity$$1);
            parcel$$5 .writeString(component$$3 .getShareLink());
            // The boolean travels as an int: true is 1 and false is 0. read treats only 1 as true.
            parcel$$5 .writeInt((component$$3 .isShare())?1 :0);
            com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(component$$3 .getShareLabel(), parcel$$5 , flags, identity$$1);
            // The remaining values are the inherited fields, read by direct field access. The
            // Dates go through Java serialization and come back by cast.
            parcel$$5 .writeSerializable(component$$3 .created);
            parcel$$5 .writeString(component$$3 .name);
            parcel$$5 .writeSerializable(component$$3 .lastModified);
            com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(component$$3 .analyticsTitle, parcel$$5 , flags, identity$$1);
        }
    }

    public com.gardadex.fashion.backstage.models.component.BSArticleComponent getParcel() {
        return component$$1;
    }

    // Rebuilds an article from the current parcel position. If the leading key is already known in
    // this read, it returns the instance created earlier instead of reading fields.
    public static com.gardadex.fashion.backstage.models.component.BSArticleComponent read(android.os.Parcel parcel$$6, org.parceler.IdentityCollection identity$$3) {
        int identity$$4 = parcel$$6 .readInt();
        if (identity$$3 .containsKey(identity$$4)) {
            // A key that is only reserved belongs to an object still under construction that can't
            // be handed out yet, so reading stops with an exception instead of returning a
            // placeholder.
            if (identity$$3 .isReserved(identity$$4)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return ((com.gardadex.fashion.backstage.models.component.BSArticleComponent) identity$$3 .get(identity$$4));
        } else {
            // Reserving a key and storing the empty instance under it before reading any field
            // lets a nested back-reference to this article resolve to the same, partly filled
            // object.
            int identity$$5 = identity$$3 .reserve();
            // The defaults set by the constructor are replaced by the values read below.
            com.gardadex.fashion.backstage.models.component.BSArticleComponent component$$4 = new com.gardadex.fashion.backstage.models.component.BSArticleComponent();
            identity$$3 .put(identity$$5, component$$4);
            String value$$1 = parcel$$6 .readString();
            component$$4 .imageLink = value$$1;
            String value$$3 = parcel$$6 .readString();
            component$$4 .data = value$$3;
            com.gardadex.fashion.backstage.models.component.BSFileReference value$$5 = com.gardadex.fashion.backstage.models.component.BSFileReference$$Parcelable.read(parcel$$6, identity$$3);
            component$$4 .fileReferenceImage = value$$5;
            com.gardadex.fashion.backstage.models.component.BSTitle value$$7 = com.gardadex.fashion.backstage.models.component.BSTitle$$Parcelable.read(parcel$$6, identity$$3);
            component$$4 .titles = value$$7;
            String value$$9 = parcel$$6 .readString();
            component$$4 .shareLink = value$$9;
            boolean value$$11 = (parcel$$6 .readInt() == 1)?true :false;
            component$$4 .share = value$$11;
            com.gardadex.fashion.backstage.models.component.BSLabel value$$13 = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel$$6, identity$$3);
            component$$4 .shareLabel = value$$13;
            java.util.Date value$$15 = ((java.util.Date) parcel$$6 .readSerializable());
            component$$4 .created = value$$15;
            String value$$17 = parcel$$6 .readString();
            component$$4 .name = value$$17;
            java.util.Date value$$19 = ((java.util.Date) parcel$$6 .readSerializable());
            component$$4 .lastModified = value$$19;
            com.gardadex.fashion.backstage.models.component.BSLabel value$$21 = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel$$6, identity$$3);
            component$$4 .analyticsTitle = value$$21;
            // Registers the finished instance under the key taken from the parcel, which is the
            // key that later back-references in this parcel carry.
            identity$$3 .put(identity$$4, component$$4);
            return component$$4;
        }
    }

    // 0 reports that the parcel content holds no file descriptors.
    public int describeContents() {
        return  0;
    }

}
