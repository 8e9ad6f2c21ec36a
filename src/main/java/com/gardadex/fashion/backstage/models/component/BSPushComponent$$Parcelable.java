/*
 * Converts a BSPushComponent to an Android Parcel and back. The static write flattens its own
 * fields and the ones it inherits (name, dates, analytics title, share settings), and the static
 * read rebuilds a new instance from the same sequence. Nested titles, labels and the file
 * reference go through their own parcelable classes with the shared IdentityCollection, so an
 * object reachable twice is written once. writeToParcel and CREATOR each open a fresh identity map
 * for every top-level parcel. The parcel carries no field names, so the order of values in write
 * and read must match exactly.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class BSPushComponent$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSPushComponent>
{

  private com.gardadex.fashion.backstage.models.component.BSPushComponent bSPushComponent$$0;

  public BSPushComponent$$Parcelable(com.gardadex.fashion.backstage.models.component.BSPushComponent bSPushComponent$$2) {
    bSPushComponent$$0 = bSPushComponent$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
    write(bSPushComponent$$0, parcel$$1, flags, new org.parceler.IdentityCollection());
  }

  /**
   * A repeated object is written as its identity int alone. A new object gets an identity from put
   * and is then followed by 21 values in a fixed order.
   */
  public static void write(com.gardadex.fashion.backstage.models.component.BSPushComponent bSPushComponent$$2, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$3) {
    int identity$$4 = (int) identityMap$$3.getKey(bSPushComponent$$2);
    if (identity$$4 != -1) {
      parcel$$1.writeInt(identity$$4);
    } else {
      parcel$$1.writeInt(identityMap$$3.put(bSPushComponent$$2));
      // writeString also records null, and readString gives null back. A null field therefore
      // comes back as null, not as the "" the model starts with.
      parcel$$1.writeString(bSPushComponent$$2.ooyalaID);
      parcel$$1.writeString(bSPushComponent$$2.iconName);
      parcel$$1.writeString(bSPushComponent$$2.gradient);
      parcel$$1.writeString(bSPushComponent$$2.link);
      parcel$$1.writeString(bSPushComponent$$2.linkTargetType);
      BSTitle$$Parcelable.write((com.gardadex.fashion.backstage.models.component.BSTitle) bSPushComponent$$2.titles, parcel$$1, flags, identityMap$$3);
      parcel$$1.writeString(bSPushComponent$$2.ooyalaPoster);
      // Booleans are written as ints, 1 for true and 0 for false. read turns them back with == 1,
      // so any other int reads as false.
      parcel$$1.writeInt(bSPushComponent$$2.autoplay ? 1 : 0);
      BSLabel$$Parcelable.write((com.gardadex.fashion.backstage.models.component.BSLabel) bSPushComponent$$2.buttonLabel, parcel$$1, flags, identityMap$$3);
      parcel$$1.writeInt(bSPushComponent$$2.loop ? 1 : 0);
      parcel$$1.writeString(bSPushComponent$$2.linkType);
      parcel$$1.writeInt(bSPushComponent$$2.geolocated ? 1 : 0);
      BSFileReference$$Parcelable.write((com.gardadex.fashion.backstage.models.component.BSFileReference) bSPushComponent$$2.fileReference, parcel$$1, flags, identityMap$$3);
      parcel$$1.writeString(bSPushComponent$$2.displayAsMain);
      parcel$$1.writeString(bSPushComponent$$2.shareLink);
      parcel$$1.writeInt(bSPushComponent$$2.share ? 1 : 0);
      BSLabel$$Parcelable.write((com.gardadex.fashion.backstage.models.component.BSLabel) bSPushComponent$$2.shareLabel, parcel$$1, flags, identityMap$$3);
      // Dates go through Java serialization, so created and lastModified come back as new Date
      // objects with equal values.
      parcel$$1.writeSerializable(bSPushComponent$$2.created);
      parcel$$1.writeString(bSPushComponent$$2.name);
      parcel$$1.writeSerializable(bSPushComponent$$2.lastModified);
      BSLabel$$Parcelable.write((com.gardadex.fashion.backstage.models.component.BSLabel) bSPushComponent$$2.analyticsTitle, parcel$$1, flags, identityMap$$3);
    }
  }

  @Override
  public com.gardadex.fashion.backstage.models.component.BSPushComponent getParcel() {
    return bSPushComponent$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads the identity int first. A known identity returns the shared instance already built, and
   * an unknown one reads the full field sequence.
   */
  public static com.gardadex.fashion.backstage.models.component.BSPushComponent read(android.os.Parcel parcel$$5, org.parceler.IdentityCollection identityMap$$6) {
    int identity$$7 = parcel$$5.readInt();
    if (identityMap$$6.containsKey(identity$$7)) {
      // A reserved identity belongs to an object that is still being read further up the call
      // chain; returning it would expose a half-built object, so reading stops with an exception.
      if (identityMap$$6.isReserved(identity$$7)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.gardadex.fashion.backstage.models.component.BSPushComponent) identityMap$$6.get(identity$$7);
      }
    } else {
      int reservation$$8 = identityMap$$6.reserve();
      com.gardadex.fashion.backstage.models.component.BSPushComponent bSPushComponent$$9 = new com.gardadex.fashion.backstage.models.component.BSPushComponent();
      // The instance is registered under its reservation before its nested objects are read, which
      // marks it as in progress while they are read.
      identityMap$$6.put(reservation$$8, bSPushComponent$$9);
      // Each value is read in the exact order write produced it. Changing one side only shifts
      // every later value: for example, swapping iconName and gradient in write alone would put
      // each string into the other field.
      bSPushComponent$$9.ooyalaID = parcel$$5.readString();
      bSPushComponent$$9.iconName = parcel$$5.readString();
      bSPushComponent$$9.gradient = parcel$$5.readString();
      bSPushComponent$$9.link = parcel$$5.readString();
      bSPushComponent$$9.linkTargetType = parcel$$5.readString();
      bSPushComponent$$9.titles = BSTitle$$Parcelable.read(parcel$$5, identityMap$$6);
      bSPushComponent$$9.ooyalaPoster = parcel$$5.readString();
      bSPushComponent$$9.autoplay = parcel$$5.readInt() == 1;
      bSPushComponent$$9.buttonLabel = BSLabel$$Parcelable.read(parcel$$5, identityMap$$6);
      bSPushComponent$$9.loop = parcel$$5.readInt() == 1;
      bSPushComponent$$9.linkType = parcel$$5.readString();
      bSPushComponent$$9.geolocated = parcel$$5.readInt() == 1;
      bSPushComponent$$9.fileReference = BSFileReference$$Parcelable.read(parcel$$5, identityMap$$6);
      bSPushComponent$$9.displayAsMain = parcel$$5.readString();
      bSPushComponent$$9.shareLink = parcel$$5.readString();
      bSPushComponent$$9.share = parcel$$5.readInt() == 1;
      bSPushComponent$$9.shareLabel = BSLabel$$Parcelable.read(parcel$$5, identityMap$$6);
      // The cast relies on write having stored a Date in this position.
      bSPushComponent$$9.created = (java.util.Date) parcel$$5.readSerializable();
      bSPushComponent$$9.name = parcel$$5.readString();
      bSPushComponent$$9.lastModified = (java.util.Date) parcel$$5.readSerializable();
      bSPushComponent$$9.analyticsTitle = BSLabel$$Parcelable.read(parcel$$5, identityMap$$6);
      // The finished instance is stored under the identity read from the parcel, so any later
      // reference to it in this parcel resolves to this object.
      identityMap$$6.put(identity$$7, bSPushComponent$$9);
      return bSPushComponent$$9;
    }
  }

  public static final Parcelable.Creator<BSPushComponent$$Parcelable> CREATOR = new Parcelable.Creator<BSPushComponent$$Parcelable>() {
    @Override
    public BSPushComponent$$Parcelable createFromParcel(android.os.Parcel parcel$$12) {
      // A fresh map per top-level read keeps its identity numbers aligned with those that
      // writeToParcel started from zero.
      return new BSPushComponent$$Parcelable(BSPushComponent$$Parcelable.read(parcel$$12, new org.parceler.IdentityCollection()));
    }

    @Override
    public BSPushComponent$$Parcelable[] newArray(int size) {
      return new BSPushComponent$$Parcelable[size];
    }
  };
}
