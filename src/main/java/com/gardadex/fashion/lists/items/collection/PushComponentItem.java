/*
 * Wraps a push component as a collection item. The video, webview and link-target queries are
 * passed to the component. getProductLocation pulls a location value out of the component's link.
 */
package com.gardadex.fashion.lists.items.collection;

import android.net.Uri;

import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.lists.items.ViewTypes;

public class PushComponentItem extends BasePushItem {
    private BSPushComponent mComponent;

    public PushComponentItem(BSPushComponent component) {
        super(component.getImageSrc(), component.getMainTitle(), component.getAnalyticsTitle());

        mComponent = component;
    }

    public BSPushComponent getComponent() {
        return mComponent;
    }

    public boolean isVideo() {
        return mComponent.isVideo();
    }

    public boolean isWebview() {
        return mComponent.isWebview();
    }

    public String getLinkTargetType() {
        return mComponent.getLinkTargetType();
    }

    /**
     * Returns "" for a null or empty link, or for a link with no query. Otherwise it returns the
     * text after the first fh_location= key, or the whole query if that key is absent. Example:
     * for the query a=1&fh_location=shoes, indexOf gives 4, and skipping the 12-character key
     * yields shoes.
     */
    public String getProductLocation() {
        String link = mComponent.getLink();
        if (link == null || link.equals("")) {
            return "";
        }

        Uri uri = Uri.parse(link);
        String query = uri.getQuery();
        if (query == null) {
            return "";
        }
        int index = query.indexOf("fh_location=");
        if (index != -1) {
            query = query.substring(index + 12);
        }

        return query;
    }

    @Override
    public int getViewType() {
        return ViewTypes.TYPE_COLLECTION_PUSH_COMPONENT;
    }
}
