/*
 * Base holder that handles wishlist refresh requests by passing them to a presenter of the
 * subclass's chosen type. Binding and display follow the BaseHolder flow.
 */
package com.gardadex.fashion.lists.holders;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.presenters.WishlistablePresenter;

public abstract class WishlistablePresenterHolder<ItemType, PresenterType extends WishlistablePresenter>
        extends BaseHolder<ItemType>
        implements WishlistableHolder {

    /**
     * Subclasses must assign this before refreshWishlistElements runs, because it is used without
     * a null check.
     */
    protected PresenterType mPresenter;

    public WishlistablePresenterHolder(ViewGroup parent, @LayoutRes int layout) {
        super(parent, layout);
    }

    public WishlistablePresenterHolder(View view) {
        super(view);
    }

    @Override
    public void refreshWishlistElements() {
        mPresenter.refreshWishlist();
    }
}
