/*
 * Parcels a Tracking and unparcels it again, wrapped so it can be passed as a Parcelable. write
 * puts an identity int first, then all 22 string fields in one fixed order. read assigns the
 * fields in that same order. The IdentityCollection lets a repeated reference to one Tracking be
 * written as just its id and read back as the same object. CREATOR begins each top-level read with
 * a fresh collection.
 */
package com.gardadex.fashion.backstage.models;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Tracking$$Parcelable
    implements Parcelable, ParcelWrapper<com.gardadex.fashion.backstage.models.Tracking>
{

  private com.gardadex.fashion.backstage.models.Tracking tracking$$0;

  public Tracking$$Parcelable(com.gardadex.fashion.backstage.models.Tracking tracking) {
    tracking$$0 = tracking;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(tracking$$0, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.gardadex.fashion.backstage.models.Tracking tracking, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identitys) {
    int identity = identitys.getKey(tracking);
    // -1 means this instance is not yet in this parcel. Any other value is the id of an earlier
    // copy, and only that id is written.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The id is written before the fields, because read takes it first to decide whether any
      // fields follow.
      parcel.writeInt(identitys.put(tracking));
      // A Parcel has no field names, so this write order is the format itself. It is not the order
      // in which Tracking declares its fields, and read must follow it exactly. If one line moves
      // on only one side, the values land in the wrong fields with no error.
      parcel.writeString(tracking.country);
      parcel.writeString(tracking.fshLookId);
      parcel.writeString(tracking.subCategoryLevel1);
      parcel.writeString(tracking.fshColorCode);
      parcel.writeString(tracking.resultCount);
      parcel.writeString(tracking.subCategoryLevel2);
      parcel.writeString(tracking.language);
      parcel.writeString(tracking.screenName);
      parcel.writeString(tracking.fshCollection);
      parcel.writeString(tracking.axis);
      parcel.writeString(tracking.fshLdp);
      parcel.writeString(tracking.division);
      parcel.writeString(tracking.site);
      parcel.writeString(tracking.fshFilter);
      parcel.writeString(tracking.fshModelCode);
      parcel.writeString(tracking.searchQuery);
      parcel.writeString(tracking.fshSkuLuxotica);
      parcel.writeString(tracking.category);
      parcel.writeString(tracking.fshMaterialCode);
      parcel.writeString(tracking.contentType);
      parcel.writeString(tracking.fshCategory);
      parcel.writeString(tracking.skuCode);
    }
  }

  @Override
  public com.gardadex.fashion.backstage.models.Tracking getParcel() {
    return tracking$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.gardadex.fashion.backstage.models.Tracking read(android.os.Parcel parcel, org.parceler.IdentityCollection identitys) {
    int identity = parcel.readInt();
    if (identitys.containsKey(identity)) {
        // A reserved id is one whose object is still being built. Meeting it again means the
        // references loop back, and reading cannot go on.
        if (identitys.isReserved(identity)) {
            throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
      return (com.gardadex.fashion.backstage.models.Tracking) identitys.get(identity);
    } else {
      int reservation = identitys.reserve();
      com.gardadex.fashion.backstage.models.Tracking tracking = new com.gardadex.fashion.backstage.models.Tracking();
      // The instance is registered under a reservation before any fields are read, so a reference
      // to it met while reading resolves to this object.
      identitys.put(reservation, tracking);
      // These assignments take the strings in the same order that write stored them, starting with
      // country and ending with skuCode.
      tracking.country = parcel.readString();
      tracking.fshLookId = parcel.readString();
      tracking.subCategoryLevel1 = parcel.readString();
      tracking.fshColorCode = parcel.readString();
      tracking.resultCount = parcel.readString();
      tracking.subCategoryLevel2 = parcel.readString();
      tracking.language = parcel.readString();
      tracking.screenName = parcel.readString();
      tracking.fshCollection = parcel.readString();
      tracking.axis = parcel.readString();
      tracking.fshLdp = parcel.readString();
      tracking.division = parcel.readString();
      tracking.site = parcel.readString();
      tracking.fshFilter = parcel.readString();
      tracking.fshModelCode = parcel.readString();
      tracking.searchQuery = parcel.readString();
      tracking.fshSkuLuxotica = parcel.readString();
      tracking.category = parcel.readString();
      tracking.fshMaterialCode = parcel.readString();
      tracking.contentType = parcel.readString();
      tracking.fshCategory = parcel.readString();
      tracking.skuCode = parcel.readString();
      // The instance is also stored under the id read from the parcel, so a later back-reference
      // to that id returns this same object.
      identitys.put(identity, tracking);
      return tracking;
    }
  }


  public final static android.os.Parcelable.Creator<com.gardadex.fashion.backstage.models.Tracking$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.gardadex.fashion.backstage.models.Tracking$$Parcelable>() {


    @Override
    public com.gardadex.fashion.backstage.models.Tracking$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // A fresh IdentityCollection means ids only have meaning inside this one parcel.
      return new com.gardadex.fashion.backstage.models.Tracking$$Parcelable(com.gardadex.fashion.backstage.models.Tracking$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
    }


    @Override
    public com.gardadex.fashion.backstage.models.Tracking$$Parcelable[] newArray(int size) {
      // The array is created with null entries and is filled in elsewhere.
      return new com.gardadex.fashion.backstage.models.Tracking$$Parcelable[size];
    }

  };
}
