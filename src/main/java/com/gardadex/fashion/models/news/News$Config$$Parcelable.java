/*
 * Serializes News.Config into a Parcel and rebuilds it in the same field order. The nested
 * AdditionnalImgSelector goes first, written inline through
 * News$AdditionnalImgSelector$$Parcelable with the shared IdentityCollection. After it come the
 * rendition chosen earlier, host, image selector, the renditions list, update date, locale and
 * version. Like the other wrappers, an instance already seen in the parcel is stored as its key
 * only, and read hands back that same instance.
 */
package com.gardadex.fashion.models.news;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class News$Config$$Parcelable
    implements Parcelable, ParcelWrapper<News.Config>
{

    private News.Config config$$0;
    /**
     * createFromParcel starts a new IdentityCollection, so a Config parcelled on its own does not
     * share keys with any other parcel.
     */
    public static final Parcelable.Creator<News$Config$$Parcelable> CREATOR = new Parcelable.Creator<News$Config$$Parcelable>() {


        public News$Config$$Parcelable createFromParcel(Parcel source) {
            return new News$Config$$Parcelable(News$Config$$Parcelable.read(source, new IdentityCollection()));
        }

        public News$Config$$Parcelable[] newArray(int size) {
            return new News$Config$$Parcelable[size];
        }

    }
    ;

    public News$Config$$Parcelable(News.Config config) {
        config$$0 = config;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(config$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(News.Config config, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(config);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(config));
            // The nested selector's bytes come before any string, so read must decode it first.
            // Moving this call would shift every following field.
            News$AdditionnalImgSelector$$Parcelable.write(config.additionnalImgSelectors, parcel, flags, identityCollection);
            // mBestRendition is carried across, so a rebuilt Config keeps its chosen rendition
            // without running setBestMatchedRendition again.
            parcel.writeString(config.mBestRendition);
            parcel.writeString(config.host);
            parcel.writeString(config.imgSelector);
            if (config.renditions == null) {
                // -1 marks a null renditions list. Each rendition is then written as a plain
                // string, with no identity key.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(config.renditions.size());
                Iterator iterator = config.renditions.iterator();
                while(iterator.hasNext()) {
                    String s = (String)iterator.next();
                    parcel.writeString(s);
                }
            }
            parcel.writeString(config.updated_date);
            parcel.writeString(config.locale);
            parcel.writeString(config.version);
        }
    }

    public News.Config getParcel() {
        return config$$0;
    }

    public static News.Config read(Parcel parcel, IdentityCollection identityCollection) {
        int key = parcel.readInt();
        News.Config result;
        ArrayList list;
        if (identityCollection.containsKey(key)) {
            // Meeting a key that is reserved but not yet filled means the stream refers back to a
            // Config still being read, which aborts deserialization.
            if (identityCollection.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            result = (News.Config)identityCollection.get(key);
        } else {
            int nextKey = identityCollection.reserve();
            News.Config config = new News.Config();
            // Registering the empty Config before reading lets the nested selector read, or any
            // later back-reference, resolve to this instance.
            identityCollection.put(nextKey, config);
            config.additionnalImgSelectors = News$AdditionnalImgSelector$$Parcelable.read(parcel, identityCollection);
            config.mBestRendition = parcel.readString();
            config.host = parcel.readString();
            config.imgSelector = parcel.readString();
            int size = parcel.readInt();
            if (size < 0) {
                // A negative count restores null rather than an empty list, preserving the
                // difference write recorded.
                list = null;
            } else {
                list = new ArrayList(size);
                for(int index = 0; index < size; index = index + 1) {
                    String s = parcel.readString();
                    list.add(s);
                }
            }
            config.renditions = list;
            config.updated_date = parcel.readString();
            config.locale = parcel.readString();
            config.version = parcel.readString();
            // Storing under the key from the stream makes later occurrences of that key return
            // this same Config.
            identityCollection.put(key, config);
            result = config;
        }
        return result;
    }

}
