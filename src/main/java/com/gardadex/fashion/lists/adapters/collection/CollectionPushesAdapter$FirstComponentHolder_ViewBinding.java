/*
 * Binds the image container and image of the adapter's header row. Both lookups are required.
 * unbind releases them once and throws if called a second time.
 */
package com.gardadex.fashion.lists.adapters.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.ProgressImageView;

public class CollectionPushesAdapter$FirstComponentHolder_ViewBinding implements Unbinder {
  private CollectionPushesAdapter.FirstComponentHolder target;

  @UiThread
  public CollectionPushesAdapter$FirstComponentHolder_ViewBinding(
      CollectionPushesAdapter.FirstComponentHolder target, View source) {
    this.target = target;

    target.mImageContainer = Utils.findRequiredView(source, R.id.item_image_container, "field 'mImageContainer'");
    // The typed lookup casts the found view to ProgressImageView and fails if the layout puts a
    // different view type under this id.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mImage'", ProgressImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionPushesAdapter.FirstComponentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageContainer = null;
    target.mImage = null;
  }
}
