/*
 * Binding for LookProductsView: the constructor looks up the label and container by id in a source
 * view and stores them in the target's fields, and unbind clears those fields and drops the target
 * so that a second unbind fails.
 */
package com.gardadex.fashion.views.look;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class LookProductsView_ViewBinding implements Unbinder {
  private LookProductsView target;

  @UiThread
  public LookProductsView_ViewBinding(LookProductsView target) {
    // Uses the target itself as the view to search.
    this(target, target);
  }

  @UiThread
  public LookProductsView_ViewBinding(LookProductsView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, naming the
    // field in its message.
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.look_products_label, "field 'mLabel'", FontTextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.look_products_container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookProductsView target = this.target;
    // The target is nulled just below, so any later unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabel = null;
    target.mContainer = null;
  }
}
