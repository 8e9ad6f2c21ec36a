/*
 * Connects a LegalPriceHolder to its views. The constructor finds the legal price view in the
 * source and assigns it to the holder's field. unbind clears that field and the stored target.
 */
package com.gardadex.fashion.lists.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.products.LegalPriceText;

public class LegalPriceHolder_ViewBinding implements Unbinder {
  private LegalPriceHolder target;

  @UiThread
  public LegalPriceHolder_ViewBinding(LegalPriceHolder target, View source) {
    this.target = target;

    target.mLegalPrice = Utils.findRequiredViewAsType(source, R.id.item_legal_price, "field 'mLegalPrice'", LegalPriceText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalPriceHolder target = this.target;
    // A second unbind finds the target already null and throws, rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLegalPrice = null;
  }
}
