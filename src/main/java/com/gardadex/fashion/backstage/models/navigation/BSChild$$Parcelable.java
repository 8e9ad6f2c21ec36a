/*
 * Moves a BSChild navigation item in and out of an Android Parcel as an identity int, then link,
 * label, the nested BSPage and type. BSCategoryEntry$$Parcelable calls the static write and read
 * for each list element and passes its own IdentityCollection, so ids stay unique across the whole
 * category graph.
 */
package com.gardadex.fashion.backstage.models.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.backstage.models.template.BSPage$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSChild$$Parcelable implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.navigation.BSChild> {

private com.gardadex.fashion.backstage.models.navigation.BSChild child;

public BSChild$$Parcelable(BSChild child) {
    this.child = child;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
    write(child, parcel, flags, new IdentityCollection());
}

/**
 * A child already seen is written as its id alone. A new one gets an id from put, followed by its
 * fields.
 */
public static void write(com.gardadex.fashion.backstage.models.navigation.BSChild child, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(child);
    if (identity != -1) {
        parcel.writeInt(identity);
    } else {
        parcel.writeInt(identityMap.put(child));
        parcel.writeString(child.link);
        parcel.writeString(child.label);
        // page is handed to BSPage$$Parcelable with the same identityMap, so a page shared by
        // several children is written in full only once.
        BSPage$$Parcelable.write(child.page, parcel, flags, identityMap);
        parcel.writeString(child.type);
    }
}

@Override
public com.gardadex.fashion.backstage.models.navigation.BSChild getParcel() {
    return child;
}

/**
 * A known, fully built id returns the cached child without reading fields. A reserved id throws,
 * because that object is still being read.
 */
public static com.gardadex.fashion.backstage.models.navigation.BSChild read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.gardadex.fashion.backstage.models.navigation.BSChild)identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    com.gardadex.fashion.backstage.models.navigation.BSChild child = new com.gardadex.fashion.backstage.models.navigation.BSChild();
    // Putting the empty child in the map before reading page lets nested reads that refer back to
    // this child find it.
    identityMap.put(reservation, child);
    String link;
    String label;
    com.gardadex.fashion.backstage.models.template.BSPage page;
    String type;
    link = parcel.readString();
    child.link = link;
    label = parcel.readString();
    child.label = label;
    page = BSPage$$Parcelable.read(parcel, identityMap);
    child.page = page;
    // type is read last, after page, to match the write order. Reading it before page would
    // misalign every value after it.
    type = parcel.readString();
    child.type = type;
    identityMap.put(identity, child);
    return child;
}

@Override
public int describeContents() {
    return 0;
}

/**
 * CREATOR gives Android the factory it requires, and each top-level read starts a fresh
 * IdentityCollection.
 */
public static final Parcelable.Creator<BSChild$$Parcelable> CREATOR = new Creator<BSChild$$Parcelable>() {
    @Override
    public BSChild$$Parcelable createFromParcel(Parcel parcel) {
        return new com.gardadex.fashion.backstage.models.navigation.BSChild$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public BSChild$$Parcelable[] newArray(int size) {
        return new com.gardadex.fashion.backstage.models.navigation.BSChild$$Parcelable[size];
    }

};

}
