/*
 * Builds a Material for one item variant of a style template. It takes the item's code and fabric
 * group label, and maps each of the item's product variants to a colour Product, in detail or VTO
 * form.
 */
package com.gardadex.fashion.mappers.product;

import com.gardadex.fashion.models.entities.product.Material;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.product.models.template.PCStyleElement;
import com.gardadex.fashion.product.models.variant.PCItemVariant;

import java.util.ArrayList;
import java.util.List;

public class MaterialMapper {

    public static Material from(PCStyleElement template, int itemIndex) {
        return from(template, itemIndex, false);
    }

    public static Material from(PCStyleElement template, int itemIndex, boolean isVto) {
        // itemIndex is a position in the template's full variant list and must point at a
        // PCItemVariant, or the cast throws.
        PCItemVariant itemVariant = (PCItemVariant) template.getVariants().get(itemIndex);
        return new Material()
                .code(itemVariant.getCode())
                .name(itemVariant.getFabricGroup().getLabel())
                .colors(getColors(template, itemIndex, isVto));
    }

    private static List<Product> getColors(PCStyleElement template, int itemIndex, boolean isVto) {
        PCItemVariant itemVariant = (PCItemVariant) template.getVariants().get(itemIndex);
        List<Product> result = new ArrayList<>();
        // One product per variant of the item, in order: an item with three variants yields
        // products for variant indexes 0, 1 and 2.
        for (int variantIndex = 0; variantIndex < itemVariant.getVariants().size(); variantIndex++) {
            result.add(isVto ? ProductMapper.fromVto(template, itemIndex, variantIndex) :
                    ProductMapper.fromDetail(template, itemIndex, variantIndex));
        }
        return result;
    }
}
