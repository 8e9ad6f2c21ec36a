/*
 * Item with no data that only reports the empty collection view type.
 */
package com.gardadex.fashion.lists.items.collection;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;

public class EmptyComponentItem extends BaseItem {
    @Override
    public int getViewType() {
        return ViewTypes.TYPE_COLLECTION_EMPTY;
    }
}
