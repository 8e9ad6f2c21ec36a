/*
 * Lets a PCSearch travel through an Android Parcel via the Parceler runtime. write emits an
 * identity key, then campaigns, elements and breadcrumbs as counted lists, the ints total, size
 * and start, the facets list and finally type; read rebuilds them in that exact order. Each list
 * item goes to its own wrapper with the shared IdentityCollection, so an object appearing twice
 * anywhere in the tree is written once and read back as one instance.
 */
package com.gardadex.fashion.product.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCSearch$$Parcelable implements Parcelable, ParcelWrapper<PCSearch> {

  private PCSearch pCSearch$$0;

  public PCSearch$$Parcelable(PCSearch search) {
    pCSearch$$0 = search;
  }

  @Override
  public PCSearch getParcel() {
    return pCSearch$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(pCSearch$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(PCSearch search, Parcel parcel, int flags, IdentityCollection identityMap) {
    int mapped = identityMap.getKey(search);
    // Already written: only its identity key goes into the parcel
    if (mapped != -1) {
      parcel.writeInt(mapped);
      return;
    }
    parcel.writeInt(identityMap.put(search));
    // PCSearch declares no fields, so all of these come from PCLister. For example, 3 campaigns, a
    // null elements list and no breadcrumbs write 3 and three campaign records, then -1, then 0.
    if (search.campaigns == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(search.campaigns.size());
      for (PCCampaign campaign : search.campaigns) {
        PCCampaign$$Parcelable.write(campaign, parcel, flags, identityMap);
      }
    }
    if (search.elements == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(search.elements.size());
      for (PCElement element : search.elements) {
        PCElement$$Parcelable.write(element, parcel, flags, identityMap);
      }
    }
    if (search.breadcrumbs == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(search.breadcrumbs.size());
      for (PCBreadcrumbsItem item : search.breadcrumbs) {
        PCBreadcrumbsItem$$Parcelable.write(item, parcel, flags, identityMap);
      }
    }
    // The three counters are plain ints with no null marker, written between breadcrumbs and
    // facets; read must take them at the same point.
    parcel.writeInt(search.total);
    parcel.writeInt(search.size);
    parcel.writeInt(search.start);
    if (search.facets == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(search.facets.size());
      for (PCFacet facet : search.facets) {
        PCFacet$$Parcelable.write(facet, parcel, flags, identityMap);
      }
    }
    parcel.writeString(search.type);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<PCSearch$$Parcelable> CREATOR
      = new Parcelable.Creator<PCSearch$$Parcelable>() {
    public PCSearch$$Parcelable createFromParcel(Parcel parcel) {
      return new PCSearch$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public PCSearch$$Parcelable[] newArray(int size) {
      return new PCSearch$$Parcelable[size];
    }
  };

  /**
   * Returns the earlier instance when the leading key was already read in this operation; a key
   * that is present but only reserved throws instead of yielding a half-built search.
   */
  public static PCSearch read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (PCSearch) identityMap.get(identity);
      }
    }
    int key = identityMap.reserve();
    PCSearch search = new PCSearch();
    // Registered before its lists are read, so nested records pointing back at this search can
    // resolve.
    identityMap.put(key, search);
    // A negative count stands for a null list
    int campaignCount = parcel.readInt();
    // -1 gives null and 0 gives an empty list, so the writer's distinction survives the round
    // trip.
    List<PCCampaign> campaigns = null;
    if (campaignCount >= 0) {
      campaigns = new ArrayList<PCCampaign>(campaignCount);
      for (int i = 0;i < campaignCount; i++) {
        PCCampaign campaign = PCCampaign$$Parcelable.read(parcel, identityMap);
        campaigns.add(campaign);
      }
    }
    search.campaigns = campaigns;
    int elementCount = parcel.readInt();
    List<PCElement> elements = null;
    if (elementCount >= 0) {
      elements = new ArrayList<PCElement>(elementCount);
      for (int i = 0;i < elementCount; i++) {
        PCElement element = PCElement$$Parcelable.read(parcel, identityMap);
        elements.add(element);
      }
    }
    search.elements = elements;
    int breadcrumbCount = parcel.readInt();
    List<PCBreadcrumbsItem> breadcrumbs = null;
    if (breadcrumbCount >= 0) {
      breadcrumbs = new ArrayList<PCBreadcrumbsItem>(breadcrumbCount);
      for (int i = 0;i < breadcrumbCount; i++) {
        PCBreadcrumbsItem item = PCBreadcrumbsItem$$Parcelable.read(parcel, identityMap);
        breadcrumbs.add(item);
      }
    }
    search.breadcrumbs = breadcrumbs;
    search.total = parcel.readInt();
    search.size = parcel.readInt();
    search.start = parcel.readInt();
    int facetCount = parcel.readInt();
    List<PCFacet> facets = null;
    if (facetCount >= 0) {
      facets = new ArrayList<PCFacet>(facetCount);
      for (int i = 0;i < facetCount; i++) {
        PCFacet facet = PCFacet$$Parcelable.read(parcel, identityMap);
        facets.add(facet);
      }
    }
    search.facets = facets;
    search.type = parcel.readString();
    // Stored under the parcel's key so later records with that key return this same search.
    identityMap.put(identity, search);
    return search;
  }
}
