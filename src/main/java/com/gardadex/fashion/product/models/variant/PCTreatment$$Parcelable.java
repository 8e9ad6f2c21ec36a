/*
 * Wraps a PCTreatment for Android's Parcel, writing and reading its five boolean flags and five
 * strings in one fixed order that read must mirror exactly. The static write and read methods take
 * an IdentityCollection, so an instance met twice in one parcel is written once, then referenced
 * by its key, and read back as the same object. writeToParcel and CREATOR each start a fresh
 * collection, so keys only hold within a single parcel.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCTreatment$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.product.models.variant.PCTreatment>
{

  private com.gardadex.fashion.product.models.variant.PCTreatment treatment$$0;

  public PCTreatment$$Parcelable(com.gardadex.fashion.product.models.variant.PCTreatment treatment$$2)
  {
    treatment$$0 = treatment$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags)
  {
    write(treatment$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.gardadex.fashion.product.models.variant.PCTreatment treatment$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0)
  {
    int identity$$0 = identityMap$$0.getKey(treatment$$1);
    // A result of -1 means this collection has not seen the instance yet; otherwise only the
    // existing key is written and the fields are skipped.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(treatment$$1));
      // Booleans go out as 1 or 0; read treats only 1 as true, so any other int, such as 2, reads
      // back as false.
      parcel$$1.writeInt(treatment$$1.mat ? 1 : 0);
      parcel$$1.writeInt(treatment$$1.mirror ? 1 : 0);
      parcel$$1.writeInt(treatment$$1.gradian ? 1 : 0);
      parcel$$1.writeInt(treatment$$1.glitter ? 1 : 0);
      parcel$$1.writeInt(treatment$$1.polarized ? 1 : 0);
      // These five strings are not declared in PCTreatment, so they come from its superclass
      // PCGroup.
      parcel$$1.writeString(treatment$$1.businessCode);
      parcel$$1.writeString(treatment$$1.code);
      parcel$$1.writeString(treatment$$1.labelEn);
      parcel$$1.writeString(treatment$$1.label);
      parcel$$1.writeString(treatment$$1.referentialCode);
    }
  }

  @Override
  public com.gardadex.fashion.product.models.variant.PCTreatment getParcel() {
    return treatment$$0;
  }

  @Override
  public int describeContents() {
    // Returning 0 tells Android the parcel holds no file descriptors.
    return 0;
  }

  public static com.gardadex.fashion.product.models.variant.PCTreatment read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1)
  {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A key still marked reserved has no finished instance behind it, so reading cannot go on
      // and an exception is thrown instead.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.gardadex.fashion.product.models.variant.PCTreatment) identityMap$$1.get(identity$$1);
    } else {
      // The new instance is registered under a reserved key before any field is read, then under
      // the parcel's own identity once filled, so later references to that identity in the same
      // parcel return this object.
      int key$$0 = identityMap$$1.reserve();
      com.gardadex.fashion.product.models.variant.PCTreatment treatment$$3 = new com.gardadex.fashion.product.models.variant.PCTreatment();
      identityMap$$1.put(key$$0, treatment$$3);
      treatment$$3.mat = (parcel$$2.readInt() == 1);
      treatment$$3.mirror = (parcel$$2.readInt() == 1);
      treatment$$3.gradian = (parcel$$2.readInt() == 1);
      treatment$$3.glitter = (parcel$$2.readInt() == 1);
      treatment$$3.polarized = (parcel$$2.readInt() == 1);
      treatment$$3.businessCode = parcel$$2.readString();
      treatment$$3.code = parcel$$2.readString();
      treatment$$3.labelEn = parcel$$2.readString();
      treatment$$3.label = parcel$$2.readString();
      treatment$$3.referentialCode = parcel$$2.readString();
      identityMap$$1.put(identity$$1, treatment$$3);
      return treatment$$3;
    }
  }

  public static final Parcelable.Creator<com.gardadex.fashion.product.models.variant.PCTreatment$$Parcelable> CREATOR = new Parcelable.Creator<com.gardadex.fashion.product.models.variant.PCTreatment$$Parcelable>() {


    @Override
    public com.gardadex.fashion.product.models.variant.PCTreatment$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new com.gardadex.fashion.product.models.variant.PCTreatment$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.gardadex.fashion.product.models.variant.PCTreatment$$Parcelable[] newArray(int size) {
      return new com.gardadex.fashion.product.models.variant.PCTreatment$$Parcelable[size];
    }

  };
}
