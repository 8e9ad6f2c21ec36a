/*
 * Parcels a NewsV4.Song as its identity key followed by five strings.
 * NewsV4$Properties$$Parcelable uses the static write and read for each playlist entry and passes
 * its IdentityCollection. A Song listed twice is then written once and restored as one instance.
 * write emits ooyalaID, audio_duration, audio_credits, audio_title and url, and read must assign
 * them in that same order.
 */
package com.gardadex.fashion.models.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.models.news.NewsV4.Song;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewsV4$Song$$Parcelable
    implements Parcelable, ParcelWrapper<Song>
{

    /**
     * Song wrapped for the Parcelable entry points and returned by getParcel.
     */
    private Song song$$0;
    public static final Parcelable.Creator<NewsV4$Song$$Parcelable> CREATOR = new Parcelable.Creator<NewsV4$Song$$Parcelable>() {


        @Override
        public NewsV4$Song$$Parcelable createFromParcel(Parcel parcel) {
            return new NewsV4$Song$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public NewsV4$Song$$Parcelable[] newArray(int size) {
            return new NewsV4$Song$$Parcelable[size];
        }

    }
    ;

    public NewsV4$Song$$Parcelable(Song song) {
        song$$0 = song;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(song$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Song song, Parcel parcel, int flags, IdentityCollection identitycollection) {
        // -1 means the song has not been written in this pass; any other key is written alone.
        int key = identitycollection.getKey(song);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The new key is written before the strings so the reader can register the song first.
            parcel.writeInt(identitycollection.put(song));
            // The string order here is the wire format and differs from the field declaration
            // order in Song.
            parcel.writeString(song.ooyalaID);
            parcel.writeString(song.audio_duration);
            parcel.writeString(song.audio_credits);
            parcel.writeString(song.audio_title);
            parcel.writeString(song.url);
        }
    }

    @Override
    public Song getParcel() {
        return song$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Song read(Parcel parcel, IdentityCollection identitycollection) {
        int key = parcel.readInt();
        // An unknown key means the five strings follow.
        if (!identitycollection.containsKey(key)) {
            // A reserved slot holds the song while its strings are read, as in the other model
            // types.
            int key1 = identitycollection.reserve();
            Song song = new Song();
            identitycollection.put(key1, song);
            // These assignments mirror write exactly; swapping two lines would put, for example,
            // the duration into the credits field.
            song.ooyalaID = parcel.readString();
            song.audio_duration = parcel.readString();
            song.audio_credits = parcel.readString();
            song.audio_title = parcel.readString();
            song.url = parcel.readString();
            // Registers the song under the key from the parcel for later key-only references.
            identitycollection.put(key, song);
            return song;
        }
        // A key still only reserved means an instance loop, and reading stops.
        if (identitycollection.isReserved(key)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            return (Song) identitycollection.get(key);
        }
    }

}
