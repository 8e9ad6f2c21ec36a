/*
 * Adds share settings to BSComponent and gives every component type checks that the UI code can
 * call without casting. The is* methods test the runtime class. The video accessors treat a
 * BSVideoComponent, and a BSPushComponent whose own isVideo is true, as video. For those two types
 * they read the embed id, autoplay flag or default title, and for all other types they return "",
 * false or "".
 */
package com.gardadex.fashion.backstage.models.component;

import org.parceler.Parcel;

@Parcel
public class BSBaseComponent extends BSComponent {

    public boolean share = false;
    public String shareLink;
    public BSLabel shareLabel;

    /**
     * The constructor leaves share off, the link empty and the label non-null, so getShareLabel
     * never returns null unless the field is later overwritten.
     */
    public BSBaseComponent() {
        share = false;
        shareLink = "";
        shareLabel = new BSLabel();
    }

    public boolean isShare() {
        return share;
    }

    public String getShareLink() {
        return shareLink;
    }

    public BSLabel getShareLabel() { return shareLabel; }

    public boolean isPush() {
        return (this instanceof BSPushComponent);
    }

    public boolean isText() {
        return (this instanceof BSTextComponent);
    }

    public boolean isRichText() {
        return (this instanceof BSRichTextComponent);
    }

    public boolean isSlideshow() {
        return (this instanceof BSSlideshowComponent);
    }

    public boolean isImage() {
        return (this instanceof BSImageComponent);
    }

    /**
     * A BSVideoComponent always counts as video. A BSPushComponent counts only when its own
     * isVideo says so, and every other type returns false.
     */
    public boolean isVideo() {
        if (this instanceof  BSVideoComponent) {
            return true;
        }

        if (!isPush()) {
            return false;
        }

        BSPushComponent push = (BSPushComponent)this;
        return push.isVideo();
    }

    public boolean isArticle() {
        return (this instanceof BSArticleComponent);
    }

    /**
     * Because isVideo passed, this is either a BSVideoComponent or a video push component, so the
     * cast in the else branch cannot fail. A non-video push component returns "".
     */
    public String getEmbedCode() {
        if (!isVideo()) {
            return "";
        }

        if (this instanceof BSVideoComponent) {
            BSVideoComponent video = (BSVideoComponent)this;
            return video.ooyalaID;
        } else {
            BSPushComponent push = (BSPushComponent)this;
            return push.ooyalaID;
        }
    }

    /**
     * Same type dispatch as getEmbedCode, returning the autoplay field of whichever video type
     * this is, or false otherwise.
     */
    public boolean getAutoplay() {
        if (!isVideo()) {
            return false;
        }

        if (this instanceof BSVideoComponent) {
            BSVideoComponent video = (BSVideoComponent)this;
            return video.autoplay;
        } else {
            BSPushComponent push = (BSPushComponent)this;
            return push.autoplay;
        }
    }

    /**
     * Returns the default main title of the video or push component, or "" when this is not video.
     */
    public String getDefaultName() {
        if (!isVideo()) {
            return "";
        }

        if (this instanceof BSVideoComponent) {
            BSVideoComponent video = (BSVideoComponent)this;
            return video.getDefaultMainTitle();
        } else {
            BSPushComponent push = (BSPushComponent)this;
            return push.getDefaultMainTitle();
        }
    }

}
