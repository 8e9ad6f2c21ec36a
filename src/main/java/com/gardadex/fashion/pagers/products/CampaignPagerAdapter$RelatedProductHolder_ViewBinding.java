/*
 * Binds the required item_container view of a RelatedProductHolder's layout into its mContainer
 * field, and releases that reference when unbind is called.
 */
package com.gardadex.fashion.pagers.products;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;

public class CampaignPagerAdapter$RelatedProductHolder_ViewBinding implements Unbinder {
  private CampaignPagerAdapter.RelatedProductHolder target;

  @UiThread
  public CampaignPagerAdapter$RelatedProductHolder_ViewBinding(
      CampaignPagerAdapter.RelatedProductHolder target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredView(source, R.id.item_container, "field 'mContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignPagerAdapter.RelatedProductHolder target = this.target;
    // A second unbind call throws IllegalStateException, since the first call nulls target before
    // clearing mContainer.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
