/*
 * Extends the base row binding for notification rows. The parent constructor binds image, title
 * and picto first, then this one adds the label and call-to-action view. unbind clears the two
 * extra fields before delegating to the parent, as the @CallSuper on the parent's unbind requires.
 */
package com.gardadex.fashion.lists.adapters.collection;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.CTAView;

public class CollectionPushesAdapter$NotificationComponentHolder_ViewBinding extends CollectionPushesAdapter$BaseComponentHolder_ViewBinding {
  /**
   * Shadows the parent's private target with the subclass type. Both refer to the same holder, and
   * each is cleared by its own unbind.
   */
  private CollectionPushesAdapter.NotificationComponentHolder target;

  @UiThread
  public CollectionPushesAdapter$NotificationComponentHolder_ViewBinding(
      CollectionPushesAdapter.NotificationComponentHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mLabel = Utils.findRequiredViewAsType(source, R.id.item_notification_label, "field 'mLabel'", TextView.class);
    target.mCta = Utils.findRequiredViewAsType(source, R.id.item_notification_cta, "field 'mCta'", CTAView.class);
  }

  @Override
  public void unbind() {
    CollectionPushesAdapter.NotificationComponentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabel = null;
    target.mCta = null;

    super.unbind();
  }
}
