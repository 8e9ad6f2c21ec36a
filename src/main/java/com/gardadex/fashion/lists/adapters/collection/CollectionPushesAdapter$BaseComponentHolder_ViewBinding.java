/*
 * Binds the four shared views of a collection push row to a
 * CollectionPushesAdapter.BaseComponentHolder through ButterKnife lookups in the constructor, and
 * unbind releases them. The image container and image must exist in the layout. Title and picto
 * may be missing, and then the fields stay null.
 */
package com.gardadex.fashion.lists.adapters.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.font.FontTextView;

public class CollectionPushesAdapter$BaseComponentHolder_ViewBinding implements Unbinder {
  private CollectionPushesAdapter.BaseComponentHolder target;

  @UiThread
  public CollectionPushesAdapter$BaseComponentHolder_ViewBinding(
      CollectionPushesAdapter.BaseComponentHolder target, View source) {
    this.target = target;

    target.mImageContainer = Utils.findRequiredView(source, R.id.item_image_container, "field 'mImageContainer'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mImage'", ProgressImageView.class);
    // Optional lookups return null when the id is missing from the layout, which is why the
    // holder's display and scroll code check mTitle and mPicto before using them.
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.item_title, "field 'mTitle'", FontTextView.class);
    target.mPicto = Utils.findOptionalViewAsType(source, R.id.item_picto, "field 'mPicto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionPushesAdapter.BaseComponentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail with the exception above
    // instead of running again.
    this.target = null;

    target.mImageContainer = null;
    target.mImage = null;
    target.mTitle = null;
    target.mPicto = null;
  }
}
