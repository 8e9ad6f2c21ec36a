/*
 * Writes a PCFacetItem into a Parcel and reads it back, using identity keys from Parceler's
 * IdentityCollection so repeated references to one item become a single instance after reading.
 * writeToParcel and CREATOR each start a fresh map, while the static write and read take the
 * caller's map when the item sits inside a larger graph.
 */
package com.gardadex.fashion.product.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * write and read must agree on order: identity key, id, name, count, selected (1/0), href.
 */
public class PCFacetItem$$Parcelable implements Parcelable, ParcelWrapper<PCFacetItem>
{

  /**
   * Wrapped item, returned as is by getParcel.
   */
  private PCFacetItem pCFacetItem$$0;

  public PCFacetItem$$Parcelable(PCFacetItem item)
  {
    this.pCFacetItem$$0 = item;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.pCFacetItem$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(PCFacetItem item, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // An item already written to this parcel is stored only as its key.
    int key = identityMap.getKey(item);
    if (key != -1)
    {
      parcel.writeInt(key);
    }
    else
    {
      // The new key is written first so read can register the item before reading its fields.
      parcel.writeInt(identityMap.put(item));
      parcel.writeString(item.id);
      parcel.writeString(item.name);
      parcel.writeInt(item.count);
      // The boolean is stored as an int, 1 for true and 0 for false.
      parcel.writeInt(item.selected ? 1 : 0);
      parcel.writeString(item.href);
    }
  }

  public PCFacetItem getParcel()
  {
    return this.pCFacetItem$$0;
  }

  public static final Creator<PCFacetItem$$Parcelable> CREATOR = new Creator<PCFacetItem$$Parcelable>()
  {
    public PCFacetItem$$Parcelable createFromParcel(Parcel parcel)
    {
      return new PCFacetItem$$Parcelable(PCFacetItem$$Parcelable.read(parcel, new IdentityCollection()));
    }
    public PCFacetItem$$Parcelable[] newArray(int size) {
      return new PCFacetItem$$Parcelable[size];
    }
  };

  public static PCFacetItem read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    PCFacetItem pCFacetItem;
    if (identityMap.containsKey(identity)) {
      // A reserved key means that item is still being built, so the graph loops back on itself.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PCFacetItem)identityMap.get(identity);
    }
    // The empty item is registered under a reserved key before its fields are read.
    int reservation = identityMap.reserve();
    pCFacetItem = new PCFacetItem();
    identityMap.put(reservation, pCFacetItem);
    pCFacetItem.id = parcel.readString();
    pCFacetItem.name = parcel.readString();
    pCFacetItem.count = parcel.readInt();
    // Only 1 reads as true.
    pCFacetItem.selected = parcel.readInt() == 1;
    pCFacetItem.href = parcel.readString();
    // Registered under the key from the parcel, so later references to that key in the same parcel
    // return this instance.
    identityMap.put(identity, pCFacetItem);
    return pCFacetItem;
  }


}
