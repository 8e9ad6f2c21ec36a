/*
 * Binds ProductSheetFragment's two view fields to views in its layout when created, and nulls them
 * in unbind; a second unbind throws.
 */
package com.gardadex.fashion.fragments.products;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class ProductSheetFragment_ViewBinding implements Unbinder {
  private ProductSheetFragment target;

  @UiThread
  public ProductSheetFragment_ViewBinding(ProductSheetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.mDetailContainer = Utils.findRequiredViewAsType(source, R.id.product_sheet_container, "field 'mDetailContainer'", FrameLayout.class);
    target.mErrorLabel = Utils.findRequiredViewAsType(source, R.id.product_sheet_error_label, "field 'mErrorLabel'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSheetFragment target = this.target;
    // The target reference is cleared first, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.mDetailContainer = null;
    target.mErrorLabel = null;
  }
}
