/*
 * Turns a BSVideoComponent into Android Parcel data and back, using Parceler's IdentityCollection
 * so that an object reached twice is written once and afterwards referred to by its integer id.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand it to the static write
 * and read methods. Those pass it on to the nested BSTitle, BSFileReference and BSLabel writers
 * and readers, so identities are shared across the whole object graph. read must consume values in
 * exactly the order write emits them, because a Parcel holds no field names.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSVideoComponent$$Parcelable implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSVideoComponent> {

private com.gardadex.fashion.backstage.models.component.BSVideoComponent component;

public BSVideoComponent$$Parcelable(BSVideoComponent component) {
    this.component = component;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
    write(component, parcel, flags, new IdentityCollection());
}

/**
 * Writes either a back-reference or a full record. getKey returns -1 for an instance not yet seen;
 * put then assigns it a new id, which is written ahead of its fields. For example, if the same
 * BSLabel object sits in both shareLabel and analyticsTitle, the second call finds its id and
 * writes only that int.
 */
public static void write(com.gardadex.fashion.backstage.models.component.BSVideoComponent component, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(component);
    if (identity != -1) {
        parcel.writeInt(identity);
    } else {
        parcel.writeInt(identityMap.put(component));
        parcel.writeString(component.ooyalaID);
        // Booleans travel as ints of 1 or 0, and read treats only 1 as true.
        parcel.writeInt(component.loop ? 1 : 0);
        com.gardadex.fashion.backstage.models.component.BSTitle$$Parcelable.write(component.titles, parcel, flags, identityMap);
        parcel.writeString(component.ooyalaPoster);
        com.gardadex.fashion.backstage.models.component.BSFileReference$$Parcelable.write(component.pushImg, parcel, flags, identityMap);
        parcel.writeInt(component.autoplay ? 1 : 0);
        // shareLink, share, shareLabel, created, name, lastModified and analyticsTitle are not
        // declared in BSVideoComponent, so they come from its superclass.
        parcel.writeString(component.shareLink);
        parcel.writeInt(component.share ? 1 : 0);
        com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(component.shareLabel, parcel, flags, identityMap);
        // Dates go through Java serialization, and a null Date is written and read back as null.
        parcel.writeSerializable(component.created);
        parcel.writeString(component.name);
        parcel.writeSerializable(component.lastModified);
        com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(component.analyticsTitle, parcel, flags, identityMap);
    }
}

@Override
public com.gardadex.fashion.backstage.models.component.BSVideoComponent getParcel() {
    return component;
}

/**
 * The leading int is read first. An id already in identityMap means this object was written in
 * full earlier, so the stored instance is returned and no fields follow it in the parcel.
 */
public static com.gardadex.fashion.backstage.models.component.BSVideoComponent read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
        // A reserved key means the referenced object is still being built, and the code refuses it
        // rather than return an unfinished object.
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.gardadex.fashion.backstage.models.component.BSVideoComponent)identityMap.get(identity);
    }
    // The empty instance is registered before its fields are read, so nested reads that point back
    // to it can find it in identityMap.
    int reservation = identityMap.reserve();
    com.gardadex.fashion.backstage.models.component.BSVideoComponent component = new com.gardadex.fashion.backstage.models.component.BSVideoComponent();
    identityMap.put(reservation, component);
    String ooyalaID;
    ooyalaID = parcel.readString();
    component.ooyalaID = ooyalaID;
    component.loop = parcel.readInt() == 1;
    String ooyalaPoster;
    com.gardadex.fashion.backstage.models.component.BSTitle titles;
    titles = com.gardadex.fashion.backstage.models.component.BSTitle$$Parcelable.read(parcel, identityMap);
    component.titles = titles;
    ooyalaPoster = parcel.readString();
    component.ooyalaPoster = ooyalaPoster;
    com.gardadex.fashion.backstage.models.component.BSFileReference pushImg;
    pushImg = com.gardadex.fashion.backstage.models.component.BSFileReference$$Parcelable.read(parcel, identityMap);
    component.pushImg = pushImg;
    component.autoplay = parcel.readInt() == 1;
    component.shareLink = parcel.readString();
    component.share = parcel.readInt() == 1;
    com.gardadex.fashion.backstage.models.component.BSLabel shareLabel;
    shareLabel = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
    component.shareLabel = shareLabel;
    component.created = (Date)parcel.readSerializable();
    component.name = parcel.readString();
    component.lastModified = (Date)parcel.readSerializable();
    com.gardadex.fashion.backstage.models.component.BSLabel analyticsTitle;
    analyticsTitle = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
    component.analyticsTitle = analyticsTitle;
    // Stores the finished object under the id read from the parcel, which later back-references in
    // the same read will look up.
    identityMap.put(identity, component);
    return component;
}

/**
 * Returning 0 declares no special contents such as file descriptors.
 */
@Override
public int describeContents() {
    return 0;
}

/**
 * Android looks up this static CREATOR field by name to rebuild the wrapper. Each createFromParcel
 * starts its own IdentityCollection, matching the fresh one writeToParcel uses, so ids from one
 * parcel operation are not carried into another.
 */
public static final Parcelable.Creator<BSVideoComponent$$Parcelable> CREATOR = new Creator<BSVideoComponent$$Parcelable>() {
    @Override
    public BSVideoComponent$$Parcelable createFromParcel(Parcel parcel) {
        return new com.gardadex.fashion.backstage.models.component.BSVideoComponent$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public BSVideoComponent$$Parcelable[] newArray(int size) {
        return new com.gardadex.fashion.backstage.models.component.BSVideoComponent$$Parcelable[size];
    }

};

}
