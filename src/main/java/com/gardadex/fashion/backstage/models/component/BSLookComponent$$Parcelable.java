/*
 * Parcels a BSLookComponent: six strings plus a BSFileReference, which is passed to
 * BSFileReference$$Parcelable with the same IdentityCollection. BSLookGridComponent$$Parcelable
 * calls read and write once per element of its looks list. A look that appears twice in one grid
 * is therefore written once and comes back as a single shared instance. The CREATOR and
 * writeToParcel handle a look parcelled on its own.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSLookComponent$$Parcelable
implements Parcelable, ParcelWrapper<BSLookComponent> {
    public static final Parcelable.Creator<BSLookComponent$$Parcelable> CREATOR = new Parcelable.Creator<BSLookComponent$$Parcelable>(){

        @Override
        public BSLookComponent$$Parcelable createFromParcel(Parcel parcel) {
            return new BSLookComponent$$Parcelable(BSLookComponent$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public BSLookComponent$$Parcelable[] newArray(int size) {
            return new BSLookComponent$$Parcelable[size];
        }
    };
    private BSLookComponent bSLookComponent$$0;

    public BSLookComponent$$Parcelable(BSLookComponent bSLookComponent) {
        this.bSLookComponent$$0 = bSLookComponent;
    }

    /**
     * The field order is lookIndex, previousLink, lookTitle, lookNumber, href, fileReference,
     * nextLink, and it must equal the order in write. Swapping two strings would not fail but
     * would put each value in the wrong field.
     */
    public static BSLookComponent read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // For a known key, this returns the existing look, or throws ParcelerRuntimeException if
        // the key is still reserved because that look's own read has not finished.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BSLookComponent)identityCollection.get(identity);
        }
        int reservation = identityCollection.reserve();
        BSLookComponent bSLookComponent = new BSLookComponent();
        identityCollection.put(reservation, bSLookComponent);
        bSLookComponent.lookIndex = parcel.readString();
        bSLookComponent.previousLink = parcel.readString();
        bSLookComponent.lookTitle = parcel.readString();
        bSLookComponent.lookNumber = parcel.readString();
        bSLookComponent.href = parcel.readString();
        bSLookComponent.fileReference = BSFileReference$$Parcelable.read(parcel, identityCollection);
        bSLookComponent.nextLink = parcel.readString();
        // Also stored under the stream identity so later back-references resolve to it.
        identityCollection.put(identity, bSLookComponent);
        return bSLookComponent;
    }

    public static void write(BSLookComponent bSLookComponent, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 marks a look not yet written in this pass.
        int key = identityCollection.getKey(bSLookComponent);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // The new key goes out before the fields so read can spot a repeat before consuming any
        // field.
        parcel.writeInt(identityCollection.put(bSLookComponent));
        parcel.writeString(bSLookComponent.lookIndex);
        parcel.writeString(bSLookComponent.previousLink);
        parcel.writeString(bSLookComponent.lookTitle);
        parcel.writeString(bSLookComponent.lookNumber);
        parcel.writeString(bSLookComponent.href);
        BSFileReference$$Parcelable.write(bSLookComponent.fileReference, parcel, flags, identityCollection);
        parcel.writeString(bSLookComponent.nextLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BSLookComponent getParcel() {
        return this.bSLookComponent$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection, so repeated looks are collapsed only within one call.
        BSLookComponent$$Parcelable.write(this.bSLookComponent$$0, parcel, flags, new IdentityCollection());
    }
}
