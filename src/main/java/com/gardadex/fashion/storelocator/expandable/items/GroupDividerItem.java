package com.gardadex.fashion.storelocator.expandable.items;

public class GroupDividerItem extends BaseItem {

    @Override
    public int getViewType() {
        // View type 2; it must differ from header 0, child 1 and child divider 3.
        return 2;
    }

}
