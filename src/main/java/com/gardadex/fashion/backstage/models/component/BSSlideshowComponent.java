/*
 * Parcelable model of a slideshow component. It holds a title set, playback flags, a main file
 * reference, an image list and string fields. Convenience getters reach into titles and
 * fileReference and return an empty string when either is null, so callers need no null checks of
 * their own.
 */
package com.gardadex.fashion.backstage.models.component;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BSSlideshowComponent extends BSBaseComponent{
    public BSTitle titles = new BSTitle();
    public boolean autoplay = false;
    public boolean loop = false;
    public String ooyalaID = "";
    public String ooyalaPoster = "";
    public BSFileReference fileReference = new BSFileReference();
    /**
     * Starts as an empty list. It can still become null after unparceling when the writer's list
     * was null.
     */
    public List<BSFileReference> imgList = new ArrayList<BSFileReference>();
    public String imgPath = "";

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

    public BSFileReference getFileReference() {
        return fileReference;
    }

    public List<BSFileReference> getImgList() {
        return imgList;
    }

    public String getImgPath() {
        return imgPath;
    }

    /**
     * Each title getter falls back to "" when titles is null, but passes on whatever the BSTitle
     * getter returns otherwise.
     */
    public String getMainTitle(){
        return titles != null? titles.getMainTitle(): "";
    }

    public String getDefaultMainTitle(){
        return titles != null? titles.getDefaultMainTitle(): "";
    }

    public String getSubTitle(){
        return titles != null? titles.getSubTitle(): "";
    }

    public String getDefaultSubTitle(){
        return titles != null? titles.getDefaultSubTitle(): "";
    }

    public String getShortTitle(){
        return titles != null? titles.getShortTitle(): "";
    }

    public String getDefaultShortTitle(){
        return titles != null? titles.getDefaultShortTitle(): "";
    }

    /**
     * Returns the main file reference's src, or "" when fileReference is null.
     */
    public String getImageSrc() {
        return fileReference != null? fileReference.getSrc(): "";
    }
}
