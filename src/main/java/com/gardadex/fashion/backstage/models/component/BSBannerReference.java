/*
 * Picks the media source for a banner from a default image reference, a default video reference
 * and an optional list of typed special crops. getSrc prefers a crop of type
 * "fashion-app-portrait", then "mobile-portrait", and otherwise returns the default source. The
 * isVideo flag decides whether the crop's video or image URL and the default videoName or image
 * src are used.
 */
package com.gardadex.fashion.backstage.models.component;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BSBannerReference {

    public BSBannerReference() {
    }

    public BSFileReference fileImageReference = new BSFileReference();

    public BSVideoReference fileVideoReference = new BSVideoReference();

    public List<BSSpecialCrop> specialCrops = new ArrayList<BSSpecialCrop>();

    public String getDefaultSrc(boolean isVideo) {
        if (isVideo) {
            return fileVideoReference.videoName;
        } else {
            return fileImageReference.src;
        }
    }

    /**
     * Example: with crops of types "MOBILE-PORTRAIT" (urlImage "m.jpg") and "desktop",
     * getSrc(false) finds no fashion-app-portrait crop, gets "" back, then matches MOBILE-PORTRAIT
     * case-insensitively and returns "m.jpg". With an empty list, the default source is returned
     * directly.
     */
    public String getSrc(boolean isVideo) {
        String result = getDefaultSrc(isVideo);

        if (!specialCrops.isEmpty()) {
            result = getSpecialCrop("fashion-app-portrait", isVideo);

            if (result.equals("")) {
                result = getSpecialCrop("mobile-portrait", isVideo);
            }

            // The default is used again when neither crop type matches, or when the matching crop
            // has an empty URL for the requested media.
            if (result.equals("")) {
                result = getDefaultSrc(isVideo);
            }
        }


        return result;
    }

    /**
     * Returns the URL of the first crop whose type equals croptype ignoring case, or "" when none
     * match. break stops the search so later crops of the same type are ignored.
     */
    private String getSpecialCrop(String croptype, boolean isVideo) {
        String result = "";

        for (BSSpecialCrop crop : specialCrops) {
            if (crop.type.equalsIgnoreCase(croptype)) {
                if (isVideo) {
                    result = crop.urlVideo;
                } else {
                    result = crop.urlImage;
                }
                break;
            }
        }

        return result;
    }
}
