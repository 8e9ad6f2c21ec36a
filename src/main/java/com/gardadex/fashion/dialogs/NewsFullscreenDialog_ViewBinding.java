/*
 * The source passed in must be the dialog's inflated root, because every lookup is made in it. The
 * pager and the close button are required views: a layout missing either one fails at bind time
 * rather than later.
 */
package com.gardadex.fashion.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.PagerRecyclerView;

/**
 * Connects the image pager and the close button to a NewsFullscreenDialog. unbind undoes this and
 * may run only once.
 */
public class NewsFullscreenDialog_ViewBinding implements Unbinder {
  private NewsFullscreenDialog target;

  private View viewClose;

  @UiThread
  public NewsFullscreenDialog_ViewBinding(final NewsFullscreenDialog target, View source) {
    this.target = target;

    View view;
    target.mPager = Utils.findRequiredViewAsType(source, R.id.news_fullscreen_pager, "field 'mPager'", PagerRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.news_fullscreen_close, "method 'onClose'");
    viewClose = view;
    // Clicks are debounced, so a quick double tap calls onClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFullscreenDialog target = this.target;
    // target is nulled below, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;

    // viewClose is kept only so this listener can be removed.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
