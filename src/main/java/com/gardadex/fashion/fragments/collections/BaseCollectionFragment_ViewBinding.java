/*
 * Binds the collection fragment's header view through ButterKnife. The constructor looks up the
 * required header by id and stores it in the fragment, and unbind clears it again.
 */
package com.gardadex.fashion.fragments.collections;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.PageHeaderView;

public class BaseCollectionFragment_ViewBinding implements Unbinder {
  private BaseCollectionFragment target;

  @UiThread
  public BaseCollectionFragment_ViewBinding(BaseCollectionFragment target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.collection_page_header, "field 'mHeader'", PageHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCollectionFragment target = this.target;
    // target was nulled by the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
  }
}
