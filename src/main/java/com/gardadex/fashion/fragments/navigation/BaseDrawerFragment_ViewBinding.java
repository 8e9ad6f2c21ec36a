/*
 * Binds the shared navigation header into BaseDrawerFragment and clears it on unbind. Subclass
 * bindings call this constructor first and this unbind last, so the header is bound before their
 * own views and released after them.
 */
package com.gardadex.fashion.fragments.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.navigation.NavigationHeader;

public class BaseDrawerFragment_ViewBinding implements Unbinder {
  private BaseDrawerFragment target;

  @UiThread
  public BaseDrawerFragment_ViewBinding(BaseDrawerFragment target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.navigation_header, "field 'mHeader'", NavigationHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDrawerFragment target = this.target;
    // Unbinding twice throws rather than silently nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
  }
}
