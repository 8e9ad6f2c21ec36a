/*
 * Plain data model for one collection, with helpers that classify it by product line and
 * availability. Its defaults keep every string and nested object non-null until something replaces
 * them.
 */
package com.gardadex.fashion.backstage.models.template;

import com.gardadex.fashion.backstage.models.component.BSFileReference;
import com.gardadex.fashion.backstage.models.component.BSLabel;

import org.parceler.Parcel;

@Parcel
public class BSCollection {

    public String productline = "";
    public String lookGrid = "";
    public BSLabel collectionName = new BSLabel();
    public String collectionCode = "";
    public boolean available = false;
    public BSLabel availabilityLabel = new BSLabel();
    public BSFileReference fileReference = new BSFileReference();
    public BSProducts products = new BSProducts();
    public boolean upcoming_btq = false;
    public boolean upcoming_show = false;

    public String getProductline() {
        return productline;
    }

    public String getLookGrid() {
        return lookGrid;
    }

    public String getCollectionCode() {
        return collectionCode;
    }

    public boolean isAvailable() {
        return available;
    }

    public BSLabel getAvailabilityLabel() {
        return availabilityLabel;
    }

    public BSFileReference getFileReference() {
        return fileReference;
    }


    /**
     * Returns an empty string when fileReference has been set to null, and otherwise the
     * reference's own src.
     */
    public String getImageSrc() {
        if (fileReference != null) {
            return fileReference.getSrc();
        } else return "";
    }

    public boolean isUpcomingBtq() {
        return upcoming_btq;
    }

    public boolean isUpcomingShow() {
        return upcoming_show;
    }

    public String getCollectionName() {
        return collectionName.getI18nLabel();
    }
    public String getDefaultCollectionName() {
        return collectionName.getDefaultLabel();
    }

    public String getCollectionAvailabilityLabel() {
        return availabilityLabel.i18nLabel;
    }

    /**
     * Compares against the exact literal "rtw", so "RTW" does not match. It relies on productline
     * not being null.
     */
    public boolean isReadyToWear() {
        return productline.equals("rtw");
    }

    public boolean isHauteCouture() {
        return productline.equals("hc");
    }

    /**
     * True for any collection that is neither haute couture nor available. For example,
     * productline "rtw" with available false gives true, while "hc" gives false whatever available
     * is.
     */
    public boolean isShow() {
        return !isHauteCouture() && !isAvailable();
    }

    /**
     * Uses availabilityLabel's i18nLabel directly, so a label whose i18n text is empty counts as
     * having no subtitle.
     */
    public boolean isSubtitleAvailable() {
        return !getCollectionAvailabilityLabel().isEmpty();
    }

}
