/*
 * Connects FullscreenActivity to its layout with ButterKnife: it finds the zoomable image view and
 * wires the close button to close(). unbind reverses both steps.
 */
package com.gardadex.fashion.activities.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.TouchImageView;

public class FullscreenActivity_ViewBinding implements Unbinder {
  private FullscreenActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the close button.
   */
  private View view2131362004;

  @UiThread
  public FullscreenActivity_ViewBinding(FullscreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullscreenActivity_ViewBinding(final FullscreenActivity target, View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.fullscreen_picture, "field 'mImage'", TouchImageView.class);
    view = Utils.findRequiredView(source, R.id.fullscreen_close, "method 'close'");
    view2131362004 = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive right after the first, so a
    // quick double tap calls close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenActivity target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;

    view2131362004.setOnClickListener(null);
    view2131362004 = null;
  }
}
