/*
 * Parcels a Dictionary and unparcels it again, wrapped so it can be passed as a Parcelable. write
 * puts an identity int first, then the map size (-1 for a null map), then each key and value as
 * strings. read takes them back in exactly that order. The IdentityCollection records every
 * instance already handled in one parcel. A second reference to the same Dictionary is written as
 * its id alone and read back as the same object. CREATOR begins each top-level read with a fresh
 * collection.
 */
package com.gardadex.fashion.backstage.models;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Dictionary$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.Dictionary>
{

  private com.gardadex.fashion.backstage.models.Dictionary dictionary$$0;

  public Dictionary$$Parcelable(com.gardadex.fashion.backstage.models.Dictionary dictionary) {
    dictionary$$0 = dictionary;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(dictionary$$0, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.gardadex.fashion.backstage.models.Dictionary dictionary, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identitys) {
    // -1 means this instance has not been written to this parcel yet.
    int identity = identitys.getKey(dictionary);
    if (identity != -1) {
      // The instance was written earlier, so only its id is written. read turns this id back into
      // that earlier object.
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitys.put(dictionary));
      if (dictionary.dictionary == null) {
        // A size of -1 marks a null map. read turns any negative size back into null.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(dictionary.dictionary.size());
        for (java.util.Map.Entry<java.lang.String,java.lang.String> entry : dictionary.dictionary.entrySet()) {
          parcel.writeString(entry.getKey());
          // Each value follows its key, so the HashMap's iteration order has no effect on how the
          // pairs are rebuilt.
          parcel.writeString(entry.getValue());
        }
      }
    }
  }

  @Override
  public com.gardadex.fashion.backstage.models.Dictionary getParcel() {
    return dictionary$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.gardadex.fashion.backstage.models.Dictionary read(android.os.Parcel parcel, org.parceler.IdentityCollection identitys) {
    int identity = parcel.readInt();
    if (identitys.containsKey(identity)) {
        // An id that is present but still reserved belongs to an object that is still being built,
        // so the references form a loop.
        if (identitys.isReserved(identity)) {
            throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
      return (com.gardadex.fashion.backstage.models.Dictionary) identitys.get(identity);
    } else {
      int reservation = identitys.reserve();
      com.gardadex.fashion.backstage.models.Dictionary dictionary = new com.gardadex.fashion.backstage.models.Dictionary();
      // The new instance is registered before its contents are read, so any reference to it met
      // during the read can be resolved.
      identitys.put(reservation, dictionary);
      int size = parcel.readInt();
      java.util.HashMap<java.lang.String,java.lang.String> map;
      if (size < 0) {
        map = null;
      } else {
        // The capacity is sized from the stored count, so filling the map does not force it to
        // rehash.
        map = new java.util.HashMap<java.lang.String,java.lang.String>(org.parceler.MapsUtil.initialHashMapCapacity(size));
        for (int i = 0; i < size; i++) {
          // Java evaluates arguments from left to right, so the first readString gives the key and
          // the second the value, as write stored them.
          map.put(parcel.readString(), parcel.readString());
        }
      }
      dictionary.dictionary = map;
      identitys.put(identity, dictionary);
      return dictionary;
    }
  }


  public final static android.os.Parcelable.Creator<com.gardadex.fashion.backstage.models.Dictionary$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.gardadex.fashion.backstage.models.Dictionary$$Parcelable>() {


    @Override
    public com.gardadex.fashion.backstage.models.Dictionary$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // A new IdentityCollection means ids only have meaning inside this one parcel.
      return new com.gardadex.fashion.backstage.models.Dictionary$$Parcelable(com.gardadex.fashion.backstage.models.Dictionary$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
    }


    @Override
    public com.gardadex.fashion.backstage.models.Dictionary$$Parcelable[] newArray(int size) {
      return new com.gardadex.fashion.backstage.models.Dictionary$$Parcelable[size];
    }

  };
}
