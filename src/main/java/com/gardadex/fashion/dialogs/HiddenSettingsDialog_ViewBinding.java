/*
 * Connects a HiddenSettingsDialog to its inflated view. The constructor fills the checkbox and
 * date picker fields and sends close-button clicks to onClose. unbind clears those fields and the
 * click listener, and it can succeed only once.
 */
package com.gardadex.fashion.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;

public class HiddenSettingsDialog_ViewBinding implements Unbinder
{
  private HiddenSettingsDialog target;

  private View closeClick;

  @UiThread
  public HiddenSettingsDialog_ViewBinding(HiddenSettingsDialog target, View view)
  {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type, so a layout without these
    // views fails at bind time.
    target.mCustomDate = Utils.findRequiredViewAsType(view, R.id.hidden_settings_custom_date, "field 'mCustomDate'", CheckBox.class);
    target.mDate = Utils.findRequiredViewAsType(view, R.id.hidden_settings_date, "field 'mDate'", DatePicker.class);
    View closeView = Utils.findRequiredView(view, R.id.hidden_settings_close, "method 'onClose'");
    closeClick = closeView;
    // The debouncing listener drops rapid repeated clicks, so a double tap calls onClose only
    // once.
    closeView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    HiddenSettingsDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomDate = null;
    target.mDate = null;

    // The close view is kept in a field so its listener can be removed here.
    closeClick.setOnClickListener(null);
    closeClick = null;
  }
}
