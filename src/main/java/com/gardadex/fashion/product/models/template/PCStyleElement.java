/*
 * Product style model carrying activation and cancellation dates, a status flag, grouping and
 * dimension data, and a list of variants. getEmblematicVariant searches those variants for the
 * emblematic product variant. Every object field starts non-null, but after a round trip through
 * PCStyleElement$$Parcelable a list comes back null if it was null when written.
 */
package com.gardadex.fashion.product.models.template;

import com.gardadex.fashion.product.models.variant.PCDimension;
import com.gardadex.fashion.product.models.variant.PCEyewearDimension;
import com.gardadex.fashion.product.models.variant.PCGroup;
import com.gardadex.fashion.product.models.variant.PCItemVariant;
import com.gardadex.fashion.product.models.variant.PCProductVariant;
import com.gardadex.fashion.product.models.variant.PCVariant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PCStyleElement extends PCElement {
    /**
     * Starts as an empty list. Only the PCItemVariant elements in it are looked inside by
     * getEmblematicVariant.
     */
    public List<PCVariant> variants = new ArrayList<>();
    public Date activationDate;
    public Date cancellationDate;
    public boolean status;

    public PCGroup category = new PCGroup();
    public PCGroup productLine = new PCGroup();
    public PCDimension dimensions = new PCDimension();
    public PCEyewearDimension eyewearDimensions = new PCEyewearDimension();
    public PCGroup shape = new PCGroup();


    public PCStyleElement() {
        // Parcel constructor for Parceler
    }

    /**
     * Field initializers run before this body, so clone receives an object whose style fields
     * already hold their default instances.
     */
    public PCStyleElement(PCElement element) {
        clone(element);
    }

    public List<PCVariant> getVariants() {
        return variants;
    }

    public Date getActivationDate() {
        return activationDate;
    }

    public Date getCancellationDate() {
        return cancellationDate;
    }

    public boolean isStatus() {
        return status;
    }

    public PCGroup getCategory() {
        return category;
    }

    public PCGroup getProductLine() {
        return productLine;
    }

    public PCGroup getShape() {
        return shape;
    }

    public PCDimension getDimensions() {
        return dimensions;
    }

    public PCEyewearDimension getEyewearDimensions() {
        return eyewearDimensions;
    }

    /**
     * @return the first emblematic product variant found among the item variants,
     *         or null when there is none
     */
    public PCProductVariant getEmblematicVariant() {
        PCItemVariant itemVariant;

        // The search goes through variants in list order, then through each item's product
        // variants in order, and returns at the first emblematic one. For example, items [A: p1
        // not emblematic, p2 emblematic] and [B: p3 emblematic] yield p2. Variants that are not
        // PCItemVariant are skipped. The list must be non-null, since the loop throws
        // NullPointerException on null.
        for (PCVariant variant : variants) {
            if (variant instanceof PCItemVariant) {
                itemVariant = (PCItemVariant) variant;

                for (PCProductVariant productVariant : itemVariant.getVariants()) {
                    if (productVariant.isEmblematic()) {
                        return productVariant;
                    }
                }
            }
        }

        return null;
    }
}
