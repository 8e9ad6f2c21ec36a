/*
 * Wraps a CollectionPage for Android Parcels using Parceler's identity scheme. writeToParcel and
 * CREATOR.createFromParcel each start with an empty IdentityCollection and call the static write
 * and read, which walk the fields in one fixed order. Nested BSComponent, Tracking and CropYSmall
 * values go to their own wrappers with the same identity map, so an object reached twice within
 * one parcel is written once and read back as one shared instance. Enums are stored as their
 * constant names.
 */
package com.gardadex.fashion.models.page;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CollectionPage$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.models.page.CollectionPage>
{

    /**
     * The wrapped page, returned by getParcel. After createFromParcel it is the rebuilt copy.
     */
    private com.gardadex.fashion.models.page.CollectionPage collectionPage$$0;

    public CollectionPage$$Parcelable(com.gardadex.fashion.models.page.CollectionPage collectionPage$$2) {
        collectionPage$$0 = collectionPage$$2;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(collectionPage$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * For a page already in identityMap, getKey gives its key and only that int is written. A new
     * page gets -1 from getKey, is registered by put, and its key goes before the field data.
     */
    public static void write(com.gardadex.fashion.models.page.CollectionPage collectionPage$$1, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(collectionPage$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(collectionPage$$1));
            parcel.writeString(collectionPage$$1.defaultCollectionName);
            parcel.writeString(collectionPage$$1.collectionAvailibilityLabel);
            // A count of -1 stands for a null list so read can restore null. Otherwise the size
            // comes first, followed by that many BSComponent records, for example 2 and then two
            // records.
            if (collectionPage$$1.components == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(collectionPage$$1.components.size());
                for (com.gardadex.fashion.backstage.models.component.BSComponent bSComponent$$1 : collectionPage$$1.components) {
                    com.gardadex.fashion.backstage.models.component.BSComponent$$Parcelable.write(bSComponent$$1, parcel, flags, identityMap);
                }
            }
            parcel.writeString(collectionPage$$1.unsubscribeLabel);
            parcel.writeString(collectionPage$$1.gradientLevel);
            parcel.writeString(collectionPage$$1.secondLine);
            // An enum is written as its name() string, or as a null string when the field is null.
            // read turns the same string back into the enum through Enum.valueOf.
            parcel.writeString(collectionPage$$1.invitationState == null ? null : collectionPage$$1.invitationState.name());
            parcel.writeInt(collectionPage$$1.isInvitation ? 1: 0);
            parcel.writeString(collectionPage$$1.collectionCode);
            // Tracking goes through its own wrapper with the shared identityMap, so an instance
            // that repeats is stored as a back-reference.
            com.gardadex.fashion.backstage.models.Tracking$$Parcelable.write(collectionPage$$1.tracking, parcel, flags, identityMap);
            parcel.writeString(collectionPage$$1.pushSegment);
            parcel.writeString(collectionPage$$1.firstLine);
            parcel.writeString(collectionPage$$1.confirmationLabel);
            parcel.writeString(collectionPage$$1.imageTag);
            parcel.writeString(collectionPage$$1.segmentDescription);
            parcel.writeString(collectionPage$$1.collectionLink);
            // Pages built from invitations leave cropYSmall at its null default, so in that case
            // the CropYSmall wrapper receives null.
            com.gardadex.fashion.models.network.designs.CropYSmall$$Parcelable.write(collectionPage$$1.cropYSmall, parcel, flags, identityMap);
            parcel.writeString(collectionPage$$1.collectionState == null ? null : collectionPage$$1.collectionState.name());
            parcel.writeString(collectionPage$$1.subscribeLabel);
        }
    }

    public com.gardadex.fashion.models.page.CollectionPage getParcel() {
        return collectionPage$$0;
    }

    public int describeContents() {
        return  0;
    }

    /**
     * Reads the fields in exactly the order write emitted them. Each step relies on the earlier
     * ones having consumed the right number of values, so write and read must change together.
     */
    public static com.gardadex.fashion.models.page.CollectionPage read(android.os.Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is present but only reserved makes read throw ParcelerRuntimeException
            // instead of returning an unfinished object.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.gardadex.fashion.models.page.CollectionPage) identityMap.get(identity));
        } else {
            int identity$0 = identityMap .reserve();
            com.gardadex.fashion.models.page.CollectionPage collectionPage$$3 = new com.gardadex.fashion.models.page.CollectionPage();
            // The empty page is registered under the reserved key before the nested components are
            // read, so any back-reference to it resolves to this instance.
            identityMap.put(identity$0, collectionPage$$3);
            collectionPage$$3.defaultCollectionName = parcel.readString();
            collectionPage$$3.collectionAvailibilityLabel = parcel.readString();
            int size = parcel.readInt();
            java.util.List<com.gardadex.fashion.backstage.models.component.BSComponent> list;
            if (size < 0) {
                list = null;
            } else {
                list = new java.util.ArrayList< com.gardadex.fashion.backstage.models.component.BSComponent>(size);
                for (int index = 0; index < size; index++) {
                    list.add(((com.gardadex.fashion.backstage.models.component.BSComponent) com.gardadex.fashion.backstage.models.component.BSComponent$$Parcelable.read(parcel, identityMap)));
                }
            }
            collectionPage$$3.components = list;
            collectionPage$$3.unsubscribeLabel = parcel.readString();
            collectionPage$$3.gradientLevel = parcel.readString();
            collectionPage$$3.secondLine = parcel.readString();
            String invitationStateName = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException for a name that is not an
            // InvitationState constant, so renaming a constant breaks the reading of that string.
            collectionPage$$3.invitationState = invitationStateName == null ? null : (com.gardadex.fashion.enums.InvitationState) Enum.valueOf(com.gardadex.fashion.enums.InvitationState.class, invitationStateName);
            collectionPage$$3.isInvitation = parcel.readInt()==1;
            collectionPage$$3.collectionCode = parcel.readString();
            collectionPage$$3.tracking = com.gardadex.fashion.backstage.models.Tracking$$Parcelable.read(parcel, identityMap);
            collectionPage$$3.pushSegment = parcel.readString();
            collectionPage$$3.firstLine = parcel.readString();
            collectionPage$$3.confirmationLabel = parcel.readString();
            collectionPage$$3.imageTag = parcel.readString();
            collectionPage$$3.segmentDescription = parcel.readString();
            collectionPage$$3.collectionLink = parcel.readString();
            collectionPage$$3.cropYSmall = com.gardadex.fashion.models.network.designs.CropYSmall$$Parcelable.read(parcel, identityMap);
            String collectionStateName = parcel.readString();
            collectionPage$$3.collectionState = collectionStateName == null ? null : (com.gardadex.fashion.enums.CollectionState) Enum.valueOf(com.gardadex.fashion.enums.CollectionState.class, collectionStateName);
            collectionPage$$3.subscribeLabel = parcel.readString();
            // The page is also filed under the key taken from the stream, the one write produced,
            // so later back-references in the same parcel resolve to it.
            identityMap.put(identity, collectionPage$$3);
            return collectionPage$$3;
        }
    }

    public static final android.os.Parcelable.Creator<CollectionPage$$Parcelable> CREATOR = new android.os.Parcelable.Creator<CollectionPage$$Parcelable>() {


        public CollectionPage$$Parcelable[] newArray(int size) {
            return new CollectionPage$$Parcelable[size];
        }

        public CollectionPage$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // A new IdentityCollection for each parcel keeps keys from different parcels apart.
            return new CollectionPage$$Parcelable(read(parcel, new IdentityCollection()));
        }

    }
    ;
}
