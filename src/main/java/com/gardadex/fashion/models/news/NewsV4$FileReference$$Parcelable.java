/*
 * Parcels a NewsV4.FileReference, whose only content is its src string, preceded by an identity
 * key. NewsV4$Properties$$Parcelable calls write and read with its own IdentityCollection. A
 * FileReference reached from several Properties objects is therefore written once and restored as
 * one instance. The standalone CREATOR and writeToParcel each start a new collection.
 */
package com.gardadex.fashion.models.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.models.news.NewsV4.FileReference;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewsV4$FileReference$$Parcelable
    implements Parcelable, ParcelWrapper<FileReference>
{

    /**
     * Reference wrapped for the Parcelable entry points and returned by getParcel.
     */
    private FileReference fileReference$$0;
    public static final Parcelable.Creator<NewsV4$FileReference$$Parcelable> CREATOR = new Parcelable.Creator<NewsV4$FileReference$$Parcelable>() {


        @Override
        public NewsV4$FileReference$$Parcelable createFromParcel(Parcel parcel) {
            return new NewsV4$FileReference$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public NewsV4$FileReference$$Parcelable[] newArray(int size) {
            return new NewsV4$FileReference$$Parcelable[size];
        }

    }
    ;

    public NewsV4$FileReference$$Parcelable(FileReference reference) {
        fileReference$$0 = reference;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(fileReference$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(FileReference reference, Parcel parcel, int flags, IdentityCollection identitycollection) {
        // -1 means not yet written in this pass; otherwise only the existing key is emitted.
        int key = identitycollection.getKey(reference);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The key comes first, then src. Those two values make up the whole record that read
            // expects.
            parcel.writeInt(identitycollection.put(reference));
            parcel.writeString(reference.src);
        }
    }

    @Override
    public FileReference getParcel() {
        return fileReference$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static FileReference read(Parcel parcel, IdentityCollection identitycollection) {
        int key = parcel.readInt();
        // An unknown key means a src string follows.
        if (!identitycollection.containsKey(key)) {
            // The object sits in a reserved slot while its field is read, following the same
            // pattern as the other model types.
            int key1 = identitycollection.reserve();
            FileReference reference = new FileReference();
            identitycollection.put(key1, reference);
            reference.src = parcel.readString();
            // Registering under the parcel's key lets later key-only references return this
            // instance.
            identitycollection.put(key, reference);
            return reference;
        }
        // A key that is reserved but not filled signals an instance loop.
        if (identitycollection.isReserved(key)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            return (FileReference) identitycollection.get(key);
        }
    }

}
