/*
 * Section header of the wishlist, one per WishlistHeaderType. It shows a dictionary label as the
 * title and "count subtitle" below it. The count is adjusted with onItemAdded and onItemRemoved as
 * entries change. Stickiness is chosen per instance, unlike LookCollectionItem, which is always
 * sticky.
 */
package com.gardadex.fashion.lists.items.wishlist;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.HeaderItem;
import com.gardadex.fashion.lists.items.StickyItem;
import com.gardadex.fashion.lists.items.ViewTypes;
import com.gardadex.fashion.managers.data.DictionaryManager;

public class WishlistHeaderItem extends BaseItem implements StickyItem, HeaderItem {

    // ENUMERATORS

    public enum WishlistHeaderType { LOOKS, ACCESSORIES, EYEWEAR }

    // ATTRIBUTES

    private WishlistHeaderType mType;
    private String mSubtitle;
    private int mCount;
    private boolean mIsSticky;

    @Override
    public boolean isSticky() {
        return mIsSticky;
    }

    @Override
    public String getTitle() {
        // The title is looked up on each call rather than stored, so it follows the current
        // dictionary labels. The default branch matches none of the three current constants.
        switch (mType) {
            case LOOKS: return DictionaryManager.getLabel("wishlist-group-looks");
            case ACCESSORIES: return DictionaryManager.getLabel("wishlist-group-accessories");
            case EYEWEAR: return DictionaryManager.getLabel("wishlist-group-eyewear");
            default: return "";
        }
    }

    /**
     * With a count of 5 and a subtitle of "items" this yields "5 items". The number is joined at
     * call time, so it reflects every add and remove made so far.
     */
    @Override
    public String getSubtitle() { return mCount + " " + mSubtitle; }


    // CONTRUCTORS

    public WishlistHeaderItem(WishlistHeaderType type, String subtitle, int count, boolean isSticky) {
        this.mType = type;
        this.mSubtitle = subtitle;
        this.mCount = count;
        this.mIsSticky = isSticky;
    }


    // GESTTERS

    public WishlistHeaderType getType() { return mType; }


    // METHODS

    public void onItemAdded() { mCount++; }

    public void onItemRemoved() { mCount--; }

    public int getCount() { return mCount; }


    // OVERRIDES

    @Override
    public int getViewType() {
        return ViewTypes.TYPE_WISHLIST_HEADER;
    }
}
