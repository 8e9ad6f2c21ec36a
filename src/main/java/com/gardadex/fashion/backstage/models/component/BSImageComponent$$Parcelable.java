/*
 * Wraps a BSImageComponent as an Android Parcelable. writeToParcel and the CREATOR each start a
 * fresh IdentityCollection and delegate to the static write and read. Those methods walk the
 * fields in one fixed order and pass the nested titles, file reference and labels to the BSTitle,
 * BSFileReference and BSLabel helpers with the same collection. That collection lets an object met
 * twice in one pass be written once and read back as one shared instance. read and write must list
 * the fields in the same order and encodings, or every later value is misread.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSImageComponent$$Parcelable
implements Parcelable, ParcelWrapper<BSImageComponent> {
    /**
     * The Parcelable contract needs this static CREATOR; each rebuild uses its own
     * IdentityCollection, so shared references are tracked only within one parcel read.
     */
    public static final Parcelable.Creator<BSImageComponent$$Parcelable> CREATOR = new Parcelable.Creator<BSImageComponent$$Parcelable>(){

        @Override
        public BSImageComponent$$Parcelable createFromParcel(Parcel parcel) {
            return new BSImageComponent$$Parcelable(BSImageComponent$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public BSImageComponent$$Parcelable[] newArray(int size) {
            return new BSImageComponent$$Parcelable[size];
        }
    };
    /**
     * The wrapped instance, returned by getParcel and serialized by writeToParcel.
     */
    private BSImageComponent imageComponent$$0;

    public BSImageComponent$$Parcelable(BSImageComponent bSImageComponent) {
        this.imageComponent$$0 = bSImageComponent;
    }

    /**
     * Reads an identity key first. A key already in the collection is a back-reference, so the
     * stored instance is returned and no fields are read. A key that is still only reserved means
     * that object is being built higher up the same read, and this ends in
     * ParcelerRuntimeException.
     */
    public static BSImageComponent read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BSImageComponent)identityCollection.get(identity);
        }
        // The reservation is taken before any field is read, so nested reads get later keys. The
        // new instance is stored under the reservation at once, so nested reads that point back to
        // it find this object.
        int reservation = identityCollection.reserve();
        BSImageComponent bSImageComponent = new BSImageComponent();
        identityCollection.put(reservation, bSImageComponent);
        bSImageComponent.imageLink = parcel.readString();
        bSImageComponent.titles = BSTitle$$Parcelable.read(parcel, identityCollection);
        bSImageComponent.fileReference = BSFileReference$$Parcelable.read(parcel, identityCollection);
        bSImageComponent.shareLink = parcel.readString();
        // Booleans travel as an int: 1 reads back as true and any other value as false.
        bSImageComponent.share = parcel.readInt() == 1;
        bSImageComponent.shareLabel = BSLabel$$Parcelable.read(parcel, identityCollection);
        // Dates go through Java serialization, and a null written by write reads back as null
        // through the cast.
        bSImageComponent.created = (Date)parcel.readSerializable();
        bSImageComponent.name = parcel.readString();
        bSImageComponent.lastModified = (Date)parcel.readSerializable();
        bSImageComponent.analyticsTitle = BSLabel$$Parcelable.read(parcel, identityCollection);
        // Registered again under the identity from the stream so later back-references with that
        // key find this object.
        identityCollection.put(identity, bSImageComponent);
        return bSImageComponent;
    }

    /**
     * getKey returns -1 for an object not yet written in this pass; otherwise only its key is
     * written. For example, one BSLabel used as both shareLabel and analyticsTitle is written in
     * full once and then as a bare key, and read returns the same instance for both fields.
     */
    public static void write(BSImageComponent bSImageComponent, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(bSImageComponent);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // put assigns the next key, and that key is written before the fields, matching the int
        // that read consumes first.
        parcel.writeInt(identityCollection.put(bSImageComponent));
        parcel.writeString(bSImageComponent.imageLink);
        BSTitle$$Parcelable.write(bSImageComponent.titles, parcel, flags, identityCollection);
        BSFileReference$$Parcelable.write(bSImageComponent.fileReference, parcel, flags, identityCollection);
        parcel.writeString(bSImageComponent.shareLink);
        parcel.writeInt(bSImageComponent.share ? 1 : 0);
        BSLabel$$Parcelable.write(bSImageComponent.shareLabel, parcel, flags, identityCollection);
        parcel.writeSerializable(bSImageComponent.created);
        parcel.writeString(bSImageComponent.name);
        parcel.writeSerializable(bSImageComponent.lastModified);
        BSLabel$$Parcelable.write(bSImageComponent.analyticsTitle, parcel, flags, identityCollection);
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are set.
        return 0;
    }

    @Override
    public BSImageComponent getParcel() {
        return this.imageComponent$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection per call means shared references are collapsed only within this one
        // write.
        BSImageComponent$$Parcelable.write(this.imageComponent$$0, parcel, flags, new IdentityCollection());
    }
}
