/*
 * Lets a Look travel in an Android Parcel, including its nested collection, its detailed image and
 * video lists, and its products. One IdentityCollection is passed through every nested write and
 * read. An object that appears more than once in the graph, such as a product shared by two lists,
 * is written in full once and then referenced by key. Each list is written as its size followed by
 * its elements, with -1 standing for null. read must follow exactly the order of write.
 */
package com.gardadex.fashion.models.entities.look;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.backstage.models.component.BSLookDetailed;
import com.gardadex.fashion.backstage.models.component.BSLookDetailed$$Parcelable;
import com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed;
import com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed$$Parcelable;
import com.gardadex.fashion.models.entities.Collection$$Parcelable;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.entities.product.Product$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Look$$Parcelable
  implements Parcelable, ParcelWrapper<Look>
{
  /**
   * Each rebuild starts a fresh IdentityCollection that all nested reads then share.
   */
  public static final Parcelable.Creator<Look$$Parcelable> CREATOR = new Parcelable.Creator<Look$$Parcelable>()
  {
    @Override
    public Look$$Parcelable createFromParcel(Parcel parcel)
    {
      return new Look$$Parcelable(Look$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    @Override
    public Look$$Parcelable[] newArray(int size)
    {
      return new Look$$Parcelable[size];
    }
  };
  private Look look;
  
  public Look$$Parcelable(Look look)
  {
    this.look = look;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(look, parcel, flags, new IdentityCollection());
  }
  
  public static void write(Look look, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means this Look has not been written in the pass, and only then do its fields and
    // children follow.
    int key = identityMap.getKey(look);
    if (key != -1)
    {
      parcel.writeInt(key);
    }
    else
    {
      parcel.writeInt(identityMap.put(look));
      // Order is lookIndex, video list, code, secondId, lookTitle, name, lookNumber, collection,
      // detailUrl, imageTag, detailed list, products; read repeats this sequence.
      parcel.writeString(look.lookIndex);
      // A null list is written as a size of -1
      List<BSLookVideoDetailed> listLookVideoDetailed = look.listLookVideoDetailed;
      if (listLookVideoDetailed == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(listLookVideoDetailed.size());
        // Each element goes through its own wrapper with the shared map, so an element already
        // written anywhere in this pass emits only its key.
        for (BSLookVideoDetailed videoDetailed : look.listLookVideoDetailed)
        {
          BSLookVideoDetailed$$Parcelable.write(videoDetailed, parcel, flags, identityMap);
        }
      }
      parcel.writeString(look.code);
      parcel.writeString(look.secondId);
      parcel.writeString(look.lookTitle);
      parcel.writeString(look.name);
      parcel.writeString(look.lookNumber);
      // The Collection is written inline through the same map, so several looks in one parcel that
      // share a Collection write its fields once.
      Collection$$Parcelable.write(look.collection, parcel, flags, identityMap);
      parcel.writeString(look.detailUrl);
      parcel.writeString(look.imageTag);
      // An empty list writes size 0 and no elements, while null writes -1. The reader keeps these
      // two cases apart.
      List<BSLookDetailed> listLookDetailed = look.listLookDetailed;
      if (listLookDetailed == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(listLookDetailed.size());
        for (BSLookDetailed lookDetailed : look.listLookDetailed)
        {
          BSLookDetailed$$Parcelable.write(lookDetailed, parcel, flags, identityMap);
        }
      }
      // Products use the same size-prefixed layout and the same shared identity map as the detail
      // lists.
      List<Product> products = look.products;
      if (products == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(products.size());
        for (Product product : look.products)
        {
          Product$$Parcelable.write(product, parcel, flags, identityMap);
        }
      }
    }
  }
  
  @Override
  public Look getParcel()
  {
    return look;
  }
  
  public static Look read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // A known identity returns the existing Look without reading any field data.
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Look) identityMap.get(identity);
    }
    // The Look is reserved before its children are read. If a nested read refers back to this Look
    // while it is still only reserved, it hits the loop exception.
    int reservation = identityMap.reserve();
    Look look = new Look();
    identityMap.put(reservation, look);
    look.lookIndex = parcel.readString();
    // A negative size stands for a null list
    int videoCount = parcel.readInt();
    ArrayList<BSLookVideoDetailed> videoList;
    if (videoCount < 0)
    {
      videoList = null;
    }
    else
    {
      // The list is sized to the count from the stream. A count of 3, for example, reads exactly
      // three BSLookVideoDetailed records.
      videoList = new ArrayList<BSLookVideoDetailed>(videoCount);
      for (int index = 0; index < videoCount; index++)
      {
        videoList.add(BSLookVideoDetailed$$Parcelable.read(parcel, identityMap));
      }
    }
    look.listLookVideoDetailed = videoList;
    look.code = parcel.readString();
    look.secondId = parcel.readString();
    look.lookTitle = parcel.readString();
    look.name = parcel.readString();
    look.lookNumber = parcel.readString();
    // The Collection is resolved through the shared map, so a Collection already rebuilt in this
    // pass is reused rather than duplicated.
    look.collection = Collection$$Parcelable.read(parcel, identityMap);
    look.detailUrl = parcel.readString();
    look.imageTag = parcel.readString();
    // A count of 0 gives an empty list, and a negative count gives null.
    int detailedCount = parcel.readInt();
    ArrayList<BSLookDetailed> detailedList;
    if (detailedCount < 0)
    {
      detailedList = null;
    }
    else
    {
      detailedList = new ArrayList<BSLookDetailed>(detailedCount);
      for (int index = 0; index < detailedCount; index++)
      {
        detailedList.add(BSLookDetailed$$Parcelable.read(parcel, identityMap));
      }
    }
    look.listLookDetailed = detailedList;
    int productCount = parcel.readInt();
    ArrayList<Product> productList = null;
    // Same rule as the lists above, written the other way round: only a count of zero or more
    // builds a list, otherwise products stays null.
    if (productCount >= 0)
    {
      productList = new ArrayList<Product>(productCount);
      for (int index = 0; index < productCount; index++)
      {
        productList.add(Product$$Parcelable.read(parcel, identityMap));
      }
    }
    look.products = productList;
    // The finished Look replaces the reservation under its stream key for any later reference.
    identityMap.put(identity, look);
    return look;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
}
