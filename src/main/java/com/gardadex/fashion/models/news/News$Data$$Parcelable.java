/*
 * Carries one News.Data entry through a Parcel, writing nineteen fields in a fixed order that read
 * repeats exactly. Playlist songs and slideshow images are delegated to News$Song$$Parcelable and
 * ImageNews$$Parcelable and share this IdentityCollection. As a result, an object reachable from
 * several places is written once and rebuilt as one shared instance. Inherited BaseData fields are
 * not written here, so only the listed fields survive the round trip. Any change to one method's
 * field order must be made in the other as well.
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

public class News$Data$$Parcelable
    implements Parcelable, ParcelWrapper<News.Data>
{

    private News.Data data$$0;
    public static final Parcelable.Creator<News$Data$$Parcelable> CREATOR = new Parcelable.Creator<News$Data$$Parcelable>() {


        public News$Data$$Parcelable createFromParcel(Parcel source) {
            return new News$Data$$Parcelable(News$Data$$Parcelable.read(source, new IdentityCollection()));
        }

        public News$Data$$Parcelable[] newArray(int size) {
            return new News$Data$$Parcelable[size];
        }

    }
    ;

    public News$Data$$Parcelable(News.Data data) {
        data$$0 = data;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(data$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(News.Data data, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(data);
        // The key alone is enough when this Data was already written earlier in the same parcel.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(data));
            // The boolean goes out as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(data.shareable ? 1 : 0);
            parcel.writeString(data.date);
            parcel.writeString(data.ooyalaID);
            parcel.writeString(data.imageZoom);
            parcel.writeInt(data.image_y_small);
            parcel.writeString(data.mailSubjectShare);
            parcel.writeString(data.shareLink);
            parcel.writeString(data.type);
            parcel.writeString(data.title);
            parcel.writeString(data.twitterShare);
            if (data.playlist == null) {
                // -1 marks a null playlist. Otherwise the count is followed by each Song with its
                // own identity key.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(data.playlist.size());
                Iterator iterator = data.playlist.iterator();
                while(iterator.hasNext()) {
                    News.Song song = (News.Song)iterator.next();
                    News$Song$$Parcelable.write(song, parcel, flags, identityCollection);
                }
            }
            parcel.writeString(data.imageSheet);
            parcel.writeInt(data.width);
            parcel.writeString(data.guid);
            List slideshow = data.slideshow;
            if (slideshow == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(slideshow.size());
                // Slideshow images follow the same count-then-elements layout, with -1 for null.
                for(Iterator iterator = slideshow.iterator(); iterator.hasNext(); ) {
                    ImageNews image = (ImageNews)iterator.next();
                    ImageNews$$Parcelable.write(image, parcel, flags, identityCollection);
                }
            }
            parcel.writeString(data.updated_date);
            parcel.writeString(data.text);
            parcel.writeString(data.credit);
            // height is last, and read takes it last as well.
            parcel.writeInt(data.height);
        }
    }

    public News.Data getParcel() {
        return data$$0;
    }

    public static News.Data read(Parcel parcel, IdentityCollection identityCollection) {
        int key = parcel.readInt();
        if (identityCollection.containsKey(key)) {
            // A reserved key that reappears before its object is complete means a reference loop
            // during construction, and reading stops with an exception.
            if (identityCollection.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            // Returning the stored instance keeps shared Data objects shared after unparcelling.
            return (News.Data)identityCollection.get(key);
        }

        int nextKey = identityCollection.reserve();
        News.Data data = new News.Data();
        // The new Data is registered before its nested lists are read, so a Song or ImageNews that
        // points back to it finds this object.
        identityCollection.put(nextKey, data);
        // Any value other than 1 reads back as false.
        data.shareable = (parcel.readInt() == 1) ? true : false;
        data.date = parcel.readString();
        data.ooyalaID = parcel.readString();
        data.imageZoom = parcel.readString();
        data.image_y_small = parcel.readInt();
        data.mailSubjectShare = parcel.readString();
        data.shareLink = parcel.readString();
        data.type = parcel.readString();
        data.title = parcel.readString();
        data.twitterShare = parcel.readString();
        int playlistSize = parcel.readInt();
        ArrayList playlist;
        if (playlistSize < 0) {
            playlist = null;
        } else {
            playlist = new ArrayList(playlistSize);
            // Each Song is decoded with the same identity collection, so a repeated song key
            // returns the instance built the first time.
            for(int index = 0; index < playlistSize; index = index + 1)
                playlist.add(News$Song$$Parcelable.read(parcel, identityCollection));
        }
        data.playlist = playlist;
        data.imageSheet = parcel.readString();
        data.width = parcel.readInt();
        data.guid = parcel.readString();
        int slideshowSize = parcel.readInt();
        ArrayList slideshow;
        if (slideshowSize < 0) {
            slideshow = null;
        } else {
            slideshow = new ArrayList(slideshowSize);
            // A negative slideshowSize restores a null slideshow, and zero gives an empty list.
            for(int index = 0; index < slideshowSize; index = index + 1)
                slideshow.add(ImageNews$$Parcelable.read(parcel, identityCollection));
        }
        data.slideshow = slideshow;
        data.updated_date = parcel.readString();
        data.text = parcel.readString();
        data.credit = parcel.readString();
        data.height = parcel.readInt();
        // Registering under the key from the stream lets later references to this key resolve to
        // this Data.
        identityCollection.put(key, data);
        return data;
    }

}
