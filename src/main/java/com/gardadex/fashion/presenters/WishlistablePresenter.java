/*
 * Base for presenters whose rows contain a wishlist control. It adds the bound control plus the
 * location and page type that setupWishlist records. Subclasses read mLocation and mPageType
 * during bind, so setupWishlist has to be called before bind to take effect.
 */
package com.gardadex.fashion.presenters;

import android.view.View;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.WishlistItemView;

public abstract class WishlistablePresenter extends BasePresenter {


    //////////////////////
    /// Vars
    //////////////////////

    @BindView(R.id.item_wishlist) WishlistItemView mWishlist;

    /**
     * The initializers run after BasePresenter has bound the views. That is harmless here because
     * these fields are not bound views.
     */
    protected WishlistItemView.ItemLocation mLocation = WishlistItemView.ItemLocation.UNDEFINED;
    protected String mPageType = "";


    //////////////////////
    /// Constructor
    //////////////////////

    public WishlistablePresenter(View itemView) {
        super(itemView);
    }


    //////////////////////
    /// Wishlist
    //////////////////////

    public void refreshWishlist() {
        // Refreshes only the wishlist control, without rebinding the rest of the row.
        mWishlist.refresh();
    }


    /**
     * Only stores the values. Nothing changes on screen until the next bind.
     */
    public void setupWishlist(WishlistItemView.ItemLocation location, String pageType) {
        mLocation = location;
        mPageType = pageType;
    }
}
