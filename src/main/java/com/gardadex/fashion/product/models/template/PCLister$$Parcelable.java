/*
 * Flattens a PCLister page into an Android Parcel and rebuilds it from one. The four lists
 * (campaigns, elements, breadcrumbs and facets) are each written as a count followed by items
 * through their own writers, with the inherited total, size, start and type placed between and
 * after them. One IdentityCollection spans the whole page, so an object that occurs in several
 * lists is stored once and comes back shared. write and read must keep this order in step.
 */
package com.gardadex.fashion.product.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCLister$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.product.models.template.PCLister>
{

    private com.gardadex.fashion.product.models.template.PCLister PCLister$$0;
    public static final android.os.Parcelable.Creator<PCLister$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PCLister$$Parcelable>()
    {

        public PCLister$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PCLister$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PCLister$$Parcelable[] newArray(int size)
        {
            return new PCLister$$Parcelable[size];
        }

    };

    public PCLister$$Parcelable(com.gardadex.fashion.product.models.template.PCLister pclister)
    {
        PCLister$$0 = pclister;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.gardadex.fashion.product.models.template.PCLister getParcel()
    {
        return PCLister$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(PCLister$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PCLister pclister, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(pclister);
        // A page already written in this pass is reduced to its key.
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // On first sight the page is registered and its key written before any nested object,
            // so nested back-references to the page can resolve to that key.
            parcel.writeInt(identitycollection.put(pclister));
            List<PCCampaign> campaigns = pclister.campaigns;
            if(campaigns == null)
            {
                // -1 marks a null list in each of the four list blocks, and any negative count
                // reads back as null.
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(campaigns.size());
                for(PCCampaign pccampaign : pclister.campaigns)
                    PCCampaign$$Parcelable.write(pccampaign, parcel, flags, identitycollection);
            }
            List<PCElement> elements = pclister.elements;
            if(elements == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(elements.size());
                // Elements go through PCElement's writer, so each is stored with PCElement's field
                // layout and read back as a new PCElement.
                for(PCElement pcelement : pclister.elements)
                    PCElement$$Parcelable.write(pcelement, parcel, flags, identitycollection);
            }
            List<PCBreadcrumbsItem> breadcrumbs = pclister.breadcrumbs;
            if(breadcrumbs == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(breadcrumbs.size());
                for(PCBreadcrumbsItem pcbreadcrumbsitem : pclister.breadcrumbs)
                    PCBreadcrumbsItem$$Parcelable.write(pcbreadcrumbsitem, parcel, flags, identitycollection);
            }
            // These ints and the type string are inherited from PCBasePage. read expects them at
            // exactly these positions, between the breadcrumbs and the facets and after the
            // facets.
            parcel.writeInt(pclister.total);
            parcel.writeInt(pclister.size);
            parcel.writeInt(pclister.start);
            List<PCFacet> facets = pclister.facets;
            if(facets == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(facets.size());
                for(PCFacet pcfacet : pclister.facets)
                    PCFacet$$Parcelable.write(pcfacet, parcel, flags, identitycollection);
            }
            parcel.writeString(pclister.type);
        }
    }

    public static PCLister read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A reserved identity here means a nested object refers back to the page while the
            // page is still being filled.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (PCLister)identitycollection.get(identity);
        } else
        {
            // The page holds the reserved slot while its nested lists are read, so a loop back to
            // it is caught rather than followed forever.
            int reservation = identitycollection.reserve();
            PCLister pclister = new PCLister();
            identitycollection.put(reservation, pclister);
            int campaignCount = parcel.readInt();
            ArrayList<PCCampaign> campaigns;
            if(campaignCount < 0)
            {
                campaigns = null;
            } else
            {
                campaigns = new ArrayList<>(campaignCount);
                for(int index = 0; index < campaignCount; index++)
                    campaigns.add(PCCampaign$$Parcelable.read(parcel, identitycollection));
            }
            pclister.campaigns = campaigns;
            // Each list block reads its own count first. A negative count yields null, and 0
            // yields an empty list.
            int elementCount = parcel.readInt();
            ArrayList<PCElement> elements;
            if(elementCount < 0)
            {
                elements = null;
            } else
            {
                elements = new ArrayList<>(elementCount);
                for(int index = 0; index < elementCount; index++)
                    elements.add(PCElement$$Parcelable.read(parcel, identitycollection));
            }
            pclister.elements = elements;
            int breadcrumbCount = parcel.readInt();
            ArrayList<PCBreadcrumbsItem> breadcrumbs;
            if(breadcrumbCount < 0)
            {
                breadcrumbs = null;
            } else
            {
                breadcrumbs = new ArrayList<>(breadcrumbCount);
                for(int index = 0; index < breadcrumbCount; index++)
                    breadcrumbs.add(PCBreadcrumbsItem$$Parcelable.read(parcel, identitycollection));
            }
            pclister.breadcrumbs = breadcrumbs;
            pclister.total = parcel.readInt();
            pclister.size = parcel.readInt();
            pclister.start = parcel.readInt();
            int facetCount = parcel.readInt();
            ArrayList<PCFacet> facets;
            if(facetCount < 0)
            {
                facets = null;
            } else
            {
                facets = new ArrayList<>(facetCount);
                for(int index = 0; index < facetCount; index++)
                    facets.add(PCFacet$$Parcelable.read(parcel, identitycollection));
            }
            pclister.facets = facets;
            pclister.type = parcel.readString();
            // Filing the page under the identity from the stream lets later references in the same
            // parcel resolve to this page.
            identitycollection.put(identity, pclister);
            return pclister;
        }
    }
}
