/*
 * Binds the notification settings screen's five views onto a NotificationsActivity, after the
 * parent binding has bound its own views. It also wires the newsletter email view's click to
 * onEmailClicked through a debounced listener. unbind clears the target first, so a second call
 * throws, then nulls the fields, detaches the click listener and unbinds the parent.
 */
package com.gardadex.fashion.activities.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity_ViewBinding;
import com.gardadex.fashion.views.font.FontTextView;

public class NotificationsActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  private NotificationsActivity target;

  /**
   * Kept so unbind can still reach the email view to detach its listener after the activity's
   * field is nulled.
   */
  private View view7f0a0175;

  @UiThread
  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationsActivity_ViewBinding(final NotificationsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'mTitle'", FontTextView.class);
    target.mSubscriptionsTitle = Utils.findRequiredViewAsType(source, R.id.notification_subscriptions_title, "field 'mSubscriptionsTitle'", FontTextView.class);
    target.mSubscriptionsContainer = Utils.findRequiredViewAsType(source, R.id.notification_subscriptions_container, "field 'mSubscriptionsContainer'", LinearLayout.class);
    target.mNewsletterTitle = Utils.findRequiredViewAsType(source, R.id.notification_newsletter_title, "field 'mNewsletterTitle'", FontTextView.class);
    // A single lookup supplies both the field and the click target, as the description text names
    // both.
    view = Utils.findRequiredView(source, R.id.notification_newsletter_email, "field 'mNewsletterEmail' and method 'onEmailClicked'");
    target.mNewsletterEmail = Utils.castView(view, R.id.notification_newsletter_email, "field 'mNewsletterEmail'", FontTextView.class);
    view7f0a0175 = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap does not fire
    // onEmailClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSubscriptionsTitle = null;
    target.mSubscriptionsContainer = null;
    target.mNewsletterTitle = null;
    target.mNewsletterEmail = null;

    // Removing the listener drops the anonymous class's reference to the activity before the
    // parent is unbound.
    view7f0a0175.setOnClickListener(null);
    view7f0a0175 = null;

    super.unbind();
  }
}
