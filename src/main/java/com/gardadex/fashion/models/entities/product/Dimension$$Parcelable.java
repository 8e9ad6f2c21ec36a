/*
 * Moves a Dimension through an Android Parcel. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read, which other wrappers can also call
 * with a collection they share. write emits an identity int, then the unit name and three doubles,
 * and read takes them back in that order. An instance already seen in the collection is sent as
 * its identity alone and comes back as the same object.
 */
package com.gardadex.fashion.models.entities.product;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Dimension$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.models.entities.product.Dimension> {

  private com.gardadex.fashion.models.entities.product.Dimension dimension;
  public static final Creator<Dimension$$Parcelable> CREATOR =
      new Creator<Dimension$$Parcelable>() {
        @Override public Dimension$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new Dimension$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public Dimension$$Parcelable[] newArray(int size) {
          return new Dimension$$Parcelable[size];
        }
      };

  public Dimension$$Parcelable(com.gardadex.fashion.models.entities.product.Dimension dimension) {
    this.dimension = dimension;
  }

  @Override public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(dimension, parcel, flags, new IdentityCollection());
  }

  public static void write(com.gardadex.fashion.models.entities.product.Dimension dimension,
      android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this instance has not yet been written through this collection; otherwise only its
    // identity goes into the parcel.
    int identity = identityMap.getKey(dimension);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the instance and returns its identity, written ahead of the fields so read
      // can tell a first occurrence from a repeat.
      parcel.writeInt(identityMap.put(dimension));
      DimensionUnit dimensionUnit = dimension.unit;
      // The enum travels as its name, so a null unit is written as a null string and read back as
      // null.
      parcel.writeString(dimensionUnit == null ? null : dimensionUnit.name());
      // The order width, length, height must match read exactly, because a Parcel is consumed
      // strictly in sequence.
      parcel.writeDouble(dimension.width);
      parcel.writeDouble(dimension.length);
      parcel.writeDouble(dimension.height);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public com.gardadex.fashion.models.entities.product.Dimension getParcel() {
    return dimension;
  }

  public static com.gardadex.fashion.models.entities.product.Dimension read(
      android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity is either a finished object, returned as is, or one still reserved, which
    // means the stream points back into an object under construction, so read throws.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using "
                + "@ParcelConstructor or @ParcelFactory.");
      }
      return (com.gardadex.fashion.models.entities.product.Dimension) identityMap.get(identity);
    }
    // The new instance is stored under a reserved key before its fields are read and under the
    // parcel's identity afterwards, so later references to that identity resolve to it.
    int key = identityMap.reserve();
    com.gardadex.fashion.models.entities.product.Dimension dimension =
        new com.gardadex.fashion.models.entities.product.Dimension();
    identityMap.put(key, dimension);
    String unitName = parcel.readString();
    // Enum.valueOf throws IllegalArgumentException for a name that matches no DimensionUnit
    // constant.
    dimension.unit = (unitName == null ? null : Enum.valueOf(DimensionUnit.class, unitName));
    dimension.width = parcel.readDouble();
    dimension.length = parcel.readDouble();
    dimension.height = parcel.readDouble();
    identityMap.put(identity, dimension);
    return dimension;
  }
}
