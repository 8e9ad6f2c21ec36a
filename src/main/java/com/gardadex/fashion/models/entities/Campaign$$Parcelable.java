/*
 * Lets a Campaign travel in an Android Parcel by writing and reading its three string fields in
 * one fixed order. An IdentityCollection shared across one pass records each instance already
 * handled. The first write of an object emits a fresh key and then its fields. Any later write of
 * the same object emits only that key, so the reader hands back the same instance.
 */
package com.gardadex.fashion.models.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Campaign$$Parcelable
  implements Parcelable, ParcelWrapper<Campaign>
{
  /**
   * Android calls this to rebuild the wrapper. Each call starts a new IdentityCollection, so
   * identity keys mean something only within one parcel.
   */
  public static final Parcelable.Creator<Campaign$$Parcelable> CREATOR = new Parcelable.Creator<Campaign$$Parcelable>()
  {
    @Override
    public Campaign$$Parcelable createFromParcel(Parcel parcel)
    {
      return new Campaign$$Parcelable(Campaign$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    @Override
    public Campaign$$Parcelable[] newArray(int size)
    {
      return new Campaign$$Parcelable[size];
    }
  };
  private Campaign campaign;
  
  public Campaign$$Parcelable(Campaign campaign)
  {
    this.campaign = campaign;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(campaign, parcel, flags, new IdentityCollection());
  }
  
  public static void write(Campaign campaign, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A key of -1 means this object has not been written in this pass, which selects the full
    // write below.
    int key = identityMap.getKey(campaign);
    if (key != -1)
    {
      parcel.writeInt(key);
    }
    else
    {
      parcel.writeInt(identityMap.put(campaign));
      // Order is credits, lookUrl, imageTag; read must take them in exactly this order or the
      // fields land in the wrong slots.
      parcel.writeString(campaign.credits);
      parcel.writeString(campaign.lookUrl);
      parcel.writeString(campaign.imageTag);
    }
  }
  
  @Override
  public Campaign getParcel()
  {
    return campaign;
  }
  
  public static Campaign read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // A known identity means the object was already rebuilt in this pass, so no field data follows
    // for it in the stream.
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Campaign) identityMap.get(identity);
    }
    // The slot is reserved before the fields are read. A reference to this identity met while the
    // slot is still reserved triggers the exception above.
    int reservation = identityMap.reserve();
    Campaign campaign = new Campaign();
    identityMap.put(reservation, campaign);
    campaign.credits = parcel.readString();
    campaign.lookUrl = parcel.readString();
    campaign.imageTag = parcel.readString();
    // Registers the finished object under the key taken from the stream, so later occurrences of
    // that key return this instance.
    identityMap.put(identity, campaign);
    return campaign;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
}
