/*
 * Wraps a ShortenUrl for passing through an Android Parcel, where the only payload after the
 * identity key is the url string. writeToParcel and CREATOR each start a fresh IdentityCollection
 * and then call the static write or read, which must keep the same field order.
 */
package com.gardadex.fashion.models.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShortenUrl$$Parcelable implements Parcelable, ParcelWrapper<ShortenUrl> {

	private ShortenUrl shortenUrl$$0;

	@SuppressWarnings("UnusedDeclaration")
	public static final Parcelable.Creator<ShortenUrl$$Parcelable> CREATOR = new Parcelable.Creator<ShortenUrl$$Parcelable>() {

		@Override
		public ShortenUrl$$Parcelable createFromParcel(Parcel input) {
			return new ShortenUrl$$Parcelable(read(input, new IdentityCollection()));
		}

		@Override
		public ShortenUrl$$Parcelable[] newArray(int size) {
			return new ShortenUrl$$Parcelable[size];
		}
	};

	public ShortenUrl$$Parcelable(ShortenUrl shortenUrl$$2) {
		shortenUrl$$0 = shortenUrl$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(shortenUrl$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(ShortenUrl shortenUrl$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
		int identity = identity$$0.getKey(shortenUrl$$1);
		// A key other than -1 means this instance was written earlier in the same pass, so only
		// its key is emitted and read hands back the earlier object.
		if (identity != -1) {
			parcel$$1.writeInt(identity);
		} else {
			parcel$$1.writeInt(identity$$0.put(shortenUrl$$1));
			parcel$$1.writeString(shortenUrl$$1.url);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public ShortenUrl getParcel() {
		return shortenUrl$$0;
	}

	public static ShortenUrl read(Parcel parcel$$3, IdentityCollection identity$$1) {
		ShortenUrl shortenUrl$$3;
		int identity$$2 = parcel$$3.readInt();
		if (identity$$1.containsKey(identity$$2)) {
			// A known key that is still reserved means the object was reached again before it was
			// finished, so reading throws instead of returning a half-filled instance.
			if (identity$$1.isReserved(identity$$2)) {
				throw new ParcelerRuntimeException(
						"An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (ShortenUrl) identity$$1.get(identity$$2);
		}
		// The object is registered under a reserved key before the url is read, and stored under
		// the parcel's key once the field is set.
		int key$$listitem$14 = identity$$1.reserve();
		ShortenUrl shortenUrl$$4 = new ShortenUrl();
		identity$$1.put(key$$listitem$14, shortenUrl$$4);
		shortenUrl$$4.url = parcel$$3.readString();
		shortenUrl$$3 = shortenUrl$$4;
		identity$$1.put(identity$$2, shortenUrl$$3);
		return shortenUrl$$3;
	}
}
