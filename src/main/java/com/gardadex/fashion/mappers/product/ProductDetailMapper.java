/*
 * Turns a product detail response into a ProductDetail. It casts the detail's element to a style
 * template, works out the product type from product line and category, and fills names,
 * dimensions, materials and the three campaign sections through the other mappers. The template
 * itself is also kept as the declination.
 */
package com.gardadex.fashion.mappers.product;

import com.gardadex.fashion.models.entities.product.Material;
import com.gardadex.fashion.models.entities.product.ProductDetail;
import com.gardadex.fashion.models.entities.product.ProductType;
import com.gardadex.fashion.product.models.template.PCDetail;
import com.gardadex.fashion.product.models.template.PCStyleElement;
import com.gardadex.fashion.product.models.variant.PCItemVariant;
import com.gardadex.fashion.product.models.variant.PCVariant;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailMapper {
    public static ProductDetail from(PCDetail d) {
        PCStyleElement template = (PCStyleElement) d.getElement();
        // Computed once and reused for both the type and the product line code.
        final ProductType productType = ProductTypeMapper.from(template.getProductLine(), template.getCategory());
        return new ProductDetail()
                .name(template.getName())
                .productline(getProductline(template, productType))
                .productlineLabel(template.getProductLine().label)
                .shapeCode(template.getShape().getCode())
                .type(productType)
                .dimension(DimensionMapper.from(template.getDimensions()))
                .eyewearDimension(DimensionMapper.from(template.getEyewearDimensions()))
                .materials(getMaterials(template))
                .inTheShow(ProductCampaignMapper.from(d.getInTheShow()))
                .inTheCampaign(ProductCampaignMapper.from(d.getInTheCampaign()))
                .relatedProducts(ProductCampaignMapper.from(d.getRelatedProducts()))
                .declination(template);
    }

    /**
     * Eyewear gets the fixed codes "opt" or "sun" from its type; every other type uses the product
     * line's own code.
     */
    private static String getProductline(PCStyleElement template, ProductType productType) {
        String result;
        switch (productType) {
            case OPTICAL:
                result = "opt";
                break;
            case SUNGLASSES:
                result = "sun";
                break;
            default:
                result = template.getProductLine().getProductLineCode();
                break;
        }
        return result;
    }

    private static List<Material> getMaterials(PCStyleElement template) {
        List<Material> result = new ArrayList<>();
        // i counts every variant, not only item variants, so it matches the position
        // MaterialMapper reads back: with variants [item, other, item], materials come from
        // indexes 0 and 2.
        int i = 0;

        for (PCVariant v : template.getVariants()) {
            if (v instanceof PCItemVariant) {
                result.add(MaterialMapper.from(template, i));
            }
            i++;
        }
        return result;
    }
}
