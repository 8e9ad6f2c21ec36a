/*
 * Binds and releases LookPresenter's views on top of the wishlist binding. The constructor first
 * lets the parent binding bind mWishlist, then finds the index text and the image. unbind clears
 * this level's fields first and then calls the parent unbind. Each level keeps its own target, so
 * both levels reset their state.
 */
package com.gardadex.fashion.presenters;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.font.FontTextView;

public class LookPresenter_ViewBinding extends WishlistablePresenter_ViewBinding {
  private LookPresenter target;

  @UiThread
  public LookPresenter_ViewBinding(LookPresenter target, View source) {
    // The parent binding runs first, so mWishlist is set before the look's own fields.
    super(target, source);

    this.target = target;

    target.mIndex = Utils.findRequiredViewAsType(source, R.id.item_text_index, "field 'mIndex'", FontTextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_image_picture, "field 'mImage'", ProgressImageView.class);
  }

  @Override
  public void unbind() {
    LookPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this level's target first means a second unbind throws here, before the parent's
    // check is reached.
    this.target = null;

    target.mIndex = null;
    target.mImage = null;

    // Called last because the parent unbind is marked CallSuper. It clears mWishlist and the
    // parent's own target.
    super.unbind();
  }
}
