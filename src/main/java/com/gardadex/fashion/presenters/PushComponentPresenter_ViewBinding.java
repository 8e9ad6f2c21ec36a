/*
 * Binds and releases PushComponentPresenter's image, title and action views. Its unbind clears all
 * three fields. A second call throws, because the target is cleared at the start of the first
 * call. There is no wishlist level here, so this binding implements Unbinder directly instead of
 * extending the wishlist binding.
 */
package com.gardadex.fashion.presenters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.font.FontTextView;

public class PushComponentPresenter_ViewBinding implements Unbinder {
  private PushComponentPresenter target;

  @UiThread
  public PushComponentPresenter_ViewBinding(PushComponentPresenter target, View source) {
    this.target = target;

    // The presenter constructor sets click listeners on mImage and mAction, so both must be bound
    // here first, or that constructor would fail on null.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_image_picture, "field 'mImage'", ProgressImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", FontTextView.class);
    target.mAction = Utils.findRequiredViewAsType(source, R.id.item_action, "field 'mAction'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushComponentPresenter target = this.target;
    // Unbind can run only once per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared. The click listeners set by the presenter stay on the views.
    target.mImage = null;
    target.mTitle = null;
    target.mAction = null;
  }
}
