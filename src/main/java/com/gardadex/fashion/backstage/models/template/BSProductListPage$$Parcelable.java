/*
 * Converts a BSProductListPage to and from an Android Parcel. It uses the same identity-key scheme
 * as the BSPage wrapper, with a single difference: the nested BSProducts is written and read
 * before all the inherited page fields. Write and read must stay in the same field order. The
 * parcel carries only values, so any change to one side without the other shifts every later read.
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

public class BSProductListPage$$Parcelable
    implements Parcelable, ParcelWrapper<BSProductListPage>
{

  /**
   * The product list page that writeToParcel serialises and getParcel returns.
   */
  private BSProductListPage page;
  /**
   * Each createFromParcel call uses a fresh IdentityCollection, so repeated references are
   * resolved only inside one parcel.
   */
  public static final Parcelable.Creator<BSProductListPage$$Parcelable> CREATOR = new Parcelable.Creator<BSProductListPage$$Parcelable>()
  {


    public BSProductListPage$$Parcelable createFromParcel(Parcel parcel)
    {
      return new BSProductListPage$$Parcelable(BSProductListPage$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public BSProductListPage$$Parcelable[] newArray(int size)
    {
      return new BSProductListPage$$Parcelable[size] ;
    }

  }
  ;

  public BSProductListPage$$Parcelable(BSProductListPage page)
  {
    this.page = page;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // A new identity map per top-level write, so keys start over for every parcel.
    write(page, parcel, flags, new IdentityCollection());
  }

  public static void write(BSProductListPage page, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A key other than -1 means this page was already written in this parcel, so only the key is
    // written as a back-reference.
    int key = identityMap .getKey(page);
    if (key != -1)
    {
      parcel .writeInt(key);
      return;
    } else
    {
      parcel .writeInt(identityMap .put(page));
    }
    // Products are written before the inherited fields, which is why read fetches them first.
    BSProducts$$Parcelable.write(page .products, parcel, flags, identityMap);
    parcel .writeInt(page .hieNavigation? 1 : 0);
    // Writes -1 for a null list, which the reader tells apart from an empty list written as size
    // 0.
    if (page .components == null)
    {
      parcel .writeInt(-1);
    } else
    {
      parcel .writeInt(page .components.size());
      for (BSComponent bSComponent : page .components)
      {
        BSComponent$$Parcelable.write(bSComponent, parcel, flags, identityMap);
      }
    }
    // The remaining order is pageTitle, navigationTitle, subtitle, name, designs, type, seo and
    // then tracking, and read follows it step for step.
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
  public BSProductListPage getParcel()
  {
    return page;
  }

  public static BSProductListPage read(Parcel parcel, IdentityCollection identityMap)
  {
    // This is the key written first by write. If it is already known, the page was rebuilt earlier
    // in this parcel.
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity))
    {
      // A reserved identity means the object is still being built higher up this read, so
      // returning it would expose a partly filled page.
      if (identityMap .isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BSProductListPage) identityMap .get(identity);
    } else
    {
      // The page is registered under a reserved slot before nested objects such as products and
      // components are read.
      int reservation = identityMap .reserve();
      BSProductListPage page = new BSProductListPage();
      identityMap .put(reservation, page);
      BSProducts products = BSProducts$$Parcelable.read(parcel, identityMap);
      page.products = products;
      boolean hieNavigation = parcel .readInt() == 1;
      page.hieNavigation = hieNavigation;
      List<BSComponent> components;
      int size = parcel .readInt();
      // A negative size is the null marker, for example -1 gives null while 0 gives an empty list.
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
      // The completed page is stored under its written key so later back-references return this
      // instance.
      identityMap .put(identity, page);
      return page;
    }
  }

}
