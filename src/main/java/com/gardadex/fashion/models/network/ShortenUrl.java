/*
 * Holds a single url string, which defaults to null; ShortenUrl$$Parcelable copies it.
 */
package com.gardadex.fashion.models.network;

import org.parceler.Parcel;

@Parcel
public class ShortenUrl {
    public String url;
}
