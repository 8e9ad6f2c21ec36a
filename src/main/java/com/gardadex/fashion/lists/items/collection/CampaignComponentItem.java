/*
 * Wraps a campaign entry component as a collection item and reports the campaign view type. Its
 * image source, main title and analytics title are copied into the base fields, and the component
 * is kept for later access.
 */
package com.gardadex.fashion.lists.items.collection;

import com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent;
import com.gardadex.fashion.lists.items.ViewTypes;

public class CampaignComponentItem extends BasePushItem {
    private BSCampaignEntryComponent mComponent;

    public CampaignComponentItem(BSCampaignEntryComponent component) {
        super(component.getImageSrc(), component.getMainTitle(), component.getAnalyticsTitle());

        mComponent = component;
    }

    public BSCampaignEntryComponent getComponent() {
        return mComponent;
    }

    @Override
    public int getViewType() {
        return ViewTypes.TYPE_COLLECTION_CAMPAIGN_COMPONENT;
    }
}
