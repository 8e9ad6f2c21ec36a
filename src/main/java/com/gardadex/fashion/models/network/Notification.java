/*
 * Holds a notification key and segment, both defaulting to empty strings, with a no-arg
 * constructor and one that sets both values.
 */
package com.gardadex.fashion.models.network;

import org.parceler.Parcel;

@Parcel
public class Notification {
    public String key = "";
    public String segment = "";

    /**
     * Notification$$Parcelable.read builds instances through this constructor before filling the
     * fields.
     */
    public Notification(){

    }

    /**
     * Arguments are stored as given, so null replaces the empty-string defaults.
     */
    public Notification(String key, String segment) {
        this.key = key;
        this.segment = segment;
    }

    public String getKey() { return key; }

    public String getSegment() { return segment; }

}
