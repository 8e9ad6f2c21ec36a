/*
 * Plain holder for a video's cloudinaryVideo and videoName strings, both empty by default and
 * marked @Parcel for Parceler.
 */
package com.gardadex.fashion.backstage.models.component;

import org.parceler.Parcel;

@Parcel
public class BSVideoReference {

    public String cloudinaryVideo = "";
    public String videoName = "";

    public String getCloudinaryVideo() {
        return cloudinaryVideo;
    }

    public String getVideoName() {
        return videoName;
    }
}
