/*
 * Wraps a News object so it can travel in an Android Parcel, and flattens it into a fixed sequence
 * of ints and strings that read consumes in exactly the same order. write records each object in
 * an IdentityCollection and emits its key first. An object already seen in the same parcel is
 * written as that key alone, so shared references are stored once. The body is the Data list,
 * written one element at a time through News$Data$$Parcelable, followed by the Config through
 * News$Config$$Parcelable. read mirrors this: it builds a new News and registers it, so later
 * occurrences of the key resolve to the same instance.
 */
package com.gardadex.fashion.models.news;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class News$$Parcelable
    implements Parcelable, ParcelWrapper<News>
{

    private News news$$0;
    /**
     * Android calls createFromParcel to rebuild the wrapper. Each top-level read starts with an
     * empty IdentityCollection, so keys only link objects within one parcel.
     */
    public static final Parcelable.Creator<News$$Parcelable> CREATOR = new Parcelable.Creator<News$$Parcelable>() {


        public News$$Parcelable createFromParcel(Parcel source) {
            return new News$$Parcelable(News$$Parcelable.read(source, new IdentityCollection()));
        }

        public News$$Parcelable[] newArray(int size) {
            return new News$$Parcelable[size];
        }

    }
    ;

    public News$$Parcelable(News news) {
        news$$0 = news;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(news$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(News news, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(news);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(news));
            if (news.data == null) {
                // A count of -1 marks a null list, kept distinct from an empty list, which writes
                // 0; read turns -1 back into null.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(news.data.size());
                Iterator iterator = news.data.iterator();
                while(iterator.hasNext()) {
                    // Entries share the same identity collection, so a Data object appearing twice
                    // is written in full only the first time.
                    News$Data$$Parcelable.write((News.Data) iterator.next(), parcel, flags, identityCollection);
                }
            }
            News$Config$$Parcelable.write(news.config, parcel, flags, identityCollection);
        }
    }

    public News getParcel() {
        return news$$0;
    }

    public static News read(Parcel parcel, IdentityCollection identityCollection) {
        News result;
        List list;
        int key = parcel.readInt();
        // A known key means the object was already rebuilt earlier in this parcel and is returned
        // as is. A key that is still only reserved means that object's construction has not
        // finished, so the error is thrown instead of returning a half-built instance.
        if (identityCollection.containsKey(key)) {
            if (identityCollection.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            result = (News)identityCollection.get(key);
        } else {
            int nextKey = identityCollection.reserve();
            News news = new News();
            // The empty News is registered before its fields are read, so nested reads that point
            // back to it find this same instance.
            identityCollection.put(nextKey, news);
            int size = parcel.readInt();
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList(size);
                for(int index = 0; index < size; index = index + 1)
                    list.add(News$Data$$Parcelable.read(parcel, identityCollection));
            }
            news.data = list;
            news.config = News$Config$$Parcelable.read(parcel, identityCollection);
            // Registering under the key read from the parcel lets later back-references in the
            // stream resolve to this object.
            identityCollection.put(key, news);
            result = news;
        }
        return result;
    }

}
