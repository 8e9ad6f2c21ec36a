package com.gardadex.fashion.product.models.variant;

import com.gardadex.fashion.product.models.template.PCPrice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

/**
 * Price, fabricGroup and the three lists start as fresh objects. A parcel read can leave the lists
 * null.
 */
@Parcel
public class PCItemVariant
        extends PCVariant {

    public boolean selected = false;

    public PCPrice price = new PCPrice();

    public List<PCProductVariant> variants = new ArrayList<>();

    public PCGroup fabricGroup = new PCGroup();

    public List<PCGroup> fabricFacets = new ArrayList<>();

    public List<PCGroup> onlineFabricGroups = new ArrayList<>();

    public boolean displayPrice;

    /**
     * Both dates default to null, and neither constructor shown sets them.
     */
    public Date activationDate;

    public Date cancellationDate;

    public boolean status;

    /** Constructor. */
    public PCItemVariant() {
        super();
    }

    /**
     * Constructor.
     *
     * @param variant
     *        the variant
     */
    public PCItemVariant(PCVariant variant) {
        super();
        // super() and the field initialisers have already run, so the defaults above are in place
        // before clone(variant) is called.
        clone(variant);
    }

    /**
     * Gets the selected.
     *
     * @return the selected
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Gets the price.
     *
     * @return the price
     */
    public PCPrice getPrice() {
        return price;
    }

    /**
     * Gets the variants.
     *
     * @return the variants
     */
    public List<PCProductVariant> getVariants() {
        // Returns the stored list itself, so callers that modify it modify this variant.
        return variants;
    }

    /**
     * Gets the fabric group.
     *
     * @return the fabric group
     */
    public PCGroup getFabricGroup() {
        return fabricGroup;
    }

    /**
     * Gets the activation date.
     *
     * @return the activation date
     */
    public Date getActivationDate() {
        return activationDate;
    }

    /**
     * Gets the cancellation date.
     *
     * @return the cancellation date
     */
    public Date getCancellationDate() {
        return cancellationDate;
    }

    /**
     * Checks if is status.
     *
     * @return true, if is status
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * Checks if is display price.
     *
     * @return true, if is display price
     */
    public boolean isDisplayPrice() {
        return displayPrice;
    }

}
