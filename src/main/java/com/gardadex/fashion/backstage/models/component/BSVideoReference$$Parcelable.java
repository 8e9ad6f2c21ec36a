/*
 * Converts a BSVideoReference to and from an Android Parcel as an identity int followed by two
 * strings, cloudinaryVideo and then videoName. The static write and read take an
 * IdentityCollection, so a wrapper for another type can pass in its own map. A reference shared
 * within that graph then comes back as one instance.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSVideoReference$$Parcelable implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSVideoReference> {

private com.gardadex.fashion.backstage.models.component.BSVideoReference reference;

public BSVideoReference$$Parcelable(BSVideoReference reference) {
    this.reference = reference;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
    write(reference, parcel, flags, new IdentityCollection());
}

/**
 * If the reference was already written with this identityMap, only its id is emitted. Otherwise
 * put allocates an id and the two strings follow it.
 */
public static void write(com.gardadex.fashion.backstage.models.component.BSVideoReference reference, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(reference);
    if (identity != -1) {
        parcel.writeInt(identity);
    } else {
        parcel.writeInt(identityMap.put(reference));
        parcel.writeString(reference.cloudinaryVideo);
        parcel.writeString(reference.videoName);
    }
}

@Override
public com.gardadex.fashion.backstage.models.component.BSVideoReference getParcel() {
    return reference;
}

/**
 * A known id returns the cached instance without reading further. An id still marked reserved
 * throws, because the object it names is not built yet.
 */
public static com.gardadex.fashion.backstage.models.component.BSVideoReference read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.gardadex.fashion.backstage.models.component.BSVideoReference)identityMap.get(identity);
    }
    // The empty object enters identityMap before its strings are read, so any back-reference met
    // during the read resolves to it.
    int reservation = identityMap.reserve();
    com.gardadex.fashion.backstage.models.component.BSVideoReference reference = new com.gardadex.fashion.backstage.models.component.BSVideoReference();
    identityMap.put(reservation, reference);
    // The two strings are read in the order write emitted them. Swapping the order on only one
    // side would put the videoName value into cloudinaryVideo.
    String cloudinaryVideo;
    cloudinaryVideo = parcel.readString();
    reference.cloudinaryVideo = cloudinaryVideo;
    String videoName;
    videoName = parcel.readString();
    reference.videoName = videoName;
    identityMap.put(identity, reference);
    return reference;
}

@Override
public int describeContents() {
    return 0;
}

/**
 * createFromParcel starts a new IdentityCollection for each top-level read.
 */
public static final Parcelable.Creator<BSVideoReference$$Parcelable> CREATOR = new Creator<BSVideoReference$$Parcelable>() {
    @Override
    public BSVideoReference$$Parcelable createFromParcel(Parcel parcel) {
        return new com.gardadex.fashion.backstage.models.component.BSVideoReference$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public BSVideoReference$$Parcelable[] newArray(int size) {
        return new com.gardadex.fashion.backstage.models.component.BSVideoReference$$Parcelable[size];
    }

};

}
