/*
 * Parcels a PCImage as an identity key, its Cloudinary transformation string, a length-prefixed
 * list of diffusion channels, its modification date as a Serializable, and five more strings; read
 * rebuilds a new PCImage from the same sequence. writeToParcel and CREATOR.createFromParcel begin
 * with fresh IdentityCollections, while the static write and read take one from the caller so
 * nested use shares keys. The parcel holds no field names, so moving a field in write needs the
 * same move in read.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCImage$$Parcelable
    implements Parcelable, ParcelWrapper<PCImage>
{

    private PCImage image$$0;

    public PCImage$$Parcelable(PCImage image$$2) {
        image$$0 = image$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(image$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(PCImage image$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int identity$$1 = identity$$0 .getKey(image$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            parcel$$1 .writeInt(identity$$0 .put(image$$1));
            parcel$$1 .writeString(image$$1 .cloudinaryTransformation);
            // -1 marks a null list, distinct from an empty one: null writes -1 and reads back as
            // null, an empty list writes 0 and reads back as an empty ArrayList, and [web, app]
            // writes 2 followed by the two strings.
            if (image$$1 .diffusionChannels == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(image$$1 .diffusionChannels.size());
                for (java.lang.String string$$0 : image$$1 .diffusionChannels) {
                    parcel$$1 .writeString(string$$0);
                }
            }
            // The Date goes through Java serialization rather than a primitive write.
            parcel$$1 .writeSerializable(image$$1 .modificationDate);
            parcel$$1 .writeString(image$$1 .baseurl);
            parcel$$1 .writeString(image$$1 .filename);
            parcel$$1 .writeString(image$$1 .damId);
            parcel$$1 .writeString(image$$1 .id);
            parcel$$1 .writeString(image$$1 .type);
        }
    }

    public PCImage getParcel() {
        return image$$0;
    }

    @SuppressWarnings("unchecked")
    public static PCImage read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identity$$2) {
        int parcel$$3 = parcel$$2 .readInt();
        if (identity$$2 .containsKey(parcel$$3)) {
            if (identity$$2 .isReserved(parcel$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return  ((PCImage) identity$$2 .get(parcel$$3));
        } else {
            int identity$$3 = identity$$2 .reserve();
            PCImage image$$1 = new PCImage();
            identity$$2 .put(identity$$3, image$$1);
            image$$1 .cloudinaryTransformation = parcel$$2 .readString();
            int int$$0 = parcel$$2 .readInt();
            List arrayList$$0;
            // Any negative count, not only -1, is read as a null list.
            if (int$$0 < 0) {
                arrayList$$0 = null;
            } else {
                 // The list is presized to the count written, and the loop then reads exactly that
                 // many strings.
                 arrayList$$0 = new ArrayList(int$$0);
                for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
                    java.lang.String string$$1;
                    string$$1 = parcel$$2 .readString();
                    arrayList$$0 .add(string$$1);
                }
            }
            List<java.lang.String> list$$0 = arrayList$$0;
            image$$1 .diffusionChannels = list$$0;
            // The value from readSerializable is cast to Date, so a parcel holding another
            // Serializable at this position fails with ClassCastException.
            image$$1 .modificationDate = ((Date) parcel$$2 .readSerializable());
            image$$1 .baseurl = parcel$$2 .readString();
            image$$1 .filename = parcel$$2 .readString();
            image$$1 .damId = parcel$$2 .readString();
            image$$1 .id = parcel$$2 .readString();
            image$$1 .type = parcel$$2 .readString();
            identity$$2 .put(parcel$$3, image$$1);
            return image$$1;
        }
    }

    public final static Creator<PCImage$$Parcelable> CREATOR = new Creator<PCImage$$Parcelable>() {


        @SuppressWarnings({
            "unchecked"
        })
        public PCImage$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new PCImage$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public PCImage$$Parcelable[] newArray(int size) {
            return new PCImage$$Parcelable[size] ;
        }

    }
    ;

}
