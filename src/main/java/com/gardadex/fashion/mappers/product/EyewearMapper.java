/*
 * Gathers eyewear attributes from three parts of one product variant (free stats, particularity
 * and treatment) plus two fields read straight off the variant. All three parts are dereferenced,
 * so each must be present.
 */
package com.gardadex.fashion.mappers.product;

import com.gardadex.fashion.models.entities.product.Eyewear;
import com.gardadex.fashion.product.models.variant.PCFreeStat;
import com.gardadex.fashion.product.models.variant.PCParticularity;
import com.gardadex.fashion.product.models.variant.PCProductVariant;
import com.gardadex.fashion.product.models.variant.PCTreatment;

public class EyewearMapper {
    public static Eyewear from(PCProductVariant p) {
        PCFreeStat freeStat = p.getFreeStat();
        PCParticularity particularity = p.getParticularity();
        PCTreatment treatment = p.getTreatment();
        return new Eyewear()
                .isUvProtected(freeStat.isUvProtected())
                .protectionFilterCategory(String.valueOf(freeStat.getProtectionFilterCategory()))
                .isPrescriptionFriendly(particularity.isPrescriptionFriendly())
                .particularity(particularity.getLabel())
                .manufacturerAid(p.getManufacturerAID())
                .eyeLensColor(p.getEyeLensColor())

                .isPolarized(treatment.isPolarized())
                .isMirror(treatment.isMirror())
                .isMat(treatment.isMat())
                .isGradian(treatment.isGradian())
                .isGlitter(treatment.isGlitter());
    }
}
