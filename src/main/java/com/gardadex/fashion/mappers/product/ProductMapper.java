/*
 * Builds Product entities at three levels of detail. fromItem makes a listing entry for an item
 * via its emblematic variant. fromInfoView makes a single variant on its own. fromDetail makes one
 * variant of one item inside a style template, with images, SKUs, eyewear and VTO data. fromVto
 * reuses fromDetail and swaps the image. getPriceRef derives the price reference from a variant
 * code for the last two.
 */
package com.gardadex.fashion.mappers.product;

import com.gardadex.fashion.mappers.CollectionMapper;
import com.gardadex.fashion.models.entities.product.Image;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.entities.product.Sku;
import com.gardadex.fashion.product.models.template.PCItemElement;
import com.gardadex.fashion.product.models.template.PCStyleElement;
import com.gardadex.fashion.product.models.variant.PCImage;
import com.gardadex.fashion.product.models.variant.PCItemVariant;
import com.gardadex.fashion.product.models.variant.PCProductVariant;
import com.gardadex.fashion.product.models.variant.PCSkuVariant;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductMapper {
    /**
     * Uses the emblematic variant's code and image, marks the product emblematic, counts all the
     * item's variants, and uses the item code itself as the price reference without trimming.
     */
    public static Product fromItem(PCItemElement item) {
        final PCProductVariant emblematicVariant = item.getEmblematicVariant();
        return new Product()
                .code(emblematicVariant.getCode())
                .name(item.getName())
                .defaultName(item.getNameEn())
                .productline(item.getProductLine().getProductLineCode())
                .imageTag(emblematicVariant.getFirstImageTag())
                .isEyewear(item.getProductLine().isEyewear())
                .variantsCount(item.getVariants().size())
                .priceRef(item.getCode())
                .isEmblematic(true)
                .hasMoreWebVariation(item.getMoreWebVariation())
                .isVtoAvailable(emblematicVariant.isVtoAvailable())
                .vtoThumbnail(emblematicVariant.getVtoThumbnail());
    }

    /**
     * Maps one variant alone, so variantsCount is fixed at 1 and the price reference is cut from
     * the variant code.
     */
    public static Product fromInfoView(PCProductVariant p) {
        return new Product()
                .code(p.getCode())
                .name(p.getName())
                .defaultName(p.getNameEn())
                .productline(p.getProductLine().getProductLineCode())
                .imageTag(p.getFirstImageTag())
                .isEyewear(p.getProductLine().isEyewear())
                .variantsCount(1)
                .priceRef(getPriceRef(p))
                .isVtoAvailable(p.isVtoAvailable())
                .vtoThumbnail(p.getVtoThumbnail())
                .isRtw(p.getProductLine().isRtw())
                .categoryZone(p.getCategory().getZone())
                .shape(p.getShape().getCode())
                .noCommunication(p.isNoCommunication())
                .categoryCode(p.getCategory().getCategoryCode())
                .material(p.getFabricGroup().getLabel())
                .color(p.getColorGroup().getLabel());
    }

    /**
     * Builds the full detail product, then replaces its image with the variant's
     * PACKSHOT_ALTERNATIVE packshot; the chained call works because the Product setter returns the
     * product.
     */
    public static Product fromVto(PCStyleElement template, int itemIndex, int variantIndex) {
        final PCItemVariant itemVariant = (PCItemVariant) template.getVariants().get(itemIndex);
        final PCProductVariant productVariant = itemVariant.getVariants().get(variantIndex);
        return fromDetail(template, itemIndex, variantIndex)
                .imageTag(productVariant.getImagePackshot("PACKSHOT_ALTERNATIVE"));
    }

    /**
     * Name, product line and category come from the template, and material from the item variant.
     * Code, images, SKUs, eyewear and VTO data come from the chosen variant. variantsCount is the
     * number of variants in this item.
     */
    public static Product fromDetail(PCStyleElement template, int itemIndex, int variantIndex) {
        final PCItemVariant itemVariant = (PCItemVariant) template.getVariants().get(itemIndex);
        // May be null; the emblematic code and colour then fall back to empty strings.
        final PCProductVariant emblematicVariant = template.getEmblematicVariant();
        List<PCProductVariant> productVariants = itemVariant.getVariants();
        final PCProductVariant p = productVariants.get(variantIndex);
        return new Product()
                .itemCode(itemVariant.getCode())
                .code(p.getCode())
                .name(template.getName())
                .defaultName(template.getNameEn())
                .productline(template.getProductLine().getProductLineCode())
                .imageTag(p.getFirstImageTag())
                .isEyewear(template.getProductLine().isEyewear())
                .variantsCount(productVariants.size())
                .priceRef(getPriceRef(p))
                .isVtoAvailable(p.isVtoAvailable())
                .vtoThumbnail(p.getVtoThumbnail())
                .images(getImages(p))
                .skus(getSkus(p))
                .collection(CollectionMapper.from(p.getCollection()))
                .eyewear(EyewearMapper.from(p))
                .vtoGlasses(VtoGlassesMapper.from(p))
                .categoryCode(template.getCategory().getCategoryCode())
                .material(itemVariant.getFabricGroup().getLabel())
                .isEmblematic(p.isEmblematic())
                .isSelected(p.isSelected())
                .color(p.getColorGroup().getLabel())
                .shapeLabel(p.getShape().getLabel(), template.getShape().getLabel())
                .materialEn(p.getFabricGroup().getLabelEn())
                .emblematicCode(emblematicVariant == null ? "" : emblematicVariant.getCode())
                .emblematicColor(emblematicVariant == null ? "" : emblematicVariant.getColorGroup().getLabelEn());
    }

    private static String getPriceRef(PCProductVariant p) {
        final String result;
        final String code = p.getCode();
        // Keeps the first 12 characters, upper-cased with Locale.ROOT so the result does not
        // depend on the device language: "abcdef123456-01" gives "ABCDEF123456". A code of exactly
        // 12 characters is kept whole, and a shorter one gives an empty string.
        if (code.length() >= 12) {
            result = code.substring(0, 12).toUpperCase(Locale.ROOT);
        } else {
            result = "";
        }
        return result;
    }

    private static List<Image> getImages(PCProductVariant product) {
        List<Image> result = new ArrayList<>();
        // One Image per source image, in the same order.
        for (PCImage i : product.getImages()) {
            result.add(ImageMapper.from(i));
        }
        return result;
    }

    private static List<Sku> getSkus(PCProductVariant product) {
        List<Sku> result = new ArrayList<>();
        // The variant's own variants are its SKUs; each becomes one Sku, in order.
        for (PCSkuVariant s : product.getVariants()) {
            result.add(SkuMapper.from(s));
        }
        return result;
    }
}
