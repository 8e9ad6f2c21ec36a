/*
 * Holds a campaign's image tag, credits and look URL. All three start as empty strings, and each
 * setter returns this so calls can be chained.
 */
package com.gardadex.fashion.models.entities;

import org.parceler.Parcel;

@Parcel
public class Campaign {
    /**
     * Package-private so the parcel wrapper in this package can read and assign the fields
     * directly.
     */
    String imageTag = "";
    String credits = "";
    String lookUrl = "";

    public Campaign() {
    }

    public Campaign imageTag(String imageTag) {
        this.imageTag = imageTag;
        return this;
    }

    public Campaign lookUrl(String lookUrl) {
        this.lookUrl = lookUrl;
        return this;
    }

    public Campaign credits(String credits) {
        this.credits = credits;
        return this;
    }

    public String getImageTag() {
        return imageTag;
    }

    public String getLookUrl() {
        return lookUrl;
    }

    public String getCredits() {
        return credits;
    }
}
