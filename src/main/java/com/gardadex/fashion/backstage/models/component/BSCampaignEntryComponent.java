/*
 * Holds a campaign entry component: plain strings plus nested campaign, title, product and file
 * objects, all set to empty values up front. Its title and image getters return "" rather than
 * failing when titles or fileReference is null.
 */
package com.gardadex.fashion.backstage.models.component;

import com.gardadex.fashion.backstage.models.template.BSProducts;

import org.parceler.Parcel;

@Parcel
public class BSCampaignEntryComponent extends BSBaseComponent {

    public String type = "";
    public String iconName = "";
    public String gradient = "";
    public BSCampaign campaign = new BSCampaign();
    public BSTitle titles = new BSTitle();
    public BSProducts products = new BSProducts();
    public BSFileReference fileReference = new BSFileReference();

    public BSTitle getTitles() {
        return titles;
    }

    public String getType() {
        return type;
    }

    public String getIconName() {
        return iconName;
    }

    public String getGradient() {
        return gradient;
    }

    public BSCampaign getCampaign() {
        return campaign;
    }

    public BSProducts getProducts() {
        return products;
    }

    public BSFileReference getFileReference() {
        return fileReference;
    }

    /**
     * Falls back to "" when titles is null, and the next three title getters follow the same rule.
     */
    public String getMainTitle() {
        return this.titles != null ? this.titles.getMainTitle() : "";
    }

    public String getDefaultMainTitle() {
        return this.titles != null ? this.titles.getDefaultMainTitle() : "";
    }


    public String getSubTitle() {
        return this.titles != null ? this.titles.getSubTitle() : "";
    }

    public String getDefaultSubtitle() {
        return this.titles != null ? this.titles.getDefaultSubTitle() : "";
    }

    /**
     * Leaves the choice between a special crop and the plain source to BSFileReference.getSrc.
     */
    public String getImageSrc() {
        return this.fileReference != null ? this.fileReference.getSrc() : "";
    }

    /**
     * Prefers the short title when it is non-empty, so short "Edit" gives "Edit", while short ""
     * falls through to getMainTitle.
     */
    public String getPageMainTitle() {
        if (this.titles != null) {
            String shortTitle = this.titles.getShortTitle();

            if (!shortTitle.isEmpty()) {
                return shortTitle;
            }
        }

        return this.getMainTitle();
    }

    public String getPageSubtitle() {
        return this.getSubTitle();
    }
}
