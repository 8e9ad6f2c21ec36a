/*
 * Writes a BSCategoryEntry, including its list of BSChild items, into an Android Parcel and
 * rebuilds it, using Parceler's IdentityCollection to write each object once and refer to repeats
 * by id. The children list comes first, as a count followed by each child's record through
 * BSChild$$Parcelable, which in turn writes the child's BSPage. The entry's strings, label,
 * collection, dates and analytics title follow. read has to mirror this order exactly.
 */
package com.gardadex.fashion.backstage.models.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable;
import com.gardadex.fashion.backstage.models.template.BSCollection$$Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSCategoryEntry$$Parcelable implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.navigation.BSCategoryEntry> {

private com.gardadex.fashion.backstage.models.navigation.BSCategoryEntry entry;

public BSCategoryEntry$$Parcelable(BSCategoryEntry entry) {
    this.entry = entry;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
    write(entry, parcel, flags, new IdentityCollection());
}

public static void write(com.gardadex.fashion.backstage.models.navigation.BSCategoryEntry entry, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(entry);
    if (identity != -1) {
        parcel.writeInt(identity);
    } else {
        parcel.writeInt(identityMap.put(entry));
        // A null list is encoded as a count of -1 so read can tell it apart from an empty list,
        // which is written as 0 with no child records.
        if (entry.children == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(entry.children.size());
            // Each child goes through the shared identityMap. If the same BSChild appears twice in
            // the list, it is written in full once and as a bare id the second time.
            for (com.gardadex.fashion.backstage.models.navigation.BSChild child : entry.children) {
                com.gardadex.fashion.backstage.models.navigation.BSChild$$Parcelable.write(child, parcel, flags, identityMap);
            }
        }
        // Besides children, only rootPath and title are declared in BSCategoryEntry; the fields
        // from iconName on come from its superclass.
        parcel.writeString(entry.rootPath);
        parcel.writeString(entry.title);
        parcel.writeString(entry.iconName);
        parcel.writeString(entry.link);
        parcel.writeString(entry.linkType);
        BSLabel$$Parcelable.write(entry.label, parcel, flags, identityMap);
        BSCollection$$Parcelable.write(entry.collection, parcel, flags, identityMap);
        parcel.writeSerializable(entry.created);
        parcel.writeString(entry.name);
        parcel.writeSerializable(entry.lastModified);
        BSLabel$$Parcelable.write(entry.analyticsTitle, parcel, flags, identityMap);
    }
}

@Override
public com.gardadex.fashion.backstage.models.navigation.BSCategoryEntry getParcel() {
    return entry;
}

/**
 * Returns the cached instance when the leading id is already known. It throws when that id is
 * still reserved, because that object is mid-construction.
 */
public static com.gardadex.fashion.backstage.models.navigation.BSCategoryEntry read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.gardadex.fashion.backstage.models.navigation.BSCategoryEntry)identityMap.get(identity);
    }
    // The new entry is put under the reservation before any field is read, so nested child or
    // collection reads that refer back to it can find it.
    int reservation = identityMap.reserve();
    com.gardadex.fashion.backstage.models.navigation.BSCategoryEntry entry = new com.gardadex.fashion.backstage.models.navigation.BSCategoryEntry();
    identityMap.put(reservation, entry);
    String rootPath;
    String title;
    String iconName;
    String link;
    String linkType;
    com.gardadex.fashion.backstage.models.component.BSLabel label;
    com.gardadex.fashion.backstage.models.template.BSCollection collection;
    Date created;
    String name;
    Date lastModified;
    com.gardadex.fashion.backstage.models.component.BSLabel analyticsTitle;
    List<com.gardadex.fashion.backstage.models.navigation.BSChild> children;
    int size;
    size = parcel.readInt();
    // Any negative count restores a null list. For example, -1 gives null, 0 gives an empty
    // ArrayList, and 3 reads three BSChild records in order.
    if (size < 0) {
        children = null;
    } else {
        children = new ArrayList<com.gardadex.fashion.backstage.models.navigation.BSChild>(size);
        for (int index = 0; index < size; index++) {
            com.gardadex.fashion.backstage.models.navigation.BSChild child;
            child = com.gardadex.fashion.backstage.models.navigation.BSChild$$Parcelable.read(parcel, identityMap);
            children.add(child);
        }
    }
    // children is filled before the strings because write put the list first.
    entry.children = children;
    rootPath = parcel.readString();
    entry.rootPath = rootPath;
    title = parcel.readString();
    entry.title = title;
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
    // Registers the finished entry under the id read at the start, for later back-references in
    // the same parcel.
    identityMap.put(identity, entry);
    return entry;
}

@Override
public int describeContents() {
    return 0;
}

/**
 * Android finds this static CREATOR by name. Each createFromParcel uses a fresh
 * IdentityCollection, so ids are scoped to one top-level parcel operation.
 */
public static final Parcelable.Creator<BSCategoryEntry$$Parcelable> CREATOR = new Creator<BSCategoryEntry$$Parcelable>() {
    @Override
    public BSCategoryEntry$$Parcelable createFromParcel(Parcel parcel) {
        return new com.gardadex.fashion.backstage.models.navigation.BSCategoryEntry$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public BSCategoryEntry$$Parcelable[] newArray(int size) {
        return new com.gardadex.fashion.backstage.models.navigation.BSCategoryEntry$$Parcelable[size];
    }

};

}
