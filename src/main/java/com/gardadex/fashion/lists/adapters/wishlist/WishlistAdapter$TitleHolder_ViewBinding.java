/*
 * Wires a WishlistAdapter.TitleHolder to its item view, filling the title, subtitle and
 * removed-products label by id, and nulls the same three fields in unbind. findRequiredViewAsType
 * fails at bind time, with the quoted field description, if a view is missing or has another type.
 */
package com.gardadex.fashion.lists.adapters.wishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class WishlistAdapter$TitleHolder_ViewBinding implements Unbinder {
  private WishlistAdapter.TitleHolder target;

  @UiThread
  public WishlistAdapter$TitleHolder_ViewBinding(WishlistAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", FontTextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.item_subtitle, "field 'mSubtitle'", FontTextView.class);
    target.mProductsRemovedLabel = Utils.findRequiredViewAsType(source, R.id.item_products_removed, "field 'mProductsRemovedLabel'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishlistAdapter.TitleHolder target = this.target;
    // A second unbind finds the target already nulled and throws rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSubtitle = null;
    target.mProductsRemovedLabel = null;
  }
}
