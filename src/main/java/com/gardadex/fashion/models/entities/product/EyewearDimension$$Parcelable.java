/*
 * Moves an EyewearDimension through an Android Parcel. writeToParcel and CREATOR each start a new
 * IdentityCollection and delegate to the static write and read, which can also be called with a
 * collection shared across a larger graph. The format is an identity int, then the unit name, then
 * temple, front and height as doubles. An instance met before is reduced to its identity and is
 * restored as the same object.
 */
package com.gardadex.fashion.models.entities.product;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EyewearDimension$$Parcelable implements Parcelable,
    ParcelWrapper<com.gardadex.fashion.models.entities.product.EyewearDimension> {

  private com.gardadex.fashion.models.entities.product.EyewearDimension eyewearDimension;
  public static final Creator<EyewearDimension$$Parcelable> CREATOR =
      new Creator<EyewearDimension$$Parcelable>() {
        @Override public EyewearDimension$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new EyewearDimension$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public EyewearDimension$$Parcelable[] newArray(int size) {
          return new EyewearDimension$$Parcelable[size];
        }
      };

  public EyewearDimension$$Parcelable(
      com.gardadex.fashion.models.entities.product.EyewearDimension eyewearDimension) {
    this.eyewearDimension = eyewearDimension;
  }

  @Override public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(eyewearDimension, parcel, flags, new IdentityCollection());
  }

  public static void write(
      com.gardadex.fashion.models.entities.product.EyewearDimension eyewearDimension,
      android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // A key of -1 means this instance is new to the collection; otherwise the key alone is
    // written.
    int identity = identityMap.getKey(eyewearDimension);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put records the instance and returns the identity written ahead of its fields.
      parcel.writeInt(identityMap.put(eyewearDimension));
      DimensionUnit dimensionUnit = eyewearDimension.unit;
      // A null unit becomes a null string, and read maps it back to null rather than UNDEFINED.
      parcel.writeString(dimensionUnit == null ? null : dimensionUnit.name());
      // Temple, front, height is the order read relies on; swapping lines here without changing
      // read would shift values between fields.
      parcel.writeDouble(eyewearDimension.temple);
      parcel.writeDouble(eyewearDimension.front);
      parcel.writeDouble(eyewearDimension.height);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public com.gardadex.fashion.models.entities.product.EyewearDimension getParcel() {
    return eyewearDimension;
  }

  public static com.gardadex.fashion.models.entities.product.EyewearDimension read(
      android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity already in the collection returns the stored object, unless it is still only
    // reserved, which signals a loop and throws.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using "
                + "@ParcelConstructor or @ParcelFactory.");
      }
      return (com.gardadex.fashion.models.entities.product.EyewearDimension) identityMap.get(
          identity);
    }
    // The reserved key holds the blank instance while its fields are read; the final put maps the
    // parcel's identity to it.
    int key = identityMap.reserve();
    com.gardadex.fashion.models.entities.product.EyewearDimension eyewearDimension =
        new com.gardadex.fashion.models.entities.product.EyewearDimension();
    identityMap.put(key, eyewearDimension);
    String unitName = parcel.readString();
    eyewearDimension.unit = (unitName == null ? null :
        Enum.valueOf(DimensionUnit.class, unitName));
    eyewearDimension.temple = parcel.readDouble();
    eyewearDimension.front = parcel.readDouble();
    eyewearDimension.height = parcel.readDouble();
    identityMap.put(identity, eyewearDimension);
    return eyewearDimension;
  }
}
