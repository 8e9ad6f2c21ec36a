/*
 * Lets a PCPrice travel through an Android Parcel via the Parceler runtime. write emits an
 * identity key and then market, withTaxes, currency, text and value, and read takes them back in
 * the same order. A change to one side needs the same change on the other, or every later field
 * shifts. A price met twice in one parcel operation is written as its key alone and read back as
 * the same instance.
 */
package com.gardadex.fashion.product.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCPrice$$Parcelable implements Parcelable, ParcelWrapper<PCPrice> {

  private PCPrice pCPrice$$0;

  public PCPrice$$Parcelable(PCPrice price) {
    pCPrice$$0 = price;
  }

  @Override
  public PCPrice getParcel() {
    return pCPrice$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(pCPrice$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(PCPrice price, Parcel parcel, int flags, IdentityCollection identityMap) {
    int mapped = identityMap.getKey(price);
    // Already written: only its identity key goes into the parcel
    if (mapped != -1) {
      parcel.writeInt(mapped);
      return;
    }
    parcel.writeInt(identityMap.put(price));
    parcel.writeString(price.market);
    // The flag travels as an int: true becomes 1 and false becomes 0.
    parcel.writeInt(price.withTaxes ? 1 : 0);
    parcel.writeString(price.currency);
    parcel.writeString(price.text);
    parcel.writeString(price.value);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<PCPrice$$Parcelable> CREATOR
      = new Parcelable.Creator<PCPrice$$Parcelable>() {
    public PCPrice$$Parcelable createFromParcel(Parcel parcel) {
      return new PCPrice$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public PCPrice$$Parcelable[] newArray(int size) {
      return new PCPrice$$Parcelable[size];
    }
  };

  public static PCPrice read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (PCPrice) identityMap.get(identity);
      }
    }
    // Registering before the fields are read lets a nested reference back to this price resolve.
    int key = identityMap.reserve();
    PCPrice price = new PCPrice();
    identityMap.put(key, price);
    price.market = parcel.readString();
    // Only 1 reads as true; any other int gives false.
    price.withTaxes = parcel.readInt() == 1;
    price.currency = parcel.readString();
    price.text = parcel.readString();
    price.value = parcel.readString();
    // Stored under the parcel's key so a repeat of that key in this read returns this price.
    identityMap.put(identity, price);
    return price;
  }
}
