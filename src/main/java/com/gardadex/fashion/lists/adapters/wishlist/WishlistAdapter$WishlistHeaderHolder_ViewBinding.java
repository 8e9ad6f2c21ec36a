/*
 * Wires a WishlistAdapter.WishlistHeaderHolder to its item view by finding the item_picto view as
 * the mArrow ImageView, and nulls it again in unbind, which may only run once.
 */
package com.gardadex.fashion.lists.adapters.wishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;

public class WishlistAdapter$WishlistHeaderHolder_ViewBinding implements Unbinder {
  private WishlistAdapter.WishlistHeaderHolder target;

  @UiThread
  public WishlistAdapter$WishlistHeaderHolder_ViewBinding(WishlistAdapter.WishlistHeaderHolder target,
      View source) {
    this.target = target;

    target.mArrow = Utils.findRequiredViewAsType(source, R.id.item_picto, "field 'mArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishlistAdapter.WishlistHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArrow = null;
  }
}
