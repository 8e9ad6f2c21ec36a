/*
 * Wires NotificationSwitchView's label and switch fields to the views with matching ids under a
 * source view, and clears them on unbind. The one-argument constructor uses the target itself as
 * the source. findRequiredViewAsType fails when a view is missing or of another type. unbind works
 * once: it nulls target first, so a second call throws IllegalStateException.
 */
package com.gardadex.fashion.views.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class NotificationSwitchView_ViewBinding implements Unbinder {
  private NotificationSwitchView target;

  @UiThread
  public NotificationSwitchView_ViewBinding(NotificationSwitchView target) {
    this(target, target);
  }

  @UiThread
  public NotificationSwitchView_ViewBinding(NotificationSwitchView target, View source) {
    this.target = target;

    target.mLabel = Utils.findRequiredViewAsType(source, R.id.notification_label, "field 'mLabel'", FontTextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'mSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationSwitchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabel = null;
    target.mSwitch = null;
  }
}
