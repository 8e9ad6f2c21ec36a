/*
 * Binds and releases the item container view of the last-products pager holder. The constructor
 * looks up the required container view in the holder's layout and stores it on the holder, and
 * unbind clears it again. Unbind works only once per binding: a second call throws because the
 * stored holder reference has already been cleared.
 */
package com.gardadex.fashion.pagers.wishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;

public class ProductsPagerAdapter$ProductHolder_ViewBinding implements Unbinder {
  private ProductsPagerAdapter.ProductHolder target;

  @UiThread
  public ProductsPagerAdapter$ProductHolder_ViewBinding(ProductsPagerAdapter.ProductHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with this id, so a layout without
    // item_container fails when the holder is built rather than later when the holder uses the
    // field.
    target.mContainer = Utils.findRequiredView(source, R.id.item_container, "field 'mContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsPagerAdapter.ProductHolder target = this.target;
    // The null check turns a second unbind into an IllegalStateException instead of a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
