/*
 * Flattens a PCItemElement into an Android Parcel and rebuilds it from one. The subclass fields
 * come first (groups, price flag, price, variants, more groups, flag and images), followed by the
 * inherited PCElement strings. Every nested object goes through its own writer or reader with the
 * same IdentityCollection, so objects shared across fields keep their sharing. write and read must
 * list the fields in the same order, because the parcel stores no names.
 */
package com.gardadex.fashion.product.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.product.models.variant.PCGroup$$Parcelable;
import com.gardadex.fashion.product.models.variant.PCImage;
import com.gardadex.fashion.product.models.variant.PCImage$$Parcelable;
import com.gardadex.fashion.product.models.variant.PCVariant;
import com.gardadex.fashion.product.models.variant.PCVariant$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCItemElement$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.product.models.template.PCItemElement>
{

    private com.gardadex.fashion.product.models.template.PCItemElement PCItemElement$$0;
    public static final android.os.Parcelable.Creator<PCItemElement$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PCItemElement$$Parcelable>()
    {

        public PCItemElement$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PCItemElement$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PCItemElement$$Parcelable[] newArray(int size)
        {
            return new PCItemElement$$Parcelable[size];
        }

    };

    public PCItemElement$$Parcelable(com.gardadex.fashion.product.models.template.PCItemElement pcitemelement)
    {
        PCItemElement$$0 = pcitemelement;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.gardadex.fashion.product.models.template.PCItemElement getParcel()
    {
        return PCItemElement$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(PCItemElement$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PCItemElement pcitemelement, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // A repeat of an instance already written becomes a single key. read turns that key back
        // into the object it has already rebuilt.
        int key = identitycollection.getKey(pcitemelement);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(pcitemelement));
            // The nested groups share the collection. If the same PCGroup instance sits in, say,
            // both shape and category, it is written once here and then again only as a key, and
            // it comes back as one shared group.
            PCGroup$$Parcelable.write(pcitemelement.productLine, parcel, flags, identitycollection);
            PCGroup$$Parcelable.write(pcitemelement.shape, parcel, flags, identitycollection);
            // Booleans are stored as 1 or 0, and read maps only 1 to true.
            parcel.writeInt(pcitemelement.displayPrice ? 1 : 0);
            PCPrice$$Parcelable.write(pcitemelement.price, parcel, flags, identitycollection);
            List<PCVariant> variants = pcitemelement.variants;
            if(variants == null)
            {
                // -1 encodes a null variant list, which read restores as null.
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(variants.size());
                for(PCVariant pcvariant : pcitemelement.variants)
                    PCVariant$$Parcelable.write(pcvariant, parcel, flags, identitycollection);
            }
            PCGroup$$Parcelable.write(pcitemelement.category, parcel, flags, identitycollection);
            PCGroup$$Parcelable.write(pcitemelement.fabricGroup, parcel, flags, identitycollection);
            parcel.writeInt(pcitemelement.moreWebVariation ? 1 : 0);
            List<PCImage> images = pcitemelement.images;
            if(images == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(images.size());
                for(PCImage pcimage : pcitemelement.images)
                    PCImage$$Parcelable.write(pcimage, parcel, flags, identitycollection);
            }
            // The inherited string fields come last. read pulls them in exactly this order: code,
            // name, nameEn, detail, type.
            parcel.writeString(pcitemelement.code);
            parcel.writeString(pcitemelement.name);
            parcel.writeString(pcitemelement.nameEn);
            parcel.writeString(pcitemelement.detail);
            parcel.writeString(pcitemelement.type);
        }
    }

    public static PCItemElement read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A reserved identity means a nested object points back to this element before its
            // fields are complete, and that stops the read.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (PCItemElement)identitycollection.get(identity);
        } else
        {
            // The new element fills the reserved slot while all nested groups, price, variants and
            // images are read, so a reference loop is detected rather than followed forever.
            int reservation = identitycollection.reserve();
            PCItemElement pcitemelement = new PCItemElement();
            identitycollection.put(reservation, pcitemelement);
            pcitemelement.productLine = PCGroup$$Parcelable.read(parcel, identitycollection);
            pcitemelement.shape = PCGroup$$Parcelable.read(parcel, identitycollection);
            pcitemelement.displayPrice = parcel.readInt() == 1;
            pcitemelement.price = PCPrice$$Parcelable.read(parcel, identitycollection);
            // A negative count restores null. Otherwise exactly that many variants are read, each
            // one possibly a back-reference.
            int variantCount = parcel.readInt();
            ArrayList<PCVariant> variants;
            if(variantCount < 0)
            {
                variants = null;
            } else
            {
                variants = new ArrayList<>(variantCount);
                for(int index = 0; index < variantCount; index++)
                    variants.add(PCVariant$$Parcelable.read(parcel, identitycollection));
            }
            pcitemelement.variants = variants;
            pcitemelement.category = PCGroup$$Parcelable.read(parcel, identitycollection);
            pcitemelement.fabricGroup = PCGroup$$Parcelable.read(parcel, identitycollection);
            pcitemelement.moreWebVariation = parcel.readInt() == 1;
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
            pcitemelement.images = images;
            pcitemelement.code = parcel.readString();
            pcitemelement.name = parcel.readString();
            pcitemelement.nameEn = parcel.readString();
            pcitemelement.detail = parcel.readString();
            pcitemelement.type = parcel.readString();
            // Filing the element under the identity from the stream resolves any later reference
            // to it in the same parcel.
            identitycollection.put(identity, pcitemelement);
            return pcitemelement;
        }
    }
}
