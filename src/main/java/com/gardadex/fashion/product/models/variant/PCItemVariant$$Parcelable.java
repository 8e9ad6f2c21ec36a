/*
 * Parcels a PCItemVariant together with the objects it holds: lists of PCGroup and
 * PCProductVariant, a PCPrice, a single fabric PCGroup, flags, two dates and two strings. write
 * and read pass each nested object to its own wrapper's static write or read with the same
 * IdentityCollection, so every instance in the graph gets one key and repeated references collapse
 * to one object when read. The sequence is onlineFabricGroups, fabricFacets, displayPrice, price,
 * variants, activationDate, fabricGroup, selected, cancellationDate, status, code and type, and
 * read must consume it in exactly that order.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.product.models.template.PCPrice$$Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCItemVariant$$Parcelable
    implements Parcelable, ParcelWrapper<PCItemVariant>
{

    /**
     * The wrapped variant, written by writeToParcel and returned by getParcel.
     */
    private PCItemVariant itemVariant$$0;

    public PCItemVariant$$Parcelable(PCItemVariant itemVariant$$2) {
        itemVariant$$0 = itemVariant$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new collection per top-level write means keys are shared only within this one parcel.
        write(itemVariant$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(PCItemVariant itemVariant$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int identity$$1 = identity$$0 .getKey(itemVariant$$1);
        // If this variant was already written to this parcel, only its key is emitted and none of
        // its fields.
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            parcel$$1 .writeInt(identity$$0 .put(itemVariant$$1));
            // Each list is sent as -1 when null, otherwise as its size followed by each element;
            // an empty list writes 0 and reads back as an empty ArrayList.
            if (itemVariant$$1 .onlineFabricGroups == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(itemVariant$$1 .onlineFabricGroups.size());
                for (PCGroup pCGroup$$0 : itemVariant$$1 .onlineFabricGroups) {
                    // Passing identity$$0 down means a PCGroup that appears both here and as
                    // fabricGroup or in fabricFacets is written in full only the first time; later
                    // occurrences emit just its key.
                    PCGroup$$Parcelable.write(pCGroup$$0, parcel$$1, flags, identity$$0);
                }
            }
            if (itemVariant$$1 .fabricFacets == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(itemVariant$$1 .fabricFacets.size());
                for (PCGroup pCGroup$$1 : itemVariant$$1 .fabricFacets) {
                    PCGroup$$Parcelable.write(pCGroup$$1, parcel$$1, flags, identity$$0);
                }
            }
            parcel$$1 .writeInt(((itemVariant$$1 .displayPrice)?1 :0));
            // price goes through PCPrice$$Parcelable with the same collection, and read calls it
            // at the matching position right after displayPrice.
            PCPrice$$Parcelable.write(itemVariant$$1 .price, parcel$$1, flags, identity$$0);
            if (itemVariant$$1 .variants == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(itemVariant$$1 .variants.size());
                for (PCProductVariant pCProductVariant$$0 : itemVariant$$1 .variants) {
                    PCProductVariant$$Parcelable.write(pCProductVariant$$0, parcel$$1, flags, identity$$0);
                }
            }
            parcel$$1 .writeSerializable(itemVariant$$1 .activationDate);
            // fabricGroup sits between activationDate and selected in the sequence, not next to
            // the other group fields, and read must keep that position.
            PCGroup$$Parcelable.write(itemVariant$$1 .fabricGroup, parcel$$1, flags, identity$$0);
            parcel$$1 .writeInt(((itemVariant$$1 .selected)?1 :0));
            parcel$$1 .writeSerializable(itemVariant$$1 .cancellationDate);
            parcel$$1 .writeInt(((itemVariant$$1 .status)?1 :0));
            parcel$$1 .writeString(itemVariant$$1 .code);
            parcel$$1 .writeString(itemVariant$$1 .type);
        }
    }

    public PCItemVariant getParcel() {
        return itemVariant$$0;
    }

    @SuppressWarnings("unchecked")
    public static PCItemVariant read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identity$$2) {
        int parcel$$3 = parcel$$2 .readInt();
        if (identity$$2 .containsKey(parcel$$3)) {
            if (identity$$2 .isReserved(parcel$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return  ((PCItemVariant) identity$$2 .get(parcel$$3));
        } else {
            // The empty variant is entered into the collection before any nested read, so the
            // collection already holds it while the groups, price and product variants are being
            // read.
            int identity$$3 = identity$$2 .reserve();
            PCItemVariant itemVariant$$1 = new PCItemVariant();
            identity$$2 .put(identity$$3, itemVariant$$1);
            int int$$0 = parcel$$2 .readInt();
            List arrayList$$0;
            if (int$$0 < 0) {
                arrayList$$0 = null;
            } else {
                 arrayList$$0 = new ArrayList(int$$0);
                for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
                    // Each element consumes its own key and fields, or only a key when that group
                    // was already read from this parcel, in which case the earlier instance is
                    // reused.
                    PCGroup pCGroup$$2 = (PCGroup) PCGroup$$Parcelable.read(parcel$$2, identity$$2)
                    ;
                    arrayList$$0 .add(pCGroup$$2);
                }
            }
            List<PCGroup> list$$0 = arrayList$$0;
            itemVariant$$1 .onlineFabricGroups = list$$0;
            int int$$2 = parcel$$2 .readInt();
            List arrayList$$1;
            if (int$$2 < 0) {
                arrayList$$1 = null;
            } else {
                 arrayList$$1 = new ArrayList(int$$2);
                for (int int$$3 = 0; (int$$3 <int$$2); int$$3 ++) {
                    PCGroup pCGroup$$3 = (PCGroup) PCGroup$$Parcelable.read(parcel$$2, identity$$2)
                    ;
                    arrayList$$1 .add(pCGroup$$3);
                }
            }
            List<PCGroup> list$$1 = arrayList$$1;
            itemVariant$$1 .fabricFacets = list$$1;
            itemVariant$$1 .displayPrice = ((parcel$$2 .readInt() == 1));
            itemVariant$$1 .price = PCPrice$$Parcelable.read(parcel$$2, identity$$2);
            int int$$4 = parcel$$2 .readInt();
            List arrayList$$2;
            if (int$$4 < 0) {
                arrayList$$2 = null;
            } else {
                 arrayList$$2 = new ArrayList(int$$4);
                for (int int$$5 = 0; (int$$5 <int$$4); int$$5 ++) {
                    PCProductVariant pCProductVariant$$1 = (PCProductVariant) PCProductVariant$$Parcelable
                        .read(parcel$$2, identity$$2);
                    arrayList$$2 .add(pCProductVariant$$1);
                }
            }
            List<PCProductVariant> list$$2 = arrayList$$2;
            itemVariant$$1 .variants = list$$2;
            itemVariant$$1 .activationDate = ((Date) parcel$$2 .readSerializable());
            itemVariant$$1 .fabricGroup = PCGroup$$Parcelable.read(parcel$$2, identity$$2);
            // Booleans are read as true only when the stored int is 1.
            itemVariant$$1 .selected = ((parcel$$2 .readInt() == 1));
            itemVariant$$1 .cancellationDate = ((Date) parcel$$2 .readSerializable());
            itemVariant$$1 .status = ((parcel$$2 .readInt() == 1));
            itemVariant$$1 .code = parcel$$2 .readString();
            itemVariant$$1 .type = parcel$$2 .readString();
            // Stores the finished variant under the key read at the start, so later references to
            // that key in this parcel return it.
            identity$$2 .put(parcel$$3, itemVariant$$1);
            return itemVariant$$1;
        }
    }

    public final static Creator<PCItemVariant$$Parcelable> CREATOR = new Creator<PCItemVariant$$Parcelable>() {


        @SuppressWarnings({
            "unchecked"
        })
        public PCItemVariant$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new PCItemVariant$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public PCItemVariant$$Parcelable[] newArray(int size) {
            return new PCItemVariant$$Parcelable[size] ;
        }

    }
    ;

}
