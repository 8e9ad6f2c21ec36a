/*
 * Lets a PCPage travel through an Android Parcel via the Parceler runtime. Each record is an
 * identity key followed by the page's type string. write stores a page seen before as its key
 * alone, and read returns the earlier instance for such a key, so shared pages stay shared within
 * one parcel operation.
 */
package com.gardadex.fashion.product.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCPage$$Parcelable implements Parcelable, ParcelWrapper<PCPage> {

  private PCPage pCPage$$0;

  public PCPage$$Parcelable(PCPage page) {
    pCPage$$0 = page;
  }

  @Override
  public PCPage getParcel() {
    return pCPage$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(pCPage$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(PCPage page, Parcel parcel, int flags, IdentityCollection identityMap) {
    int mapped = identityMap.getKey(page);
    // Already written: only its identity key goes into the parcel
    if (mapped != -1) {
      parcel.writeInt(mapped);
      return;
    }
    // The key is written before type so read can register the new page before reading its field.
    parcel.writeInt(identityMap.put(page));
    parcel.writeString(page.type);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<PCPage$$Parcelable> CREATOR
      = new Parcelable.Creator<PCPage$$Parcelable>() {
    public PCPage$$Parcelable createFromParcel(Parcel parcel) {
      return new PCPage$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public PCPage$$Parcelable[] newArray(int size) {
      return new PCPage$$Parcelable[size];
    }
  };

  /**
   * Consumes one int and, for a new key, one string, in the same order as write; a reserved key
   * throws.
   */
  public static PCPage read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (PCPage) identityMap.get(identity);
      }
    }
    int key = identityMap.reserve();
    PCPage page = new PCPage();
    identityMap.put(key, page);
    page.type = parcel.readString();
    // Stored under the parcel's key so repeats in the same read resolve to this page.
    identityMap.put(identity, page);
    return page;
  }
}
