/*
 * Chooses a ProductType by testing the product line's flags in a fixed order, where the first
 * match wins and no match leaves UNDEFINED. The category is consulted only for eyewear.
 */
package com.gardadex.fashion.mappers.product;

import com.gardadex.fashion.models.entities.product.ProductType;
import com.gardadex.fashion.product.models.variant.PCGroup;

public class ProductTypeMapper {
    public static ProductType from(PCGroup productLine, PCGroup category) {
        ProductType result = ProductType.UNDEFINED;
        if (productLine.isBelt()) {
            result = ProductType.BELT;
        } else if (productLine.isCamellia()) {
            result = ProductType.CAMELLIA;
        } else if (productLine.isEyewear()) {
            // Within eyewear only the category matters: optical gives OPTICAL, while sunglasses or
            // any other category gives SUNGLASSES.
            if (category.isOptical()) {
                result = ProductType.OPTICAL;
            } else if (category.isSunglasses()) {
                result = ProductType.SUNGLASSES;
            } else {
                result = ProductType.SUNGLASSES;
            }
        } else if (productLine.isHandbag()) {
            result = ProductType.HANDBAG;
        } else if (productLine.isRtw()) {
            result = ProductType.RTW;
        } else if (productLine.isScarf()) {
            result = ProductType.SCARF;
        } else if (productLine.isSmallLeatherGoods()) {
            result = ProductType.SMALL_LEATHER_GOODS;
        } else if (productLine.isShoes()) {
            result = ProductType.SHOES;
        }

        return result;
    }
}
