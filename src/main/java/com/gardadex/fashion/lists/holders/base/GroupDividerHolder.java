/*
 * Holder for the divider between the groups of an expandable list; its layout alone is the
 * content, so display does nothing.
 */
package com.gardadex.fashion.lists.holders.base;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.gardadex.fashion.lists.items.common.GroupDividerItem;

public class GroupDividerHolder extends BaseHolder<GroupDividerItem> {

    public GroupDividerHolder(ViewGroup parent, @LayoutRes int layout) {
        super(parent, layout);
    }

    @Override
    public void display() {
        // No need
    }
}
