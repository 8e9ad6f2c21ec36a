/*
 * Writes a PCSummary's breadcrumb list and type string into an Android Parcel and reads them back
 * in the same order, with each breadcrumb handled by PCBreadcrumbsItem$$Parcelable. A shared
 * IdentityCollection tags each written object with an integer key. A summary met again in the same
 * write is emitted as that key alone and read back as the same instance.
 */
package com.gardadex.fashion.product.models.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCSummary$$Parcelable
    implements Parcelable, ParcelWrapper<PCSummary> {

  private PCSummary wrappedSummary;

  public PCSummary$$Parcelable(PCSummary wrappedSummary) {
    this.wrappedSummary = wrappedSummary;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(wrappedSummary, parcel, flags, new IdentityCollection());
  }

  public static void write(PCSummary summary, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // -1 means this summary is not yet in the collection. Otherwise only its earlier key is
    // written.
    int identity = identityMap.getKey(summary);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(summary));

      // -1 marks a null breadcrumb list, kept distinct from 0 for an empty one.
      if (summary.breadcrumbs == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(summary.breadcrumbs.size());
        for (PCBreadcrumbsItem item : summary.breadcrumbs) {
          PCBreadcrumbsItem$$Parcelable.write(item, parcel, flags, identityMap);
        }
      }
      // The type follows the list, so read fetches it only after consuming every breadcrumb
      // record.
      parcel.writeString(summary.type);
    }
  }

  @Override public PCSummary getParcel() {
    return wrappedSummary;
  }

  public static final Parcelable.Creator<PCSummary$$Parcelable> CREATOR =
      new Parcelable.Creator<PCSummary$$Parcelable>() {
        @Override public PCSummary$$Parcelable createFromParcel(Parcel parcel) {
          return new PCSummary$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public PCSummary$$Parcelable[] newArray(int size) {
          return new PCSummary$$Parcelable[size];
        }
      };

  public static PCSummary read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity is a reference back into a summary still being built, which cannot be
      // resolved, so reading aborts.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (PCSummary) identityMap.get(identity);
      }
    } else {
      // The empty summary is reserved and stored before its breadcrumbs are read, matching the
      // writer, which keyed the summary before writing them.
      int reservation = identityMap.reserve();
      PCSummary summary = new PCSummary();
      identityMap.put(reservation, summary);

      int count = parcel.readInt();
      ArrayList<PCBreadcrumbsItem> list;
      // A negative count, the writer's -1, gives back a null list rather than an empty one.
      if (count < 0) {
        list = null;
      } else {
        list = new ArrayList<PCBreadcrumbsItem>(count);
        for (int i = 0; i < count; i++) {
          list.add(PCBreadcrumbsItem$$Parcelable.read(parcel, identityMap));
        }
      }
      summary.breadcrumbs = list;
      summary.type = parcel.readString();
      identityMap.put(identity, summary);
      return summary;
    }
  }

  @Override public int describeContents() {
    return 0;
  }
}
