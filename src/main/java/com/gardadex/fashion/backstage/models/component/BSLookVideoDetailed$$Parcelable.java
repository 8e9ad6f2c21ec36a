/*
 * Converts a BSLookVideoDetailed to an Android Parcel and back, and wraps one instance so it can
 * be passed where a Parcelable is expected. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read methods. Those methods pass the same
 * map down to BSFileReference$$Parcelable, so every object in one parcel gets an int identity.
 * write and read must visit the same values in the same order: identity, then index, then file
 * reference.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class BSLookVideoDetailed$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed>
{

  /**
   * The wrapped model, set by the constructor and returned by getParcel.
   */
  private com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed lookVideoDetailed$$0;

  public BSLookVideoDetailed$$Parcelable(com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed lookVideoDetailed$$2) {
    lookVideoDetailed$$0 = lookVideoDetailed$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
    write(lookVideoDetailed$$0, parcel$$1, flags, new org.parceler.IdentityCollection());
  }

  /**
   * Writes the object's identity first. An object already in identityMap$$3 is written as that
   * bare int only, so an object reached twice in one graph is stored once. getKey yields -1 for an
   * object not seen yet; put then assigns a new identity and the fields follow.
   */
  public static void write(com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed lookVideoDetailed$$2, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$3) {
    int identity$$4 = (int) identityMap$$3.getKey(lookVideoDetailed$$2);
    if (identity$$4 != -1) {
      parcel$$1.writeInt(identity$$4);
    } else {
      parcel$$1.writeInt(identityMap$$3.put(lookVideoDetailed$$2));
      parcel$$1.writeInt(lookVideoDetailed$$2.lookVideoDetailedIndex);
      // The nested file reference uses the same identity map, so a BSFileReference also held
      // elsewhere in this parcel is written only once.
      BSFileReference$$Parcelable.write((com.gardadex.fashion.backstage.models.component.BSFileReference) lookVideoDetailed$$2.fileReference, parcel$$1, flags, identityMap$$3);
    }
  }

  @Override
  public com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed getParcel() {
    return lookVideoDetailed$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Mirrors write. A known identity returns the instance already built, and an unknown one builds
   * a new instance from the values that follow.
   */
  public static com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed read(android.os.Parcel parcel$$5, org.parceler.IdentityCollection identityMap$$6) {
    int identity$$7 = parcel$$5.readInt();
    if (identityMap$$6.containsKey(identity$$7)) {
      // A reserved identity means its object is still being built further up the call chain, so
      // returning it would hand out a half-read object; the read stops with an exception instead.
      if (identityMap$$6.isReserved(identity$$7)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed) identityMap$$6.get(identity$$7);
      }
    } else {
      int reservation$$8 = identityMap$$6.reserve();
      com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed lookVideoDetailed$$9 = new com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed();
      // The new object is registered under its reservation before any field is read, which marks
      // it as in progress; that is the state the isReserved check looks for.
      identityMap$$6.put(reservation$$8, lookVideoDetailed$$9);
      lookVideoDetailed$$9.lookVideoDetailedIndex = parcel$$5.readInt();
      lookVideoDetailed$$9.fileReference = BSFileReference$$Parcelable.read(parcel$$5, identityMap$$6);
      // Only now is the finished object stored under the identity read from the parcel, so later
      // back-references to it return this same instance.
      identityMap$$6.put(identity$$7, lookVideoDetailed$$9);
      return lookVideoDetailed$$9;
    }
  }

  public static final Parcelable.Creator<BSLookVideoDetailed$$Parcelable> CREATOR = new Parcelable.Creator<BSLookVideoDetailed$$Parcelable>() {
    @Override
    public BSLookVideoDetailed$$Parcelable createFromParcel(android.os.Parcel parcel$$12) {
      // Each top-level read starts with an empty identity map, matching the fresh map that
      // writeToParcel uses.
      return new BSLookVideoDetailed$$Parcelable(BSLookVideoDetailed$$Parcelable.read(parcel$$12, new org.parceler.IdentityCollection()));
    }

    @Override
    public BSLookVideoDetailed$$Parcelable[] newArray(int size) {
      return new BSLookVideoDetailed$$Parcelable[size];
    }
  };
}
