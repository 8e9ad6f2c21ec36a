/*
 * Page model for a product detail. Because it is a PCPage subtype, PCAdapterFactory gives Gson its
 * PCPage adapter for it. It holds breadcrumbs, campaigns, one main element and facets. The three
 * campaign lookups scan campaigns in list order and return the first campaign whose type matches,
 * or null.
 */
package com.gardadex.fashion.product.models.template;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PCDetail extends PCPage {

    /**
     * Lists start empty, but unparcelling can set them to null from a -1 size, which is why the
     * lookups check campaigns for null.
     */
    public List<PCBreadcrumbsItem> breadcrumbs = new ArrayList<>();
    public List<PCCampaign> campaigns = new ArrayList<>();
    public PCElement element = new PCElement();
    public List<PCFacet> facets = new ArrayList<>();

    public List<PCBreadcrumbsItem> getBreadcrumbs() {
        return breadcrumbs;
    }

    public List<PCCampaign> getCampaigns() {
        return campaigns;
    }

    public PCElement getElement() {
        return element;
    }

    public List<PCFacet> getFacets() {
        return facets;
    }

    /**
     * Callers must handle null, which is returned both when campaigns is null and when no campaign
     * has the type fashion_push_look.
     */
    public PCCampaign getInTheShow() {
        if (campaigns != null)
            for (PCCampaign campaign : campaigns)
                if (campaign.isInTheShow())
                    return campaign;

        return null;
    }

    public PCCampaign getInTheCampaign() {
        if (campaigns != null)
            for (PCCampaign campaign : campaigns)
                if (campaign.isInTheCampaign())
                    return campaign;

        return null;
    }

    public PCCampaign getRelatedProducts() {
        if (campaigns != null)
            for (PCCampaign campaign : campaigns)
                if (campaign.isRelatedProducts())
                    return campaign;

        return null;
    }
}
