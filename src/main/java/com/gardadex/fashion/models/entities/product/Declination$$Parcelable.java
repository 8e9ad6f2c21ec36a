/*
 * Writes a Declination into a Parcel and rebuilds it, using Parceler's IdentityCollection so an
 * object met twice in the graph is written once and later referred to by its key. writeToParcel
 * and CREATOR each start a fresh identity map, while the static write and read take the caller's
 * map so nested objects share it.
 */
package com.gardadex.fashion.models.entities.product;

import android.os.Parcelable;

import com.gardadex.fashion.product.models.variant.PCProductVariant;
import com.gardadex.fashion.product.models.variant.PCProductVariant$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Declination. Layout after the key: code, label, labelEn, then the variant
 * count (-1 for null) and each variant; read follows the same order.
 */
public class Declination$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.models.entities.product.Declination> {

  /**
   * Wrapped instance, returned as is by getParcel.
   */
  private com.gardadex.fashion.models.entities.product.Declination declination;
  public static final Creator<Declination$$Parcelable> CREATOR = new Creator<Declination$$Parcelable>() {
    @Override public Declination$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new Declination$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public Declination$$Parcelable[] newArray(int size) {
      return new Declination$$Parcelable[size];
    }
  };

  public Declination$$Parcelable(com.gardadex.fashion.models.entities.product.Declination declination) {
    this.declination = declination;
  }

  @Override public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(declination, parcel, flags, new IdentityCollection());
  }

  public static void write(com.gardadex.fashion.models.entities.product.Declination declination,
      android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this declination has not yet been written to this parcel.
    int identity = identityMap.getKey(declination);
    if (identity != -1) {
      // Only the key is written; read returns the instance it built for that key earlier.
      parcel.writeInt(identity);
    } else {
      // The new key goes first so that read can register the instance before reading nested
      // variants.
      parcel.writeInt(identityMap.put(declination));
      parcel.writeString(declination.code);
      parcel.writeString(declination.label);
      parcel.writeString(declination.labelEn);
      if (declination.variants == null) {
        // -1 keeps a null list distinct from an empty one, which writes 0.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(declination.variants.size());
        // Variants share this identityMap: a variant listed under several declinations is written
        // once and read back as one instance.
        for (PCProductVariant variant : declination.variants) {
          PCProductVariant$$Parcelable.write(variant, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public com.gardadex.fashion.models.entities.product.Declination getParcel() {
    return declination;
  }

  public static com.gardadex.fashion.models.entities.product.Declination read(android.os.Parcel parcel,
      IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key already seen means the instance was read earlier in this parcel.
    if (identityMap.containsKey(identity)) {
      // A reserved key means that instance is still being built, so the graph loops back on itself
      // and cannot be completed.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using "
                + "@ParcelConstructor or @ParcelFactory.");
      }
      return (com.gardadex.fashion.models.entities.product.Declination) identityMap.get(identity);
    }
    // The empty instance is registered under a reserved key before its fields are read.
    int key = identityMap.reserve();
    com.gardadex.fashion.models.entities.product.Declination declination =
        new com.gardadex.fashion.models.entities.product.Declination();
    identityMap.put(key, declination);
    declination.code = parcel.readString();
    declination.label = parcel.readString();
    declination.labelEn = parcel.readString();
    int size = parcel.readInt();
    List<PCProductVariant> variants;
    // A negative count restores null; 0 gives an empty list.
    if (size < 0) {
      variants = null;
    } else {
      variants = new ArrayList<PCProductVariant>(size);
      for (int i = 0; i < size; i++) {
        variants.add(PCProductVariant$$Parcelable.read(parcel, identityMap));
      }
    }
    declination.variants = variants;
    // Registered under the key from the parcel, so later references to that key in the same parcel
    // return this instance.
    identityMap.put(identity, declination);
    return declination;
  }
}
