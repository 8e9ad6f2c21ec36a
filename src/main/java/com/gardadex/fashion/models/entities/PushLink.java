/*
 * Mutable description of a link: the link itself, its type and target type, an optional entry name
 * and label, and two opening flags. Fields are public and each setter returns this for chaining.
 */
package com.gardadex.fashion.models.entities;

import org.parceler.Parcel;

@Parcel
public class PushLink {

    public String link = "";
    public String linkType = "";
    public String linkTargetType = "";
    /**
     * Unlike the link strings, these two default to null rather than empty, so callers must treat
     * an absent value as null.
     */
    public String entryName = null;
    public String entryLabel = null;
    /**
     * A freshly built instance has openLinkOnly true and openFromHomeOnly false until a setter
     * changes them.
     */
    public boolean openLinkOnly = true;
    public boolean openFromHomeOnly = false;

    public PushLink() {
    }

    public PushLink link(String link) {
        this.link = link;
        return this;
    }

    public PushLink linkType(String linkType) {
        this.linkType = linkType;
        return this;
    }

    public PushLink linkTargetType(String linkTargetType) {
        this.linkTargetType = linkTargetType;
        return this;
    }

    public PushLink entryName(String entryName) {
        this.entryName = entryName;
        return this;
    }

    public PushLink entryLabel(String entryLabel) {
        this.entryLabel = entryLabel;
        return this;
    }

    public PushLink openLinkOnly(boolean openLinkOnly) {
        this.openLinkOnly = openLinkOnly;
        return this;
    }

    public PushLink openFromHomeOnly(boolean openFromHomeOnly) {
        this.openFromHomeOnly = openFromHomeOnly;
        return this;
    }
}
