/*
 * Sticky header for a group of wishlisted looks. It holds a title, a running count and a link to
 * the section header it sits under. The count drives the subtitle and is lowered by onItemRemoved
 * as looks leave the group.
 */
package com.gardadex.fashion.lists.items.wishlist;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.HeaderItem;
import com.gardadex.fashion.lists.items.StickyItem;
import com.gardadex.fashion.lists.items.ViewTypes;
import com.gardadex.fashion.managers.data.DictionaryManager;

public class LookCollectionItem extends BaseItem implements StickyItem, HeaderItem {

    // ATTRIBUTES

    private String mTitle;
    private String mSubTitle;
    private int mCount;
    private WishlistHeaderItem mHeaderItem;

    @Override
    public String getTitle() { return mTitle; }

    /**
     * Built on each call, so after onItemRemoved a count of 3 shows as "2 " followed by the label.
     */
    @Override
    public String getSubtitle() { return mCount + " " + mSubTitle; }


    // CONSTRUCTORS

    public LookCollectionItem(String mTitle, int count, WishlistHeaderItem parentSection) {
        this.mTitle = mTitle;
        this.mSubTitle = DictionaryManager.getLabel("wishlist-group-looks");
        this.mCount = count;
        // The parent header keeps its own count, and onItemRemoved here does not change it, so
        // both must be updated separately.
        this.mHeaderItem = parentSection;
    }


    // METHODS

    public void onItemRemoved() { mCount--; }


    // GETTERS

    public int getCount() { return mCount; }

    @Override
    public boolean isSticky() { return true; }

    public WishlistHeaderItem getHeaderItem() { return mHeaderItem; }


    // OVERRIDES

    @Override
    public int getViewType() {
        return ViewTypes.TYPE_WISHLIST_LOOK_COLLECTION_CHILD;
    }

}
