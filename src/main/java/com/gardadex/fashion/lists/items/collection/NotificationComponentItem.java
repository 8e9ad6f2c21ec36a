/*
 * Wraps a notification component as a collection item and reports the notification view type. Its
 * image source, main title and analytics title are copied into the base fields, and the component
 * is kept for later access.
 */
package com.gardadex.fashion.lists.items.collection;

import com.gardadex.fashion.backstage.models.component.BSNotificationComponent;
import com.gardadex.fashion.lists.items.ViewTypes;

public class NotificationComponentItem extends BasePushItem {

    private BSNotificationComponent mComponent;

    public NotificationComponentItem(BSNotificationComponent component) {
        super(component.getImageSrc(), component.getMainTitle(), component.getAnalyticsTitle());
        mComponent = component;
    }

    public BSNotificationComponent getComponent() {
        return mComponent;
    }

    @Override
    public int getViewType() {
        return ViewTypes.TYPE_COLLECTION_NOTIFICATION_COMPONENT;
    }
}
