/*
 * Holder for group divider rows: it is typed on ChildDividerItem, inflates the given layout, and
 * display draws nothing because the row carries no data.
 */
package com.gardadex.fashion.storelocator.expandable.holders;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.gardadex.fashion.storelocator.expandable.items.ChildDividerItem;

public class GroupDividerHolder extends BaseHolder<ChildDividerItem> {

    public GroupDividerHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void display() {
        // Do nothing here because it is just a divider.
    }
}
