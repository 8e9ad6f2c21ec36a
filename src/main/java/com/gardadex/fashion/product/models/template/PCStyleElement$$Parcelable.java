/*
 * Flattens a PCStyleElement into an Android Parcel and rebuilds it, handing each nested group,
 * dimension, variant and image to that type's own static write and read. Both directions share an
 * IdentityCollection. The writer emits an integer key before each object, and an object already in
 * the collection is emitted as that key alone, so an instance reached twice is written once and
 * read back as one shared instance. The parcel carries no field names, so read must consume values
 * in exactly the order write emits them. Adding or reordering a field means changing both methods
 * together.
 */
package com.gardadex.fashion.product.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.product.models.variant.PCDimension$$Parcelable;
import com.gardadex.fashion.product.models.variant.PCEyewearDimension$$Parcelable;
import com.gardadex.fashion.product.models.variant.PCGroup$$Parcelable;
import com.gardadex.fashion.product.models.variant.PCImage;
import com.gardadex.fashion.product.models.variant.PCImage$$Parcelable;
import com.gardadex.fashion.product.models.variant.PCVariant;
import com.gardadex.fashion.product.models.variant.PCVariant$$Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable holder for one PCStyleElement. The Android framework rebuilds it through CREATOR, and
 * getParcel hands back the wrapped model.
 */
public class PCStyleElement$$Parcelable
    implements Parcelable, ParcelWrapper<PCStyleElement> {

  private PCStyleElement wrappedStyleElement;

  public PCStyleElement$$Parcelable(PCStyleElement wrappedStyleElement) {
    this.wrappedStyleElement = wrappedStyleElement;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    // A fresh IdentityCollection for each top-level write means shared instances are only detected
    // within this one call's object graph.
    write(wrappedStyleElement, parcel, flags, new IdentityCollection());
  }

  public static void write(PCStyleElement styleElement, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // getKey returns -1 for an object not yet written. Any other value is the key it was given
    // earlier, so only that key is written and every field is skipped.
    int identity = identityMap.getKey(styleElement);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the element and returns its new key, which read uses to recognise later
      // references to the same element.
      parcel.writeInt(identityMap.put(styleElement));
      PCGroup$$Parcelable.write(styleElement.productLine, parcel, flags, identityMap);
      PCEyewearDimension$$Parcelable.write(styleElement.eyewearDimensions, parcel, flags,
          identityMap);
      PCGroup$$Parcelable.write(styleElement.shape, parcel, flags, identityMap);
      // Lists are length-prefixed, and -1 marks a null list so read can tell null from empty. For
      // example, three variants give 3 followed by three variant records, each of which may be
      // just a key.
      if (styleElement.variants == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(styleElement.variants.size());
        for (PCVariant variant : styleElement.variants) {
          PCVariant$$Parcelable.write(variant, parcel, flags, identityMap);
        }
      }

      // Dates go through Java serialization, and a null date is written and read back as null.
      parcel.writeSerializable(styleElement.activationDate);
      PCGroup$$Parcelable.write(styleElement.category, parcel, flags, identityMap);
      parcel.writeSerializable(styleElement.cancellationDate);

      // The boolean is stored as 1 or 0, and read treats only 1 as true.
      parcel.writeInt(styleElement.status ? 1 : 0);

      PCDimension$$Parcelable.write(styleElement.dimensions, parcel, flags, identityMap);
      if (styleElement.images == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(styleElement.images.size());
        for (PCImage image : styleElement.images) {
          PCImage$$Parcelable.write(image, parcel, flags, identityMap);
        }
      }
      parcel.writeString(styleElement.code);
      parcel.writeString(styleElement.name);
      parcel.writeString(styleElement.nameEn);
      parcel.writeString(styleElement.detail);
      parcel.writeString(styleElement.type);
    }
  }

  @Override public PCStyleElement getParcel() {
    return wrappedStyleElement;
  }

  /**
   * The framework rebuilds wrappers from a parcel through CREATOR. Each rebuild starts a new
   * IdentityCollection, matching writeToParcel.
   */
  public static final Parcelable.Creator<PCStyleElement$$Parcelable> CREATOR =
      new Parcelable.Creator<PCStyleElement$$Parcelable>() {
        @Override public PCStyleElement$$Parcelable createFromParcel(Parcel parcel) {
          return new PCStyleElement$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        @Override public PCStyleElement$$Parcelable[] newArray(int size) {
          return new PCStyleElement$$Parcelable[size];
        }
      };

  public static PCStyleElement read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity either points to a finished instance, which is returned as shared, or to
    // one still reserved. A reserved one is a reference back into an element whose construction
    // has not finished, so reading stops with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (PCStyleElement) identityMap.get(identity);
      }
    } else {
      // A slot is reserved and filled with the empty element before any field is read. This
      // mirrors the writer, which assigned this element's key before writing any nested object.
      int reservation = identityMap.reserve();
      PCStyleElement styleElement = new PCStyleElement();
      identityMap.put(reservation, styleElement);
      styleElement.productLine = PCGroup$$Parcelable.read(parcel, identityMap);
      styleElement.eyewearDimensions = PCEyewearDimension$$Parcelable.read(parcel, identityMap);
      styleElement.shape = PCGroup$$Parcelable.read(parcel, identityMap);
      // A negative count restores a null list, matching the writer's -1. Otherwise exactly that
      // many variant records follow.
      int variantCount = parcel.readInt();
      ArrayList<PCVariant> variantList;
      if (variantCount < 0) {
        variantList = null;
      } else {
        variantList = new ArrayList<PCVariant>(variantCount);
        for (int i = 0; i < variantCount; i++) {
          variantList.add(PCVariant$$Parcelable.read(parcel, identityMap));
        }
      }
      styleElement.variants = variantList;
      styleElement.activationDate = (Date) parcel.readSerializable();
      styleElement.category = PCGroup$$Parcelable.read(parcel, identityMap);
      styleElement.cancellationDate = (Date) parcel.readSerializable();
      styleElement.status = parcel.readInt() == 1;
      styleElement.dimensions = PCDimension$$Parcelable.read(parcel, identityMap);
      int imageCount = parcel.readInt();
      ArrayList<PCImage> imageList;
      if (imageCount < 0) {
        imageList = null;
      } else {
        imageList = new ArrayList<PCImage>(imageCount);
        for (int i = 0; i < imageCount; i++) {
          imageList.add(PCImage$$Parcelable.read(parcel, identityMap));
        }
      }
      styleElement.images = imageList;
      styleElement.code = parcel.readString();
      styleElement.name = parcel.readString();
      styleElement.nameEn = parcel.readString();
      styleElement.detail = parcel.readString();
      styleElement.type = parcel.readString();
      // Binding the element under the key read from the parcel lets a later occurrence of that key
      // return this same finished instance.
      identityMap.put(identity, styleElement);
      return styleElement;
    }
  }

  /**
   * Returning 0 means the parcel holds no special objects such as file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }
}
