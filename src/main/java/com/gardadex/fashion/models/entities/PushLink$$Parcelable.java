/*
 * Lets a PushLink travel in an Android Parcel: five strings plus two booleans. The booleans are
 * stored as ints because they are written with writeInt and read back by comparing with 1. An
 * IdentityCollection keyed per pass makes a repeated instance emit only its key. read must consume
 * the values in exactly the order write produces them.
 */
package com.gardadex.fashion.models.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PushLink$$Parcelable
  implements Parcelable, ParcelWrapper<PushLink>
{
  /**
   * Rebuilding starts with a new IdentityCollection for every parcel.
   */
  public static final Parcelable.Creator<PushLink$$Parcelable> CREATOR = new Parcelable.Creator<PushLink$$Parcelable>()
  {
    @Override
    public PushLink$$Parcelable createFromParcel(Parcel parcel)
    {
      return new PushLink$$Parcelable(PushLink$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    @Override
    public PushLink$$Parcelable[] newArray(int size)
    {
      return new PushLink$$Parcelable[size];
    }
  };
  private PushLink pushLink;
  
  public PushLink$$Parcelable(PushLink pushLink)
  {
    this.pushLink = pushLink;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(pushLink, parcel, flags, new IdentityCollection());
  }
  
  public static void write(PushLink pushLink, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 marks an object not yet written in this pass; otherwise only its existing key goes out.
    int key = identityMap.getKey(pushLink);
    if (key != -1)
    {
      parcel.writeInt(key);
    }
    else
    {
      parcel.writeInt(identityMap.put(pushLink));
      // openFromHomeOnly goes first and openLinkOnly last, with the strings between. For example,
      // openFromHomeOnly=false writes 0, and read turns 0 back into false.
      parcel.writeInt(pushLink.openFromHomeOnly ? 1 : 0);
      // entryLabel and entryName default to null in PushLink, and Parcel's writeString and
      // readString carry null as null.
      parcel.writeString(pushLink.entryLabel);
      parcel.writeString(pushLink.entryName);
      parcel.writeString(pushLink.link);
      parcel.writeString(pushLink.linkTargetType);
      parcel.writeString(pushLink.linkType);
      parcel.writeInt(pushLink.openLinkOnly ? 1 : 0);
    }
  }
  
  @Override
  public PushLink getParcel()
  {
    return pushLink;
  }
  
  public static PushLink read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // An identity already present means the object was rebuilt earlier in this pass, and no fields
    // follow it.
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PushLink) identityMap.get(identity);
    }
    // The slot is reserved first, so a reference reaching this object before it is complete is
    // caught by isReserved.
    int reservation = identityMap.reserve();
    PushLink pushLink = new PushLink();
    identityMap.put(reservation, pushLink);
    // Any int other than 1 reads as false. Matching write, the first int is openFromHomeOnly and
    // the last int is openLinkOnly.
    pushLink.openFromHomeOnly = parcel.readInt() == 1;
    pushLink.entryLabel = parcel.readString();
    pushLink.entryName = parcel.readString();
    pushLink.link = parcel.readString();
    pushLink.linkTargetType = parcel.readString();
    pushLink.linkType = parcel.readString();
    pushLink.openLinkOnly = parcel.readInt() == 1;
    // The key from the stream now maps to the finished object for later references.
    identityMap.put(identity, pushLink);
    return pushLink;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
}
