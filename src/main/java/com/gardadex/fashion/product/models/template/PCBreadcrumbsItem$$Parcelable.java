/*
 * Wraps a PCBreadcrumbsItem as an Android Parcelable. write emits an identity key and, the first
 * time an item is seen in a parcel, its name then its href; read consumes the same sequence, so
 * both orders must stay in step. The IdentityCollection passed through lets an item written twice
 * in one parcel be sent as just its key and restored as the same instance.
 */
package com.gardadex.fashion.product.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCBreadcrumbsItem$$Parcelable implements Parcelable, ParcelWrapper<PCBreadcrumbsItem>
{

  private PCBreadcrumbsItem pCBreadcrumbsItem$$0;

  public PCBreadcrumbsItem$$Parcelable(PCBreadcrumbsItem item)
  {
    this.pCBreadcrumbsItem$$0 = item;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // A fresh collection for each top-level write means identity is only tracked within this one
    // parcel.
    write(this.pCBreadcrumbsItem$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(PCBreadcrumbsItem item, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    int key = identityMap.getKey(item);
    // -1 means the item has not yet been written in this parcel; otherwise only its key is
    // emitted.
    if (key != -1)
    {
      parcel.writeInt(key);
    }
    else
    {
      parcel.writeInt(identityMap.put(item));
      parcel.writeString(item.name);
      parcel.writeString(item.href);
    }
  }

  public PCBreadcrumbsItem getParcel()
  {
    return this.pCBreadcrumbsItem$$0;
  }

  public static final Creator<PCBreadcrumbsItem$$Parcelable> CREATOR = new Creator<PCBreadcrumbsItem$$Parcelable>()
  {
    public PCBreadcrumbsItem$$Parcelable createFromParcel(Parcel parcel)
    {
      return new PCBreadcrumbsItem$$Parcelable(PCBreadcrumbsItem$$Parcelable.read(parcel, new IdentityCollection()));
    }
    public PCBreadcrumbsItem$$Parcelable[] newArray(int size) {
      return new PCBreadcrumbsItem$$Parcelable[size];
    }
  };

  public static PCBreadcrumbsItem read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    PCBreadcrumbsItem pCBreadcrumbsItem;
    // A known key returns the instance already built. A key that is still reserved means its
    // object is being built, so a reference back to it is a loop and fails.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PCBreadcrumbsItem)identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    pCBreadcrumbsItem = new PCBreadcrumbsItem();
    identityMap.put(reservation, pCBreadcrumbsItem);
    pCBreadcrumbsItem.name = parcel.readString();
    pCBreadcrumbsItem.href = parcel.readString();
    // Registering under the key read from the parcel lets later back-references in the same parcel
    // resolve to this instance.
    identityMap.put(identity, pCBreadcrumbsItem);
    return pCBreadcrumbsItem;
  }


}
