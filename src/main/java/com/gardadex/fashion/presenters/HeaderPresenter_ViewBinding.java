/*
 * Binds and releases the title and subtitle views of a HeaderPresenter. The constructor finds both
 * views by id, checks that each is a FontTextView, and assigns them to the presenter's fields.
 * Unbind sets both fields back to null, and it may be called only once.
 */
package com.gardadex.fashion.presenters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class HeaderPresenter_ViewBinding implements Unbinder {
  private HeaderPresenter target;

  @UiThread
  public HeaderPresenter_ViewBinding(HeaderPresenter target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or is not a FontTextView, so layout
    // mistakes show up when the presenter is created.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", FontTextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.item_subtitle, "field 'mSubtitle'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderPresenter target = this.target;
    // The target is cleared before the fields, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSubtitle = null;
  }
}
