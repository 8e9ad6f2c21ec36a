/*
 * Turns a BSCampaignEntryComponent into an Android Parcel and back for Parceler. The static write
 * emits an identity key and then every field in a fixed order. It passes nested objects to their
 * own wrappers' write with the same IdentityCollection, and the static read must take the values
 * back in exactly that order. writeToParcel and CREATOR are the Parcelable entry points, and each
 * starts a fresh IdentityCollection, so shared instances are recognised only within one write or
 * one read.
 */
package com.gardadex.fashion.backstage.models.component;

import android.os.Parcelable;

import com.gardadex.fashion.backstage.models.template.BSProducts$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked","deprecation"})
public class BSCampaignEntryComponent$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent>
{

  // The wrapped instance: writeToParcel writes it, and getParcel hands it back, including the one
  // rebuilt by CREATOR.
  private com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent campaignEntryComponent$$0;

  public BSCampaignEntryComponent$$Parcelable(com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent campaignEntryComponent$$2)
  {
    campaignEntryComponent$$0 = campaignEntryComponent$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags)
  {
    write(campaignEntryComponent$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent campaignEntryComponent$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0)
  {
    // getKey gives -1 for an object not yet seen in this write. Otherwise only its existing key
    // goes out, so an instance reached twice in the tree is written once and referenced by key
    // after that.
    int identity$$0 = identityMap$$0.getKey(campaignEntryComponent$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the object and returns its new key, which is written ahead of every field so
      // the reader can file the rebuilt instance under it.
      parcel$$1.writeInt(identityMap$$0.put(campaignEntryComponent$$1));
      parcel$$1.writeString(campaignEntryComponent$$1.iconName);
      parcel$$1.writeString(campaignEntryComponent$$1.gradient);
      BSCampaign$$Parcelable.write(campaignEntryComponent$$1.campaign, parcel$$1, flags, identityMap$$0);
      BSTitle$$Parcelable.write(campaignEntryComponent$$1.titles, parcel$$1, flags, identityMap$$0);
      parcel$$1.writeString(campaignEntryComponent$$1.type);
      BSFileReference$$Parcelable.write(campaignEntryComponent$$1.fileReference, parcel$$1, flags, identityMap$$0);
      BSProducts$$Parcelable.write(campaignEntryComponent$$1.products, parcel$$1, flags, identityMap$$0);
      parcel$$1.writeString(campaignEntryComponent$$1.shareLink);
      // The boolean goes out as an int, 1 for true and 0 for false.
      parcel$$1.writeInt(campaignEntryComponent$$1.share ? 1 : 0);
      BSLabel$$Parcelable.write(campaignEntryComponent$$1.shareLabel, parcel$$1, flags, identityMap$$0);
      // Dates go through writeSerializable and are cast back to java.util.Date by read.
      parcel$$1.writeSerializable(campaignEntryComponent$$1.created);
      parcel$$1.writeString(campaignEntryComponent$$1.name);
      parcel$$1.writeSerializable(campaignEntryComponent$$1.lastModified);
      BSLabel$$Parcelable.write(campaignEntryComponent$$1.analyticsTitle, parcel$$1, flags, identityMap$$0);
    }
  }

  @Override
  public com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent getParcel()
  {
    return campaignEntryComponent$$0;
  }

  public static com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1)
  {
    int identity$$1 = parcel$$2.readInt();
    // A known key means this instance was already rebuilt in this pass, so the stored object is
    // returned and no fields are read, since none were written for it.
    if (identityMap$$1.containsKey(identity$$1)) {
      // A key that is present but still marked reserved stops the read with
      // ParcelerRuntimeException.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent) identityMap$$1.get(identity$$1);
    }
    // The empty instance is registered under a newly reserved key before any field is read, and
    // nested reads below use the same map. It is stored again under the parcel's own key once all
    // fields are set.
    int reserve$$2 = identityMap$$1.reserve();
    com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent campaignEntryComponent$$3 = new com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent();
    identityMap$$1.put(reserve$$2, campaignEntryComponent$$3);
    // Fields are read in the exact order write emitted them, and reordering either side shifts
    // every later value into the wrong field.
    campaignEntryComponent$$3.iconName = parcel$$2.readString();
    campaignEntryComponent$$3.gradient = parcel$$2.readString();
    campaignEntryComponent$$3.campaign = BSCampaign$$Parcelable.read(parcel$$2, identityMap$$1);
    campaignEntryComponent$$3.titles = BSTitle$$Parcelable.read(parcel$$2, identityMap$$1);
    campaignEntryComponent$$3.type = parcel$$2.readString();
    campaignEntryComponent$$3.fileReference = BSFileReference$$Parcelable.read(parcel$$2, identityMap$$1);
    campaignEntryComponent$$3.products = BSProducts$$Parcelable.read(parcel$$2, identityMap$$1);
    campaignEntryComponent$$3.shareLink = parcel$$2.readString();
    // Any stored value other than 1 reads as false.
    campaignEntryComponent$$3.share = (parcel$$2.readInt() == 1);
    campaignEntryComponent$$3.shareLabel = BSLabel$$Parcelable.read(parcel$$2, identityMap$$1);
    campaignEntryComponent$$3.created = (java.util.Date) parcel$$2.readSerializable();
    campaignEntryComponent$$3.name = parcel$$2.readString();
    campaignEntryComponent$$3.lastModified = (java.util.Date) parcel$$2.readSerializable();
    campaignEntryComponent$$3.analyticsTitle = BSLabel$$Parcelable.read(parcel$$2, identityMap$$1);
    identityMap$$1.put(identity$$1, campaignEntryComponent$$3);
    return campaignEntryComponent$$3;
  }

  @Override
  public int describeContents() {
    // No special objects such as file descriptors are flagged, so the content bitmask is 0.
    return 0;
  }

  @SuppressWarnings("UnusedDeclaration")
  public final static Parcelable.Creator<com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent$$Parcelable> CREATOR = new Parcelable.Creator<com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent$$Parcelable>() {
    @Override
    public com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      // createFromParcel reads the whole object graph and wraps the result, while newArray only
      // allocates an array of nulls.
      return new com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent$$Parcelable[] newArray(int size) {
      return new com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent$$Parcelable[size];
    }
  };
}
