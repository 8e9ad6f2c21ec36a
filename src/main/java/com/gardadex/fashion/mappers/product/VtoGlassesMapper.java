/*
 * Builds a VtoGlasses entity from a product variant's VTO data. Each VTO image becomes an Image
 * tagged with its own type, and the six directional assets become Images tagged with the fixed
 * axis labels declared below. The enabled flag and the config values are copied across through the
 * entity's chained setters.
 */
package com.gardadex.fashion.mappers.product;

import com.gardadex.fashion.models.entities.product.Image;
import com.gardadex.fashion.models.entities.product.VtoGlasses;
import com.gardadex.fashion.product.models.variant.PCImage;
import com.gardadex.fashion.product.models.variant.PCProductVariant;

import java.util.ArrayList;
import java.util.List;

public class VtoGlassesMapper {
    /**
     * These type labels mark which direction each asset Image holds: one for the positive and one
     * for the negative side of each of the X, Y and Z axes.
     */
    public static final String VTO_ASSETS_POS_X = "pos-x";
    public static final String VTO_ASSETS_NEG_X = "neg-x";
    public static final String VTO_ASSETS_POS_Y = "pos-y";
    public static final String VTO_ASSETS_NEG_Y = "neg-y";
    public static final String VTO_ASSETS_POS_Z = "pos-z";
    public static final String VTO_ASSETS_NEG_Z = "neg-z";

    /**
     * images keeps the order of getVtoImages(). imagesAssets always holds six entries, ordered +X,
     * -X, +Y, -Y, +Z, -Z. getVtoImages(), getVtoAssets() and getVtoConfig() are dereferenced
     * without checks, so a null from any of them ends in a NullPointerException.
     */
    public static VtoGlasses from(PCProductVariant productVariant) {
        List<PCImage> vtoImages = productVariant.getVtoImages();
        List<Image> images = new ArrayList<Image>();
        for (PCImage pcImage : vtoImages) {
            images.add(createImage(pcImage.type, pcImage.getImageTag()));
        }

        List<Image> imagesAssets = new ArrayList<Image>();
        imagesAssets.add(createImage(VTO_ASSETS_POS_X, productVariant.getVtoAssets().posX));
        imagesAssets.add(createImage(VTO_ASSETS_NEG_X, productVariant.getVtoAssets().negX));
        imagesAssets.add(createImage(VTO_ASSETS_POS_Y, productVariant.getVtoAssets().posY));
        imagesAssets.add(createImage(VTO_ASSETS_NEG_Y, productVariant.getVtoAssets().negY));
        imagesAssets.add(createImage(VTO_ASSETS_POS_Z, productVariant.getVtoAssets().posZ));
        imagesAssets.add(createImage(VTO_ASSETS_NEG_Z, productVariant.getVtoAssets().negZ));
        return new VtoGlasses()
                .isVtoEnabled(productVariant.isVtoAvailable())
                .images(images)
                .imagesAssets(imagesAssets)
                .productName(productVariant.getVtoConfig().productName)
                .scale(productVariant.getVtoConfig().scale)
                .shadow(productVariant.getVtoConfig().shadow)
                .temples(productVariant.getVtoConfig().temples)
                .transparency(productVariant.getVtoConfig().transparency);
    }

    /**
     * The tag is stored as given, so an asset with a null or empty tag still yields an entry in
     * the six-item list.
     */
    private static Image createImage(final String type, final String tag) {
        Image image = new Image();
        image.type(type);
        image.tag(tag);
        return image;
    }
}
