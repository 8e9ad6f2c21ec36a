/*
 * Copies a BSTextComponent into an Android Parcel and rebuilds it. Its text label and the other
 * BSLabel fields are delegated to BSLabel$$Parcelable with one shared IdentityCollection. An
 * object seen before is written as its integer identity only, so shared labels stay shared after
 * the round trip. The fields are written and read in one fixed order, and changing one side
 * without the other would shift every later value.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSTextComponent$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSTextComponent>
{

    /**
     * The wrapped text component, returned by getParcel.
     */
    private com.gardadex.fashion.backstage.models.component.BSTextComponent component;
    public static final Creator<BSTextComponent$$Parcelable> CREATOR = new Creator<BSTextComponent$$Parcelable>() {


        @Override
        public com.gardadex.fashion.backstage.models.component.BSTextComponent$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map per top-level read mirrors the fresh one in writeToParcel.
            return new com.gardadex.fashion.backstage.models.component.BSTextComponent$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.gardadex.fashion.backstage.models.component.BSTextComponent$$Parcelable[] newArray(int size) {
            return new com.gardadex.fashion.backstage.models.component.BSTextComponent$$Parcelable[size] ;
        }

    }
    ;

    public BSTextComponent$$Parcelable(com.gardadex.fashion.backstage.models.component.BSTextComponent component) {
        this.component = component;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(component, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes a back-reference if the component was already seen with this identityMap, otherwise
     * its identity and then every field.
     */
    public static void write(com.gardadex.fashion.backstage.models.component.BSTextComponent component, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 when the component has not been written in this parcel.
        int identity = identityMap .getKey(component);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(component));
            // The label is written through its own wrapper. If textLabel is the same object as
            // shareLabel, the second write is only an identity, and read returns one instance for
            // both fields.
            com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(component .textLabel, parcel, flags, identityMap);
            // headingLevel is a plain int with no range check here, so any value round-trips
            // unchanged.
            parcel .writeInt(component .headingLevel);
            parcel .writeString(component .hrefLink);
            parcel .writeString(component .shareLink);
            parcel .writeInt((component .share)?1 :0);
            com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(component .shareLabel, parcel, flags, identityMap);
            parcel .writeSerializable(component .created);
            parcel .writeString(component .name);
            parcel .writeSerializable(component .lastModified);
            com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(component .analyticsTitle, parcel, flags, identityMap);
        }
    }

    @Override
    public com.gardadex.fashion.backstage.models.component.BSTextComponent getParcel() {
        return component;
    }

    /**
     * Returns the instance already built for a known identity, or builds a new component and fills
     * it in write order.
     */
    public static com.gardadex.fashion.backstage.models.component.BSTextComponent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if ((identityMap .isReserved(identity))) {
                // A still-reserved identity means a reference back into an object being built,
                // which cannot be resolved.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.gardadex.fashion.backstage.models.component.BSTextComponent) identityMap .get(identity));
        }
        // The new component is bound to a reserved slot before the nested label reads, so a label
        // graph pointing back to it gets this instance.
        int key = identityMap .reserve();
        com.gardadex.fashion.backstage.models.component.BSTextComponent component = new com.gardadex.fashion.backstage.models.component.BSTextComponent();
        identityMap .put(key, component);
        component .textLabel = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        component .headingLevel = parcel .readInt();
        component .hrefLink = parcel .readString();
        component .shareLink = parcel .readString();
        // Only 1 reads as true, matching write's 1 or 0.
        component .share = (parcel .readInt() == 1);
        component .shareLabel = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        component .created = ((Date) parcel .readSerializable());
        component .name = parcel .readString();
        component .lastModified = ((Date) parcel .readSerializable());
        component .analyticsTitle = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        // Records the finished component under its parcel identity for later back-references.
        identityMap .put(identity, component);
        return component;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
