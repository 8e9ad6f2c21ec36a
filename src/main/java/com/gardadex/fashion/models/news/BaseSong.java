/*
 * Abstract playlist entry whose subclasses supply title, URL, author, duration and an ID, all as
 * strings.
 */
package com.gardadex.fashion.models.news;

public abstract class BaseSong {

    public abstract String getTitle();
    public abstract String getUrl();
    public abstract String getAuthor();
    public abstract String getDuration();
    public abstract String getOoyalaID();

}
