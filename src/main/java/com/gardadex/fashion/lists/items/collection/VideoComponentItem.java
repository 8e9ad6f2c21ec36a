/*
 * Wraps a video component as a collection item and reports the video view type. Its image source,
 * main title and analytics title are copied into the base fields, and the component is kept for
 * later access.
 */
package com.gardadex.fashion.lists.items.collection;

import com.gardadex.fashion.backstage.models.component.BSVideoComponent;
import com.gardadex.fashion.lists.items.ViewTypes;

public class VideoComponentItem extends BasePushItem {

    private BSVideoComponent mComponent;

    public VideoComponentItem(BSVideoComponent component) {
        super(component.getImageSrc(), component.getMainTitle(), component.getAnalyticsTitle());
        mComponent = component;
    }

    public BSVideoComponent getComponent() {
        return mComponent;
    }

    @Override
    public int getViewType() {
        return ViewTypes.TYPE_COLLECTION_VIDEO_COMPONENT;
    }
}
