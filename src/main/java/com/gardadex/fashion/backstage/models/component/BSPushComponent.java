/*
 * Holds a push component's display data: titles, link and link types, image, button label, video
 * poster and ID, loop and autoplay flags, geolocation flag, icon, gradient and display mode. Most
 * getters return fields directly. The title and button accessors delegate to titles and
 * buttonLabel and fall back to "" when those are null. isVideo, isWebview and the gradient checks
 * derive yes-or-no answers from the stored strings.
 */
package com.gardadex.fashion.backstage.models.component;

import org.parceler.Parcel;

@Parcel
public class BSPushComponent extends BSBaseComponent {

    public BSTitle titles = new BSTitle();

    public String link = "";

    public String linkType = "";

    public String linkTargetType = "";

    public BSFileReference fileReference = new BSFileReference();

    public boolean loop = false;

    public BSLabel buttonLabel = new BSLabel();

    public boolean autoplay = false;

    public String ooyalaID = "";

    public String ooyalaPoster = "";

    public boolean geolocated = false;

    public String iconName = "";

    public String gradient = "";

    public String displayAsMain = "";

    public BSPushComponent() {}

    public BSTitle getTitles() {
        return titles;
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkTargetType() {
        return linkTargetType;
    }

    public BSFileReference getFileReference() {
        return fileReference;
    }

    public boolean isLoop() {
        return loop;
    }

    public BSLabel getButtonLabel() {
        return buttonLabel;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public String getOoyalaID() {
        return ooyalaID;
    }

    public String getOoyalaPoster() {
        return ooyalaPoster;
    }

    public boolean isGeolocated() {
        return geolocated;
    }

    public String getIconName() {
        return iconName;
    }

    public String getGradient() {
        return gradient;
    }

    /**
     * Each title accessor returns the matching BSTitle value, or "" when titles has been set to
     * null, so callers need no null check.
     */
    public String getMainTitle() {
        if (titles != null) {
            return titles.getMainTitle();
        }

        return "";
    }
    public String getDefaultMainTitle() {
        if (titles != null) {
            return titles.getDefaultMainTitle();
        }

        return "";
    }

    public String getSubTitle() {
        if (titles != null) {
            return titles.getSubTitle();
        }

        return "";
    }

    public String getDefaultSubTitle() {
        if (titles != null) {
            return titles.getDefaultSubTitle();
        }

        return "";
    }

    public String getShortTitle() {
        if (titles != null) {
            return titles.getShortTitle();
        }

        return "";
    }

    public String getDefaultShortTitle() {
        if (titles != null) {
            return titles.getDefaultShortTitle();
        }

        return "";
    }

    public String getDisplayAsMain() {
        return displayAsMain;
    }

    /**
     * Returns the localized label through getI18nLabel, while getDefaultButtonTitle returns the
     * default label. Both return "" when buttonLabel is null.
     */
    public String getButtonTitle()
    {
        if (buttonLabel != null) {
            return buttonLabel.getI18nLabel();
        }

        return "";
    }

    public String getDefaultButtonTitle()
    {
        if (buttonLabel != null) {
            return buttonLabel.getDefaultLabel();
        }

        return "";
    }

    public String getImageSrc() {
        if (fileReference != null) {
            return fileReference.getSrc();
        }

        return "";
    }

    /**
     * A push counts as video only when ooyalaPoster is non-null and non-empty. ooyalaID is not
     * checked, so an ID with an empty poster still gives false.
     */
    @Override
    public boolean isVideo() {
        if (ooyalaPoster != null && !ooyalaPoster.equals("")) {
            return true;
        }

        return false;
    }

    public boolean isWebview() {
        if (link != null) {
            if (link.startsWith("http://") || link.startsWith("https://")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Case-sensitive exact match, so both the default "" and "Medium" give false.
     */
    public boolean isGradientMedium() {
        return gradient.equals("medium");
    }

    public boolean isGradientStrong() {
        return gradient.equals("strong");
    }
}
