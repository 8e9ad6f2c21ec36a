/*
 * Writes and reads a CropYSmall and its list of CropYSmallItem objects through an Android Parcel,
 * handing each element to CropYSmallItem$$Parcelable. The same IdentityCollection is passed down
 * to the element calls. An item that appears twice in the list is therefore written in full once
 * and then by key, and read back as the same instance. The layout is the identity key, the list
 * size or -1 for null, then each element's own layout.
 */
package com.gardadex.fashion.models.network.designs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CropYSmall$$Parcelable implements Parcelable, ParcelWrapper<CropYSmall> {

	private CropYSmall cropYSmall$$0;

	@SuppressWarnings("UnusedDeclaration")
	public static final Parcelable.Creator<CropYSmall$$Parcelable> CREATOR = new Parcelable.Creator<CropYSmall$$Parcelable>() {

		@Override
		public CropYSmall$$Parcelable createFromParcel(Parcel input) {
			return new CropYSmall$$Parcelable(read(input, new IdentityCollection()));
		}

		@Override
		public CropYSmall$$Parcelable[] newArray(int size) {
			return new CropYSmall$$Parcelable[size];
		}
	};

	public CropYSmall$$Parcelable(CropYSmall cropYSmall$$2) {
		cropYSmall$$0 = cropYSmall$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(cropYSmall$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(CropYSmall cropYSmall$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
		int identity = identity$$0.getKey(cropYSmall$$1);
		if (identity != -1) {
			parcel$$1.writeInt(identity);
		} else {
			parcel$$1.writeInt(identity$$0.put(cropYSmall$$1));
			// -1 tells a null list apart from an empty one, which writes 0 and nothing after it.
			if (cropYSmall$$1.items == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(cropYSmall$$1.items.size());
				for (CropYSmallItem cropYSmallItem : cropYSmall$$1.items) {
					// Passing identity$$0 on, rather than a new collection, shares keys across the
					// whole object graph. A fresh collection would write repeated items out in
					// full again.
					CropYSmallItem$$Parcelable.write(cropYSmallItem, parcel$$1, flags, identity$$0);
				}
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public CropYSmall getParcel() {
		return cropYSmall$$0;
	}

	public static CropYSmall read(Parcel parcel$$3, IdentityCollection identity$$1) {
		CropYSmall cropYSmall$$3;
		int identity$$2 = parcel$$3.readInt();
		if (identity$$1.containsKey(identity$$2)) {
			// A key that is still reserved means this object is reached again while its own list
			// is being read, so reading stops with an exception.
			if (identity$$1.isReserved(identity$$2)) {
				throw new ParcelerRuntimeException(
						"An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (CropYSmall) identity$$1.get(identity$$2);
		}
		int key$$listitem$14 = identity$$1.reserve();
		CropYSmall cropYSmall$$4 = new CropYSmall();
		identity$$1.put(key$$listitem$14, cropYSmall$$4);
		int int$$0 = parcel$$3.readInt();
		List<CropYSmallItem> list$$0;
		// A negative count restores null. Example: a count of 3 calls
		// CropYSmallItem$$Parcelable.read three times, and each call consumes its own key and
		// fields.
		if (int$$0 < 0) {
			list$$0 = null;
		} else {
			list$$0 = new ArrayList<CropYSmallItem>(int$$0);
			for (int i$$2 = 0; i$$2 < int$$0; i$$2++) {
				CropYSmallItem item$$2;
				item$$2 = CropYSmallItem$$Parcelable.read(parcel$$3, identity$$1);
				list$$0.add(item$$2);
			}
		}
		cropYSmall$$4.items = list$$0;
		cropYSmall$$3 = cropYSmall$$4;
		identity$$1.put(identity$$2, cropYSmall$$3);
		return cropYSmall$$3;
	}
}
