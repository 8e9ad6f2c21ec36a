/*
 * Carries a PCVTOConfig across an Android Parcel as four floats followed by one string, using an
 * IdentityCollection that maps each instance to an int key, so a repeated instance is written as
 * its key only and read back as the same object. write and read must keep the same order: shadow,
 * temples, transparency, scale, then productName.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCVTOConfig$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.product.models.variant.PCVTOConfig>
{

  private com.gardadex.fashion.product.models.variant.PCVTOConfig config$$0;

  public PCVTOConfig$$Parcelable(com.gardadex.fashion.product.models.variant.PCVTOConfig config$$2)
  {
    config$$0 = config$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags)
  {
    write(config$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.gardadex.fashion.product.models.variant.PCVTOConfig config$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0)
  {
    int identity$$0 = identityMap$$0.getKey(config$$1);
    // Seen before, so only the key is written, and read will hand back the instance it already
    // built.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(config$$1));
      // Floats are written and read as 32-bit values, so each comes back with the same value it
      // went out with.
      parcel$$1.writeFloat(config$$1.shadow);
      parcel$$1.writeFloat(config$$1.temples);
      parcel$$1.writeFloat(config$$1.transparency);
      parcel$$1.writeFloat(config$$1.scale);
      parcel$$1.writeString(config$$1.productName);
    }
  }

  @Override
  public com.gardadex.fashion.product.models.variant.PCVTOConfig getParcel() {
    return config$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.gardadex.fashion.product.models.variant.PCVTOConfig read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1)
  {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved key has no finished instance behind it, so reading stops with a
      // ParcelerRuntimeException.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.gardadex.fashion.product.models.variant.PCVTOConfig) identityMap$$1.get(identity$$1);
    } else {
      int key$$0 = identityMap$$1.reserve();
      com.gardadex.fashion.product.models.variant.PCVTOConfig config$$3 = new com.gardadex.fashion.product.models.variant.PCVTOConfig();
      // Registering the empty instance first fills the reserved key; the parcel's own identity is
      // added only after all five fields are read.
      identityMap$$1.put(key$$0, config$$3);
      config$$3.shadow = parcel$$2.readFloat();
      config$$3.temples = parcel$$2.readFloat();
      config$$3.transparency = parcel$$2.readFloat();
      config$$3.scale = parcel$$2.readFloat();
      config$$3.productName = parcel$$2.readString();
      identityMap$$1.put(identity$$1, config$$3);
      return config$$3;
    }
  }

  public static final Parcelable.Creator<com.gardadex.fashion.product.models.variant.PCVTOConfig$$Parcelable> CREATOR = new Parcelable.Creator<com.gardadex.fashion.product.models.variant.PCVTOConfig$$Parcelable>() {


    @Override
    public com.gardadex.fashion.product.models.variant.PCVTOConfig$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      // A new IdentityCollection per call keeps keys scoped to this one parcel.
      return new com.gardadex.fashion.product.models.variant.PCVTOConfig$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.gardadex.fashion.product.models.variant.PCVTOConfig$$Parcelable[] newArray(int size) {
      return new com.gardadex.fashion.product.models.variant.PCVTOConfig$$Parcelable[size];
    }

  };
}
