/*
 * Data item for a child divider row; it only reports TYPE_CHILD_DIVIDER.
 */
package com.gardadex.fashion.storelocator.expandable.items;

import com.gardadex.fashion.storelocator.expandable.ViewTypes;

public class ChildDividerItem extends BaseItem {

    @Override
    public int getViewType() {
        return ViewTypes.TYPE_CHILD_DIVIDER;
    }

}
