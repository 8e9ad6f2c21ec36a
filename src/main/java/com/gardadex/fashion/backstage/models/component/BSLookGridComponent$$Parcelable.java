/*
 * Parcels a BSLookGridComponent. It writes the grid's own strings, a looks list, a looks title and
 * titles, then the share, date, name and analytics fields it inherits from BSBaseComponent. Nested
 * looks, labels and titles go through their own static helpers with the same IdentityCollection,
 * so an object met twice in one pass is written once. The list is written as a count followed by
 * that many look records, with -1 standing for a null list. read must consume exactly what write
 * produced, in the same order.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSLookGridComponent$$Parcelable
implements Parcelable, ParcelWrapper<BSLookGridComponent> {
    public static final Parcelable.Creator<BSLookGridComponent$$Parcelable> CREATOR = new Parcelable.Creator<BSLookGridComponent$$Parcelable>(){

        @Override
        public BSLookGridComponent$$Parcelable createFromParcel(Parcel parcel) {
            return new BSLookGridComponent$$Parcelable(BSLookGridComponent$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public BSLookGridComponent$$Parcelable[] newArray(int size) {
            return new BSLookGridComponent$$Parcelable[size];
        }
    };
    private BSLookGridComponent bSLookGridComponent$$0;

    public BSLookGridComponent$$Parcelable(BSLookGridComponent bSLookGridComponent) {
        this.bSLookGridComponent$$0 = bSLookGridComponent;
    }

    /**
     * A repeated key returns the shared grid. A reserved key throws, because that grid is still
     * being filled further up the same read.
     */
    public static BSLookGridComponent read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BSLookGridComponent)identityCollection.get(identity);
        }
        int reservation = identityCollection.reserve();
        BSLookGridComponent bSLookGridComponent = new BSLookGridComponent();
        identityCollection.put(reservation, bSLookGridComponent);
        bSLookGridComponent.collectionType = parcel.readString();
        bSLookGridComponent.productline = parcel.readString();
        ArrayList<BSLookComponent> arrayList;
        // The count decides the list: any negative value gives a null list and 0 gives an empty
        // list. For example, 3 reads three look records in a row before collectionImages.
        int size = parcel.readInt();
        if (size < 0) {
            arrayList = null;
        } else {
            // Capacity is preset from the count, and each element read may itself be a
            // back-reference to a look seen earlier.
            arrayList = new ArrayList<BSLookComponent>(size);
            int index = 0;
            while (index < size) {
                arrayList.add(BSLookComponent$$Parcelable.read(parcel, identityCollection));
                ++index;
            }
        }
        // Replaces the default ArrayList from the field initializer with the list read, or with
        // null.
        bSLookGridComponent.looks = arrayList;
        bSLookGridComponent.collectionImages = parcel.readString();
        bSLookGridComponent.looksTitle = BSLabel$$Parcelable.read(parcel, identityCollection);
        bSLookGridComponent.collectionCode = parcel.readString();
        bSLookGridComponent.titles = BSTitle$$Parcelable.read(parcel, identityCollection);
        bSLookGridComponent.shareLink = parcel.readString();
        // 1 reads back as true and anything else as false.
        bSLookGridComponent.share = parcel.readInt() == 1;
        bSLookGridComponent.shareLabel = BSLabel$$Parcelable.read(parcel, identityCollection);
        bSLookGridComponent.created = (Date)parcel.readSerializable();
        bSLookGridComponent.name = parcel.readString();
        bSLookGridComponent.lastModified = (Date)parcel.readSerializable();
        bSLookGridComponent.analyticsTitle = BSLabel$$Parcelable.read(parcel, identityCollection);
        // Registered under the stream identity once every field is set.
        identityCollection.put(identity, bSLookGridComponent);
        return bSLookGridComponent;
    }

    /**
     * Writes just the key and returns when getKey finds this grid already written in this pass;
     * getKey gives -1 otherwise.
     */
    public static void write(BSLookGridComponent bSLookGridComponent, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(bSLookGridComponent);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(bSLookGridComponent));
        parcel.writeString(bSLookGridComponent.collectionType);
        parcel.writeString(bSLookGridComponent.productline);
        // A null list is written as -1 so read can tell it apart from an empty list, which is
        // written as 0 with no elements.
        if (bSLookGridComponent.looks == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(bSLookGridComponent.looks.size());
            // Each look uses the same collection, so a look object listed twice is written in full
            // once and as a key the second time, and read fills both slots with the same instance.
            for (BSLookComponent bSLookComponent : bSLookGridComponent.looks) {
                BSLookComponent$$Parcelable.write(bSLookComponent, parcel, flags, identityCollection);
            }
        }
        parcel.writeString(bSLookGridComponent.collectionImages);
        BSLabel$$Parcelable.write(bSLookGridComponent.looksTitle, parcel, flags, identityCollection);
        parcel.writeString(bSLookGridComponent.collectionCode);
        BSTitle$$Parcelable.write(bSLookGridComponent.titles, parcel, flags, identityCollection);
        parcel.writeString(bSLookGridComponent.shareLink);
        // share is written as 1 or 0.
        parcel.writeInt(bSLookGridComponent.share ? 1 : 0);
        BSLabel$$Parcelable.write(bSLookGridComponent.shareLabel, parcel, flags, identityCollection);
        parcel.writeSerializable(bSLookGridComponent.created);
        parcel.writeString(bSLookGridComponent.name);
        parcel.writeSerializable(bSLookGridComponent.lastModified);
        BSLabel$$Parcelable.write(bSLookGridComponent.analyticsTitle, parcel, flags, identityCollection);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BSLookGridComponent getParcel() {
        return this.bSLookGridComponent$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection for each top-level write.
        BSLookGridComponent$$Parcelable.write(this.bSLookGridComponent$$0, parcel, flags, new IdentityCollection());
    }
}
