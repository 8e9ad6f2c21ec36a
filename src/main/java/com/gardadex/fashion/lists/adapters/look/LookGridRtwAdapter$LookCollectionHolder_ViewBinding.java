/*
 * Wires a LookCollectionHolder to its row view: the constructor looks up item_title as a
 * FontTextView and stores it in mTitle, and unbind clears that field.
 */
package com.gardadex.fashion.lists.adapters.look;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class LookGridRtwAdapter$LookCollectionHolder_ViewBinding implements Unbinder {
  private LookGridRtwAdapter.LookCollectionHolder target;

  @UiThread
  public LookGridRtwAdapter$LookCollectionHolder_ViewBinding(LookGridRtwAdapter.LookCollectionHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookGridRtwAdapter.LookCollectionHolder target = this.target;
    // A second unbind throws, because the target is set to null before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
