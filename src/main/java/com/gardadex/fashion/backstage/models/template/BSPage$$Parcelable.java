/*
 * Converts a BSPage to and from an Android Parcel so a page can be passed inside a Parcelable. The
 * instance write method puts a new IdentityCollection into the static write method. That method
 * records each object once and writes only its integer key when the object appears again. The
 * static read method must consume exactly the same sequence the writer produced. CREATOR starts a
 * fresh read, and getParcel hands back the wrapped page.
 */
package com.gardadex.fashion.backstage.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.backstage.models.Tracking$$Parcelable;
import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.component.BSComponent$$Parcelable;
import com.gardadex.fashion.backstage.models.component.BSLabel;
import com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSPage$$Parcelable
    implements Parcelable, ParcelWrapper<BSPage>
{

  /**
   * The page that writeToParcel serialises and getParcel returns.
   */
  private BSPage page;
  /**
   * Android calls this to rebuild the wrapper. Each rebuild uses its own IdentityCollection, so
   * shared references are kept only within one parcel.
   */
  public static final Parcelable.Creator<BSPage$$Parcelable> CREATOR = new Parcelable.Creator<BSPage$$Parcelable>()
  {


    public BSPage$$Parcelable createFromParcel(Parcel parcel)
    {
      return new BSPage$$Parcelable(BSPage$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public BSPage$$Parcelable[] newArray(int size)
    {
      return new BSPage$$Parcelable[size] ;
    }

  }
  ;

  public BSPage$$Parcelable(BSPage page)
  {
    this.page = page;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // A new identity map per top-level write means object keys are counted from scratch for every
    // parcel.
    write(page, parcel, flags, new IdentityCollection());
  }

  public static void write(BSPage page, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A key other than -1 means this page was already written earlier in the same parcel, so only
    // its key is written and the reader resolves it back to the same instance.
    int key = identityMap .getKey(page);
    if (key != -1)
    {
      parcel .writeInt(key);
      return;
    } else
    {
      // The key returned by put is written ahead of the fields, and read uses it to register the
      // rebuilt page.
      parcel .writeInt(identityMap .put(page));
    }
    // The boolean travels as an int, and the reader treats only 1 as true.
    parcel .writeInt(page .hieNavigation? 1 : 0);
    if (page .components == null)
    {
      // -1 marks a null list, so the reader can tell it apart from an empty list, which writes a
      // size of 0.
      parcel .writeInt(-1);
    } else
    {
      parcel .writeInt(page .components.size());
      for (BSComponent bSComponent : page .components)
      {
        BSComponent$$Parcelable.write(bSComponent, parcel, flags, identityMap);
      }
    }
    // The field order from here on must stay exactly as read expects, because the parcel holds no
    // field names.
    BSLabel$$Parcelable.write(page .pageTitle, parcel, flags, identityMap);
    BSLabel$$Parcelable.write(page .navigationTitle, parcel, flags, identityMap);
    BSLabel$$Parcelable.write(page .subtitle, parcel, flags, identityMap);
    parcel .writeString(page .name);
    parcel .writeString(page .designs);
    parcel .writeString(page .type);
    BSSeo$$Parcelable.write(page .seo, parcel, flags, identityMap);
    Tracking$$Parcelable.write(page .trackingDataLayer, parcel, flags, identityMap);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public BSPage getParcel()
  {
    return page;
  }

  public static BSPage read(Parcel parcel, IdentityCollection identityMap)
  {
    // This is the key written first by write.
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity))
    {
      // A reserved identity belongs to an object still being built further up this same read, so
      // the read stops instead of returning a half-filled page.
      if (identityMap .isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BSPage) identityMap .get(identity);
    } else
    {
      // The page is registered under a reserved slot before nested labels, components and other
      // objects are read.
      int reservation = identityMap .reserve();
      BSPage page = new BSPage();
      identityMap .put(reservation, page);
      boolean hieNavigation = parcel .readInt() == 1;
      page.hieNavigation = hieNavigation;
      List<BSComponent> components;
      int size = parcel .readInt();
      // A negative size is the null marker written by write, for example -1 gives a null list
      // while 0 gives an empty list.
      if (size < 0)
      {
        components = null;
      } else
      {
        components = new ArrayList<BSComponent>(size);
        for (int index = 0; index < size; index++)
        {
          BSComponent bSComponent = BSComponent$$Parcelable.read(parcel, identityMap);
          components.add(bSComponent);
        }
      }
      page.components = components;
      BSLabel pageTitle = BSLabel$$Parcelable.read(parcel, identityMap);
      page.pageTitle = pageTitle;
      BSLabel navigationTitle = BSLabel$$Parcelable.read(parcel, identityMap);
      page.navigationTitle = navigationTitle;
      BSLabel subtitle = BSLabel$$Parcelable.read(parcel, identityMap);
      page.subtitle = subtitle;
      String name = parcel .readString();
      page.name = name;
      String designs = parcel .readString();
      page.designs = designs;
      String type = parcel .readString();
      page.type = type;
      BSSeo seo = BSSeo$$Parcelable.read(parcel, identityMap);
      page.seo = seo;
      Tracking trackingDataLayer = Tracking$$Parcelable.read(parcel, identityMap);
      page.trackingDataLayer = trackingDataLayer;
      // Once every field is set, the finished page is stored under its written key, so later
      // back-references in the parcel return this same instance.
      identityMap .put(identity, page);
      return page;
    }
  }

}
