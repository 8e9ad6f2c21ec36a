/*
 * Moves a BSLabel, which is two strings, into and out of a Parcel. The other component helpers
 * also call the static read and write, passing their shared IdentityCollection. As a result, one
 * label instance referenced from several fields is written once and restored as one object.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSLabel$$Parcelable
implements Parcelable, ParcelWrapper<BSLabel> {
    public static final Parcelable.Creator<BSLabel$$Parcelable> CREATOR = new Parcelable.Creator<BSLabel$$Parcelable>(){

        @Override
        public BSLabel$$Parcelable createFromParcel(Parcel parcel) {
            return new BSLabel$$Parcelable(BSLabel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public BSLabel$$Parcelable[] newArray(int size) {
            return new BSLabel$$Parcelable[size];
        }
    };
    private BSLabel bSLabel$$0;

    public BSLabel$$Parcelable(BSLabel bSLabel) {
        this.bSLabel$$0 = bSLabel;
    }

    /**
     * Returns the stored instance for a repeated key and rejects a key still reserved by an
     * unfinished read. Otherwise it reads defaultLabel and then i18nLabel.
     */
    public static BSLabel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BSLabel)identityCollection.get(identity);
        }
        // The new instance is registered under a reservation before its fields are read, and under
        // the stream identity once it is complete.
        int reservation = identityCollection.reserve();
        BSLabel bSLabel = new BSLabel();
        identityCollection.put(reservation, bSLabel);
        bSLabel.defaultLabel = parcel.readString();
        bSLabel.i18nLabel = parcel.readString();
        identityCollection.put(identity, bSLabel);
        return bSLabel;
    }

    public static void write(BSLabel bSLabel, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A key other than -1 means this label was already written in the current pass, so only
        // the key goes out.
        int key = identityCollection.getKey(bSLabel);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(bSLabel));
        // The two strings must stay in this order to match read.
        parcel.writeString(bSLabel.defaultLabel);
        parcel.writeString(bSLabel.i18nLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BSLabel getParcel() {
        return this.bSLabel$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Starts a new collection for a top-level write; labels nested in other components reuse
        // their parent's collection through the static write instead.
        BSLabel$$Parcelable.write(this.bSLabel$$0, parcel, flags, new IdentityCollection());
    }
}
