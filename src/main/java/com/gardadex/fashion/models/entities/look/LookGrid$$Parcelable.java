/*
 * Lets a LookGrid travel in an Android Parcel by writing code and then secondId after an identity
 * key. Within one pass, an IdentityCollection means a repeated instance emits only its key, and
 * the reader returns the same object for it. read takes the two strings in the order write puts
 * them.
 */
package com.gardadex.fashion.models.entities.look;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LookGrid$$Parcelable
  implements Parcelable, ParcelWrapper<LookGrid>
{
  /**
   * Every rebuild begins with a fresh IdentityCollection.
   */
  public static final Parcelable.Creator<LookGrid$$Parcelable> CREATOR = new Parcelable.Creator<LookGrid$$Parcelable>()
  {
    @Override
    public LookGrid$$Parcelable createFromParcel(Parcel parcel)
    {
      return new LookGrid$$Parcelable(LookGrid$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    @Override
    public LookGrid$$Parcelable[] newArray(int size)
    {
      return new LookGrid$$Parcelable[size];
    }
  };
  private LookGrid lookGrid;
  
  public LookGrid$$Parcelable(LookGrid lookGrid)
  {
    this.lookGrid = lookGrid;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(lookGrid, parcel, flags, new IdentityCollection());
  }
  
  public static void write(LookGrid lookGrid, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A key of -1 marks a first sighting in this pass, and only then are the two strings written.
    int key = identityMap.getKey(lookGrid);
    if (key != -1)
    {
      parcel.writeInt(key);
    }
    else
    {
      parcel.writeInt(identityMap.put(lookGrid));
      // code first, then secondId; read relies on this order.
      parcel.writeString(lookGrid.code);
      parcel.writeString(lookGrid.secondId);
    }
  }
  
  @Override
  public LookGrid getParcel()
  {
    return lookGrid;
  }
  
  public static LookGrid read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // A key already in the map was rebuilt earlier in the pass, so the stored instance is returned
    // and no strings are read.
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (LookGrid) identityMap.get(identity);
    }
    // Reserving before reading makes a reference to this identity detectable while the object is
    // still incomplete.
    int reservation = identityMap.reserve();
    LookGrid lookGrid = new LookGrid();
    identityMap.put(reservation, lookGrid);
    lookGrid.code = parcel.readString();
    lookGrid.secondId = parcel.readString();
    // Maps the stream key to the finished object for later references.
    identityMap.put(identity, lookGrid);
    return lookGrid;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
}
