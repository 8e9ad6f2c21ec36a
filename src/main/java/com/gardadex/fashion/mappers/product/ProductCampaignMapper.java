/*
 * Wraps a campaign's elements in a ProductCampaign; a null campaign yields one with no elements
 * set, so callers always get an object.
 */
package com.gardadex.fashion.mappers.product;

import com.gardadex.fashion.models.entities.product.ProductCampaign;
import com.gardadex.fashion.product.models.template.PCCampaign;

public class ProductCampaignMapper {
    public static ProductCampaign from(PCCampaign campaign) {
        ProductCampaign result = new ProductCampaign();
        if (campaign != null) {
            result.elements(campaign.getElements());
        }

        return result;
    }
}
