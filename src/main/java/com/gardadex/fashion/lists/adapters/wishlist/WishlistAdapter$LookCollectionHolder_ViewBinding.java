/*
 * Wires a WishlistAdapter.LookCollectionHolder to its item view, filling its title and subtitle
 * text views by id, and clears both again in unbind.
 */
package com.gardadex.fashion.lists.adapters.wishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class WishlistAdapter$LookCollectionHolder_ViewBinding implements Unbinder {
  private WishlistAdapter.LookCollectionHolder target;

  @UiThread
  public WishlistAdapter$LookCollectionHolder_ViewBinding(
      WishlistAdapter.LookCollectionHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", FontTextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.item_subtitle, "field 'mSubTitle'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishlistAdapter.LookCollectionHolder target = this.target;
    // unbind works once per binding: target is read and nulled first, so a second call finds null
    // and throws instead of touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSubTitle = null;
  }
}
