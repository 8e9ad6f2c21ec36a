/*
 * Writes and reads one News.Song as an identity key followed by five strings: duration, ooyalaID,
 * author, title and url. News$Data$$Parcelable calls these static methods for each playlist entry
 * with its shared IdentityCollection, so a song listed in several entries is stored once.
 */
package com.gardadex.fashion.models.news;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class News$Song$$Parcelable
    implements Parcelable, ParcelWrapper<News.Song>
{

    private News.Song song$$0;
    public static final Parcelable.Creator<News$Song$$Parcelable> CREATOR = new Parcelable.Creator<News$Song$$Parcelable>() {


        public News$Song$$Parcelable createFromParcel(Parcel source) {
            return new News$Song$$Parcelable(News$Song$$Parcelable.read(source, new IdentityCollection()));
        }

        public News$Song$$Parcelable[] newArray(int size) {
            return new News$Song$$Parcelable[size];
        }

    }
    ;

    public News$Song$$Parcelable(News.Song song) {
        song$$0 = song;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(song$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(News.Song song, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A song written before in this parcel becomes just its key, and read returns the instance
        // it built the first time.
        int key = identityCollection.getKey(song);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put assigns the key that read will later find in the stream, and it must come before
            // the five strings.
            parcel.writeInt(identityCollection.put(song));
            parcel.writeString(song.duration);
            parcel.writeString(song.ooyalaID);
            parcel.writeString(song.author);
            parcel.writeString(song.title);
            parcel.writeString(song.url);
        }
    }

    public News.Song getParcel() {
        return song$$0;
    }

    public static News.Song read(Parcel parcel, IdentityCollection identityCollection) {
        News.Song result;
        int key = parcel.readInt();
        // A key that is reserved but not yet filled would mean a loop back into an unfinished
        // song, which ends reading with an exception.
        if (identityCollection.containsKey(key)) {
            if (identityCollection.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            result = (News.Song)identityCollection.get(key);
        } else {
            int nextKey = identityCollection.reserve();
            News.Song song = new News.Song();
            // The Song is registered under a freshly reserved key before its strings are read.
            identityCollection.put(nextKey, song);
            song.duration = parcel.readString();
            song.ooyalaID = parcel.readString();
            song.author = parcel.readString();
            song.title = parcel.readString();
            song.url = parcel.readString();
            // The string order here must match write exactly, since Parcel strings carry no field
            // names.
            identityCollection.put(key, song);
            result = song;
        }
        return result;
    }

}
