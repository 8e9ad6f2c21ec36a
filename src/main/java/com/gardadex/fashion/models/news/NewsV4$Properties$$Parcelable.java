/*
 * Parcels NewsV4.Properties, the data bag attached to each component. It is written as a fixed
 * sequence of primitives, strings, serialized dates and two nested types: the playList elements
 * through NewsV4$Song$$Parcelable and fileReference through NewsV4$FileReference$$Parcelable. Both
 * nested calls receive the caller's IdentityCollection, so shared Song or FileReference objects
 * keep their identity. The order in write is the wire format, and read assigns fields in exactly
 * that order. Inserting, removing or reordering a field on one side only would shift every later
 * value into the wrong field.
 */
package com.gardadex.fashion.models.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.models.news.NewsV4.Properties;
import com.gardadex.fashion.models.news.NewsV4.Song;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewsV4$Properties$$Parcelable
    implements Parcelable, ParcelWrapper<Properties>
{

    /**
     * Properties wrapped for the Parcelable entry points; getParcel returns it.
     */
    private Properties properties$$0;
    public static final Parcelable.Creator<NewsV4$Properties$$Parcelable> CREATOR = new Parcelable.Creator<NewsV4$Properties$$Parcelable>() {


        @Override
        public NewsV4$Properties$$Parcelable createFromParcel(Parcel parcel) {
            return new NewsV4$Properties$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public NewsV4$Properties$$Parcelable[] newArray(int size) {
            return new NewsV4$Properties$$Parcelable[size];
        }

    }
    ;

    public NewsV4$Properties$$Parcelable(Properties properties) {
        properties$$0 = properties;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(properties$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Properties properties, Parcel parcel, int flags, IdentityCollection identitycollection) {
        // -1 means this object is new in the pass; otherwise only its key is written.
        int key = identitycollection.getKey(properties);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identitycollection.put(properties));
            // Booleans travel as int 1 or 0, and read treats only 1 as true.
            parcel.writeInt(properties.shareable ? 1 : 0);
            if (properties.playList == null) {
                // -1 marks a null playlist, which read restores as null; an empty one writes 0.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(properties.playList.size());
                Iterator iterator = properties.playList.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Song song = (Song) iterator.next();
                    // Each song is written inline, key first, so a repeated Song costs only its
                    // key.
                    NewsV4$Song$$Parcelable.write(song, parcel, flags, identitycollection);
                } while (true);
            }
            parcel.writeString(properties.typeArticle);
            parcel.writeString(properties.title);
            parcel.writeString(properties.uuid);
            // Dates go through Java serialization, and read casts the result back to Date.
            parcel.writeSerializable(properties.pageDate);
            // articleHeight is written before guid and articleWidth, which is not the order the
            // fields are declared in. read follows this order, not the class layout.
            parcel.writeInt(properties.articleHeight);
            parcel.writeString(properties.guid);
            parcel.writeInt(properties.articleWidth);
            parcel.writeString(properties.text);
            parcel.writeString(properties.embedCode);
            parcel.writeSerializable(properties.lastModified);
            // Nested write: the key, then src when the FileReference is new in this pass.
            NewsV4$FileReference$$Parcelable.write(properties.fileReference, parcel, flags, identitycollection);
            parcel.writeString(properties.credit);
            parcel.writeInt(properties.hideArticleOnFashionApp ? 1 : 0);
            parcel.writeString(properties.analyticsTitle);
        }
    }

    @Override
    public Properties getParcel() {
        return properties$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Properties read(Parcel parcel, IdentityCollection identitycollection) {
        int key = parcel.readInt();
        if (!identitycollection.containsKey(key)) {
            // The object goes into a reserved slot before nested Song and FileReference reads, so
            // back-references to it resolve.
            int key1 = identitycollection.reserve();
            Properties properties = new Properties();
            identitycollection.put(key1, properties);
            // The shareable flag is the first value after the key, matching write.
            properties.shareable = parcel.readInt() == 1;
            int count = parcel.readInt();
            ArrayList<Song> arraylist;
            // A negative count is the null marker from write.
            if (count < 0) {
                arraylist = null;
            } else {
                arraylist = new ArrayList<Song>(count);
                for (int i = 0; i < count; i++) {
                    com.gardadex.fashion.models.news.NewsV4.Song song = NewsV4$Song$$Parcelable.read(parcel, identitycollection);
                    arraylist.add(song);
                }

            }
            properties.playList = arraylist;
            properties.typeArticle = parcel.readString();
            properties.title = parcel.readString();
            properties.uuid = parcel.readString();
            // The Date comes back from serialized form, in the same position write used.
            properties.pageDate = (Date) parcel.readSerializable();
            properties.articleHeight = parcel.readInt();
            properties.guid = parcel.readString();
            properties.articleWidth = parcel.readInt();
            properties.text = parcel.readString();
            properties.embedCode = parcel.readString();
            properties.lastModified = (Date) parcel.readSerializable();
            // Reads the nested FileReference exactly where write placed it, between lastModified
            // and credit.
            properties.fileReference = NewsV4$FileReference$$Parcelable.read(parcel, identitycollection);
            properties.credit = parcel.readString();
            properties.hideArticleOnFashionApp = parcel.readInt() == 1;
            properties.analyticsTitle = parcel.readString();
            // Registers the finished object under the key from the parcel.
            identitycollection.put(key, properties);
            return properties;
        }
        // A reserved but unfilled key means an instance loop, so reading aborts.
        if (identitycollection.isReserved(key)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            return (Properties) identitycollection.get(key);
        }
    }

}
