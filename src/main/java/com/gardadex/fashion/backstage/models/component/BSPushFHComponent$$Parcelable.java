/*
 * Converts a BSPushFHComponent to an Android Parcel and back. write stores the gradient and link
 * strings, then titles, file reference, products and the inherited name, dates and analytics
 * title; read rebuilds a new instance from the same sequence. Every nested object, including the
 * BSProducts from the template package, goes through its own parcelable class with one
 * IdentityCollection shared across the whole graph. That shared map lets a group parcel store a
 * push's titles once when the group holds the same object.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcelable;

import com.gardadex.fashion.backstage.models.template.BSProducts$$Parcelable;

import org.parceler.ParcelWrapper;

public class BSPushFHComponent$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSPushFHComponent>
{

  private com.gardadex.fashion.backstage.models.component.BSPushFHComponent bSPushFHComponent$$0;

  public BSPushFHComponent$$Parcelable(com.gardadex.fashion.backstage.models.component.BSPushFHComponent bSPushFHComponent$$2) {
    bSPushFHComponent$$0 = bSPushFHComponent$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
    write(bSPushFHComponent$$0, parcel$$1, flags, new org.parceler.IdentityCollection());
  }

  /**
   * An object already in the map is written as its identity int only. Otherwise put assigns a new
   * identity, which is written before the 11 values.
   */
  public static void write(com.gardadex.fashion.backstage.models.component.BSPushFHComponent bSPushFHComponent$$2, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$3) {
    int identity$$4 = (int) identityMap$$3.getKey(bSPushFHComponent$$2);
    if (identity$$4 != -1) {
      parcel$$1.writeInt(identity$$4);
    } else {
      parcel$$1.writeInt(identityMap$$3.put(bSPushFHComponent$$2));
      parcel$$1.writeString(bSPushFHComponent$$2.gradient);
      parcel$$1.writeString(bSPushFHComponent$$2.link);
      parcel$$1.writeString(bSPushFHComponent$$2.linkTargetType);
      parcel$$1.writeString(bSPushFHComponent$$2.linkType);
      BSTitle$$Parcelable.write((com.gardadex.fashion.backstage.models.component.BSTitle) bSPushFHComponent$$2.titles, parcel$$1, flags, identityMap$$3);
      BSFileReference$$Parcelable.write((com.gardadex.fashion.backstage.models.component.BSFileReference) bSPushFHComponent$$2.fileReference, parcel$$1, flags, identityMap$$3);
      // products goes through the template package's BSProducts$$Parcelable. Because the same
      // identity map is passed along, a products object shared with another component in this
      // parcel is written once.
      BSProducts$$Parcelable.write((com.gardadex.fashion.backstage.models.template.BSProducts) bSPushFHComponent$$2.products, parcel$$1, flags, identityMap$$3);
      // Dates use Java serialization, and read casts them back to Date in the same positions.
      parcel$$1.writeSerializable(bSPushFHComponent$$2.created);
      parcel$$1.writeString(bSPushFHComponent$$2.name);
      parcel$$1.writeSerializable(bSPushFHComponent$$2.lastModified);
      BSLabel$$Parcelable.write((com.gardadex.fashion.backstage.models.component.BSLabel) bSPushFHComponent$$2.analyticsTitle, parcel$$1, flags, identityMap$$3);
    }
  }

  @Override
  public com.gardadex.fashion.backstage.models.component.BSPushFHComponent getParcel() {
    return bSPushFHComponent$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads the identity int first. A known, finished identity returns the instance already built,
   * and an unknown one reads the full value sequence.
   */
  public static com.gardadex.fashion.backstage.models.component.BSPushFHComponent read(android.os.Parcel parcel$$5, org.parceler.IdentityCollection identityMap$$6) {
    int identity$$7 = parcel$$5.readInt();
    if (identityMap$$6.containsKey(identity$$7)) {
      // A reserved identity means the object is still being read further up the call chain, so
      // reading stops rather than return a half-built push.
      if (identityMap$$6.isReserved(identity$$7)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.gardadex.fashion.backstage.models.component.BSPushFHComponent) identityMap$$6.get(identity$$7);
      }
    } else {
      int reservation$$8 = identityMap$$6.reserve();
      com.gardadex.fashion.backstage.models.component.BSPushFHComponent bSPushFHComponent$$9 = new com.gardadex.fashion.backstage.models.component.BSPushFHComponent();
      // The instance is registered under its reservation before titles, file reference and
      // products are read, which marks it as in progress while they are read.
      identityMap$$6.put(reservation$$8, bSPushFHComponent$$9);
      // The values must come off in the order write put them on: four strings, three nested
      // objects, a date, the name, a date, then the analytics label.
      bSPushFHComponent$$9.gradient = parcel$$5.readString();
      bSPushFHComponent$$9.link = parcel$$5.readString();
      bSPushFHComponent$$9.linkTargetType = parcel$$5.readString();
      bSPushFHComponent$$9.linkType = parcel$$5.readString();
      bSPushFHComponent$$9.titles = BSTitle$$Parcelable.read(parcel$$5, identityMap$$6);
      bSPushFHComponent$$9.fileReference = BSFileReference$$Parcelable.read(parcel$$5, identityMap$$6);
      bSPushFHComponent$$9.products = BSProducts$$Parcelable.read(parcel$$5, identityMap$$6);
      bSPushFHComponent$$9.created = (java.util.Date) parcel$$5.readSerializable();
      bSPushFHComponent$$9.name = parcel$$5.readString();
      bSPushFHComponent$$9.lastModified = (java.util.Date) parcel$$5.readSerializable();
      bSPushFHComponent$$9.analyticsTitle = BSLabel$$Parcelable.read(parcel$$5, identityMap$$6);
      // The finished push is stored under the identity from the parcel, so a second reference to
      // it, such as from another group list entry, returns this instance.
      identityMap$$6.put(identity$$7, bSPushFHComponent$$9);
      return bSPushFHComponent$$9;
    }
  }

  public static final Parcelable.Creator<BSPushFHComponent$$Parcelable> CREATOR = new Parcelable.Creator<BSPushFHComponent$$Parcelable>() {
    @Override
    public BSPushFHComponent$$Parcelable createFromParcel(android.os.Parcel parcel$$12) {
      // Each top-level read uses a fresh identity map, matching the fresh map that writeToParcel
      // uses.
      return new BSPushFHComponent$$Parcelable(BSPushFHComponent$$Parcelable.read(parcel$$12, new org.parceler.IdentityCollection()));
    }

    @Override
    public BSPushFHComponent$$Parcelable[] newArray(int size) {
      return new BSPushFHComponent$$Parcelable[size];
    }
  };
}
