/*
 * Navigation child item carrying label, link and type strings, which default to empty, plus a
 * BSPage reference.
 */
package com.gardadex.fashion.backstage.models.navigation;

import com.gardadex.fashion.backstage.models.template.BSPage;

import org.parceler.Parcel;

@Parcel
public class BSChild {

    public String label = "";
    public String link = "";
    public String type = "";

    /**
     * page has no default and stays null until assigned, so getPage can return null.
     */
    public BSPage page;

    public String getLabel() {
        return label;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }

    public BSPage getPage() {
        return page;
    }
}
