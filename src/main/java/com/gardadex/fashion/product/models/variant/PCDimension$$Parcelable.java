/*
 * Writes a PCDimension's unit, three measurements and five strings into an Android Parcel and
 * reads them back in the identical order. The unit travels as its enum constant name. The doubles
 * go out as width, length, height, which is not the class's field declaration order, so both
 * methods must keep that sequence. A shared IdentityCollection emits an already-written dimension
 * as its integer key only.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCDimension$$Parcelable
    implements Parcelable, ParcelWrapper<PCDimension> {

  private PCDimension wrappedDimension;

  public PCDimension$$Parcelable(PCDimension wrappedDimension) {
    this.wrappedDimension = wrappedDimension;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(wrappedDimension, parcel, flags, new IdentityCollection());
  }

  public static void write(PCDimension dimension, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // -1 means this dimension is new to the current write. Otherwise only its earlier key goes
    // out.
    int identity = identityMap.getKey(dimension);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(dimension));
      // A null unit is written as a null string. Otherwise the constant's name is written, so
      // UNIT_MM becomes "UNIT_MM".
      parcel.writeString(dimension.unit == null ? null
          : dimension.unit.name());
      // The order here is width, length, height, and read takes the three doubles in that same
      // order.
      parcel.writeDouble(dimension.width);
      parcel.writeDouble(dimension.length);
      parcel.writeDouble(dimension.height);
      parcel.writeString(dimension.businessCode);
      parcel.writeString(dimension.code);
      parcel.writeString(dimension.labelEn);
      parcel.writeString(dimension.label);
      parcel.writeString(dimension.referentialCode);
    }
  }

  @Override public PCDimension getParcel() {
    return wrappedDimension;
  }

  public static final Parcelable.Creator<PCDimension$$Parcelable> CREATOR =
      new Parcelable.Creator<PCDimension$$Parcelable>() {
        @Override
        public PCDimension$$Parcelable createFromParcel(Parcel parcel) {
          return new PCDimension$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public PCDimension$$Parcelable[] newArray(int size) {
          return new PCDimension$$Parcelable[size];
        }
      };

  public static PCDimension read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (PCDimension) identityMap.get(identity);
      }
    } else {
      int reservation = identityMap.reserve();
      PCDimension dimension = new PCDimension();
      identityMap.put(reservation, dimension);
      String unitName = parcel.readString();
      // Enum.valueOf turns "UNIT_MM" back into UNIT_MM and throws IllegalArgumentException for a
      // name with no matching constant. A null name restores a null unit.
      dimension.unit =
          unitName == null ? null : Enum.valueOf(DimensionUnitEnum.class, unitName);
      dimension.width = parcel.readDouble();
      dimension.length = parcel.readDouble();
      dimension.height = parcel.readDouble();
      dimension.businessCode = parcel.readString();
      dimension.code = parcel.readString();
      dimension.labelEn = parcel.readString();
      dimension.label = parcel.readString();
      dimension.referentialCode = parcel.readString();
      // Binding the dimension under its parcel key lets a later reference to that key return this
      // same instance.
      identityMap.put(identity, dimension);
      return dimension;
    }
  }

  @Override public int describeContents() {
    return 0;
  }
}
