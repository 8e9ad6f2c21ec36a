/*
 * Serializes a BSFredHopperEntry to an Android Parcel and rebuilds it. Under Parceler's identity
 * scheme, the first occurrence of an object is written in full after a new integer id, and later
 * occurrences as that id alone. The class's own fredhopperLink string comes first, then the
 * inherited fields. label and analyticsTitle are handled by BSLabel$$Parcelable and collection by
 * BSCollection$$Parcelable, all sharing one IdentityCollection.
 */
package com.gardadex.fashion.backstage.models.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable;
import com.gardadex.fashion.backstage.models.template.BSCollection$$Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSFredHopperEntry$$Parcelable implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.navigation.BSFredHopperEntry> {

private com.gardadex.fashion.backstage.models.navigation.BSFredHopperEntry entry;

public BSFredHopperEntry$$Parcelable(BSFredHopperEntry entry) {
    this.entry = entry;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
    write(entry, parcel, flags, new IdentityCollection());
}

/**
 * getKey returns -1 for an entry not yet written; any other value means only the stored id is
 * needed.
 */
public static void write(com.gardadex.fashion.backstage.models.navigation.BSFredHopperEntry entry, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(entry);
    if (identity != -1) {
        parcel.writeInt(identity);
    } else {
        parcel.writeInt(identityMap.put(entry));
        parcel.writeString(entry.fredhopperLink);
        parcel.writeString(entry.iconName);
        parcel.writeString(entry.link);
        parcel.writeString(entry.linkType);
        BSLabel$$Parcelable.write(entry.label, parcel, flags, identityMap);
        BSCollection$$Parcelable.write(entry.collection, parcel, flags, identityMap);
        // created and lastModified use Java serialization, so a null date round-trips as null.
        parcel.writeSerializable(entry.created);
        parcel.writeString(entry.name);
        parcel.writeSerializable(entry.lastModified);
        BSLabel$$Parcelable.write(entry.analyticsTitle, parcel, flags, identityMap);
    }
}

@Override
public com.gardadex.fashion.backstage.models.navigation.BSFredHopperEntry getParcel() {
    return entry;
}

/**
 * Reads the id first and returns the matching cached entry if it is complete. A reserved id
 * throws, because that entry is still being rebuilt.
 */
public static com.gardadex.fashion.backstage.models.navigation.BSFredHopperEntry read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.gardadex.fashion.backstage.models.navigation.BSFredHopperEntry)identityMap.get(identity);
    }
    // Registering the empty entry before its fields lets nested label or collection reads that
    // point back to it find this instance.
    int reservation = identityMap.reserve();
    com.gardadex.fashion.backstage.models.navigation.BSFredHopperEntry entry = new com.gardadex.fashion.backstage.models.navigation.BSFredHopperEntry();
    identityMap.put(reservation, entry);
    String fredhopperLink;
    String iconName;
    String link;
    String linkType;
    com.gardadex.fashion.backstage.models.component.BSLabel label;
    com.gardadex.fashion.backstage.models.template.BSCollection collection;
    Date created;
    String name;
    Date lastModified;
    com.gardadex.fashion.backstage.models.component.BSLabel analyticsTitle;
    // Fields are read in write order: fredhopperLink, iconName, link, linkType, label, collection,
    // created, name, lastModified, analyticsTitle.
    fredhopperLink = parcel.readString();
    entry.fredhopperLink = fredhopperLink;
    iconName = parcel.readString();
    entry.iconName = iconName;
    link = parcel.readString();
    entry.link = link;
    linkType = parcel.readString();
    entry.linkType = linkType;
    label = BSLabel$$Parcelable.read(parcel, identityMap);
    entry.label = label;
    collection = BSCollection$$Parcelable.read(parcel, identityMap);
    entry.collection = collection;
    created = (Date)parcel.readSerializable();
    entry.created = created;
    name = parcel.readString();
    entry.name = name;
    lastModified = (Date)parcel.readSerializable();
    entry.lastModified = lastModified;
    analyticsTitle = BSLabel$$Parcelable.read(parcel, identityMap);
    entry.analyticsTitle = analyticsTitle;
    // Stores the complete entry under its parcel id for any later back-reference.
    identityMap.put(identity, entry);
    return entry;
}

@Override
public int describeContents() {
    return 0;
}

/**
 * Android requires this static CREATOR. Each createFromParcel builds a new IdentityCollection,
 * matching writeToParcel.
 */
public static final Parcelable.Creator<BSFredHopperEntry$$Parcelable> CREATOR = new Creator<BSFredHopperEntry$$Parcelable>() {
    @Override
    public BSFredHopperEntry$$Parcelable createFromParcel(Parcel parcel) {
        return new com.gardadex.fashion.backstage.models.navigation.BSFredHopperEntry$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public BSFredHopperEntry$$Parcelable[] newArray(int size) {
        return new com.gardadex.fashion.backstage.models.navigation.BSFredHopperEntry$$Parcelable[size];
    }

};

}
