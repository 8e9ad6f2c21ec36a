/*
 * Flattens a PCElement into an Android Parcel and rebuilds it from one, wrapping a single element
 * as a Parcelable. writeToParcel and the CREATOR each start a fresh IdentityCollection. The static
 * write and read methods pass that same collection down to the PCImage writer and reader, so an
 * instance that appears twice is stored once and comes back as one shared object. Write and read
 * must keep the same field order, because the parcel stores values by position only.
 */
package com.gardadex.fashion.product.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.product.models.variant.PCImage;
import com.gardadex.fashion.product.models.variant.PCImage$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCElement$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.product.models.template.PCElement>
{

    private com.gardadex.fashion.product.models.template.PCElement PCElement$$0;
    public static final android.os.Parcelable.Creator<PCElement$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PCElement$$Parcelable>()
    {

        public PCElement$$Parcelable createFromParcel(Parcel parcel)
        {
            // A new IdentityCollection per parcel means identity keys only match back-references
            // written within that same parcel.
            return new PCElement$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PCElement$$Parcelable[] newArray(int size)
        {
            return new PCElement$$Parcelable[size];
        }

    };

    public PCElement$$Parcelable(com.gardadex.fashion.product.models.template.PCElement pcelement)
    {
        PCElement$$0 = pcelement;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.gardadex.fashion.product.models.template.PCElement getParcel()
    {
        return PCElement$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(PCElement$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PCElement pcelement, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // An instance already written in this pass is stored only as its key, so a repeated
        // reference costs one int and is restored as the same object.
        int key = identitycollection.getKey(pcelement);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // On the first sighting the instance is registered and its new key is written. read
            // later uses that key as the identity to file the rebuilt object under.
            parcel.writeInt(identitycollection.put(pcelement));
            List<PCImage> images = pcelement.images;
            if(images == null)
            {
                // -1 marks a null list, and read turns any negative count back into null. An empty
                // list writes 0 and comes back as an empty list, not as null.
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(images.size());
                for(PCImage pcimage : pcelement.images)
                    PCImage$$Parcelable.write(pcimage, parcel, flags, identitycollection);
            }
            parcel.writeString(pcelement.code);
            parcel.writeString(pcelement.name);
            parcel.writeString(pcelement.nameEn);
            parcel.writeString(pcelement.detail);
            parcel.writeString(pcelement.type);
        }
    }

    public static PCElement read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A key that is still reserved means the stream points back to an object whose own
            // fields are being read right now, so that object cannot be returned yet.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (PCElement)identitycollection.get(identity);
        } else
        {
            // The reserved slot holds the new, still empty instance while the nested images are
            // read. A loop back to it is then caught as reserved instead of recursing without end.
            int reservation = identitycollection.reserve();
            PCElement pcelement = new PCElement();
            identitycollection.put(reservation, pcelement);
            int imageCount = parcel.readInt();
            ArrayList<PCImage> images;
            if(imageCount < 0)
            {
                images = null;
            } else
            {
                images = new ArrayList<>(imageCount);
                for(int index = 0; index < imageCount; index++)
                    images.add(PCImage$$Parcelable.read(parcel, identitycollection));
            }
            pcelement.images = images;
            pcelement.code = parcel.readString();
            pcelement.name = parcel.readString();
            pcelement.nameEn = parcel.readString();
            pcelement.detail = parcel.readString();
            pcelement.type = parcel.readString();
            // Filing the instance under the identity from the stream lets later back-references in
            // the same parcel resolve to this instance.
            identitycollection.put(identity, pcelement);
            return pcelement;
        }
    }
}
