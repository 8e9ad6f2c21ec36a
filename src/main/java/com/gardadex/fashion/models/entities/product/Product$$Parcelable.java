/*
 * Lets a Product travel through an Android Parcel by writing its fields in a fixed order and
 * reading them back in that same order. The static write and read methods thread one
 * IdentityCollection through every nested wrapper (Sku, Image, Price, VtoGlasses, Eyewear,
 * Collection). Any object met twice in one operation is therefore sent once and afterwards only by
 * its integer key. writeToParcel and CREATOR each begin with a new map, so keys are shared only
 * within a single top-level write or read. Adding, removing or reordering a field on one side must
 * be mirrored exactly on the other, or every later value is misread.
 */
package com.gardadex.fashion.models.entities.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.models.entities.Collection$$Parcelable;
import com.gardadex.fashion.models.network.price.Price$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Product$$Parcelable
    implements Parcelable, ParcelWrapper<Product>
{

  private Product product;
  /**
   * Android calls this to rebuild the wrapper; each top-level read gets its own identity map so
   * keys from different parcels never mix.
   */
  public static final Creator<Product$$Parcelable> CREATOR = new Creator<Product$$Parcelable>() {


    @Override
    public Product$$Parcelable createFromParcel(Parcel parcel) {
      return new Product$$Parcelable(Product$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Product$$Parcelable[] newArray(int size) {
      return new Product$$Parcelable[size] ;
    }

  }
  ;

  public Product$$Parcelable(Product product) {
    this.product = product;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh map here means this product is always written in full at the top level, with keys
    // starting anew.
    write(product, parcel, flags, new IdentityCollection());
  }

  public static void write(Product product, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 when this product has not yet been written in the current operation;
    // otherwise only its key is written and the reader hands back the instance it already built,
    // so a product listed twice costs one full copy.
    int identity = identityMap .getKey(product);
    if (identity != (-1)) {
      parcel .writeInt(identity);
    } else {
      // The newly assigned key goes out before any field so the reader can register the instance
      // before it reads nested objects that may point back to it.
      parcel .writeInt(identityMap .put(product));
      parcel .writeString(product.productline);
      // Booleans travel as 1 or 0; read treats only 1 as true.
      parcel .writeInt(product.hasMoreWebVariation ? 1 : 0);
      parcel .writeString(product.code);
      // A null list is encoded as -1 so read can restore null, while an empty list writes 0 and
      // comes back as an empty list.
      if (product.skus == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(product.skus.size());
        for (Sku sku : product.skus) {
          Sku$$Parcelable.write(sku, parcel, flags, identityMap);
        }
      }
      parcel .writeString(product.color);
      parcel .writeString(product.itemCode);
      // Nested objects are delegated with the same flags and identity map, keeping key numbering
      // consistent across the whole tree.
      VtoGlasses$$Parcelable.write(product.vtoGlasses, parcel, flags, identityMap);
      parcel .writeInt(product.noCommunication ? 1 : 0);
      parcel .writeInt(product.indexColor);
      parcel .writeInt(product.isVtoAvailable ? 1 : 0);
      parcel .writeInt(product.isEmblematic ? 1 : 0);
      parcel .writeString(product.priceRef);
      Price$$Parcelable.write(product.price, parcel, flags, identityMap);
      parcel .writeInt(product.isRtw ? 1 : 0);
      parcel .writeInt(product.isSelected ? 1 : 0);
      if (product.listColorsVto == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(product.listColorsVto.size());
        for (Product colorProduct : product.listColorsVto) {
          // Recursive call for the colour variants: a variant that is this same product, or one
          // already written, emits only its key, which stops infinite recursion on cycles.
          Product$$Parcelable.write(colorProduct, parcel, flags, identityMap);
        }
      }
      parcel .writeString(product.defaultName);
      parcel .writeString(product.shapeLabel);
      parcel .writeString(product.vtoThumbnail);
      parcel .writeString(product.categoryZone);
      parcel .writeInt(product.isEyewear ? 1 : 0);
      if (product.images == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(product.images.size());
        for (Image image : product.images) {
          Image$$Parcelable.write(image, parcel, flags, identityMap);
        }
      }
      parcel .writeString(product.shape);
      Eyewear$$Parcelable.write(product.eyewear, parcel, flags, identityMap);
      Collection$$Parcelable.write(product.collection, parcel, flags, identityMap);
      parcel .writeString(product.categoryCode);
      parcel .writeInt(product.variantsCount);
      parcel .writeString(product.emblematicColor);
      parcel .writeString(product.material);
      parcel .writeString(product.name);
      parcel .writeString(product.imageTag);
      parcel .writeString(product.emblematicCode);
      parcel .writeInt(product.indexMaterial);
      // materialEn is the final value; read must also stop here, as nothing marks the end of a
      // product in the stream.
      parcel .writeString(product.materialEn);
    }
  }

  @Override
  public int describeContents() {
    // Returning 0 declares no special contents such as file descriptors in this parcel.
    return 0;
  }

  @Override
  public Product getParcel() {
    return product;
  }

  public static Product read(Parcel parcel, IdentityCollection identityMap) {
    Product product;
    // The first int is always the identity key that write put in front of every object.
    int identity = parcel .readInt();
    // A known key means the object was already met in this read, either fully built or still in
    // progress.
    if (identityMap .containsKey(identity)) {
      // A key that is only reserved, with no instance stored yet, cannot be resolved, so reading
      // stops with an exception instead of looping.
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // Returning the stored instance keeps shared references shared after reading, as they were
      // before writing.
      return ((Product) identityMap .get(identity));
    } else {
      // The empty Product is stored under a reserved key before its fields are read, so a nested
      // reference to it (for example from listColorsVto) gets this partly filled object.
      int key = identityMap .reserve();
      product = new Product();
      identityMap .put(key, product);
      product.productline = parcel .readString();
      product.hasMoreWebVariation = parcel .readInt() == 1;
      product.code = parcel .readString();
      int skuCount = parcel .readInt();
      ArrayList<Sku> skus;
      // A negative count is the null marker from write; 0 yields an empty list.
      if (skuCount < 0) {
        skus = null;
      } else {
        skus = new ArrayList<Sku>(skuCount);
        for (int i = 0; i < skuCount; i++) {
          skus .add(Sku$$Parcelable.read(parcel, identityMap));
        }
      }
      product.skus = skus;
      product.color = parcel .readString();
      product.itemCode = parcel .readString();
      product.vtoGlasses = VtoGlasses$$Parcelable.read(parcel, identityMap);
      product.noCommunication = parcel .readInt() == 1;
      product.indexColor = parcel .readInt();
      product.isVtoAvailable = parcel .readInt() == 1;
      product.isEmblematic = parcel .readInt() == 1;
      product.priceRef = parcel .readString();
      product.price = Price$$Parcelable.read(parcel, identityMap);
      product.isRtw = parcel .readInt() == 1;
      product.isSelected = parcel .readInt() == 1;
      int colorCount = parcel .readInt();
      ArrayList<Product> colors;
      if (colorCount < 0) {
        colors = null;
      } else {
        colors = new ArrayList<Product>(colorCount);
        for (int i = 0; i < colorCount; i++) {
          // Recursive read with the same map, mirroring the recursive write of listColorsVto.
          colors .add(read(parcel, identityMap));
        }
      }
      product.listColorsVto = colors;
      product.defaultName = parcel .readString();
      product.shapeLabel = parcel .readString();
      product.vtoThumbnail = parcel .readString();
      product.categoryZone = parcel .readString();
      product.isEyewear = parcel .readInt() == 1;
      int imageCount = parcel .readInt();
      ArrayList<Image> images;
      if (imageCount < 0) {
        images = null;
      } else {
        images = new ArrayList<Image>(imageCount);
        for (int i = 0; i < imageCount; i++) {
          images .add(Image$$Parcelable.read(parcel, identityMap));
        }
      }
      product.images = images;
      product.shape = parcel .readString();
      product.eyewear = Eyewear$$Parcelable.read(parcel, identityMap);
      product.collection = Collection$$Parcelable.read(parcel, identityMap);
      product.categoryCode = parcel .readString();
      product.variantsCount = parcel .readInt();
      product.emblematicColor = parcel .readString();
      product.material = parcel .readString();
      product.name = parcel .readString();
      product.imageTag = parcel .readString();
      product.emblematicCode = parcel .readString();
      product.indexMaterial = parcel .readInt();
      product.materialEn = parcel .readString();
      // Records the finished product under the key read from the parcel so later references to
      // that key resolve to it.
      identityMap .put(identity, product);
      return product;
    }
  }

}
