/*
 * Moves a PCVTOAssets through an Android Parcel as six strings, keyed by an IdentityCollection so
 * an instance repeated within one parcel is written once and read back as one shared object. write
 * and read must list the fields in the same order; that order (posX, posY, posZ, negZ, negY, negX)
 * differs from the declaration order in PCVTOAssets, and it is the parcel order that counts.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCVTOAssets$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.product.models.variant.PCVTOAssets>
{

  private com.gardadex.fashion.product.models.variant.PCVTOAssets assets$$0;

  public PCVTOAssets$$Parcelable(com.gardadex.fashion.product.models.variant.PCVTOAssets assets$$2)
  {
    assets$$0 = assets$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags)
  {
    write(assets$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.gardadex.fashion.product.models.variant.PCVTOAssets assets$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0)
  {
    int identity$$0 = identityMap$$0.getKey(assets$$1);
    // A known instance is written as its key alone, with no field data after it.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the instance and returns its new key, which read later uses to find this
      // same object.
      parcel$$1.writeInt(identityMap$$0.put(assets$$1));
      // writeString accepts null and readString gives null back, so null fields survive the trip.
      parcel$$1.writeString(assets$$1.posX);
      parcel$$1.writeString(assets$$1.posY);
      parcel$$1.writeString(assets$$1.posZ);
      parcel$$1.writeString(assets$$1.negZ);
      parcel$$1.writeString(assets$$1.negY);
      parcel$$1.writeString(assets$$1.negX);
    }
  }

  @Override
  public com.gardadex.fashion.product.models.variant.PCVTOAssets getParcel() {
    return assets$$0;
  }

  @Override
  public int describeContents() {
    // Returning 0 tells Android the parcel holds no file descriptors.
    return 0;
  }

  public static com.gardadex.fashion.product.models.variant.PCVTOAssets read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1)
  {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved entry has no finished instance, so deserialisation stops with an exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.gardadex.fashion.product.models.variant.PCVTOAssets) identityMap$$1.get(identity$$1);
    } else {
      int key$$0 = identityMap$$1.reserve();
      com.gardadex.fashion.product.models.variant.PCVTOAssets assets$$3 = new com.gardadex.fashion.product.models.variant.PCVTOAssets();
      // Registered before the strings are read, then again under the parcel's identity at the end.
      identityMap$$1.put(key$$0, assets$$3);
      assets$$3.posX = parcel$$2.readString();
      assets$$3.posY = parcel$$2.readString();
      assets$$3.posZ = parcel$$2.readString();
      assets$$3.negZ = parcel$$2.readString();
      assets$$3.negY = parcel$$2.readString();
      assets$$3.negX = parcel$$2.readString();
      identityMap$$1.put(identity$$1, assets$$3);
      return assets$$3;
    }
  }

  public static final Parcelable.Creator<com.gardadex.fashion.product.models.variant.PCVTOAssets$$Parcelable> CREATOR = new Parcelable.Creator<com.gardadex.fashion.product.models.variant.PCVTOAssets$$Parcelable>() {


    @Override
    public com.gardadex.fashion.product.models.variant.PCVTOAssets$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      // Each top-level read starts an empty collection, so identities from another parcel never
      // match.
      return new com.gardadex.fashion.product.models.variant.PCVTOAssets$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.gardadex.fashion.product.models.variant.PCVTOAssets$$Parcelable[] newArray(int size) {
      return new com.gardadex.fashion.product.models.variant.PCVTOAssets$$Parcelable[size];
    }

  };
}
