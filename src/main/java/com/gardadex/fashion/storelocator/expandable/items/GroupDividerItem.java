/*
 * Data item for a group divider row; it only reports TYPE_GROUP_DIVIDER.
 */
package com.gardadex.fashion.storelocator.expandable.items;

import com.gardadex.fashion.storelocator.expandable.ViewTypes;

public class GroupDividerItem extends BaseItem {

    @Override
    public int getViewType() {
        return ViewTypes.TYPE_GROUP_DIVIDER;
    }

}
