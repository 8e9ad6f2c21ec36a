/*
 * Wraps a CampaignPage so it can pass through an Android Parcel using Parceler's identity scheme.
 * writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and delegate to
 * the static write and read, which must visit the fields in the same order. With the identity map,
 * a CampaignPage or nested Campaign met more than once is written once and then referenced by its
 * integer key, and read maps those keys back to shared objects.
 */
package com.gardadex.fashion.models.page;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CampaignPage$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.models.page.CampaignPage>
{

    private com.gardadex.fashion.models.page.CampaignPage campaignPage$$0;

    public CampaignPage$$Parcelable(com.gardadex.fashion.models.page.CampaignPage campaignPage$$2) {
        campaignPage$$0 = campaignPage$$2;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(campaignPage$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * getKey returns -1 for an instance not yet in identityMap. For a page already seen, only its
     * key is written, so a page reached twice in one graph is stored once.
     */
    public static void write(com.gardadex.fashion.models.page.CampaignPage campaignPage$$1, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(campaignPage$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the page and returns its new key, which goes before the field data so
            // read can file the rebuilt object under the same number.
            parcel.writeInt(identityMap.put(campaignPage$$1));
            parcel.writeString(campaignPage$$1.mainTitle);
            parcel.writeString(campaignPage$$1.subtitle);
            // Booleans are written as ints, 1 for true and 0 for false, and read treats only 1 as
            // true.
            parcel.writeInt(campaignPage$$1.isShareable? 1: 0);
            parcel.writeString(campaignPage$$1.shareLink);
            parcel.writeString(campaignPage$$1.shareLabel);
            // A null list is written as count -1 so read can restore null, and an empty list
            // writes 0 and reads back as an empty ArrayList. Three items write 3, then three
            // Campaign records that share identityMap.
            if (campaignPage$$1.items == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(campaignPage$$1.items.size());
                for (com.gardadex.fashion.models.entities.Campaign campaign$$1 : campaignPage$$1.items) {
                    com.gardadex.fashion.models.entities.Campaign$$Parcelable.write(campaign$$1, parcel, flags, identityMap);
                }
            }
            parcel.writeString(campaignPage$$1.defaultSubtitle);
            parcel.writeString(campaignPage$$1.analyticsTitle);
            parcel.writeInt(campaignPage$$1.hasProducts ? 1: 0);
        }
    }

    public com.gardadex.fashion.models.page.CampaignPage getParcel() {
        return campaignPage$$0;
    }

    public int describeContents() {
        return  0;
    }

    /**
     * Mirrors write field by field. Changing the order or type of any step on one side without the
     * other misaligns every later read.
     */
    public static com.gardadex.fashion.models.page.CampaignPage read(android.os.Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is known but still only reserved makes read throw
            // ParcelerRuntimeException instead of returning an unfinished page.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.gardadex.fashion.models.page.CampaignPage) identityMap.get(identity));
        } else {
            int identity$0 = identityMap .reserve();
            com.gardadex.fashion.models.page.CampaignPage campaignPage$$3 = new com.gardadex.fashion.models.page.CampaignPage();
            // The empty page is registered before its fields are read, so nested Campaign records
            // that refer back to it resolve to this same instance.
            identityMap.put(identity$0, campaignPage$$3);
            campaignPage$$3.mainTitle = parcel.readString();
            campaignPage$$3.subtitle = parcel.readString();
            campaignPage$$3.isShareable = parcel.readInt()==1;
            campaignPage$$3.shareLink = parcel.readString();
            campaignPage$$3.shareLabel = parcel.readString();
            int size = parcel.readInt();
            java.util.List<com.gardadex.fashion.models.entities.Campaign> list;
            if (size < 0) {
                list = null;
            } else {
                list = new java.util.ArrayList< com.gardadex.fashion.models.entities.Campaign>(size);
                for (int index = 0; index < size; index++) {
                    list.add(((com.gardadex.fashion.models.entities.Campaign) com.gardadex.fashion.models.entities.Campaign$$Parcelable.read(parcel, identityMap)));
                }
            }
            campaignPage$$3.items = list;
            campaignPage$$3.defaultSubtitle = parcel.readString();
            campaignPage$$3.analyticsTitle = parcel.readString();
            campaignPage$$3.hasProducts = parcel.readInt()==1;
            // The page is also stored under the key read from the stream, the number write
            // produced, so later back-references in this parcel find it.
            identityMap.put(identity, campaignPage$$3);
            return campaignPage$$3;
        }
    }

    public static final android.os.Parcelable.Creator<CampaignPage$$Parcelable> CREATOR = new android.os.Parcelable.Creator<CampaignPage$$Parcelable>() {


        public CampaignPage$$Parcelable[] newArray(int size) {
            return new CampaignPage$$Parcelable[size];
        }

        public CampaignPage$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Each createFromParcel begins with an empty IdentityCollection, matching the fresh
            // one that writeToParcel uses.
            return new CampaignPage$$Parcelable(read(parcel, new IdentityCollection()));
        }

    }
    ;
}
