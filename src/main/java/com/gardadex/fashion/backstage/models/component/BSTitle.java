/*
 * Parcelable model grouping three labels, main, short and sub. Its getters return each label's
 * i18nLabel or defaultLabel string directly. Unlike BSSlideshowComponent's wrappers around it,
 * these getters do not check whether a label is null.
 */
package com.gardadex.fashion.backstage.models.component;

import org.parceler.Parcel;

@Parcel
public class BSTitle {
    public BSLabel mainTitle = new BSLabel();
    public BSLabel shortTitle = new BSLabel();
    public BSLabel subTitle = new BSLabel();

    /**
     * The plain getters return a label's i18nLabel, and the Default variants return its
     * defaultLabel.
     */
    public String getMainTitle(){
        return mainTitle.i18nLabel;
    }

    public String getDefaultMainTitle(){
        return mainTitle.defaultLabel;
    }

    public String getSubTitle(){
        return subTitle.i18nLabel;
    }

    public String getDefaultSubTitle(){
        return subTitle.defaultLabel;
    }

    public String getShortTitle(){
        return shortTitle.i18nLabel;
    }

    public String getDefaultShortTitle(){
        return shortTitle.defaultLabel;
    }
}
