/*
 * Lets a Collection travel in an Android Parcel by writing and reading its code, name and
 * defaultName strings in that order. Within one pass, an IdentityCollection gives each instance a
 * key. The first write emits the key and the fields, and any repeat emits the key alone. A Look
 * passes its own map into write and read here, so one Collection shared by several looks is
 * written once.
 */
package com.gardadex.fashion.models.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Collection$$Parcelable
  implements Parcelable, ParcelWrapper<Collection>
{
  /**
   * Each rebuild begins with a fresh IdentityCollection, so keys never carry over between parcels.
   */
  public static final Parcelable.Creator<Collection$$Parcelable> CREATOR = new Parcelable.Creator<Collection$$Parcelable>()
  {
    @Override
    public Collection$$Parcelable createFromParcel(Parcel parcel)
    {
      return new Collection$$Parcelable(Collection$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    @Override
    public Collection$$Parcelable[] newArray(int size)
    {
      return new Collection$$Parcelable[size];
    }
  };
  private Collection collection;
  
  public Collection$$Parcelable(Collection collection)
  {
    this.collection = collection;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(collection, parcel, flags, new IdentityCollection());
  }
  
  public static void write(Collection collection, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // getKey gives -1 for an object not yet written in this pass, and only then are the fields
    // emitted.
    int key = identityMap.getKey(collection);
    if (key != -1)
    {
      parcel.writeInt(key);
    }
    else
    {
      parcel.writeInt(identityMap.put(collection));
      // read mirrors this order of code, name, defaultName; changing one side alone shifts every
      // later value in the parcel.
      parcel.writeString(collection.code);
      parcel.writeString(collection.name);
      parcel.writeString(collection.defaultName);
    }
  }
  
  @Override
  public Collection getParcel()
  {
    return collection;
  }
  
  public static Collection read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // A known identity carries no field data in the stream, so the already-built instance is
    // returned.
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Collection) identityMap.get(identity);
    }
    // Reserving before filling lets the isReserved check detect a reference to this object that
    // arrives while it is still being built.
    int reservation = identityMap.reserve();
    Collection collection = new Collection();
    identityMap.put(reservation, collection);
    collection.code = parcel.readString();
    collection.name = parcel.readString();
    collection.defaultName = parcel.readString();
    // Stores the finished object under the stream's key so later references resolve to this same
    // instance.
    identityMap.put(identity, collection);
    return collection;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
}
