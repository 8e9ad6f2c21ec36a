/*
 * Looks up the text, arrow and subtitle views of a BaseNavigationEntry by id, assigns them to its
 * fields, and sets them to null again on unbind.
 */
package com.gardadex.fashion.views.navigation.entries;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class BaseNavigationEntry_ViewBinding implements Unbinder {
  private BaseNavigationEntry target;

  @UiThread
  public BaseNavigationEntry_ViewBinding(BaseNavigationEntry target) {
    // The row itself is the view tree searched for the ids.
    this(target, target);
  }

  @UiThread
  public BaseNavigationEntry_ViewBinding(BaseNavigationEntry target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view found has a
    // different type.
    target.mText = Utils.findRequiredViewAsType(source, R.id.navigation_entry_text, "field 'mText'", FontTextView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.navigation_entry_arrow, "field 'mArrow'", ImageView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.navigation_entry_subtitle, "field 'mSubtitle'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNavigationEntry target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mArrow = null;
    target.mSubtitle = null;
  }
}
