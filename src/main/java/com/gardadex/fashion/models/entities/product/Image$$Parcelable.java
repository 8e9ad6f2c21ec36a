/*
 * Moves an Image through an Android Parcel as an identity int followed by its tag and type
 * strings. writeToParcel and CREATOR each open a fresh IdentityCollection, while the static write
 * and read also accept a shared one. An Image seen before is written as its identity only and is
 * read back as the same instance.
 */
package com.gardadex.fashion.models.entities.product;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Image$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.models.entities.product.Image> {

  private com.gardadex.fashion.models.entities.product.Image image;
  public static final Creator<Image$$Parcelable> CREATOR = new Creator<Image$$Parcelable>() {
    @Override public Image$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new Image$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public Image$$Parcelable[] newArray(int size) {
      return new Image$$Parcelable[size];
    }
  };

  public Image$$Parcelable(com.gardadex.fashion.models.entities.product.Image image) {
    this.image = image;
  }

  @Override public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(image, parcel, flags, new IdentityCollection());
  }

  public static void write(com.gardadex.fashion.models.entities.product.Image image,
      android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means the collection has not seen this Image; any other key is written alone as a
    // back-reference.
    int identity = identityMap.getKey(image);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(image));
      // Tag is written before type, and read follows the same order.
      parcel.writeString(image.tag);
      parcel.writeString(image.type);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public com.gardadex.fashion.models.entities.product.Image getParcel() {
    return image;
  }

  public static com.gardadex.fashion.models.entities.product.Image read(android.os.Parcel parcel,
      IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A stored identity returns the existing Image; if it is only reserved, the stream refers into
    // an object still being built, and read throws.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using "
                + "@ParcelConstructor or @ParcelFactory.");
      }
      return (com.gardadex.fashion.models.entities.product.Image) identityMap.get(identity);
    }
    // The blank Image is registered under a reserved key before its strings are read and under the
    // parcel's identity after.
    int key = identityMap.reserve();
    com.gardadex.fashion.models.entities.product.Image image =
        new com.gardadex.fashion.models.entities.product.Image();
    identityMap.put(key, image);
    image.tag = parcel.readString();
    image.type = parcel.readString();
    identityMap.put(identity, image);
    return image;
  }
}
