/*
 * Connects NavigationHeader's annotated fields and click methods to views in the inflated layout.
 * Each required view is looked up by id and cast to the field's type. The logo and close views
 * also get click listeners, which unbind later removes.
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
import com.gardadex.fashion.views.font.FontTextView;

public class NavigationHeader_ViewBinding implements Unbinder {
  private NavigationHeader target;

  private View logoView;
  private View closeView;

  @UiThread
  public NavigationHeader_ViewBinding(NavigationHeader target) {
    // The header is both the target and the view tree that is searched, because it inflates its
    // own layout.
    this(target, target);
  }

  @UiThread
  public NavigationHeader_ViewBinding(final NavigationHeader target, View source) {
    this.target = target;

    View view;
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.navigation_header_label, "field 'mLabel'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.navigation_header_logo, "field 'mLogo' and method 'onLogo'");
    target.mLogo = Utils.castView(view, R.id.navigation_header_logo, "field 'mLogo'", ImageView.class);
    logoView = view;
    // DebouncingOnClickListener ignores a second click that arrives within the debounce window, so
    // a double tap cannot post two close events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogo();
      }
    });
    // Back has no click binding here, so clicks on it come only from
    // NavigationHeader.setBackListener.
    target.mBack = Utils.findRequiredView(source, R.id.navigation_header_back, "field 'mBack'");
    view = Utils.findRequiredView(source, R.id.navigation_header_close, "field 'mClose' and method 'onClose'");
    target.mClose = view;
    closeView = view;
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
    NavigationHeader target = this.target;
    // A second call to unbind fails fast, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabel = null;
    target.mLogo = null;
    target.mBack = null;
    target.mClose = null;

    // Removing the listeners drops the inner classes' reference to the header, so the views no
    // longer call into it.
    logoView.setOnClickListener(null);
    logoView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
