/*
 * Builds a Sku from a SKU variant's code and the labels of its special finish and size.
 */
package com.gardadex.fashion.mappers.product;

import com.gardadex.fashion.models.entities.product.Sku;
import com.gardadex.fashion.product.models.variant.PCSkuVariant;

public class SkuMapper {
    public static Sku from(PCSkuVariant v) {
        return new Sku()
                .code(v.getCode())
                .specialFinish(v.getSpecialFinish().getLabel())
                .size(v.getSize().getLabel());
    }
}
