/*
 * Binds an ItemsListView's container field and routes clicks on the close view to its onClose
 * method. The constructor throws if either id is missing, and keeps the close view so that unbind
 * can remove the listener. unbind clears the field and the listener, and throws if it is called
 * again.
 */
package com.gardadex.fashion.views.products.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;

public class ItemsListView_ViewBinding implements Unbinder {
  private ItemsListView target;

  /**
   * Close view holding the click listener, kept for unbind.
   */
  private View view7f0a0112;

  @UiThread
  public ItemsListView_ViewBinding(ItemsListView target) {
    this(target, target);
  }

  @UiThread
  public ItemsListView_ViewBinding(final ItemsListView target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.items_list_container, "field 'mContainer'", LinearLayout.class);
    // The close view is looked up only for its click handler and has no matching field.
    view = Utils.findRequiredView(source, R.id.items_list_close, "method 'onClose'");
    view7f0a0112 = view;
    // The debouncing listener turns rapid repeated taps into a single onClose.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemsListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;

    view7f0a0112.setOnClickListener(null);
    view7f0a0112 = null;
  }
}
