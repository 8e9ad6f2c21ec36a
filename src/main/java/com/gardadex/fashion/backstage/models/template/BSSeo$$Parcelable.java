/*
 * Converts a BSSeo to and from an Android Parcel as six strings followed by the noIndex flag. The
 * object is preceded by an identity key, so a repeated instance within one parcel is written once
 * and then referenced by key. Read must consume the values in the exact order write produced them.
 */
package com.gardadex.fashion.backstage.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSSeo$$Parcelable
    implements Parcelable, ParcelWrapper<BSSeo>
{

  /**
   * The SEO block that writeToParcel serialises and getParcel returns.
   */
  private BSSeo seo;
  /**
   * Each rebuild gets a fresh IdentityCollection, so back-references resolve only within one
   * parcel.
   */
  public static final Parcelable.Creator<BSSeo$$Parcelable> CREATOR = new Parcelable.Creator<BSSeo$$Parcelable>()
  {


    public BSSeo$$Parcelable createFromParcel(Parcel parcel)
    {
      return new BSSeo$$Parcelable(BSSeo$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public BSSeo$$Parcelable[] newArray(int size)
    {
      return new BSSeo$$Parcelable[size] ;
    }

  }
  ;

  public BSSeo$$Parcelable(BSSeo seo)
  {
    this.seo = seo;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(seo, parcel, flags, new IdentityCollection());
  }

  public static void write(BSSeo seo, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A key other than -1 means this SEO object was already written in the parcel, so only its key
    // is emitted.
    int key = identityMap .getKey(seo);
    if (key != -1)
    {
      parcel .writeInt(key);
      return;
    } else
    {
      parcel .writeInt(identityMap .put(seo));
    }
    // This field order is fixed and read relies on it. Null strings are written and read back as
    // null.
    parcel .writeString(seo .redirect);
    parcel .writeString(seo .description);
    parcel .writeString(seo .alias);
    parcel .writeString(seo .filterlevel);
    parcel .writeString(seo .seoTitle);
    parcel .writeString(seo .seoKeywords);
    // The flag travels as an int, and read treats only 1 as true.
    parcel .writeInt(seo .noIndex? 1 : 0);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public BSSeo getParcel()
  {
    return seo;
  }

  public static BSSeo read(Parcel parcel, IdentityCollection identityMap)
  {
    // The identity key written by write. A known key returns the existing instance.
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity))
    {
      // A reserved key belongs to an object still being built in this read, so the read throws
      // instead of returning a partial instance.
      if (identityMap .isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BSSeo) identityMap .get(identity);
    } else
    {
      // The object is registered under a reserved slot first, then under its real key after all
      // fields are read.
      int reservation = identityMap .reserve();
      BSSeo seo = new BSSeo();
      identityMap .put(reservation, seo);
      String redirect = parcel .readString();
      seo.redirect = redirect;
      String description = parcel .readString();
      seo.description = description;
      String alias = parcel .readString();
      seo.alias = alias;
      String filterlevel = parcel .readString();
      seo.filterlevel = filterlevel;
      String seoTitle = parcel .readString();
      seo.seoTitle = seoTitle;
      String seoKeywords = parcel .readString();
      seo.seoKeywords = seoKeywords;
      boolean noIndex = parcel .readInt() == 1;
      seo.noIndex = noIndex;
      identityMap .put(identity, seo);
      return seo;
    }
  }

}
