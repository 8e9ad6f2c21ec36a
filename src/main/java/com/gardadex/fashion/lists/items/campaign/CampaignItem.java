/*
 * Image item built from a template element's first image tag; it keeps the element so callers can
 * reach its other data.
 */
package com.gardadex.fashion.lists.items.campaign;

import com.gardadex.fashion.lists.items.common.ImageItem;
import com.gardadex.fashion.product.models.template.PCElement;

public class CampaignItem extends ImageItem {

    private PCElement mElement;

    public CampaignItem(PCElement element) {
        super(element.getFirstImageTag());
        mElement = element;
    }

    public PCElement getElement() {
        return mElement;
    }
}
