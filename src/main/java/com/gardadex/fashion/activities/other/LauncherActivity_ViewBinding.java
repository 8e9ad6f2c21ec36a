/*
 * Binds the launcher's progress view, error container, error text and Try again button with
 * ButterKnife, and sends clicks on the button to onTryAgain. unbind nulls every bound field and
 * removes the click listener.
 */
package com.gardadex.fashion.activities.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  /**
   * Holds the Try again view so that unbind can detach its click listener.
   */
  private View view2131362075;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;

    View view;
    target.mProgress = Utils.findRequiredView(source, R.id.launcher_progress, "field 'mProgress'");
    target.mDataErrorContainer = Utils.findRequiredView(source, R.id.launcher_data_error_container, "field 'mDataErrorContainer'");
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.launcher_error_text, "field 'mErrorText'", FontTextView.class);
    // The same view is both stored in mTryAgain and used as the click source, so a single lookup
    // covers the field and the method.
    view = Utils.findRequiredView(source, R.id.launcher_try_again, "field 'mTryAgain' and method 'onTryAgain'");
    target.mTryAgain = view;
    view2131362075 = view;
    // The debouncing listener ignores taps that come right after an accepted one, which adds to
    // the setClickable guard in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mDataErrorContainer = null;
    target.mErrorText = null;
    target.mTryAgain = null;

    // The listener is removed before the reference is dropped, so the view no longer refers back
    // to the activity.
    view2131362075.setOnClickListener(null);
    view2131362075 = null;
  }
}
