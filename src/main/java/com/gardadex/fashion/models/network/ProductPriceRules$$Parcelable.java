/*
 * Moves a ProductPriceRules object into and out of an Android Parcel. The wrapper holds one
 * instance, and the static write and read methods do the field-by-field work. Writing starts at
 * writeToParcel, which passes a fresh IdentityCollection to write. Reading starts at CREATOR,
 * which passes a fresh IdentityCollection to read and wraps the result. Both sides handle an
 * identity key first, so an instance already seen in the same pass travels as its key alone. Field
 * order must match exactly on both sides: productLine, then the map size, then alternating key and
 * value strings.
 */
package com.gardadex.fashion.models.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductPriceRules$$Parcelable implements Parcelable, ParcelWrapper<ProductPriceRules> {

	private ProductPriceRules productPriceRules$$0;

	@SuppressWarnings("UnusedDeclaration")
	public static final Parcelable.Creator<ProductPriceRules$$Parcelable> CREATOR = new Parcelable.Creator<ProductPriceRules$$Parcelable>() {

		@Override
		public ProductPriceRules$$Parcelable createFromParcel(Parcel input) {
			return new ProductPriceRules$$Parcelable(read(input, new IdentityCollection()));
		}

		@Override
		public ProductPriceRules$$Parcelable[] newArray(int size) {
			return new ProductPriceRules$$Parcelable[size];
		}
	};

	public ProductPriceRules$$Parcelable(ProductPriceRules productPriceRules$$2) {
		productPriceRules$$0 = productPriceRules$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(productPriceRules$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(ProductPriceRules productPriceRules$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
		// getKey returns -1 for an instance not yet written in this pass. Any other value means
		// only the key goes out, and read resolves it to the object it already built.
		int identity = identity$$0.getKey(productPriceRules$$1);
		if (identity != -1) {
			parcel$$1.writeInt(identity);
		} else {
			parcel$$1.writeInt(identity$$0.put(productPriceRules$$1));
			parcel$$1.writeString(productPriceRules$$1.productLine);
			if (productPriceRules$$1.maxAmounts == null) {
				// A size of -1 marks a null map, so read can restore null rather than an empty
				// map. An empty map writes 0 and no entries.
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(productPriceRules$$1.maxAmounts.size());
				for (java.util.Map.Entry<java.lang.String, java.lang.String> entry$$0 : productPriceRules$$1.maxAmounts
						.entrySet()) {
					parcel$$1.writeString(entry$$0.getKey());
					parcel$$1.writeString(entry$$0.getValue());
				}
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public ProductPriceRules getParcel() {
		return productPriceRules$$0;
	}

	public static ProductPriceRules read(Parcel parcel$$3, IdentityCollection identity$$1) {
		ProductPriceRules productPriceRules$$3;
		int identity$$2 = parcel$$3.readInt();
		if (identity$$1.containsKey(identity$$2)) {
			if (identity$$1.isReserved(identity$$2)) {
				// A known key that is still reserved means the object is reached again while it is
				// still being filled in, so reading stops here instead of returning a half-built
				// instance.
				throw new ParcelerRuntimeException(
						"An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (ProductPriceRules) identity$$1.get(identity$$2);
		}
		// The new object is registered under a reserved key before its fields are read, and under
		// the parcel's key once they are set.
		int key$$listitem$14 = identity$$1.reserve();
		ProductPriceRules productPriceRules$$4 = new ProductPriceRules();
		identity$$1.put(key$$listitem$14, productPriceRules$$4);
		productPriceRules$$4.productLine = parcel$$3.readString();
		int int$$0 = parcel$$3.readInt();
		HashMap<java.lang.String, java.lang.String> map$$0;
		// Any negative count, not just -1, restores null. Example: a count of 2 reads four strings
		// in the order key, value, key, value.
		if (int$$0 < 0) {
			map$$0 = null;
		} else {
			map$$0 = new HashMap<java.lang.String, java.lang.String>(MapsUtil.initialHashMapCapacity(int$$0));
			for (int i$$2 = 0; i$$2 < int$$0; i$$2++) {
				String item$$2;
				item$$2 = parcel$$3.readString();
				String item$$3;
				item$$3 = parcel$$3.readString();
				map$$0.put(item$$2, item$$3);
			}
		}
		productPriceRules$$4.maxAmounts = map$$0;
		productPriceRules$$3 = productPriceRules$$4;
		identity$$1.put(identity$$2, productPriceRules$$3);
		return productPriceRules$$3;
	}
}
