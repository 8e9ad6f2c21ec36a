/*
 * Builds a Campaign either from a file reference, taking its source as the image tag plus its
 * credits, or from a campaign product group element.
 */
package com.gardadex.fashion.mappers;

import com.gardadex.fashion.backstage.models.component.BSFileReference;
import com.gardadex.fashion.models.entities.Campaign;
import com.gardadex.fashion.product.models.template.PCCampaignProductGroupElement;

public class CampaignMapper {
    public static Campaign from(BSFileReference fileReference) {
        return new Campaign()
                .imageTag(fileReference.getSrc())
                .credits(fileReference.getCredits());
    }

    /**
     * Here the first image tag and the detail value, stored as the look URL, fill the campaign,
     * and no credits are set.
     */
    public static Campaign from(PCCampaignProductGroupElement element) {
        return new Campaign()
                .imageTag(element.getFirstImageTag())
                .lookUrl(element.getDetail());
    }

}
