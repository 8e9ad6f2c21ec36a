package com.gardadex.fashion.lists.adapters.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

/**
 * Binds FacetHolder's views. The indicator is taken as a plain View with no cast; the title must
 * be a FontTextView.
 */
public class RefineAdapter$FacetHolder_ViewBinding implements Unbinder {
  private RefineAdapter.FacetHolder target;

  @UiThread
  public RefineAdapter$FacetHolder_ViewBinding(RefineAdapter.FacetHolder target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredView(source, R.id.item_indicator, "field 'mIndicator'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefineAdapter.FacetHolder target = this.target;
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mTitle = null;
  }
}
