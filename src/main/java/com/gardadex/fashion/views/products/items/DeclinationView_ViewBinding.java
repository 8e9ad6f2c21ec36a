/*
 * Connects a DeclinationView's fields to child views looked up in a source view, and sends clicks
 * on the more-product view to the target's onMoreProductClick. The constructor looks up each
 * required view, throwing if an id is missing. It also keeps the clickable view so unbind can
 * detach its listener later. unbind clears the target's fields and that listener, and may run only
 * once.
 */
package com.gardadex.fashion.views.products.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;

public class DeclinationView_ViewBinding implements Unbinder {
  private DeclinationView target;

  /**
   * The view that received the click listener, kept so unbind can remove it.
   */
  private View view7f0a0090;

  @UiThread
  public DeclinationView_ViewBinding(DeclinationView target) {
    // The target is itself the view tree that the child ids are searched in.
    this(target, target);
  }

  @UiThread
  public DeclinationView_ViewBinding(final DeclinationView target, View source) {
    this.target = target;

    View view;
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.declination_number, "field 'mNumber'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.declination_tabs, "field 'mTabs'", TabLayout.class);
    target.mTabsSeparator = Utils.findRequiredView(source, R.id.declination_tabs_separator, "field 'mTabsSeparator'");
    target.mDeclinations = Utils.findRequiredViewAsType(source, R.id.declination_items, "field 'mDeclinations'", RecyclerView.class);
    target.mItemsSeparator = Utils.findRequiredView(source, R.id.declination_items_separator, "field 'mItemsSeparator'");
    // A single lookup serves both the field and the click handler, so the description names both
    // for the missing-view error.
    view = Utils.findRequiredView(source, R.id.declination_more_product, "field 'mMoreProductText' and method 'onMoreProductClick'");
    target.mMoreProductText = Utils.castView(view, R.id.declination_more_product, "field 'mMoreProductText'", TextView.class);
    view7f0a0090 = view;
    // The debouncing listener collapses rapid repeated taps into one call to onMoreProductClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreProductClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeclinationView target = this.target;
    // Nulling target marks the binding as released, so a second unbind fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumber = null;
    target.mTabs = null;
    target.mTabsSeparator = null;
    target.mDeclinations = null;
    target.mItemsSeparator = null;
    target.mMoreProductText = null;

    view7f0a0090.setOnClickListener(null);
    view7f0a0090 = null;
  }
}
