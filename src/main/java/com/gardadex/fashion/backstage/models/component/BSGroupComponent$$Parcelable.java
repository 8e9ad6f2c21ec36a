/*
 * Parcels a BSGroupComponent: an identity key, then its components list, mainTitle and the
 * inherited created, name, lastModified and analyticsTitle, with read restoring them in the same
 * order. List elements pass through BSComponent$$Parcelable, which writes and rebuilds only base
 * BSComponent fields, so each element comes back as a plain BSComponent. The IdentityCollection is
 * threaded through every nested call, so shared objects keep one identity per pass.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked","deprecation"})
public class BSGroupComponent$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSGroupComponent>
{

  private com.gardadex.fashion.backstage.models.component.BSGroupComponent groupComponent$$0;

  public BSGroupComponent$$Parcelable(com.gardadex.fashion.backstage.models.component.BSGroupComponent groupComponent$$2)
  {
    groupComponent$$0 = groupComponent$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags)
  {
    write(groupComponent$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.gardadex.fashion.backstage.models.component.BSGroupComponent groupComponent$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0)
  {
    int identity$$0 = identityMap$$0.getKey(groupComponent$$1);
    // An already-keyed group writes nothing but its key.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(groupComponent$$1));
      // -1 marks a null components list. Otherwise the size precedes the elements, and an empty
      // list writes just 0.
      if (groupComponent$$1.components == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(groupComponent$$1.components.size());
        for (com.gardadex.fashion.backstage.models.component.BSComponent bSComponent$$0 : groupComponent$$1.components) {
          // Only the base fields of each element reach the parcel, whatever its runtime class.
          BSComponent$$Parcelable.write(bSComponent$$0, parcel$$1, flags, identityMap$$0);
        }
      }
      // mainTitle comes right after the list and ahead of the inherited fields, and read must keep
      // that order.
      BSLabel$$Parcelable.write(groupComponent$$1.mainTitle, parcel$$1, flags, identityMap$$0);
      parcel$$1.writeSerializable(groupComponent$$1.created);
      parcel$$1.writeString(groupComponent$$1.name);
      parcel$$1.writeSerializable(groupComponent$$1.lastModified);
      BSLabel$$Parcelable.write(groupComponent$$1.analyticsTitle, parcel$$1, flags, identityMap$$0);
    }
  }

  @Override
  public com.gardadex.fashion.backstage.models.component.BSGroupComponent getParcel()
  {
    return groupComponent$$0;
  }

  public static com.gardadex.fashion.backstage.models.component.BSGroupComponent read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1)
  {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A key that is in the map but still reserved stops reading with ParcelerRuntimeException.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.gardadex.fashion.backstage.models.component.BSGroupComponent) identityMap$$1.get(identity$$1);
    }
    // The group is registered under a reserved key before its components are read, and the element
    // reads share the same map.
    int reserve$$2 = identityMap$$1.reserve();
    com.gardadex.fashion.backstage.models.component.BSGroupComponent groupComponent$$3 = new com.gardadex.fashion.backstage.models.component.BSGroupComponent();
    identityMap$$1.put(reserve$$2, groupComponent$$3);
    int int$$120 = parcel$$2.readInt();
    java.util.ArrayList<com.gardadex.fashion.backstage.models.component.BSComponent> list$$59;
    // A negative count gives null. With count 2, the loop reads two elements and the next value
    // read is mainTitle.
    if (int$$120 < 0) {
      list$$59 = null;
    } else {
      list$$59 = new java.util.ArrayList<com.gardadex.fashion.backstage.models.component.BSComponent>(int$$120);
      for (int int$$121 = 0; int$$121 < int$$120; int$$121++) {
        com.gardadex.fashion.backstage.models.component.BSComponent bSComponent$$2 = BSComponent$$Parcelable.read(parcel$$2, identityMap$$1);
        list$$59.add(bSComponent$$2);
      }
    }
    groupComponent$$3.components = list$$59;
    groupComponent$$3.mainTitle = BSLabel$$Parcelable.read(parcel$$2, identityMap$$1);
    groupComponent$$3.created = (java.util.Date) parcel$$2.readSerializable();
    groupComponent$$3.name = parcel$$2.readString();
    groupComponent$$3.lastModified = (java.util.Date) parcel$$2.readSerializable();
    groupComponent$$3.analyticsTitle = BSLabel$$Parcelable.read(parcel$$2, identityMap$$1);
    // The group is filed under the key from the parcel, so later references to that key return
    // this instance.
    identityMap$$1.put(identity$$1, groupComponent$$3);
    return groupComponent$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @SuppressWarnings("UnusedDeclaration")
  public final static Parcelable.Creator<com.gardadex.fashion.backstage.models.component.BSGroupComponent$$Parcelable> CREATOR = new Parcelable.Creator<com.gardadex.fashion.backstage.models.component.BSGroupComponent$$Parcelable>() {
    @Override
    public com.gardadex.fashion.backstage.models.component.BSGroupComponent$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      // Rebuilds the group from a new identity map and wraps it for getParcel.
      return new com.gardadex.fashion.backstage.models.component.BSGroupComponent$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.gardadex.fashion.backstage.models.component.BSGroupComponent$$Parcelable[] newArray(int size) {
      return new com.gardadex.fashion.backstage.models.component.BSGroupComponent$$Parcelable[size];
    }
  };
}
