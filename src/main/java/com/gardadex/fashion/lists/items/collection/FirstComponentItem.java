/*
 * Collection item holding only an image URL, with an empty title and analytics title, reported as
 * the first-component view type.
 */
package com.gardadex.fashion.lists.items.collection;

import com.gardadex.fashion.lists.items.ViewTypes;

public class FirstComponentItem extends BasePushItem {
    public FirstComponentItem(String imageUrl) {
        super(imageUrl, "", "");
    }

    @Override
    public int getViewType() {
        return ViewTypes.TYPE_COLLECTION_FIRST_COMPONENT;
    }
}
