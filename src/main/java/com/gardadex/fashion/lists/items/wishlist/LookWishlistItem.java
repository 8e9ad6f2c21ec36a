/*
 * Wishlist grid cell for a look, tied to the LookCollectionItem it belongs to. That tie lets it
 * pick its grid column by counting from the collection header rather than from the start of the
 * list.
 */
package com.gardadex.fashion.lists.items.wishlist;

import android.graphics.Rect;
import android.view.View;

import com.gardadex.fashion.R;
import com.gardadex.fashion.lists.items.common.BaseLookItem;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.tools.Resources;

public class LookWishlistItem extends BaseLookItem {

    // CONSTANTS

    private static final int ITEMS_MARGIN = Resources.getDimensionInt(R.dimen.wishlist_margin_lr);


    // ATTRIBUTES

    private Look mLook;
    private LookCollectionItem mCollectionItem;


    // GETTERS

    public Look getLook() { return mLook; }

    public LookCollectionItem getCollectionItem() { return mCollectionItem; }


    // CONSTRUCTORS

    public LookWishlistItem(Look look, LookCollectionItem collectionItem) {
        this.mLook = look;
        this.mCollectionItem = collectionItem;
    }


    // VIRTUALS METHODS

    @Override
    protected int getItemMargin() {
        return ITEMS_MARGIN;
    }

    @Override
    protected boolean isOnStartColumn(int position, Rect outRect, View view) {
        // The offset from the header decides the column. With the collection at child 4, the look
        // at 5 gives 0 (start column) and the one at 6 gives 1. The position, rect and view
        // arguments are not used.
        return (getChildPosition() - mCollectionItem.getChildPosition() - 1) % 2 == 0;
    }
}
