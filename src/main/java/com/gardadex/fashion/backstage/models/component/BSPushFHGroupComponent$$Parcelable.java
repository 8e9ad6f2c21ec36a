/*
 * Converts a BSPushFHGroupComponent to an Android Parcel and back. write stores its list of
 * pushes, then titles, file reference and the inherited name, dates and analytics title, and read
 * rebuilds the group in that order. Each listed push goes to BSPushFHComponent$$Parcelable with
 * the same IdentityCollection. Objects shared between the group and its pushes are therefore
 * written once and come back shared.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class BSPushFHGroupComponent$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSPushFHGroupComponent>
{

  private com.gardadex.fashion.backstage.models.component.BSPushFHGroupComponent bSPushFHGroupComponent$$0;

  public BSPushFHGroupComponent$$Parcelable(com.gardadex.fashion.backstage.models.component.BSPushFHGroupComponent bSPushFHGroupComponent$$2) {
    bSPushFHGroupComponent$$0 = bSPushFHGroupComponent$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
    write(bSPushFHGroupComponent$$0, parcel$$1, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.gardadex.fashion.backstage.models.component.BSPushFHGroupComponent bSPushFHGroupComponent$$2, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$3) {
    int identity$$4 = (int) identityMap$$3.getKey(bSPushFHGroupComponent$$2);
    if (identity$$4 != -1) {
      parcel$$1.writeInt(identity$$4);
    } else {
      parcel$$1.writeInt(identityMap$$3.put(bSPushFHGroupComponent$$2));
      // The list is stored as a count followed by its elements. -1 marks a null list, so read can
      // tell it apart from an empty list with count 0.
      java.util.List list$$5 = (java.util.List) bSPushFHGroupComponent$$2.components;
      if (list$$5 == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(list$$5.size());
        for (com.gardadex.fashion.backstage.models.component.BSPushFHComponent bSPushFHComponent$0 : (java.util.List<com.gardadex.fashion.backstage.models.component.BSPushFHComponent>) bSPushFHGroupComponent$$2.components) {
          BSPushFHComponent$$Parcelable.write((com.gardadex.fashion.backstage.models.component.BSPushFHComponent) bSPushFHComponent$0, parcel$$1, flags, identityMap$$3);
        }
      }
      // Because the list is written first, a group made by from() has already written its titles
      // inside its single push. Here getKey finds that object, so only its identity int is
      // written, and read returns one BSTitle for both group and push.
      BSTitle$$Parcelable.write((com.gardadex.fashion.backstage.models.component.BSTitle) bSPushFHGroupComponent$$2.titles, parcel$$1, flags, identityMap$$3);
      BSFileReference$$Parcelable.write((com.gardadex.fashion.backstage.models.component.BSFileReference) bSPushFHGroupComponent$$2.fileReference, parcel$$1, flags, identityMap$$3);
      parcel$$1.writeSerializable(bSPushFHGroupComponent$$2.created);
      parcel$$1.writeString(bSPushFHGroupComponent$$2.name);
      parcel$$1.writeSerializable(bSPushFHGroupComponent$$2.lastModified);
      BSLabel$$Parcelable.write((com.gardadex.fashion.backstage.models.component.BSLabel) bSPushFHGroupComponent$$2.analyticsTitle, parcel$$1, flags, identityMap$$3);
    }
  }

  @Override
  public com.gardadex.fashion.backstage.models.component.BSPushFHGroupComponent getParcel() {
    return bSPushFHGroupComponent$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads the identity int first. A known, finished identity returns the shared group, and an
   * unknown one reads the list and fields that follow.
   */
  public static com.gardadex.fashion.backstage.models.component.BSPushFHGroupComponent read(android.os.Parcel parcel$$5, org.parceler.IdentityCollection identityMap$$6) {
    int identity$$7 = parcel$$5.readInt();
    if (identityMap$$6.containsKey(identity$$7)) {
      // A reserved identity belongs to a group still being read higher in the call chain, so
      // reading stops with an exception rather than return a partial group.
      if (identityMap$$6.isReserved(identity$$7)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.gardadex.fashion.backstage.models.component.BSPushFHGroupComponent) identityMap$$6.get(identity$$7);
      }
    } else {
      int reservation$$8 = identityMap$$6.reserve();
      com.gardadex.fashion.backstage.models.component.BSPushFHGroupComponent bSPushFHGroupComponent$$9 = new com.gardadex.fashion.backstage.models.component.BSPushFHGroupComponent();
      // The group is registered under its reservation before its pushes are read, which marks it
      // as in progress while its pushes and nested objects are read.
      identityMap$$6.put(reservation$$8, bSPushFHGroupComponent$$9);
      java.util.List list$$10;
      // Any negative count reads as a null list. Otherwise an ArrayList is pre-sized to the count
      // and filled with exactly that many pushes; a count of 2, for example, reads two push
      // records in sequence.
      int int$$11 = parcel$$5.readInt();
      if (int$$11 < 0) {
        list$$10 = null;
      } else {
        list$$10 = new java.util.ArrayList(int$$11);
        for (int i$$12 = 0; i$$12 < int$$11; i$$12++) {
          list$$10.add((com.gardadex.fashion.backstage.models.component.BSPushFHComponent) BSPushFHComponent$$Parcelable.read(parcel$$5, identityMap$$6));
        }
      }
      bSPushFHGroupComponent$$9.components = list$$10;
      bSPushFHGroupComponent$$9.titles = BSTitle$$Parcelable.read(parcel$$5, identityMap$$6);
      bSPushFHGroupComponent$$9.fileReference = BSFileReference$$Parcelable.read(parcel$$5, identityMap$$6);
      bSPushFHGroupComponent$$9.created = (java.util.Date) parcel$$5.readSerializable();
      bSPushFHGroupComponent$$9.name = parcel$$5.readString();
      bSPushFHGroupComponent$$9.lastModified = (java.util.Date) parcel$$5.readSerializable();
      bSPushFHGroupComponent$$9.analyticsTitle = BSLabel$$Parcelable.read(parcel$$5, identityMap$$6);
      // The finished group is stored under the identity from the parcel, so later references to it
      // return this instance.
      identityMap$$6.put(identity$$7, bSPushFHGroupComponent$$9);
      return bSPushFHGroupComponent$$9;
    }
  }

  public static final Parcelable.Creator<BSPushFHGroupComponent$$Parcelable> CREATOR = new Parcelable.Creator<BSPushFHGroupComponent$$Parcelable>() {
    @Override
    public BSPushFHGroupComponent$$Parcelable createFromParcel(android.os.Parcel parcel$$12) {
      // A fresh identity map per top-level read matches the fresh map that writeToParcel starts
      // with.
      return new BSPushFHGroupComponent$$Parcelable(BSPushFHGroupComponent$$Parcelable.read(parcel$$12, new org.parceler.IdentityCollection()));
    }

    @Override
    public BSPushFHGroupComponent$$Parcelable[] newArray(int size) {
      return new BSPushFHGroupComponent$$Parcelable[size];
    }
  };
}
