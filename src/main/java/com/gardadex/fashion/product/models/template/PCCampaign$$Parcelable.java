/*
 * Wraps a PCCampaign as an Android Parcelable. After the identity key, write emits the elements
 * list, then name and type, and hands each element to PCElement$$Parcelable with the same
 * IdentityCollection. read consumes these values in the same order and rebuilds the campaign.
 */
package com.gardadex.fashion.product.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCCampaign$$Parcelable implements Parcelable, ParcelWrapper<PCCampaign>
{

  private PCCampaign pCCampaign$$0;

  public PCCampaign$$Parcelable(PCCampaign campaign)
  {
    this.pCCampaign$$0 = campaign;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.pCCampaign$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(PCCampaign campaign, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    int key = identityMap.getKey(campaign);
    if (key != -1)
    {
      parcel.writeInt(key);
    }
    else
    {
      parcel.writeInt(identityMap.put(campaign));
      // A null list is written as size -1 and read back as null, while an empty list is written as
      // 0 and read back as an empty ArrayList.
      if (campaign.elements == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(campaign.elements.size());
        for (PCElement element : campaign.elements) {
          PCElement$$Parcelable.write(element, parcel, flags, identityMap);
        }
      }
      parcel.writeString(campaign.name);
      parcel.writeString(campaign.type);
    }
  }

  public PCCampaign getParcel()
  {
    return this.pCCampaign$$0;
  }

  public static final Creator<PCCampaign$$Parcelable> CREATOR = new Creator<PCCampaign$$Parcelable>()
  {
    public PCCampaign$$Parcelable createFromParcel(Parcel parcel)
    {
      return new PCCampaign$$Parcelable(PCCampaign$$Parcelable.read(parcel, new IdentityCollection()));
    }
    public PCCampaign$$Parcelable[] newArray(int size) {
      return new PCCampaign$$Parcelable[size];
    }
  };

  public static PCCampaign read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    PCCampaign pCCampaign;
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PCCampaign)identityMap.get(identity);
    }
    // The empty campaign is registered under a reserved slot before its elements are read, so it
    // is already in the collection while the nested reads run.
    int reservation = identityMap.reserve();
    pCCampaign = new PCCampaign();
    identityMap.put(reservation, pCCampaign);
    ArrayList<PCElement> elements;
    int size = parcel.readInt();
    if (size < 0)
    {
      elements = null;
    }
    else
    {
      // The capacity comes from the size read above, and each element is read in the order it was
      // written.
      elements = new ArrayList<>(size);
      for (int index = 0; index < size; index++)
      {
        PCElement pCElement = PCElement$$Parcelable.read(parcel, identityMap);
        elements.add(pCElement);
      }
    }
    pCCampaign.elements = elements;
    pCCampaign.name = parcel.readString();
    pCCampaign.type = parcel.readString();
    // Storing the campaign under the parcel's key lets later references to it in the same parcel
    // return this object.
    identityMap.put(identity, pCCampaign);
    return pCCampaign;
  }


}
