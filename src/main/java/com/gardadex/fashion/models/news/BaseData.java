/*
 * Abstract read-only contract for one news item: text fields, image access, a slideshow, a
 * playlist, and boolean content-type checks that subclasses answer.
 */
package com.gardadex.fashion.models.news;

import java.util.List;

public abstract class BaseData {

    public abstract String getTitle();
    public abstract String getTitleEn();
    public abstract String getArticleId();
    public abstract String getVideoId();
    public abstract String getText();
    public abstract String getCredit();
    public abstract String getDate();
    public abstract String getImageUrl(boolean zoom);
    public abstract ImageNews getImageNews();
    public abstract List<ImageNews> getSlideshow();
    public abstract int getHeight();
    public abstract boolean isArticle();
    public abstract boolean isVideo();
    public abstract boolean isDiapo();
    public abstract boolean isAudio();
    public abstract boolean isPortrait();
    public abstract boolean isEmpty();
    public abstract boolean getShareable();
    /**
     * The wildcard lets a subclass return a list of its own BaseSong subtype.
     */
    public abstract List<? extends BaseSong> getPlaylist();

}
