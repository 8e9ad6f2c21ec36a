/*
 * Adds CampaignActivity's scroll view, product views and sticky bar to the bindings of the base
 * campaign binding, which runs first in the constructor. unbind clears these fields before handing
 * over to the base unbind, and like it throws on a second call. mShareText is looked up by the
 * same id that the base binding uses for mShareTitle.
 */
package com.gardadex.fashion.activities.campaign;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.StickyView;

public class CampaignActivity_ViewBinding extends BaseCampaignActivity_ViewBinding {
  private CampaignActivity target;

  @UiThread
  public CampaignActivity_ViewBinding(CampaignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CampaignActivity_ViewBinding(CampaignActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mScroll = Utils.findRequiredViewAsType(source, R.id.campaign_scroll, "field 'mScroll'", NestedScrollView.class);
    // mRoot and mShareText are bound as plain View, so no type check is made.
    target.mRoot = Utils.findRequiredView(source, R.id.campaign_products_root, "field 'mRoot'");
    target.mProductsContainer = Utils.findRequiredViewAsType(source, R.id.campaign_products_container, "field 'mProductsContainer'", LinearLayout.class);
    target.mShareText = Utils.findRequiredView(source, R.id.campaign_share_text, "field 'mShareText'");
    target.mStickyView = Utils.findRequiredViewAsType(source, R.id.campaign_sticky, "field 'mStickyView'", StickyView.class);
  }

  @Override
  public void unbind() {
    CampaignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScroll = null;
    target.mRoot = null;
    target.mProductsContainer = null;
    target.mShareText = null;
    target.mStickyView = null;

    super.unbind();
  }
}
