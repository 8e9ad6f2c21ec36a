/*
 * Binds the credits text view on top of the base campaign bindings. unbind clears it before the
 * base unbind runs, and a second call throws.
 */
package com.gardadex.fashion.activities.campaign;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class SlideshowActivity_ViewBinding extends BaseCampaignActivity_ViewBinding {
  /**
   * Kept apart from the base class's private target, so this class can check and clear its own
   * field.
   */
  private SlideshowActivity target;

  @UiThread
  public SlideshowActivity_ViewBinding(SlideshowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SlideshowActivity_ViewBinding(SlideshowActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mCredits = Utils.findRequiredViewAsType(source, R.id.campaign_credits, "field 'mCredits'", FontTextView.class);
  }

  @Override
  public void unbind() {
    SlideshowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCredits = null;

    super.unbind();
  }
}
