/*
 * Copies a CropYSmallItem to and from an Android Parcel as the identity key, then the file string,
 * then the position int. It is called on its own through writeToParcel and CREATOR with a fresh
 * IdentityCollection. It is also called from CropYSmall$$Parcelable with a collection shared
 * across the whole list. read must consume the fields in the order write emits them, or file and
 * position would be read from the wrong slots.
 */
package com.gardadex.fashion.models.network.designs;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CropYSmallItem$$Parcelable implements Parcelable, ParcelWrapper<CropYSmallItem> {

	private CropYSmallItem cropYSmallItem$$0;

	@SuppressWarnings("UnusedDeclaration")
	public static final Parcelable.Creator<CropYSmallItem$$Parcelable> CREATOR = new Parcelable.Creator<CropYSmallItem$$Parcelable>() {

		@Override
		public CropYSmallItem$$Parcelable createFromParcel(Parcel input) {
			return new CropYSmallItem$$Parcelable(read(input, new IdentityCollection()));
		}

		@Override
		public CropYSmallItem$$Parcelable[] newArray(int size) {
			return new CropYSmallItem$$Parcelable[size];
		}
	};

	public CropYSmallItem$$Parcelable(CropYSmallItem cropYSmallItem$$2) {
		cropYSmallItem$$0 = cropYSmallItem$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(cropYSmallItem$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(CropYSmallItem cropYSmallItem$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
		int identity = identity$$0.getKey(cropYSmallItem$$1);
		// A key other than -1 means this item already went out earlier in the same pass, for
		// example twice in one list, so only the key is written.
		if (identity != -1) {
			parcel$$1.writeInt(identity);
		} else {
			parcel$$1.writeInt(identity$$0.put(cropYSmallItem$$1));
			parcel$$1.writeString(cropYSmallItem$$1.file);
			// position is a primitive int, so it is written directly with no null marker.
			parcel$$1.writeInt(cropYSmallItem$$1.position);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public CropYSmallItem getParcel() {
		return cropYSmallItem$$0;
	}

	public static CropYSmallItem read(Parcel parcel$$3, IdentityCollection identity$$1) {
		CropYSmallItem cropYSmallItem$$3;
		int identity$$2 = parcel$$3.readInt();
		if (identity$$1.containsKey(identity$$2)) {
			// A key that is still reserved means the item is reached again before it is finished,
			// so reading throws instead of returning it.
			if (identity$$1.isReserved(identity$$2)) {
				throw new ParcelerRuntimeException(
						"An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (CropYSmallItem) identity$$1.get(identity$$2);
		}
		// The item is registered under a reserved key before its fields are read, then under the
		// parcel's key once file and position are set.
		int key$$listitem$14 = identity$$1.reserve();
		CropYSmallItem cropYSmallItem$$4 = new CropYSmallItem();
		identity$$1.put(key$$listitem$14, cropYSmallItem$$4);
		cropYSmallItem$$4.file = parcel$$3.readString();
		cropYSmallItem$$4.position = parcel$$3.readInt();
		cropYSmallItem$$3 = cropYSmallItem$$4;
		identity$$1.put(identity$$2, cropYSmallItem$$3);
		return cropYSmallItem$$3;
	}
}
