/*
 * Converts a BSProducts to and from an Android Parcel as eight strings. Each object is preceded by
 * an identity key, and an object already written in the same parcel is sent as that key alone.
 * Read must take the strings in the exact order write puts them.
 */
package com.gardadex.fashion.backstage.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSProducts$$Parcelable
    implements Parcelable, ParcelWrapper<BSProducts>
{

  /**
   * The products block that writeToParcel serialises and getParcel returns.
   */
  private BSProducts products;
  /**
   * Each rebuild starts with its own IdentityCollection, so identity keys carry no meaning across
   * parcels.
   */
  public static final Parcelable.Creator<BSProducts$$Parcelable> CREATOR = new Parcelable.Creator<BSProducts$$Parcelable>()
  {


    public BSProducts$$Parcelable createFromParcel(Parcel parcel)
    {
      return new BSProducts$$Parcelable(BSProducts$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public BSProducts$$Parcelable[] newArray(int size)
    {
      return new BSProducts$$Parcelable[size] ;
    }

  }
  ;

  public BSProducts$$Parcelable(BSProducts products)
  {
    this.products = products;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(products, parcel, flags, new IdentityCollection());
  }

  public static void write(BSProducts products, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A key other than -1 means these products were already written in this parcel, so only that
    // key is written.
    int key = identityMap .getKey(products);
    if (key != -1)
    {
      parcel .writeInt(key);
      return;
    } else
    {
      // The key from put is written before the fields, and read later stores the rebuilt object
      // under it.
      parcel .writeInt(identityMap .put(products));
    }
    // The strings follow this fixed order, which read mirrors exactly. A null string is written as
    // null and comes back as null.
    parcel .writeString(products .productline);
    parcel .writeString(products .fredhopperProductHref);
    parcel .writeString(products .fredhopperCategoryID);
    parcel .writeString(products .fredhopperFacetValueName);
    parcel .writeString(products .fredhopperCategoryName);
    parcel .writeString(products .pdpHref);
    parcel .writeString(products .fredhopperName);
    parcel .writeString(products .plpHref);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public BSProducts getParcel()
  {
    return products;
  }

  public static BSProducts read(Parcel parcel, IdentityCollection identityMap)
  {
    // The first int is the identity key written by write.
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity))
    {
      // A reserved identity marks an object still under construction in this read, so the read
      // fails instead of returning it.
      if (identityMap .isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BSProducts) identityMap .get(identity);
    } else
    {
      // The new object is registered under a reserved slot first, then under its real key once
      // every field is set.
      int reservation = identityMap .reserve();
      BSProducts products = new BSProducts();
      identityMap .put(reservation, products);
      String productline = parcel .readString();
      products.productline = productline;
      String fredhopperProductHref = parcel .readString();
      products.fredhopperProductHref = fredhopperProductHref;
      String fredhopperCategoryID = parcel .readString();
      products.fredhopperCategoryID = fredhopperCategoryID;
      String fredhopperFacetValueName = parcel .readString();
      products.fredhopperFacetValueName = fredhopperFacetValueName;
      String fredhopperCategoryName = parcel .readString();
      products.fredhopperCategoryName = fredhopperCategoryName;
      String pdpHref = parcel .readString();
      products.pdpHref = pdpHref;
      String fredhopperName = parcel .readString();
      products.fredhopperName = fredhopperName;
      String plpHref = parcel .readString();
      products.plpHref = plpHref;
      identityMap .put(identity, products);
      return products;
    }
  }

}
