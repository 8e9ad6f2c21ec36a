/*
 * Passes a PCVariant through an Android Parcel as its two strings, code then type. An
 * IdentityCollection shared through one write or read gives each instance an int key, so an
 * instance met again is stored as that key alone and comes back as the same object. The order in
 * write must match the order in read, or code and type would swap.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCVariant$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.product.models.variant.PCVariant>
{

  private com.gardadex.fashion.product.models.variant.PCVariant variant$$0;

  public PCVariant$$Parcelable(com.gardadex.fashion.product.models.variant.PCVariant variant$$2)
  {
    variant$$0 = variant$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags)
  {
    write(variant$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.gardadex.fashion.product.models.variant.PCVariant variant$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0)
  {
    int identity$$0 = identityMap$$0.getKey(variant$$1);
    // getKey returns -1 for an instance not yet in the collection; any other value means it was
    // already written in this parcel.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // New instance: its freshly assigned key goes first, followed by the two fields.
      parcel$$1.writeInt(identityMap$$0.put(variant$$1));
      parcel$$1.writeString(variant$$1.code);
      parcel$$1.writeString(variant$$1.type);
    }
  }

  @Override
  public com.gardadex.fashion.product.models.variant.PCVariant getParcel() {
    return variant$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.gardadex.fashion.product.models.variant.PCVariant read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1)
  {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // An identity whose entry is only reserved cannot be returned as a finished object, so an
      // exception is thrown.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.gardadex.fashion.product.models.variant.PCVariant) identityMap$$1.get(identity$$1);
    } else {
      int key$$0 = identityMap$$1.reserve();
      com.gardadex.fashion.product.models.variant.PCVariant variant$$3 = new com.gardadex.fashion.product.models.variant.PCVariant();
      identityMap$$1.put(key$$0, variant$$3);
      variant$$3.code = parcel$$2.readString();
      variant$$3.type = parcel$$2.readString();
      // Stored under the identity read from the parcel, so a later reference to it returns this
      // instance.
      identityMap$$1.put(identity$$1, variant$$3);
      return variant$$3;
    }
  }

  public static final Parcelable.Creator<com.gardadex.fashion.product.models.variant.PCVariant$$Parcelable> CREATOR = new Parcelable.Creator<com.gardadex.fashion.product.models.variant.PCVariant$$Parcelable>() {


    @Override
    public com.gardadex.fashion.product.models.variant.PCVariant$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new com.gardadex.fashion.product.models.variant.PCVariant$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.gardadex.fashion.product.models.variant.PCVariant$$Parcelable[] newArray(int size) {
      return new com.gardadex.fashion.product.models.variant.PCVariant$$Parcelable[size];
    }

  };
}
