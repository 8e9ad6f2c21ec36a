/*
 * Builds a Look from either a backstage look component with its collection, or a look product
 * group element. Both paths nest a Collection through CollectionMapper. Only the second path
 * attaches products, and it filters the referenced variants before mapping each one through
 * ProductMapper.fromInfoView.
 */
package com.gardadex.fashion.mappers;

import com.gardadex.fashion.backstage.models.component.BSLookComponent;
import com.gardadex.fashion.backstage.models.template.BSCollection;
import com.gardadex.fashion.mappers.product.ProductMapper;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.product.models.template.PCLookProductGroupElement;
import com.gardadex.fashion.product.models.variant.PCProductVariant;

import java.util.ArrayList;
import java.util.List;

public class LookMapper {

    public static Look from(BSCollection collection, BSLookComponent bsLook)
    {
        // The integer look index is stored as text, so index 7 becomes "7"; the other overload
        // passes the passage number as it comes.
        return new Look()
                .lookIndex(String.valueOf(bsLook.getLookIndex()))
                .imageTag(bsLook.getImageSrc())
                .lookDetailed(bsLook.fileReference.lookDetaileds)
                .lookVideoDetailed(bsLook.fileReference.lookVideoDetaileds)
                .collection(CollectionMapper.from(collection))
                .detailUrl(bsLook.href)
                .lookNumber(bsLook.getLookNumber())
                .lookTitle(bsLook.getLookTitle());
    }

    public static Look from(PCLookProductGroupElement look) {
        return new Look()
                .lookIndex(look.getPassageNumber())
                .imageTag(look.getFirstImageTag())
                .name(look.getName())
                .code(look.getCode())
                .secondId(look.getSecondid())
                .collection(CollectionMapper.from(look.getCollection()))
                .detailUrl(look.getDetail())
                .products(getProducts(look.getReferences()));
    }

    /**
     * Skips variants flagged as Asian proportion or non-embroidered, so three references with one
     * such flag yield two products. Empty input yields an empty list.
     */
    private static List<Product> getProducts(List<PCProductVariant> references) {
        List<Product> result = new ArrayList<>();
        for (PCProductVariant p : references) {
            if (p.isAsianProportion() || p.isNonEmbroidered()) {
                continue;
            }
            result.add(ProductMapper.fromInfoView(p));
        }
        return result;
    }
}
