/*
 * Base for collection component items. It holds the image URL, display title and analytics title,
 * all fixed at construction. Subclasses add their view type.
 */
package com.gardadex.fashion.lists.items.collection;

import com.gardadex.fashion.lists.items.BaseItem;

public abstract class BasePushItem extends BaseItem {
    private String mImageUrl;
    private String mTitle;
    private String mAnalyticsTitle;

    public BasePushItem(String imageUrl, String title, String analyticsTitle) {
        mImageUrl = imageUrl;
        mTitle = title;
        mAnalyticsTitle = analyticsTitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getAnalyticsTitle() {
        return mAnalyticsTitle;
    }
}
