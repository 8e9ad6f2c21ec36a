/*
 * Flattens a NewsV4 into an Android Parcel and rebuilds it from one. Each element of its
 * components list is handed to NewsV4$Component$$Parcelable, which in turn reaches Properties,
 * Song and FileReference. One IdentityCollection is passed through every nested write or read, so
 * an object met twice is written once, referenced afterwards only by its integer key, and read
 * back as the same instance. The static write and read must handle fields in exactly the same
 * order. CREATOR and writeToParcel are the Parcelable entry points, and each starts a fresh
 * collection.
 */
package com.gardadex.fashion.models.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.models.news.NewsV4.Component;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewsV4$$Parcelable
    implements Parcelable, ParcelWrapper<NewsV4>
{

    /**
     * Model given to the constructor or rebuilt by CREATOR, and returned unchanged by getParcel.
     */
    private NewsV4 newsV4$$0;
    public static final Parcelable.Creator<NewsV4$$Parcelable> CREATOR = new Parcelable.Creator<NewsV4$$Parcelable>() {


        @Override
        public NewsV4$$Parcelable createFromParcel(Parcel parcel) {
            return new NewsV4$$Parcelable(NewsV4$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public NewsV4$$Parcelable[] newArray(int size) {
            return new NewsV4$$Parcelable[size] ;
        }

    }
    ;

    public NewsV4$$Parcelable(NewsV4 newsV4) {
        newsV4$$0 = newsV4;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(newsV4$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(NewsV4 newsV4, Parcel parcel, int flags, IdentityCollection identitycollection) {
        // getKey gives -1 for an object not yet written in this pass. If the object was already
        // written, only its key goes out: a list holding the same Component twice writes its body
        // once and just its key the second time.
        int key = identitycollection.getKey(newsV4);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put assigns the key, which is written before the body so the reader can register the
            // object under it.
            parcel.writeInt(identitycollection.put(newsV4));
            if (newsV4.components == null) {
                // -1 marks a null list so read restores null; an empty list writes 0 instead and
                // reads back as an empty ArrayList.
                parcel.writeInt(-1);
            } else {
                // The size goes first, then each element in iteration order, so read knows how
                // many entries to take.
                parcel.writeInt(newsV4.components.size());
                Iterator iterator = newsV4.components.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    com.gardadex.fashion.models.news.NewsV4.Component component = (com.gardadex.fashion.models.news.NewsV4.Component) iterator.next();
                    NewsV4$Component$$Parcelable.write(component, parcel, flags, identitycollection);
                } while (true);
            }
        }
    }

    @Override
    public NewsV4 getParcel() {
        return newsV4$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static NewsV4 read(Parcel parcel, IdentityCollection identitycollection) {
        int key = parcel.readInt();
        // A key the collection has not seen means a full body follows. A known key means the
        // object was already rebuilt earlier in this read.
        if (!identitycollection.containsKey(key)) {
            // The new object fills a reserved slot before its children are read, so nested reads
            // that meet this key find this same instance.
            int key1 = identitycollection.reserve();
            NewsV4 newsV4 = new NewsV4();
            identitycollection.put(key1, newsV4);
            int count = parcel.readInt();
            ArrayList<Component> arraylist;
            // A negative count is the -1 null marker from write.
            if (count < 0) {
                arraylist = null;
            } else {
                arraylist = new ArrayList<Component>(count);
                for (int i = 0; i < count; i++) {
                    Component component = NewsV4$Component$$Parcelable.read(parcel, identitycollection);
                    arraylist.add(component);
                }

            }
            newsV4.components = arraylist;
            // Registering under the key taken from the parcel lets later key-only references
            // resolve to this object.
            identitycollection.put(key, newsV4);
            return newsV4;
        }
        // A key that is still only reserved means an object refers back to itself while it is
        // being built, so reading stops with an exception rather than return a half-filled object.
        if (identitycollection.isReserved(key)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            return (NewsV4) identitycollection.get(key);
        }
    }

}
