/*
 * Adds the collection RecyclerView to the header binding. The parent constructor runs first, so
 * the header is set before the list. unbind clears the list, then delegates to the parent, which
 * clears the header.
 */
package com.gardadex.fashion.fragments.collections;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.gardadex.fashion.R;

public class CollectionFragment_ViewBinding extends BaseCollectionFragment_ViewBinding {
  private CollectionFragment target;

  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.collection_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectionFragment target = this.target;
    // A second unbind throws here, before the parent is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;

    super.unbind();
  }
}
