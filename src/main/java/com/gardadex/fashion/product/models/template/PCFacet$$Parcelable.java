/*
 * Flattens a PCFacet into an Android Parcel and rebuilds it from one, wrapping a single facet as a
 * Parcelable. The static write and read methods share one IdentityCollection with PCFacetItem's
 * writer and reader, so an item referenced twice is stored once. On read, a reserved slot catches
 * reference loops. The field order must match exactly between write and read.
 */
package com.gardadex.fashion.product.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCFacet$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.product.models.template.PCFacet>
{

    private com.gardadex.fashion.product.models.template.PCFacet PCFacet$$0;
    public static final android.os.Parcelable.Creator<PCFacet$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PCFacet$$Parcelable>()
    {

        public PCFacet$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PCFacet$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PCFacet$$Parcelable[] newArray(int size)
        {
            return new PCFacet$$Parcelable[size];
        }

    };

    public PCFacet$$Parcelable(com.gardadex.fashion.product.models.template.PCFacet pcfacet)
    {
        PCFacet$$0 = pcfacet;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.gardadex.fashion.product.models.template.PCFacet getParcel()
    {
        return PCFacet$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(PCFacet$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PCFacet pcfacet, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(pcfacet);
        // A facet already written in this pass is stored only as its key. read maps that key back
        // to the object it has already built.
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(pcfacet));
            // The boolean is stored as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(pcfacet.selectedValues ? 1 : 0);
            List<PCFacetItem> values = pcfacet.values;
            if(values == null)
            {
                // -1 stands for a null values list. A size of 0 restores an empty list.
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(values.size());
                for(PCFacetItem pcfacetitem : pcfacet.values)
                    PCFacetItem$$Parcelable.write(pcfacetitem, parcel, flags, identitycollection);
            }
            parcel.writeString(pcfacet.name);
            parcel.writeString(pcfacet.id);
            parcel.writeString(pcfacet.type);
        }
    }

    public static PCFacet read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A reserved key means the facet refers back to itself while its own values are still
            // being read.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (PCFacet)identitycollection.get(identity);
        } else
        {
            // The new facet occupies the reserved slot while the nested items are read, so a loop
            // back to it hits the reserved check.
            int reservation = identitycollection.reserve();
            PCFacet pcfacet = new PCFacet();
            identitycollection.put(reservation, pcfacet);
            pcfacet.selectedValues = parcel.readInt() == 1;
            int valueCount = parcel.readInt();
            ArrayList<PCFacetItem> values;
            if(valueCount < 0)
            {
                values = null;
            } else
            {
                values = new ArrayList<>(valueCount);
                for(int index = 0; index < valueCount; index++)
                    values.add(PCFacetItem$$Parcelable.read(parcel, identitycollection));
            }
            pcfacet.values = values;
            pcfacet.name = parcel.readString();
            pcfacet.id = parcel.readString();
            pcfacet.type = parcel.readString();
            // From here on, later references to this identity in the parcel return this same
            // facet.
            identitycollection.put(identity, pcfacet);
            return pcfacet;
        }
    }
}
