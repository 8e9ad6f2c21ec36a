/*
 * Parcels the base BSComponent fields for Parceler: an identity key, then created, name,
 * lastModified and analyticsTitle, read back in the same order into a new plain BSComponent.
 * BSGroupComponent$$Parcelable calls these static methods for every element of its components
 * list, passing its own IdentityCollection.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked","deprecation"})
public class BSComponent$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSComponent>
{

  private com.gardadex.fashion.backstage.models.component.BSComponent component$$0;

  public BSComponent$$Parcelable(com.gardadex.fashion.backstage.models.component.BSComponent component$$2)
  {
    component$$0 = component$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags)
  {
    write(component$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.gardadex.fashion.backstage.models.component.BSComponent component$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0)
  {
    // If the object was already seen in this write pass, only its key is written. On first
    // sighting, the key from put is followed by the four fields.
    int identity$$0 = identityMap$$0.getKey(component$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(component$$1));
      parcel$$1.writeSerializable(component$$1.created);
      parcel$$1.writeString(component$$1.name);
      parcel$$1.writeSerializable(component$$1.lastModified);
      // The label goes through BSLabel's wrapper with the same identity map, so a label object
      // shared with another part of the tree is written once.
      BSLabel$$Parcelable.write(component$$1.analyticsTitle, parcel$$1, flags, identityMap$$0);
    }
  }

  @Override
  public com.gardadex.fashion.backstage.models.component.BSComponent getParcel()
  {
    return component$$0;
  }

  public static com.gardadex.fashion.backstage.models.component.BSComponent read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1)
  {
    int identity$$1 = parcel$$2.readInt();
    // A key already finished in this read returns the stored instance, and one still reserved ends
    // the read with ParcelerRuntimeException.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.gardadex.fashion.backstage.models.component.BSComponent) identityMap$$1.get(identity$$1);
    }
    int reserve$$2 = identityMap$$1.reserve();
    // A plain BSComponent is built whatever subclass was written, because write emits no type
    // marker. As a result, isSimpleEntry, isParentEntry and isGroupComponent are false on the
    // result.
    com.gardadex.fashion.backstage.models.component.BSComponent component$$3 = new com.gardadex.fashion.backstage.models.component.BSComponent();
    identityMap$$1.put(reserve$$2, component$$3);
    component$$3.created = (java.util.Date) parcel$$2.readSerializable();
    component$$3.name = parcel$$2.readString();
    component$$3.lastModified = (java.util.Date) parcel$$2.readSerializable();
    component$$3.analyticsTitle = BSLabel$$Parcelable.read(parcel$$2, identityMap$$1);
    // The finished object is filed under the key read from the parcel, so later references to that
    // key resolve to it.
    identityMap$$1.put(identity$$1, component$$3);
    return component$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @SuppressWarnings("UnusedDeclaration")
  public final static Parcelable.Creator<com.gardadex.fashion.backstage.models.component.BSComponent$$Parcelable> CREATOR = new Parcelable.Creator<com.gardadex.fashion.backstage.models.component.BSComponent$$Parcelable>() {
    @Override
    public com.gardadex.fashion.backstage.models.component.BSComponent$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new com.gardadex.fashion.backstage.models.component.BSComponent$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.gardadex.fashion.backstage.models.component.BSComponent$$Parcelable[] newArray(int size) {
      return new com.gardadex.fashion.backstage.models.component.BSComponent$$Parcelable[size];
    }
  };
}
