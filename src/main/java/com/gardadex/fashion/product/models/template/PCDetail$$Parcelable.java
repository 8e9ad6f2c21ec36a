/*
 * Wraps a PCDetail as an Android Parcelable. After the identity key, write emits the campaigns
 * list, the breadcrumbs list, the single element, the facets list and the type string, and read
 * rebuilds them in that same order. Each list carries a size prefix, with -1 for null. Every
 * nested write or read receives the same IdentityCollection, so identity is tracked across the
 * whole parcel rather than per list.
 */
package com.gardadex.fashion.product.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCDetail$$Parcelable implements Parcelable, ParcelWrapper<PCDetail>
{

  private PCDetail pCDetail$$0;

  public PCDetail$$Parcelable(PCDetail detail)
  {
    this.pCDetail$$0 = detail;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.pCDetail$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(PCDetail detail, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means this detail has not yet been written in the current parcel; otherwise only its key
    // is sent.
    int key = identityMap.getKey(detail);
    if (key != -1)
    {
      parcel.writeInt(key);
    }
    else
    {
      parcel.writeInt(identityMap.put(detail));
      if (detail.campaigns == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(detail.campaigns.size());
        for (PCCampaign campaign : detail.campaigns) {
          PCCampaign$$Parcelable.write(campaign, parcel, flags, identityMap);
        }
      }
      if (detail.breadcrumbs == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(detail.breadcrumbs.size());
        for (PCBreadcrumbsItem item : detail.breadcrumbs) {
          PCBreadcrumbsItem$$Parcelable.write(item, parcel, flags, identityMap);
        }
      }
      // The element has no size or null prefix of its own here. It is written inline between the
      // breadcrumbs and facets lists and read at the matching position.
      PCElement$$Parcelable.write(detail.element, parcel, flags, identityMap);
      if (detail.facets == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(detail.facets.size());
        for (PCFacet facet : detail.facets) {
          PCFacet$$Parcelable.write(facet, parcel, flags, identityMap);
        }
      }
      // type is the last value written, so it is also read last.
      parcel.writeString(detail.type);
    }
  }

  public PCDetail getParcel()
  {
    return this.pCDetail$$0;
  }

  public static final Creator<PCDetail$$Parcelable> CREATOR = new Creator<PCDetail$$Parcelable>()
  {
    public PCDetail$$Parcelable createFromParcel(Parcel parcel)
    {
      return new PCDetail$$Parcelable(PCDetail$$Parcelable.read(parcel, new IdentityCollection()));
    }
    public PCDetail$$Parcelable[] newArray(int size) {
      return new PCDetail$$Parcelable[size];
    }
  };

  public static PCDetail read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    PCDetail pCDetail;
    // A known key returns the existing detail. A key that is still reserved means the detail is
    // still being built, which is reported as a loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PCDetail)identityMap.get(identity);
    }
    // The empty detail is registered under a reserved slot before the nested campaigns,
    // breadcrumbs, element and facets are read.
    int reservation = identityMap.reserve();
    pCDetail = new PCDetail();
    identityMap.put(reservation, pCDetail);
    ArrayList<PCCampaign> campaigns;
    int campaignsSize = parcel.readInt();
    if (campaignsSize < 0)
    {
      campaigns = null;
    }
    else
    {
      campaigns = new ArrayList<>(campaignsSize);
      for (int index = 0; index < campaignsSize; index++)
      {
        PCCampaign campaign = PCCampaign$$Parcelable.read(parcel, identityMap);
        campaigns.add(campaign);
      }
    }
    pCDetail.campaigns = campaigns;
    ArrayList<PCBreadcrumbsItem> breadcrumbs;
    int breadcrumbsSize = parcel.readInt();
    // A negative size restores a null list, and zero restores an empty one.
    if (breadcrumbsSize < 0)
    {
      breadcrumbs = null;
    }
    else
    {
      breadcrumbs = new ArrayList<>(breadcrumbsSize);
      for (int index = 0; index < breadcrumbsSize; index++)
      {
        PCBreadcrumbsItem item = PCBreadcrumbsItem$$Parcelable.read(parcel, identityMap);
        breadcrumbs.add(item);
      }
    }
    pCDetail.breadcrumbs = breadcrumbs;
    pCDetail.element = PCElement$$Parcelable.read(parcel, identityMap);
    ArrayList<PCFacet> facets;
    int facetsSize = parcel.readInt();
    if (facetsSize < 0)
    {
      facets = null;
    }
    else
    {
      facets = new ArrayList<>(facetsSize);
      for (int index = 0; index < facetsSize; index++)
      {
        PCFacet facet = PCFacet$$Parcelable.read(parcel, identityMap);
        facets.add(facet);
      }
    }
    pCDetail.facets = facets;
    pCDetail.type = parcel.readString();
    // The finished detail is mapped to the parcel's key so later back-references in this parcel
    // resolve to it.
    identityMap.put(identity, pCDetail);
    return pCDetail;
  }


}
