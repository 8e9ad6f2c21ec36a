/*
 * Finds the sheet fragment's container, progress and error-label views in the given root view,
 * casting the container and label to their field types, and sets them on the fragment. unbind sets
 * the three fields back to null.
 */
package com.gardadex.fashion.fragments.looks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;

public class LookRtwSheetFragment_ViewBinding implements Unbinder {
  private LookRtwSheetFragment target;

  @UiThread
  public LookRtwSheetFragment_ViewBinding(LookRtwSheetFragment target, View source) {
    this.target = target;

    target.mDetailContainer = Utils.findRequiredViewAsType(source, R.id.look_sheet_container, "field 'mDetailContainer'", FrameLayout.class);
    target.mProgress = Utils.findRequiredView(source, R.id.look_sheet_progress, "field 'mProgress'");
    target.mErrorLabel = Utils.findRequiredViewAsType(source, R.id.look_sheet_error_label, "field 'mErrorLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookRtwSheetFragment target = this.target;
    // Calling unbind twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailContainer = null;
    target.mProgress = null;
    target.mErrorLabel = null;
  }
}
