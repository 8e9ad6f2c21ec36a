package com.gardadex.fashion.storelocator.expandable.items;

public class ChildDividerItem extends BaseItem {

    @Override
    public int getViewType() {
        // View type 3; it must differ from header 0, child 1 and group divider 2.
        return 3;
    }

}
