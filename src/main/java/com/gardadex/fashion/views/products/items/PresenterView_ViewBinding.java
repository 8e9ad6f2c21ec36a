/*
 * Binds a PresenterView's thumbnail, title, current-option text and arrow fields to the views with
 * those ids in a source view. Each lookup throws if its id is missing. unbind clears all four
 * fields and throws if it is called a second time.
 */
package com.gardadex.fashion.views.products.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class PresenterView_ViewBinding implements Unbinder {
  private PresenterView target;

  @UiThread
  public PresenterView_ViewBinding(PresenterView target) {
    this(target, target);
  }

  @UiThread
  public PresenterView_ViewBinding(PresenterView target, View source) {
    this.target = target;

    target.mItemThumbnail = Utils.findRequiredViewAsType(source, R.id.presenter_thumbnail, "field 'mItemThumbnail'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.presenter_title, "field 'mTitle'", FontTextView.class);
    target.mItemText = Utils.findRequiredViewAsType(source, R.id.presenter_current, "field 'mItemText'", FontTextView.class);
    target.mArrow = Utils.findRequiredView(source, R.id.presenter_arrow, "field 'mArrow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PresenterView target = this.target;
    // The target is nulled before the fields are cleared, and that is what makes a repeated unbind
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemThumbnail = null;
    target.mTitle = null;
    target.mItemText = null;
    target.mArrow = null;
  }
}
