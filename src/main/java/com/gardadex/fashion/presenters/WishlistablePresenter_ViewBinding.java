/*
 * Binds and releases the wishlist control shared by presenters that extend WishlistablePresenter.
 * The look and product bindings extend this class. They call its constructor first and its unbind
 * last, which CallSuper requires of them. Each level tracks its own target, and a repeated unbind
 * is rejected.
 */
package com.gardadex.fashion.presenters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.WishlistItemView;

public class WishlistablePresenter_ViewBinding implements Unbinder {
  private WishlistablePresenter target;

  @UiThread
  public WishlistablePresenter_ViewBinding(WishlistablePresenter target, View source) {
    this.target = target;

    // The view must be a WishlistItemView with id item_wishlist, so every layout used with a
    // wishlist presenter needs that view.
    target.mWishlist = Utils.findRequiredViewAsType(source, R.id.item_wishlist, "field 'mWishlist'", WishlistItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishlistablePresenter target = this.target;
    // Reached last in a subclass unbind. The subclass check has already rejected a repeated call
    // before this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWishlist = null;
  }
}
