/*
 * Lets a PCSearchRedirect travel through an Android Parcel via the Parceler runtime. Its record is
 * an identity key, the url, then the type it inherits from PCPage; read consumes exactly those
 * values in that order. Write and read each use one IdentityCollection per top-level operation, so
 * a redirect seen twice is stored as its key alone and rebuilt as the same object.
 */
package com.gardadex.fashion.product.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCSearchRedirect$$Parcelable implements Parcelable, ParcelWrapper<PCSearchRedirect> {

  private PCSearchRedirect pCSearchRedirect$$0;

  public PCSearchRedirect$$Parcelable(PCSearchRedirect redirect) {
    pCSearchRedirect$$0 = redirect;
  }

  @Override
  public PCSearchRedirect getParcel() {
    return pCSearchRedirect$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(pCSearchRedirect$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(PCSearchRedirect redirect, Parcel parcel, int flags, IdentityCollection identityMap) {
    int mapped = identityMap.getKey(redirect);
    // Already written: only its identity key goes into the parcel
    if (mapped != -1) {
      parcel.writeInt(mapped);
      return;
    }
    parcel.writeInt(identityMap.put(redirect));
    // url comes first; swapping the order on only one side would make read put each string into
    // the other field.
    parcel.writeString(redirect.url);
    parcel.writeString(redirect.type);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<PCSearchRedirect$$Parcelable> CREATOR
      = new Parcelable.Creator<PCSearchRedirect$$Parcelable>() {
    public PCSearchRedirect$$Parcelable createFromParcel(Parcel parcel) {
      return new PCSearchRedirect$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public PCSearchRedirect$$Parcelable[] newArray(int size) {
      return new PCSearchRedirect$$Parcelable[size];
    }
  };

  /**
   * A known key returns the earlier redirect with nothing more consumed, while a reserved key
   * throws.
   */
  public static PCSearchRedirect read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (PCSearchRedirect) identityMap.get(identity);
      }
    }
    int key = identityMap.reserve();
    PCSearchRedirect redirect = new PCSearchRedirect();
    // Registered before its strings are read, then stored again under the parcel's key at the end.
    identityMap.put(key, redirect);
    redirect.url = parcel.readString();
    redirect.type = parcel.readString();
    identityMap.put(identity, redirect);
    return redirect;
  }
}
