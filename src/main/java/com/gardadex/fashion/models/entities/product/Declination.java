package com.gardadex.fashion.models.entities.product;

import com.gardadex.fashion.product.models.variant.PCProductVariant;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * One material tab of a product sheet: its label and the colour variants under it. ProductDetail
 * fills the fields directly.
 */
@Parcel
public class Declination
{
    String code = "";
    String label = "";
    String labelEn = "";
    List<PCProductVariant> variants = new ArrayList<>();

    public String getLabel() { return label; }
    public String getLabelEn() { return labelEn; }
    /**
     * Returns the live list; ProductDetailPage sorts it in place.
     */
    public List<PCProductVariant> getVariants() { return variants; }
}
