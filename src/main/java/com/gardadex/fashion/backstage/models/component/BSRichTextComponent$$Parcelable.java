/*
 * Copies a BSRichTextComponent into an Android Parcel and rebuilds it from one, so it can travel
 * in Intents or saved state. writeToParcel and the CREATOR each start a fresh IdentityCollection
 * and then run the static write or read. Every object is tagged with an integer identity, and any
 * object already seen is written as that integer alone. The nested BSLabel values go through
 * BSLabel$$Parcelable with the same identity map, so identities stay unique across the whole
 * object graph. read must consume values in exactly the order write produced them.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BSRichTextComponent$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSRichTextComponent>
{

    /**
     * The wrapped model instance, set once by the constructor and returned by getParcel.
     */
    private com.gardadex.fashion.backstage.models.component.BSRichTextComponent component;
    /**
     * Android looks up this static field by name to rebuild the wrapper on the receiving side.
     */
    public static final Creator<BSRichTextComponent$$Parcelable> CREATOR = new Creator<BSRichTextComponent$$Parcelable>() {


        @Override
        public com.gardadex.fashion.backstage.models.component.BSRichTextComponent$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per top-level read matches the new one writeToParcel uses,
            // so the integer identities on both sides count from the same start.
            return new com.gardadex.fashion.backstage.models.component.BSRichTextComponent$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.gardadex.fashion.backstage.models.component.BSRichTextComponent$$Parcelable[] newArray(int size) {
            return new com.gardadex.fashion.backstage.models.component.BSRichTextComponent$$Parcelable[size] ;
        }

    }
    ;

    public BSRichTextComponent$$Parcelable(com.gardadex.fashion.backstage.models.component.BSRichTextComponent component) {
        this.component = component;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(component, parcel, flags, new IdentityCollection());
    }

    /**
     * Static so other wrappers can write a BSRichTextComponent nested in their own graph while
     * sharing their identityMap.
     */
    public static void write(com.gardadex.fashion.backstage.models.component.BSRichTextComponent component, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance was not written earlier in this parcel. Any other value means
        // only a back-reference is needed.
        int identity = identityMap .getKey(component);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // put registers the instance and returns its new identity, which is written ahead of
            // the fields so read can register it again.
            parcel .writeInt(identityMap .put(component));
            parcel .writeString(component .data);
            parcel .writeInt((component .collapsible)?1 :0);
            parcel .writeString(component .shareLink);
            parcel .writeInt((component .share)?1 :0);
            // Nested labels share identityMap. If shareLabel and analyticsTitle are the same
            // BSLabel, the second write emits just its identity, and read hands back that one
            // instance for both fields.
            com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(component .shareLabel, parcel, flags, identityMap);
            parcel .writeSerializable(component .created);
            parcel .writeString(component .name);
            parcel .writeSerializable(component .lastModified);
            com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.write(component .analyticsTitle, parcel, flags, identityMap);
        }
    }

    @Override
    public com.gardadex.fashion.backstage.models.component.BSRichTextComponent getParcel() {
        return component;
    }

    /**
     * Static counterpart of write for nested use. It returns an existing instance for a known
     * identity, or builds and fills a new one.
     */
    public static com.gardadex.fashion.backstage.models.component.BSRichTextComponent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved but still unfilled identity means the object refers back to itself while
            // it is being built, so the loop cannot be resolved and the read stops.
            if ((identityMap .isReserved(identity))) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.gardadex.fashion.backstage.models.component.BSRichTextComponent) identityMap .get(identity));
        }
        int key = identityMap .reserve();
        // The model is registered in identityMap before its fields are read, so nested reads that
        // point back to it get this same instance.
        com.gardadex.fashion.backstage.models.component.BSRichTextComponent component = new com.gardadex.fashion.backstage.models.component.BSRichTextComponent();
        identityMap .put(key, component);
        component .data = parcel .readString();
        // Booleans travel as 1 or 0, so only exactly 1 reads back as true.
        component .collapsible = (parcel .readInt() == 1);
        component .shareLink = parcel .readString();
        component .share = (parcel .readInt() == 1);
        component .shareLabel = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        component .created = ((Date) parcel .readSerializable());
        component .name = parcel .readString();
        component .lastModified = ((Date) parcel .readSerializable());
        component .analyticsTitle = com.gardadex.fashion.backstage.models.component.BSLabel$$Parcelable.read(parcel, identityMap);
        // Maps the identity read from the parcel to the finished instance, so later
        // back-references with that number resolve to it.
        identityMap .put(identity, component);
        return component;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return  0;
    }

}
