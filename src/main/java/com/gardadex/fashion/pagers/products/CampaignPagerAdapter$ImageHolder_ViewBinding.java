/*
 * Wires CampaignPagerAdapter.ImageHolder's mImage field to the required item_image_picture view of
 * the holder's layout, typed as ProgressImageView, and clears that reference again on unbind.
 */
package com.gardadex.fashion.pagers.products;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.ProgressImageView;

public class CampaignPagerAdapter$ImageHolder_ViewBinding implements Unbinder {
  private CampaignPagerAdapter.ImageHolder target;

  @UiThread
  public CampaignPagerAdapter$ImageHolder_ViewBinding(CampaignPagerAdapter.ImageHolder target,
      View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_image_picture, "field 'mImage'", ProgressImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignPagerAdapter.ImageHolder target = this.target;
    // unbind works once: a second call throws because target is already null, and mImage is
    // cleared only after target has been detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
  }
}
