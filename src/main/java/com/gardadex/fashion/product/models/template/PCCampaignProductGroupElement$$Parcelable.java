/*
 * Wraps a PCCampaignProductGroupElement as an Android Parcelable. After the identity key, write
 * emits the looks list, secondid, the images list, then code, name, nameEn, detail and type, and
 * read consumes exactly that sequence. Reordering either side alone would shift every later value.
 * Nested looks and images go through their own wrappers with the same IdentityCollection, so
 * identity is tracked across the whole parcel.
 */
package com.gardadex.fashion.product.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.product.models.variant.PCImage;
import com.gardadex.fashion.product.models.variant.PCImage$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCCampaignProductGroupElement$$Parcelable implements Parcelable, ParcelWrapper<PCCampaignProductGroupElement>
{

  private PCCampaignProductGroupElement pCCampaignProductGroupElement$$0;

  public PCCampaignProductGroupElement$$Parcelable(PCCampaignProductGroupElement element)
  {
    this.pCCampaignProductGroupElement$$0 = element;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.pCCampaignProductGroupElement$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(PCCampaignProductGroupElement element, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means this element has not yet been written in the current parcel; an element already
    // written is sent as its key alone.
    int key = identityMap.getKey(element);
    if (key != -1)
    {
      parcel.writeInt(key);
    }
    else
    {
      parcel.writeInt(identityMap.put(element));
      // Each list is prefixed with its size, or with -1 when null, which read turns back into a
      // null list rather than an empty one.
      if (element.looks == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(element.looks.size());
        for (PCLookProductGroupElement look : element.looks) {
          // Passing identityMap down lets each look be checked against objects already written in
          // this parcel.
          PCLookProductGroupElement$$Parcelable.write(look, parcel, flags, identityMap);
        }
      }
      parcel.writeString(element.secondid);
      if (element.images == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(element.images.size());
        for (PCImage image : element.images) {
          PCImage$$Parcelable.write(image, parcel, flags, identityMap);
        }
      }
      // The plain string fields follow both lists and must match the read order further down.
      parcel.writeString(element.code);
      parcel.writeString(element.name);
      parcel.writeString(element.nameEn);
      parcel.writeString(element.detail);
      parcel.writeString(element.type);
    }
  }

  public PCCampaignProductGroupElement getParcel()
  {
    return this.pCCampaignProductGroupElement$$0;
  }

  public static final Creator<PCCampaignProductGroupElement$$Parcelable> CREATOR = new Creator<PCCampaignProductGroupElement$$Parcelable>()
  {
    public PCCampaignProductGroupElement$$Parcelable createFromParcel(Parcel parcel)
    {
      return new PCCampaignProductGroupElement$$Parcelable(PCCampaignProductGroupElement$$Parcelable.read(parcel, new IdentityCollection()));
    }
    public PCCampaignProductGroupElement$$Parcelable[] newArray(int size) {
      return new PCCampaignProductGroupElement$$Parcelable[size];
    }
  };

  public static PCCampaignProductGroupElement read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    PCCampaignProductGroupElement pCCampaignProductGroupElement;
    // A known key returns the existing instance. A key that is still reserved means the object is
    // under construction and referenced again, which is treated as a loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PCCampaignProductGroupElement)identityMap.get(identity);
    }
    // The new element is placed in a reserved slot before any nested look or image is read.
    int reservation = identityMap.reserve();
    pCCampaignProductGroupElement = new PCCampaignProductGroupElement();
    identityMap.put(reservation, pCCampaignProductGroupElement);
    ArrayList<PCLookProductGroupElement> looks;
    int looksSize = parcel.readInt();
    if (looksSize < 0)
    {
      looks = null;
    }
    else
    {
      // Example: a size of 2 reads two looks in turn, and a size of 0 leaves an empty list.
      looks = new ArrayList<>(looksSize);
      for (int index = 0; index < looksSize; index++)
      {
        PCLookProductGroupElement look = PCLookProductGroupElement$$Parcelable.read(parcel, identityMap);
        looks.add(look);
      }
    }
    pCCampaignProductGroupElement.looks = looks;
    pCCampaignProductGroupElement.secondid = parcel.readString();
    ArrayList<PCImage> images;
    int imagesSize = parcel.readInt();
    if (imagesSize < 0)
    {
      images = null;
    }
    else
    {
      images = new ArrayList<>(imagesSize);
      for (int index = 0; index < imagesSize; index++)
      {
        PCImage image = PCImage$$Parcelable.read(parcel, identityMap);
        images.add(image);
      }
    }
    pCCampaignProductGroupElement.images = images;
    pCCampaignProductGroupElement.code = parcel.readString();
    pCCampaignProductGroupElement.name = parcel.readString();
    pCCampaignProductGroupElement.nameEn = parcel.readString();
    pCCampaignProductGroupElement.detail = parcel.readString();
    pCCampaignProductGroupElement.type = parcel.readString();
    // Mapping the parcel's key to the finished element lets later back-references in the parcel
    // return it.
    identityMap.put(identity, pCCampaignProductGroupElement);
    return pCCampaignProductGroupElement;
  }


}
