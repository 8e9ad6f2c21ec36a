/*
 * Parcels a JsonCropYSmall, which holds a list of CropYSmall objects that in turn hold
 * CropYSmallItem lists. One write call therefore walks three levels with a single shared
 * IdentityCollection. The layout is the identity key, the list size or -1 for null, then each
 * CropYSmall as written by CropYSmall$$Parcelable.write. read mirrors this order exactly, rebuilds
 * the list through CropYSmall$$Parcelable.read, and returns the same instance wherever a key
 * repeats.
 */
package com.gardadex.fashion.models.network.designs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class JsonCropYSmall$$Parcelable implements Parcelable, ParcelWrapper<JsonCropYSmall> {

	private JsonCropYSmall jsonCropYSmall$$0;

	@SuppressWarnings("UnusedDeclaration")
	public static final Parcelable.Creator<JsonCropYSmall$$Parcelable> CREATOR = new Parcelable.Creator<JsonCropYSmall$$Parcelable>() {

		@Override
		public JsonCropYSmall$$Parcelable createFromParcel(Parcel input) {
			return new JsonCropYSmall$$Parcelable(read(input, new IdentityCollection()));
		}

		@Override
		public JsonCropYSmall$$Parcelable[] newArray(int size) {
			return new JsonCropYSmall$$Parcelable[size];
		}
	};

	public JsonCropYSmall$$Parcelable(JsonCropYSmall jsonCropYSmall$$2) {
		jsonCropYSmall$$0 = jsonCropYSmall$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(jsonCropYSmall$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(JsonCropYSmall jsonCropYSmall$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
		int identity = identity$$0.getKey(jsonCropYSmall$$1);
		// A key other than -1 means this instance was already written in this pass, so only the
		// key is emitted.
		if (identity != -1) {
			parcel$$1.writeInt(identity);
		} else {
			parcel$$1.writeInt(identity$$0.put(jsonCropYSmall$$1));
			if (jsonCropYSmall$$1.jsonItems == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(jsonCropYSmall$$1.jsonItems.size());
				for (CropYSmall cropYSmall : jsonCropYSmall$$1.jsonItems) {
					// identity$$0 is shared with the nested writers, so a CropYSmall or item
					// repeated anywhere in the tree is written in full only once.
					CropYSmall$$Parcelable.write(cropYSmall, parcel$$1, flags, identity$$0);
				}
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public JsonCropYSmall getParcel() {
		return jsonCropYSmall$$0;
	}

	public static JsonCropYSmall read(Parcel parcel$$3, IdentityCollection identity$$1) {
		JsonCropYSmall jsonCropYSmall$$3;
		int identity$$2 = parcel$$3.readInt();
		if (identity$$1.containsKey(identity$$2)) {
			// A still-reserved key means the object is reached again while its own list is being
			// read, so reading stops with an exception.
			if (identity$$1.isReserved(identity$$2)) {
				throw new ParcelerRuntimeException(
						"An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (JsonCropYSmall) identity$$1.get(identity$$2);
		}
		int key$$listitem$14 = identity$$1.reserve();
		JsonCropYSmall jsonCropYSmall$$4 = new JsonCropYSmall();
		identity$$1.put(key$$listitem$14, jsonCropYSmall$$4);
		int int$$0 = parcel$$3.readInt();
		List<CropYSmall> list$$0;
		// A negative count restores null. Example: a count of 2 reads two CropYSmall objects, each
		// with its own key, size and items.
		if (int$$0 < 0) {
			list$$0 = null;
		} else {
			list$$0 = new ArrayList<CropYSmall>(int$$0);
			for (int i$$2 = 0; i$$2 < int$$0; i$$2++) {
				CropYSmall item$$2;
				item$$2 = CropYSmall$$Parcelable.read(parcel$$3, identity$$1);
				list$$0.add(item$$2);
			}
		}
		jsonCropYSmall$$4.jsonItems = list$$0;
		jsonCropYSmall$$3 = jsonCropYSmall$$4;
		identity$$1.put(identity$$2, jsonCropYSmall$$3);
		return jsonCropYSmall$$3;
	}
}
