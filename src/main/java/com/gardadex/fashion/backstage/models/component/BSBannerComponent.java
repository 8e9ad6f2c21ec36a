/*
 * Holds a banner's titles, image link and a BSBannerReference that carries image, video and crop
 * data, beside the shared component fields. The constructor fills the titles and reference with
 * empty objects, and each accessor returns "" when its nested object is null. getImageSrc and
 * getVideoSrc share one lookup in the reference, differing only in the flag they pass.
 */
package com.gardadex.fashion.backstage.models.component;

import org.parceler.Parcel;

@Parcel
public class BSBannerComponent extends BSBaseComponent {

    public BSTitle titles;

    public BSBannerReference fileReference ;

    public String imageLink = "";

    public BSBannerComponent() {
        titles  = new BSTitle();
        fileReference = new BSBannerReference();
    }

    public BSTitle getTitles() {
        return titles;
    }

    public BSBannerReference getFileReference() {
        return fileReference;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getMainTitle() {
        String result = "";
        if (titles != null) {
            result = titles.getMainTitle();
        }
        return result;
    }

    public String getSubTitle() {
        String result = "";
        if (titles != null) {
            result = titles.getSubTitle();
        }
        return result;
    }

    /**
     * getSrc(false) returns the image URL chosen by the reference's crop preference, falling back
     * to the plain image src.
     */
    public String getImageSrc() {
        String result = "";
        if (fileReference != null) {
            result = fileReference.getSrc(false);
        }
        return result;
    }

    /**
     * The same lookup with true picks the crop's video URL, or the reference's videoName when no
     * crop applies.
     */
    public String getVideoSrc() {
        String result = "";
        if (fileReference != null) {
            result = fileReference.getSrc(true);
        }
        return result;
    }

}
