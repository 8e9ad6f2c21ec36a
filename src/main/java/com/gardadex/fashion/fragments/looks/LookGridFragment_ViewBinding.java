/*
 * Looks up the root, header and recycler views that the grid fragment's BindView fields name
 * inside the given view and stores them on the fragment; unbind clears them again. Each binding
 * object serves one bind followed by one unbind.
 */
package com.gardadex.fashion.fragments.looks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.PageHeaderView;

public class LookGridFragment_ViewBinding implements Unbinder {
  private LookGridFragment target;

  @UiThread
  public LookGridFragment_ViewBinding(LookGridFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time.
    target.mRoot = Utils.findRequiredView(source, R.id.look_grid_root, "field 'mRoot'");
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.look_grid_page_header, "field 'mHeader'", PageHeaderView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.look_grid_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookGridFragment target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mHeader = null;
    target.mRecycler = null;
  }
}
