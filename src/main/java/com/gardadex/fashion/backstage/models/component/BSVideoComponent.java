/*
 * Holds a video component's title set, playback flags, video id and poster, and a push image, and
 * its @Parcel marking lets it be written through BSVideoComponent$$Parcelable. The title and image
 * getters read through the nested BSTitle and BSFileReference objects.
 */
package com.gardadex.fashion.backstage.models.component;

import org.parceler.Parcel;

@Parcel
public class BSVideoComponent extends BSBaseComponent {

    /**
     * Fields start non-null, but they are public and parcel reads assign them directly, so they
     * can hold null afterwards.
     */
    public BSTitle titles= new BSTitle();
    public boolean autoplay = false;
    public boolean loop = false;
    public String ooyalaID = "";
    public String ooyalaPoster = "";
    public BSFileReference pushImg = new BSFileReference();

    public BSTitle getTitles() {
        return titles;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public boolean isLoop() {
        return loop;
    }

    public String getOoyalaID() {
        return ooyalaID;
    }

    public String getOoyalaPoster() {
        return ooyalaPoster;
    }

    public BSFileReference getPushImg() {
        return pushImg;
    }

    /**
     * Each title getter, and getImageSrc, returns an empty string when its backing object is null.
     * Otherwise it returns whatever BSTitle or BSFileReference gives for that value.
     */
    public String getMainTitle() {
        String mTitle = "";
        if (titles != null)
            mTitle = titles.getMainTitle();

        return mTitle;
    }

    public String getDefaultMainTitle() {
        String mTitle = "";
        if (titles != null)
            mTitle = titles.getDefaultMainTitle();

        return mTitle;
    }

    public String getSubTitle() {
        String sTitle = "";
        if (titles != null)
            sTitle = titles.getSubTitle();

        return sTitle;
    }

    public String getDefaultSubTitle() {
        String sTitle = "";
        if (titles != null)
            sTitle = titles.getDefaultSubTitle();

        return sTitle;
    }

    public String getShortTitle() {
        String sTitle = "";
        if (titles != null)
            sTitle = titles.getShortTitle();

        return sTitle;
    }

    public String getDefaultShortTitle() {
        String sTitle = "";
        if (titles != null)
            sTitle = titles.getDefaultShortTitle();

        return sTitle;
    }

    public String getImageSrc() {
        String imgSrc = "";
        if (pushImg != null)
            imgSrc = pushImg.getSrc();

        return imgSrc;
    }
}
