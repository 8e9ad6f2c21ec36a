/*
 * Model of one SKU under a product variant, with public fields read and written by
 * PCSkuVariant$$Parcelable and getters for callers. Most reference fields start non-null, but the
 * two dates have no initializer and stay null until set.
 */
package com.gardadex.fashion.product.models.variant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel public class PCSkuVariant extends PCVariant{
    public List<PCImage> images = new ArrayList<>();
    /**
     * Without initializers, these booleans start false and the dates start null.
     */
    public boolean selected;
    public Date activationDate;
    public Date cancellationDate;
    public boolean backorderable;
    public boolean sellableOnline;
    public boolean status;
    public PCGroup colorGroup = new PCGroup();
    public String manufacturerAID = "";
    public PCParticularity particularity = new PCParticularity();
    public PCGroup specialFinish = new PCGroup();
    public PCGroup size = new PCGroup();

    public PCFreeStat freeStat = new PCFreeStat();

    public String ean = "";

    /**
     * No-argument constructor used by PCSkuVariant$$Parcelable.read before it fills every field.
     */
    public PCSkuVariant(){

    }

    /**
     * Defaults declared here are in place before clone, inherited from PCVariant, copies from the
     * argument.
     */
    public PCSkuVariant(PCVariant variant) {
        clone(variant);
    }

    public boolean isSelected() {
        return selected;
    }

    public List<PCImage> getImages() {
        return images;
    }

    public Date getActivationDate() {
        return activationDate;
    }

    public Date getCancellationDate() {
        return cancellationDate;
    }

    public boolean isBackorderable() {
        return backorderable;
    }

    public boolean isSellableOnline() {
        return sellableOnline;
    }

    public boolean isStatus() {
        return status;
    }

    public PCGroup getColorGroup() {
        return colorGroup;
    }

    public String getManufacturerAID() {
        return manufacturerAID;
    }

    public PCFreeStat getFreeStat() {
        return freeStat;
    }

    public PCParticularity getParticularity() {
        return particularity;
    }

    public String getEan() {
        return ean;
    }

    public PCGroup getSpecialFinish() {
        return specialFinish;
    }

    public PCGroup getSize() {
        return size;
    }
}
