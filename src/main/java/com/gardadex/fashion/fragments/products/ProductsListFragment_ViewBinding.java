/*
 * Binds ProductsListFragment's header and push container fields to views in its layout when
 * created, and nulls them in unbind; a second unbind throws.
 */
package com.gardadex.fashion.fragments.products;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.PageHeaderView;
import com.gardadex.fashion.views.common.push.PushComponentsContainer;

public class ProductsListFragment_ViewBinding implements Unbinder {
  private ProductsListFragment target;

  @UiThread
  public ProductsListFragment_ViewBinding(ProductsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.product_push_page_header, "field 'mHeader'", PageHeaderView.class);
    target.mPushComponentsContainer = Utils.findRequiredViewAsType(source, R.id.product_push_container, "field 'mPushComponentsContainer'", PushComponentsContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsListFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.mHeader = null;
    target.mPushComponentsContainer = null;
  }
}
