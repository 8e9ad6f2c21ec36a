/*
 * Binds and releases LookGridActivity's pager for ButterKnife. The constructor runs the parent
 * binding, then looks up look_pager in the given root, which is the window's decor view by
 * default. unbind nulls the field before delegating to the parent.
 */
package com.gardadex.fashion.activities.looks;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity_ViewBinding;

public class LookGridActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  private LookGridActivity target;

  @UiThread
  public LookGridActivity_ViewBinding(LookGridActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookGridActivity_ViewBinding(LookGridActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.look_pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LookGridActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;

    super.unbind();
  }
}
