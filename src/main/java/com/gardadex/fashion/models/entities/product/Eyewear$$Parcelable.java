/*
 * Moves an Eyewear through an Android Parcel. writeToParcel and CREATOR each open a fresh
 * IdentityCollection and call the static write and read, which can also run inside a larger object
 * graph with a shared collection. write puts an identity int first, then four strings and seven
 * flags interleaved, and read must consume exactly that sequence. A repeated instance is written
 * as its identity only and is read back as the object already built.
 */
package com.gardadex.fashion.models.entities.product;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Eyewear$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.models.entities.product.Eyewear> {

  private com.gardadex.fashion.models.entities.product.Eyewear eyewear;
  public static final Creator<Eyewear$$Parcelable> CREATOR =
      new Creator<Eyewear$$Parcelable>() {
        @Override public Eyewear$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new Eyewear$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public Eyewear$$Parcelable[] newArray(int size) {
          return new Eyewear$$Parcelable[size];
        }
      };

  public Eyewear$$Parcelable(com.gardadex.fashion.models.entities.product.Eyewear eyewear) {
    this.eyewear = eyewear;
  }

  @Override public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(eyewear, parcel, flags, new IdentityCollection());
  }

  public static void write(com.gardadex.fashion.models.entities.product.Eyewear eyewear,
      android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 marks an instance not yet written with this collection; any other value is written alone
    // as a back-reference.
    int identity = identityMap.getKey(eyewear);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns the identity that read later uses to tell first occurrences from repeats.
      parcel.writeInt(identityMap.put(eyewear));
      parcel.writeString(eyewear.particularity);
      parcel.writeString(eyewear.manufacturerAid);
      // Each boolean goes out as 1 or 0, since the parcel is written through writeInt here.
      parcel.writeInt(eyewear.isUvProtected ? 1 : 0);
      parcel.writeInt(eyewear.isPrescriptionFriendly ? 1 : 0);
      parcel.writeInt(eyewear.isMirror ? 1 : 0);
      parcel.writeString(eyewear.eyeLensColor);
      parcel.writeInt(eyewear.isPolarized ? 1 : 0);
      parcel.writeInt(eyewear.isMat ? 1 : 0);
      parcel.writeInt(eyewear.isGlitter ? 1 : 0);
      parcel.writeString(eyewear.protectionFilterCategory);
      parcel.writeInt(eyewear.isGradian ? 1 : 0);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public com.gardadex.fashion.models.entities.product.Eyewear getParcel() {
    return eyewear;
  }

  public static com.gardadex.fashion.models.entities.product.Eyewear read(android.os.Parcel parcel,
      IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A finished object with this identity is returned as is. One that is only reserved means a
    // reference back into an object still being read, so read throws.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using "
                + "@ParcelConstructor or @ParcelFactory.");
      }
      return (com.gardadex.fashion.models.entities.product.Eyewear) identityMap.get(identity);
    }
    // Registering the blank instance under a reserved key before reading fields, then under the
    // parcel's identity at the end, lets later references to the same identity find it.
    int key = identityMap.reserve();
    com.gardadex.fashion.models.entities.product.Eyewear eyewear =
        new com.gardadex.fashion.models.entities.product.Eyewear();
    identityMap.put(key, eyewear);
    // Reads must keep the write order: particularity, manufacturerAid, three flags, eyeLensColor,
    // three flags, protectionFilterCategory, isGradian.
    eyewear.particularity = parcel.readString();
    eyewear.manufacturerAid = parcel.readString();
    // Only 1 reads as true; any other int becomes false.
    eyewear.isUvProtected = parcel.readInt() == 1;
    eyewear.isPrescriptionFriendly = parcel.readInt() == 1;
    eyewear.isMirror = parcel.readInt() == 1;
    eyewear.eyeLensColor = parcel.readString();
    eyewear.isPolarized = parcel.readInt() == 1;
    eyewear.isMat = parcel.readInt() == 1;
    eyewear.isGlitter = parcel.readInt() == 1;
    eyewear.protectionFilterCategory = parcel.readString();
    eyewear.isGradian = parcel.readInt() == 1;
    identityMap.put(identity, eyewear);
    return eyewear;
  }
}
