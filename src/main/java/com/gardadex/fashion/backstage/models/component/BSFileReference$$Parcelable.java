/*
 * Parcels a BSFileReference for Parceler: an identity key, then the look video list, MIME type,
 * look list, src, credits and the special crop list, and read takes them back in the same order.
 * Each list is written as a count followed by its elements, each through its element type's
 * wrapper with the shared IdentityCollection. That way a null list and an empty list stay distinct
 * after the round trip. writeToParcel and CREATOR each start a new identity map.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked","deprecation"})
public class BSFileReference$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSFileReference>
{

  private com.gardadex.fashion.backstage.models.component.BSFileReference fileReference$$0;

  public BSFileReference$$Parcelable(com.gardadex.fashion.backstage.models.component.BSFileReference fileReference$$2)
  {
    fileReference$$0 = fileReference$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags)
  {
    write(fileReference$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.gardadex.fashion.backstage.models.component.BSFileReference fileReference$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0)
  {
    // -1 from getKey means the reference is new to this pass and its fields follow. Any other key
    // is written alone as a back-reference.
    int identity$$0 = identityMap$$0.getKey(fileReference$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(fileReference$$1));
      // A null list is written as the count -1, which read turns back into null. An empty list
      // writes 0 and reads back as an empty ArrayList.
      if (fileReference$$1.lookVideoDetaileds == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(fileReference$$1.lookVideoDetaileds.size());
        // Elements are written in list order, and read appends them in that same order.
        for (com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed bSLookVideoDetailed$$0 : fileReference$$1.lookVideoDetaileds) {
          BSLookVideoDetailed$$Parcelable.write(bSLookVideoDetailed$$0, parcel$$1, flags, identityMap$$0);
        }
      }
      // MIMEType sits between the two look lists in the stream, so moving it on one side only
      // would misalign every value read after it.
      parcel$$1.writeString(fileReference$$1.MIMEType);
      if (fileReference$$1.lookDetaileds == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(fileReference$$1.lookDetaileds.size());
        for (com.gardadex.fashion.backstage.models.component.BSLookDetailed bSLookDetailed$$0 : fileReference$$1.lookDetaileds) {
          BSLookDetailed$$Parcelable.write(bSLookDetailed$$0, parcel$$1, flags, identityMap$$0);
        }
      }
      parcel$$1.writeString(fileReference$$1.src);
      parcel$$1.writeString(fileReference$$1.credits);
      // The special crops use the same count-then-elements scheme and are the last item written.
      if (fileReference$$1.specialCrops == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(fileReference$$1.specialCrops.size());
        for (com.gardadex.fashion.backstage.models.component.BSSpecialCrop bSSpecialCrop$$0 : fileReference$$1.specialCrops) {
          BSSpecialCrop$$Parcelable.write(bSSpecialCrop$$0, parcel$$1, flags, identityMap$$0);
        }
      }
    }
  }

  @Override
  public com.gardadex.fashion.backstage.models.component.BSFileReference getParcel()
  {
    return fileReference$$0;
  }

  public static com.gardadex.fashion.backstage.models.component.BSFileReference read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1)
  {
    int identity$$1 = parcel$$2.readInt();
    // A finished key returns the existing instance, and a reserved one raises
    // ParcelerRuntimeException instead.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.gardadex.fashion.backstage.models.component.BSFileReference) identityMap$$1.get(identity$$1);
    }
    // The empty instance enters the map under a reserved key before any list is read, so nested
    // element reads see it registered.
    int reserve$$2 = identityMap$$1.reserve();
    com.gardadex.fashion.backstage.models.component.BSFileReference fileReference$$3 = new com.gardadex.fashion.backstage.models.component.BSFileReference();
    identityMap$$1.put(reserve$$2, fileReference$$3);
    int int$$125 = parcel$$2.readInt();
    java.util.ArrayList<com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed> list$$60;
    // Any negative count, not only -1, yields a null list.
    if (int$$125 < 0) {
      list$$60 = null;
    } else {
      // The ArrayList is sized to the count up front, so with count 3 the loop reads exactly three
      // elements before the MIME type string.
      list$$60 = new java.util.ArrayList<com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed>(int$$125);
      for (int int$$126 = 0; int$$126 < int$$125; int$$126++) {
        com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed bSLookVideoDetailed$$2 = BSLookVideoDetailed$$Parcelable.read(parcel$$2, identityMap$$1);
        list$$60.add(bSLookVideoDetailed$$2);
      }
    }
    fileReference$$3.lookVideoDetaileds = list$$60;
    fileReference$$3.MIMEType = parcel$$2.readString();
    int int$$127 = parcel$$2.readInt();
    java.util.ArrayList<com.gardadex.fashion.backstage.models.component.BSLookDetailed> list$$61;
    if (int$$127 < 0) {
      list$$61 = null;
    } else {
      list$$61 = new java.util.ArrayList<com.gardadex.fashion.backstage.models.component.BSLookDetailed>(int$$127);
      for (int int$$128 = 0; int$$128 < int$$127; int$$128++) {
        com.gardadex.fashion.backstage.models.component.BSLookDetailed bSLookDetailed$$2 = BSLookDetailed$$Parcelable.read(parcel$$2, identityMap$$1);
        list$$61.add(bSLookDetailed$$2);
      }
    }
    fileReference$$3.lookDetaileds = list$$61;
    fileReference$$3.src = parcel$$2.readString();
    fileReference$$3.credits = parcel$$2.readString();
    int int$$129 = parcel$$2.readInt();
    java.util.ArrayList<com.gardadex.fashion.backstage.models.component.BSSpecialCrop> list$$62;
    if (int$$129 < 0) {
      list$$62 = null;
    } else {
      list$$62 = new java.util.ArrayList<com.gardadex.fashion.backstage.models.component.BSSpecialCrop>(int$$129);
      for (int int$$130 = 0; int$$130 < int$$129; int$$130++) {
        com.gardadex.fashion.backstage.models.component.BSSpecialCrop bSSpecialCrop$$2 = BSSpecialCrop$$Parcelable.read(parcel$$2, identityMap$$1);
        list$$62.add(bSSpecialCrop$$2);
      }
    }
    fileReference$$3.specialCrops = list$$62;
    // Filing under the parcel's key lets later back-references to this file reference resolve to
    // this object.
    identityMap$$1.put(identity$$1, fileReference$$3);
    return fileReference$$3;
  }

  @Override
  public int describeContents() {
    // Reports no special contents.
    return 0;
  }

  @SuppressWarnings("UnusedDeclaration")
  public final static Parcelable.Creator<com.gardadex.fashion.backstage.models.component.BSFileReference$$Parcelable> CREATOR = new Parcelable.Creator<com.gardadex.fashion.backstage.models.component.BSFileReference$$Parcelable>() {
    @Override
    public com.gardadex.fashion.backstage.models.component.BSFileReference$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      // Rebuilds the whole file reference, lists included, and wraps it so getParcel returns it.
      return new com.gardadex.fashion.backstage.models.component.BSFileReference$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.gardadex.fashion.backstage.models.component.BSFileReference$$Parcelable[] newArray(int size) {
      return new com.gardadex.fashion.backstage.models.component.BSFileReference$$Parcelable[size];
    }
  };
}
