/*
 * Wraps a PCLookProductGroupElement so Android can pass it through a Parcel, using the Parceler
 * runtime. writeToParcel and the CREATOR each start a fresh IdentityCollection and hand it to the
 * static write or read. Those pass the same map down to the variant, group and image wrappers, so
 * an object met twice is stored once and comes back as one shared instance. read must take values
 * in exactly the order write puts them: two strings, three counted lists, then five strings.
 */
package com.gardadex.fashion.product.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.product.models.variant.PCGroup;
import com.gardadex.fashion.product.models.variant.PCGroup$$Parcelable;
import com.gardadex.fashion.product.models.variant.PCImage;
import com.gardadex.fashion.product.models.variant.PCImage$$Parcelable;
import com.gardadex.fashion.product.models.variant.PCProductVariant;
import com.gardadex.fashion.product.models.variant.PCProductVariant$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCLookProductGroupElement$$Parcelable
    implements Parcelable, ParcelWrapper<PCLookProductGroupElement> {

  /**
   * The wrapped model; when this wrapper came from CREATOR it is the object built by read.
   */
  private PCLookProductGroupElement pCLookProductGroupElement$$0;

  public PCLookProductGroupElement$$Parcelable(PCLookProductGroupElement element) {
    pCLookProductGroupElement$$0 = element;
  }

  @Override
  public PCLookProductGroupElement getParcel() {
    return pCLookProductGroupElement$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new identity map per top-level write means sharing is tracked only within this one parcel
    // operation.
    write(pCLookProductGroupElement$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * Lists are a count followed by each item's own record, with -1 for null, so null, empty and
   * filled lists stay distinct. For example, two variants write 2 and then two variant records,
   * while an empty list writes 0 and nothing else.
   */
  public static void write(PCLookProductGroupElement element, Parcel parcel, int flags, IdentityCollection identityMap) {
    int mapped = identityMap.getKey(element);
    // Already written: only its identity key goes into the parcel
    if (mapped != -1) {
      parcel.writeInt(mapped);
      return;
    }
    // put registers the element and returns its new key. The key goes out before any field, so
    // nested objects that point back here can be written as that key alone.
    parcel.writeInt(identityMap.put(element));
    parcel.writeString(element.passageNumber);
    parcel.writeString(element.secondid);
    if (element.references == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(element.references.size());
      for (PCProductVariant variant : element.references) {
        PCProductVariant$$Parcelable.write(variant, parcel, flags, identityMap);
      }
    }
    if (element.collections == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(element.collections.size());
      for (PCGroup group : element.collections) {
        PCGroup$$Parcelable.write(group, parcel, flags, identityMap);
      }
    }
    if (element.images == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(element.images.size());
      for (PCImage image : element.images) {
        PCImage$$Parcelable.write(image, parcel, flags, identityMap);
      }
    }
    // These five fields are not declared in PCLookProductGroupElement, so they come from its
    // parent class; the reader expects them in this order after the image list.
    parcel.writeString(element.code);
    parcel.writeString(element.name);
    parcel.writeString(element.nameEn);
    parcel.writeString(element.detail);
    parcel.writeString(element.type);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  public static final Parcelable.Creator<PCLookProductGroupElement$$Parcelable> CREATOR
      = new Parcelable.Creator<PCLookProductGroupElement$$Parcelable>() {
    public PCLookProductGroupElement$$Parcelable createFromParcel(Parcel parcel) {
      // Each rebuild starts with an empty identity map, matching the fresh map used by
      // writeToParcel.
      return new PCLookProductGroupElement$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public PCLookProductGroupElement$$Parcelable[] newArray(int size) {
      return new PCLookProductGroupElement$$Parcelable[size];
    }
  };

  /**
   * Mirrors write. If the first int is a key already seen in this read, the earlier instance is
   * returned and nothing else is consumed; otherwise the full record follows.
   */
  public static PCLookProductGroupElement read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A key that is present but only reserved means an object is asked for while it is still
      // being built, so reading stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (PCLookProductGroupElement) identityMap.get(identity);
      }
    }
    // The new instance is registered under a reserved slot before its fields are read, so nested
    // records that refer back to it can resolve.
    int key = identityMap.reserve();
    PCLookProductGroupElement element = new PCLookProductGroupElement();
    identityMap.put(key, element);
    element.passageNumber = parcel.readString();
    element.secondid = parcel.readString();
    // A negative count stands for a null list
    int referenceCount = parcel.readInt();
    // A count of 0 yields an empty list, while -1 replaces the model's default empty list with
    // null.
    List<PCProductVariant> references = null;
    if (referenceCount >= 0) {
      references = new ArrayList<PCProductVariant>(referenceCount);
      for (int i = 0;i < referenceCount; i++) {
        PCProductVariant variant = PCProductVariant$$Parcelable.read(parcel, identityMap);
        references.add(variant);
      }
    }
    element.references = references;
    int collectionCount = parcel.readInt();
    List<PCGroup> collections = null;
    if (collectionCount >= 0) {
      collections = new ArrayList<PCGroup>(collectionCount);
      for (int i = 0;i < collectionCount; i++) {
        PCGroup group = PCGroup$$Parcelable.read(parcel, identityMap);
        collections.add(group);
      }
    }
    element.collections = collections;
    int imageCount = parcel.readInt();
    List<PCImage> images = null;
    if (imageCount >= 0) {
      images = new ArrayList<PCImage>(imageCount);
      for (int i = 0;i < imageCount; i++) {
        PCImage image = PCImage$$Parcelable.read(parcel, identityMap);
        images.add(image);
      }
    }
    element.images = images;
    element.code = parcel.readString();
    element.name = parcel.readString();
    element.nameEn = parcel.readString();
    element.detail = parcel.readString();
    element.type = parcel.readString();
    // Stored under the key that came from the parcel, so later records carrying that key return
    // this same object.
    identityMap.put(identity, element);
    return element;
  }
}
