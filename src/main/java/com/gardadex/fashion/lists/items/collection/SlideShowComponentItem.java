/*
 * Wraps a slideshow component as a collection item and reports the slideshow view type. Its image
 * source, main title and analytics title are copied into the base fields, and the component is
 * kept for later access.
 */
package com.gardadex.fashion.lists.items.collection;

import com.gardadex.fashion.backstage.models.component.BSSlideshowComponent;
import com.gardadex.fashion.lists.items.ViewTypes;

public class SlideShowComponentItem extends BasePushItem {
    private BSSlideshowComponent mComponent;

    public SlideShowComponentItem(BSSlideshowComponent component) {
        super(component.getImageSrc(), component.getMainTitle(), component.getAnalyticsTitle());
        mComponent = component;
    }

    public BSSlideshowComponent getComponent() {
        return mComponent;
    }

    @Override
    public int getViewType() {
        return ViewTypes.TYPE_COLLECTION_SLIDESHOW_COMPONENT;
    }
}
