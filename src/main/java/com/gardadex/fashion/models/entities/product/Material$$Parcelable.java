/*
 * Moves a Material through an Android Parcel: an identity int, code and name, then a count and
 * each Product in colors. The Products are written and read by Product$$Parcelable with the same
 * IdentityCollection, so a Product that appears more than once is written once and comes back as
 * one shared instance. writeToParcel and CREATOR each start a fresh collection for the whole
 * graph.
 */
package com.gardadex.fashion.models.entities.product;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Material$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.models.entities.product.Material> {

  private com.gardadex.fashion.models.entities.product.Material material;
  public static final Creator<Material$$Parcelable> CREATOR = new Creator<Material$$Parcelable>() {
    @Override public Material$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new Material$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public Material$$Parcelable[] newArray(int size) {
      return new Material$$Parcelable[size];
    }
  };

  public Material$$Parcelable(com.gardadex.fashion.models.entities.product.Material material) {
    this.material = material;
  }

  @Override public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(material, parcel, flags, new IdentityCollection());
  }

  public static void write(com.gardadex.fashion.models.entities.product.Material material,
      android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 marks a Material new to this collection; otherwise only its identity is written.
    int identity = identityMap.getKey(material);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(material));
      parcel.writeString(material.code);
      parcel.writeString(material.name);
      // -1 is the count used for a null list, so read can tell null from an empty list, which
      // writes 0 and no items.
      if (material.colors == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(material.colors.size());
        for (Product product : material.colors) {
          // Passing identityMap on lets a Product already in the graph go out as a back-reference
          // rather than a second copy.
          Product$$Parcelable.write(product, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public com.gardadex.fashion.models.entities.product.Material getParcel() {
    return material;
  }

  public static com.gardadex.fashion.models.entities.product.Material read(android.os.Parcel parcel,
      IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity returns the stored Material, unless it is still reserved, which means a
    // loop and a thrown exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using "
                + "@ParcelConstructor or @ParcelFactory.");
      }
      return (com.gardadex.fashion.models.entities.product.Material) identityMap.get(identity);
    }
    // The Material is registered before its colors are read, so the nested Product reads run while
    // its reserved key is held.
    int key = identityMap.reserve();
    com.gardadex.fashion.models.entities.product.Material material =
        new com.gardadex.fashion.models.entities.product.Material();
    identityMap.put(key, material);
    material.code = parcel.readString();
    material.name = parcel.readString();
    int size = parcel.readInt();
    List<Product> colors;
    // A negative count restores null; zero gives an empty ArrayList. For three items, three
    // Product reads follow in the order they were written.
    if (size < 0) {
      colors = null;
    } else {
      colors = new ArrayList<Product>(size);
      for (int i = 0; i < size; i++) {
        colors.add(Product$$Parcelable.read(parcel, identityMap));
      }
    }
    material.colors = colors;
    identityMap.put(identity, material);
    return material;
  }
}
