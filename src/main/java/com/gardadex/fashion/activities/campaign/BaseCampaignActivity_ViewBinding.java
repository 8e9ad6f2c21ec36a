/*
 * Wires BaseCampaignActivity's annotated fields and click handlers to views found under a source
 * view, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as the source. Each required lookup fails when its id is absent or has the wrong
 * type. The three clickable views are kept in fields so unbind can remove their listeners; the
 * superclass binding is made first and released last.
 */
package com.gardadex.fashion.activities.campaign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity_ViewBinding;
import com.gardadex.fashion.views.common.PageHeaderView;
import com.gardadex.fashion.views.common.PagerRecyclerView;
import com.gardadex.fashion.views.font.FontTextView;

public class BaseCampaignActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  private BaseCampaignActivity target;

  /**
   * Held only so unbind can detach the left arrow's click listener; the next two fields do the
   * same for the right arrow and the share text.
   */
  private View view2131361863;

  private View view2131361864;

  private View view2131361875;

  @UiThread
  public BaseCampaignActivity_ViewBinding(BaseCampaignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCampaignActivity_ViewBinding(final BaseCampaignActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.campaign_page_header, "field 'mHeader'", PageHeaderView.class);
    target.mImagesCounter = Utils.findRequiredViewAsType(source, R.id.campaign_images_counter, "field 'mImagesCounter'", FontTextView.class);
    target.mImagesPager = Utils.findRequiredViewAsType(source, R.id.campaign_pager_images, "field 'mImagesPager'", PagerRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.campaign_image_left, "field 'mArrowLeft' and method 'onArrowLeft'");
    target.mArrowLeft = Utils.castView(view, R.id.campaign_image_left, "field 'mArrowLeft'", ImageView.class);
    view2131361863 = view;
    // Debounced listeners forward clicks to the activity's package-private handlers, which this
    // class can reach from the same package.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.campaign_image_right, "field 'mArrowRight' and method 'onArrowRight'");
    target.mArrowRight = Utils.castView(view, R.id.campaign_image_right, "field 'mArrowRight'", ImageView.class);
    view2131361864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.campaign_share_text, "field 'mShareTitle' and method 'onShare'");
    target.mShareTitle = Utils.castView(view, R.id.campaign_share_text, "field 'mShareTitle'", FontTextView.class);
    view2131361875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
  }

  @Override
  public void unbind() {
    BaseCampaignActivity target = this.target;
    // A second unbind throws, because the first call clears target here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mImagesCounter = null;
    target.mImagesPager = null;
    target.mArrowLeft = null;
    target.mArrowRight = null;
    target.mShareTitle = null;

    // Removing the listeners drops the references to the activity that each anonymous listener
    // holds through target.
    view2131361863.setOnClickListener(null);
    view2131361863 = null;
    view2131361864.setOnClickListener(null);
    view2131361864 = null;
    view2131361875.setOnClickListener(null);
    view2131361875 = null;

    super.unbind();
  }
}
