/*
 * Serializes the additional image selector map for Parceler. write emits an identity key, then the
 * map size or -1 for null, then each entry as a key string followed by a value string. read
 * consumes the same sequence to rebuild a HashMap, and returns the already built instance when the
 * key was seen before in the parcel. Config's parcel code calls these static methods in place, so
 * the bytes sit inline in the Config stream.
 */
package com.gardadex.fashion.models.news;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class News$AdditionnalImgSelector$$Parcelable
    implements Parcelable, ParcelWrapper<News.AdditionnalImgSelector>
{

    private News.AdditionnalImgSelector additionnalImgSelector$$0;
    public static final Parcelable.Creator<News$AdditionnalImgSelector$$Parcelable> CREATOR = new Parcelable.Creator<News$AdditionnalImgSelector$$Parcelable>() {


        public News$AdditionnalImgSelector$$Parcelable createFromParcel(Parcel source) {
            return new News$AdditionnalImgSelector$$Parcelable(News$AdditionnalImgSelector$$Parcelable.read(source, new IdentityCollection()));
        }

        public News$AdditionnalImgSelector$$Parcelable[] newArray(int size) {
            return new News$AdditionnalImgSelector$$Parcelable[size];
        }

    }
    ;

    public News$AdditionnalImgSelector$$Parcelable(News.AdditionnalImgSelector selector) {
        additionnalImgSelector$$0 = selector;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(additionnalImgSelector$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(News.AdditionnalImgSelector selector, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(selector);
        // An already written selector is emitted as its key only; read detects it through
        // containsKey and skips the map.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(selector));
            if (selector.mImgSelectors == null) {
                // -1 stands for a null map, while an empty map writes 0 and comes back as an empty
                // HashMap.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(selector.mImgSelectors.size());
                Iterator iterator = selector.mImgSelectors.entrySet().iterator();
                while(iterator.hasNext()) {
                    // Entries follow the HashMap's iteration order. read does not depend on that
                    // order because it rebuilds a map, but each pair must stay key then value.
                    Map.Entry entry = (Map.Entry)iterator.next();
                    parcel.writeString((String)entry.getKey());
                    parcel.writeString((String)entry.getValue());
                }
            }
        }
    }

    public News.AdditionnalImgSelector getParcel() {
        return additionnalImgSelector$$0;
    }

    public static News.AdditionnalImgSelector read(Parcel parcel, IdentityCollection identityCollection) {
        HashMap map;
        News.AdditionnalImgSelector result;
        int key = parcel.readInt();
        // A reserved but unfilled key signals a reference back into an object still under
        // construction, which this code refuses with a ParcelerRuntimeException.
        if (identityCollection.containsKey(key)) {
            if (identityCollection.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            result = (News.AdditionnalImgSelector)identityCollection.get(key);
        } else {
            int nextKey = identityCollection.reserve();
            News.AdditionnalImgSelector selector = new News.AdditionnalImgSelector();
            // The bare instance is registered under a freshly reserved key before the map is read,
            // so lookups made while reading find this object.
            identityCollection.put(nextKey, selector);
            int size = parcel.readInt();
            if (size < 0) {
                map = null;
            } else {
                // MapsUtil sizes the map for the incoming entry count, so filling it does not
                // trigger rehashing.
                map = new HashMap(MapsUtil.initialHashMapCapacity(size));
                // Java evaluates arguments left to right, so the first string read becomes the key
                // and the second the value, matching write.
                for(int index = 0; index < size; index = index + 1)
                    map.put(parcel.readString(), parcel.readString());
            }
            selector.mImgSelectors = map;
            identityCollection.put(key, selector);
            result = selector;
        }
        return result;
    }

}
