/*
 * Binds the wishlist view's recycler field to the child with id wishlist_recycler found in a
 * source view, and clears that field when unbound.
 */
package com.gardadex.fashion.views.wishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;

public class WishlistView_ViewBinding implements Unbinder {
  private WishlistView target;

  @UiThread
  public WishlistView_ViewBinding(WishlistView target) {
    // The target view is also the view searched for the recycler.
    this(target, target);
  }

  @UiThread
  public WishlistView_ViewBinding(WishlistView target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.wishlist_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WishlistView target = this.target;
    // The target is set to null below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
