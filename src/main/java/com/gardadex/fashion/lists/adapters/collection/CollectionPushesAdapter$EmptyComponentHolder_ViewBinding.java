/*
 * Binds the single placeholder view of an EmptyComponentHolder and releases it on unbind. The view
 * is required, so a layout without it fails while the binding is built.
 */
package com.gardadex.fashion.lists.adapters.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;

public class CollectionPushesAdapter$EmptyComponentHolder_ViewBinding implements Unbinder {
  private CollectionPushesAdapter.EmptyComponentHolder target;

  @UiThread
  public CollectionPushesAdapter$EmptyComponentHolder_ViewBinding(
      CollectionPushesAdapter.EmptyComponentHolder target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionPushesAdapter.EmptyComponentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding as cleared, so any later unbind call throws.
    this.target = null;

    target.mEmptyView = null;
  }
}
