/*
 * Binds NavigationFragment's ViewFlipper after the base binding has set the header. unbind clears
 * the flipper and then lets the base clear the header, and it throws if bindings were already
 * cleared.
 */
package com.gardadex.fashion.fragments.navigation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.internal.Utils;

import com.gardadex.fashion.R;

public class NavigationFragment_ViewBinding extends BaseDrawerFragment_ViewBinding {
  private NavigationFragment target;

  @UiThread
  public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks a ViewFlipper with this id.
    target.mFlipper = Utils.findRequiredViewAsType(source, R.id.navigation_flipper, "field 'mFlipper'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    NavigationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlipper = null;

    super.unbind();
  }
}
