/*
 * Binds BaseGridFragment's view fields to views found by id in the given root and routes clicks on
 * the refine view to onRefine through a debouncing listener; unbind clears those fields and the
 * click listener, and may run only once.
 */
package com.gardadex.fashion.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.PageHeaderView;

public class BaseGridFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private BaseGridFragment target;

  /**
   * Holds the refine view so unbind can remove its click listener.
   */
  private View view7f0a00de;

  @UiThread
  public BaseGridFragment_ViewBinding(final BaseGridFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when a required view is missing.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.grid_page_header, "field 'mHeader'", PageHeaderView.class);
    target.mRefineContainer = Utils.findRequiredView(source, R.id.grid_refine_container, "field 'mRefineContainer'");
    // One lookup serves both the mRefine field and the onRefine click handler.
    view = Utils.findRequiredView(source, R.id.grid_refine, "field 'mRefine' and method 'onRefine'");
    target.mRefine = Utils.castView(view, R.id.grid_refine, "field 'mRefine'", TextView.class);
    view7f0a00de = view;
    // The debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefine();
      }
    });
    target.mNbProducts = Utils.findRequiredViewAsType(source, R.id.grid_nb_products, "field 'mNbProducts'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.grid_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mProgress = Utils.findRequiredView(source, R.id.grid_progress, "field 'mProgress'");
    target.mErrorLabel = Utils.findRequiredViewAsType(source, R.id.grid_error_label, "field 'mErrorLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseGridFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mRefineContainer = null;
    target.mRefine = null;
    target.mNbProducts = null;
    target.mRecycler = null;
    target.mProgress = null;
    target.mErrorLabel = null;

    view7f0a00de.setOnClickListener(null);
    view7f0a00de = null;
  }
}
