/*
 * Lets a ProductCampaign travel through an Android Parcel. Its only state is a list of PCElement.
 * write sends the identity key, then the element count (-1 for null), then each element through
 * PCElement$$Parcelable with the same identity map, and read consumes the same sequence.
 */
package com.gardadex.fashion.models.entities.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.product.models.template.PCElement;
import com.gardadex.fashion.product.models.template.PCElement$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductCampaign$$Parcelable
    implements Parcelable, ParcelWrapper<ProductCampaign>
{

  private ProductCampaign productCampaign;
  public static final Creator<ProductCampaign$$Parcelable> CREATOR = new Creator<ProductCampaign$$Parcelable>() {


    @Override
    public ProductCampaign$$Parcelable createFromParcel(Parcel parcel) {
      // A new identity map per top-level read keeps keys from separate parcels apart.
      return new ProductCampaign$$Parcelable(ProductCampaign$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public ProductCampaign$$Parcelable[] newArray(int size) {
      return new ProductCampaign$$Parcelable[size] ;
    }

  }
  ;

  public ProductCampaign$$Parcelable(ProductCampaign productCampaign) {
    this.productCampaign = productCampaign;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(productCampaign, parcel, flags, new IdentityCollection());
  }

  public static void write(ProductCampaign productCampaign, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap .getKey(productCampaign);
    // An already written campaign is sent as its key alone; the reader returns the instance it
    // built earlier.
    if (identity != (-1)) {
      parcel .writeInt(identity);
    } else {
      parcel .writeInt(identityMap .put(productCampaign));
      // -1 marks a null list so read restores null; an empty list writes 0 and reads back empty.
      if (productCampaign.elements == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(productCampaign.elements.size());
        for (PCElement element : productCampaign.elements) {
          PCElement$$Parcelable.write(element, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ProductCampaign getParcel() {
    return productCampaign;
  }

  public static ProductCampaign read(Parcel parcel, IdentityCollection identityMap) {
    ProductCampaign productCampaign;
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity)) {
      // A reserved key with no stored instance cannot be resolved, so reading stops instead of
      // looping.
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((ProductCampaign) identityMap .get(identity));
    } else {
      // The empty campaign is registered before its elements are read so a nested reference back
      // to it resolves to this object.
      int key = identityMap .reserve();
      productCampaign = new ProductCampaign();
      identityMap .put(key, productCampaign);
      int elementCount = parcel .readInt();
      ArrayList<PCElement> elements;
      if (elementCount < 0) {
        elements = null;
      } else {
        elements = new ArrayList<PCElement>(elementCount);
        for (int i = 0; i < elementCount; i++) {
          elements .add(PCElement$$Parcelable.read(parcel, identityMap));
        }
      }
      productCampaign.elements = elements;
      // Stores the finished campaign under the key read from the parcel for later references.
      identityMap .put(identity, productCampaign);
      return productCampaign;
    }
  }

}
