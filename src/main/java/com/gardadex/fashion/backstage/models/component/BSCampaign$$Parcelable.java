/*
 * Carries a BSCampaign through a Parcel. write gives each campaign a key within one
 * IdentityCollection and writes its fields only the first time. A campaign reached twice in one
 * parcel is therefore written once and read back as one shared object. CREATOR starts a fresh
 * collection for each parcel, and read rebuilds the object, registering it before its fields are
 * read.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for BSCampaign. The layout is the identity key, then name, id and type; read
 * follows the same order.
 */
public class BSCampaign$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSCampaign>
{

    private com.gardadex.fashion.backstage.models.component.BSCampaign campaign;
    public static final Creator<BSCampaign$$Parcelable> CREATOR = new Creator<BSCampaign$$Parcelable>() {

        @Override
        public com.gardadex.fashion.backstage.models.component.BSCampaign$$Parcelable createFromParcel(Parcel parcel) {
            return new com.gardadex.fashion.backstage.models.component.BSCampaign$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.gardadex.fashion.backstage.models.component.BSCampaign$$Parcelable[] newArray(int size) {
            return new com.gardadex.fashion.backstage.models.component.BSCampaign$$Parcelable[size];
        }
    };

    /**
     * Holds the campaign that writeToParcel writes and that getParcel hands back to
     * Parcels.unwrap.
     */
    public BSCampaign$$Parcelable(com.gardadex.fashion.backstage.models.component.BSCampaign campaign) {
        this.campaign = campaign;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(campaign, parcel, flags, new IdentityCollection());
    }

    public static void write(com.gardadex.fashion.backstage.models.component.BSCampaign campaign, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this campaign has not been written in this pass. A repeat writes just its key.
        int identity = identityMap.getKey(campaign);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put returns the new key, which is written ahead of the fields so that read can tell
            // a first occurrence from a repeat.
            parcel.writeInt(identityMap.put(campaign));
            // writeString accepts null and readString returns it as null, so a missing field stays
            // null after the trip.
            parcel.writeString(campaign.name);
            parcel.writeString(campaign.id);
            parcel.writeString(campaign.type);
        }
    }

    @Override
    public com.gardadex.fashion.backstage.models.component.BSCampaign getParcel() {
        return campaign;
    }

    /**
     * A key already in the map returns the stored campaign; an unseen key builds a new campaign
     * and reads the three strings in write order.
     */
    public static com.gardadex.fashion.backstage.models.component.BSCampaign read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is only reserved belongs to an object still being built, so there is no
            // finished instance to return.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.gardadex.fashion.backstage.models.component.BSCampaign) identityMap.get(identity);
        }
        int key = identityMap.reserve();
        com.gardadex.fashion.backstage.models.component.BSCampaign campaign = new com.gardadex.fashion.backstage.models.component.BSCampaign();
        identityMap.put(key, campaign);
        campaign.name = parcel.readString();
        campaign.id = parcel.readString();
        campaign.type = parcel.readString();
        // Also stored under the writer's key for later back-references in this parcel.
        identityMap.put(identity, campaign);
        return campaign;
    }

    @Override
    public int describeContents() {
        // 0 means the wrapper holds no file descriptors.
        return 0;
    }
}
