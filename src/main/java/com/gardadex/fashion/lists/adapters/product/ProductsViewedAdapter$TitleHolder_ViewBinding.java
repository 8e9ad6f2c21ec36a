/*
 * Binds a TitleHolder's title and subtitle text views to their layout views, and clears those
 * fields on unbind.
 */
package com.gardadex.fashion.lists.adapters.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class ProductsViewedAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ProductsViewedAdapter.TitleHolder target;

  @UiThread
  public ProductsViewedAdapter$TitleHolder_ViewBinding(ProductsViewedAdapter.TitleHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or is not a FontTextView, so a layout
    // change fails when the holder is created.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", FontTextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.item_subtitle, "field 'mSubTitle'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsViewedAdapter.TitleHolder target = this.target;
    // Unbinding is allowed only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSubTitle = null;
  }
}
