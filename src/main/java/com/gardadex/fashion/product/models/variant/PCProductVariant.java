/*
 * Model of a product-level variant, with public fields that PCProductVariant$$Parcelable reads and
 * writes directly and getters for other callers. Nearly every field starts non-null (empty
 * strings, empty lists, new nested objects), so a freshly built instance can be used without null
 * checks. After a parcel round trip, though, lists or strings that were null stay null. It holds
 * its SKU variants in variants, along with image lists and grouping attributes. The string
 * constants name image type values that getImagePackshot matches against.
 */
package com.gardadex.fashion.product.models.variant;

import com.gardadex.fashion.product.models.template.PCPrice;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel public class PCProductVariant extends PCVariant {
    /**
     * Image type values; getImagePackshot compares each PCImage type with a value such as these.
     */
    public static final String VTO_FRAME = "VTO_FRAME";
    public static final String VTO_GLASSES = "VTO_GLASSES";
    public static final String VTO_SHADOW = "VTO_SHADOW";
    public static final String VTO_RIGHT_BRANCH = "VTO_RIGHT_BRANCH";
    public static final String VTO_LEFT_BRANCH = "VTO_LEFT_BRANCH";
    public static final String PACKSHOT_DEFAULT = "PACKSHOT_DEFAULT";
    public static final String PACKSHOT_WORN_3_4 = "PACKSHOT_WORN_3_4";
    public static final String PACKSHOT_WORN_SIDE = "PACKSHOT_WORN_SIDE";
    public static final String PACKSHOT_WORN_FRONT = "PACKSHOT_WORN_FRONT";
    public static final String PACKSHOT_EXTRA = "PACKSHOT_EXTRA";
    public static final String PACKSHOT_ALTERNATIVE = "PACKSHOT_ALTERNATIVE";
    public static final String PACKSHOT_OTHER = "PACKSHOT_OTHER";

    /**
     * Strings default to an empty string rather than null, so getters return "" on a new instance.
     */
    public String name = "";
    public String nameEn = "";
    public boolean selected = false;
    public PCPrice price = new PCPrice();

    /**
     * Lists start as empty ArrayLists; getters return the live list, so changes made by a caller
     * alter this model.
     */
    public List<PCSkuVariant> variants = new ArrayList<>();
    public List<PCImage> images = new ArrayList<>();
    public List<PCImage> vtoImages = new ArrayList<>();

    public boolean vtoEnabled = false;
    public boolean vtoAvailable = false;
    public PCVTOAssets vtoAssets = new PCVTOAssets();
    public PCImage vtoThumbnail = new PCImage();

    public PCGroup colorGroup = new PCGroup();
    public boolean emblematic = false;
    public String detail = "";
    public PCGroup fabricGroup = new PCGroup();
    public PCGroup productLine = new PCGroup();
    public PCGroup shape = new PCGroup();
    public PCGroup category = new PCGroup();
    public boolean displayPrice = false;
    public List<PCGroup> tags = new ArrayList<>();
    public String manufacturerAID = "";

    public PCFreeStat freeStat = new PCFreeStat();
    public PCParticularity particularity = new PCParticularity();
    public PCVTOConfig vtoConfig = new PCVTOConfig();
    public List<PCGroup> collections = new ArrayList<>();
    public boolean status = false;
    public String eyeLensColor = "";
    public PCTreatment treatment = new PCTreatment();

    public boolean asianProportion = false;

    public boolean noCommunication = false;

    public boolean nonEmbroidered = false;

    /**
     * No-argument constructor used by PCProductVariant$$Parcelable.read; every field keeps its
     * initializer default until read overwrites it.
     */
    public PCProductVariant() {

    }

    /**
     * Field initializers run before the body, so all fields declared here hold their defaults when
     * clone, inherited from PCVariant, copies from the argument.
     */
    public PCProductVariant(PCVariant variant) {
        clone(variant);
    }

    public String getName() {
        return name;
    }
    public boolean isSelected() {
        return selected;
    }
    public PCPrice getPrice() {
        return price;
    }
    public List<PCSkuVariant> getVariants() {
        return variants;
    }
    public List<PCImage> getImages() {
        return images;
    }
    public PCGroup getColorGroup() {
        return colorGroup;
    }
    public boolean isEmblematic() {
        return emblematic;
    }
    public String getDetail() {
        return detail;
    }
    public PCGroup getFabricGroup() {
        return fabricGroup;
    }
    public PCGroup getProductLine() {
        return productLine;
    }
    public List<PCImage> getVtoImages() {
        return vtoImages;
    }
    public PCGroup getShape() {
        return shape;
    }
    public PCGroup getCategory() {return category;}
    public boolean isDisplayPrice() {
        return displayPrice;
    }
    public List<PCGroup> getTags() {
        return tags;
    }
    public PCVTOConfig getVtoConfig() {return vtoConfig;}
    public List<PCGroup> getCollections() {
        return collections;
    }

    /**
     * Returns the first collection, or a new empty PCGroup when the list is empty. Because isEmpty
     * is called on it, collections must be non-null.
     */
    public PCGroup getCollection() {
        if(!collections.isEmpty()) {
            return collections.get(0);
        }
        return new PCGroup();
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Returns the tag of the first image, or "" when there are no images; images must be non-null.
     */
    public String getFirstImageTag() {
        return images.size() > 0 ? images.get(0).getImageTag() : "";
    }

public String getManufacturerAID() {
        return manufacturerAID;
    }

    public PCParticularity getParticularity() {
        return particularity;
    }

    public PCFreeStat getFreeStat() {
        return freeStat;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getEyeLensColor() {
        return eyeLensColor;
    }

    public PCTreatment getTreatment() {
        return treatment;
    }

    public boolean isAsianProportion() {
        return asianProportion;
    }

    public boolean isNoCommunication() {
        return noCommunication;
    }

    public boolean isNonEmbroidered() {
        return nonEmbroidered;
    }

    public boolean isVtoEnabled() {
        return vtoEnabled;
    }

    public boolean isVtoAvailable() {
        return vtoAvailable;
    }

    public PCVTOAssets getVtoAssets() {
        return vtoAssets;
    }

    public PCImage getVtoThumbnail() {
        return vtoThumbnail;
    }

    /**
     * Scans images in order and returns the tag of the first image whose type equals the argument.
     * For example, getImagePackshot(PACKSHOT_DEFAULT) gives the first such image's tag. It returns
     * null when nothing matches, unlike getFirstImageTag, which returns "". Each image's getType
     * must be non-null because equals is called on it.
     */
    public String getImagePackshot(String type){
        for(PCImage image : images){
            if(image.getType().equals(type)){
                return image.getImageTag();
            }
        }
        return null;
    }
}
