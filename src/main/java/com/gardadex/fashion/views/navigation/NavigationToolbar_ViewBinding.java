/*
 * Connects NavigationToolbar's annotated fields and click methods to views in the inflated toolbar
 * layout. Each required view is found by id and cast to ImageView where the field needs it. The
 * back, navigation, search and account views get debounced click listeners that call the matching
 * toolbar method, and unbind removes those listeners and clears every field.
 */
package com.gardadex.fashion.views.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;

public class NavigationToolbar_ViewBinding implements Unbinder {
  private NavigationToolbar target;

  private View backView;
  private View navigationView;
  private View searchView;
  private View accountView;

  @UiThread
  public NavigationToolbar_ViewBinding(NavigationToolbar target) {
    // The toolbar serves as both target and view source, because it inflates its layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public NavigationToolbar_ViewBinding(final NavigationToolbar target, View source) {
    this.target = target;

    View view;
    // The gradient is stored as a plain View, because NavigationToolbar only changes its
    // visibility.
    target.mGradient = Utils.findRequiredView(source, R.id.toolbar_gradient, "field 'mGradient'");
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'onBack'");
    target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", ImageView.class);
    backView = view;
    // Each tap goes through the toolbar's own method, which does nothing until initialize has set
    // a listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_navigation, "field 'mNavigation' and method 'onNavigation'");
    target.mNavigation = Utils.castView(view, R.id.toolbar_navigation, "field 'mNavigation'", ImageView.class);
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigation();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_search, "field 'mSearch' and method 'onSearch'");
    target.mSearch = Utils.castView(view, R.id.toolbar_search, "field 'mSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_account, "field 'mAccount' and method 'onAccount'");
    target.mAccount = Utils.castView(view, R.id.toolbar_account, "field 'mAccount'", ImageView.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccount();
      }
    });
    // Share is bound as a field only and gets no click listener, so tapping it does nothing unless
    // a caller attaches a listener through getShareView.
    target.mShare = Utils.findRequiredViewAsType(source, R.id.toolbar_share, "field 'mShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationToolbar target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before the listeners are removed. Any toolbar method that touches a
    // view after unbind will then fail with a null reference.
    target.mGradient = null;
    target.mBack = null;
    target.mNavigation = null;
    target.mSearch = null;
    target.mAccount = null;
    target.mShare = null;

    // Only the four views that received click listeners are kept for removal here, because mShare
    // and mGradient never had one.
    backView.setOnClickListener(null);
    backView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    accountView.setOnClickListener(null);
    accountView = null;
  }
}
