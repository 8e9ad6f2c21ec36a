/*
 * Looks up the two container views of a BaseNavigationContentView by id, assigns them to its
 * fields, and clears them again on unbind.
 */
package com.gardadex.fashion.views.navigation.contents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;

public class BaseNavigationContentView_ViewBinding implements Unbinder {
  private BaseNavigationContentView target;

  @UiThread
  public BaseNavigationContentView_ViewBinding(BaseNavigationContentView target) {
    // The target view itself is the tree searched for the ids.
    this(target, target);
  }

  @UiThread
  public BaseNavigationContentView_ViewBinding(BaseNavigationContentView target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view found is not a
    // LinearLayout.
    target.mDataContainer = Utils.findRequiredViewAsType(source, R.id.navigation_data_container, "field 'mDataContainer'", LinearLayout.class);
    target.mFooterContainer = Utils.findRequiredViewAsType(source, R.id.navigation_footer_container, "field 'mFooterContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNavigationContentView target = this.target;
    // A second unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataContainer = null;
    target.mFooterContainer = null;
  }
}
