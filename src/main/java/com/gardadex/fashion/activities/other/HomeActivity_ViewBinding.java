/*
 * Extends the base navigation bindings to also find the home push container. unbind clears this
 * class's own field before letting the base class clear its part.
 */
package com.gardadex.fashion.activities.other;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity_ViewBinding;
import com.gardadex.fashion.views.common.push.PushComponentsContainer;

public class HomeActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    // The base class binds the navigation views before this class adds its own.
    super(target, source);

    this.target = target;

    target.mPushComponentsContainer = Utils.findRequiredViewAsType(source, R.id.home_container, "field 'mPushComponentsContainer'", PushComponentsContainer.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Unbinding twice throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPushComponentsContainer = null;

    // The base unbind runs last, after this class's field is cleared.
    super.unbind();
  }
}
