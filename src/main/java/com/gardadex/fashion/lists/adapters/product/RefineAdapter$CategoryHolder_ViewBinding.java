package com.gardadex.fashion.lists.adapters.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

/**
 * Binds CategoryHolder's title and arrow picto. Both are required views with type checks, so a
 * wrong layout fails when binding.
 */
public class RefineAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private RefineAdapter.CategoryHolder target;

  @UiThread
  public RefineAdapter$CategoryHolder_ViewBinding(RefineAdapter.CategoryHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", FontTextView.class);
    target.mPicto = Utils.findRequiredViewAsType(source, R.id.item_picto, "field 'mPicto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefineAdapter.CategoryHolder target = this.target;
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPicto = null;
  }
}
