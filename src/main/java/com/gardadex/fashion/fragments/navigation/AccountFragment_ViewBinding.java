/*
 * Binds AccountFragment's entry container and version label from the inflated view, after the base
 * binding has set the header, and routes a long press on the label to displayHiddenSetting. unbind
 * clears this class's fields and the listener first, then hands over to the base unbind.
 */
package com.gardadex.fashion.fragments.navigation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class AccountFragment_ViewBinding extends BaseDrawerFragment_ViewBinding {
  private AccountFragment target;

  private View versionNameView;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or one of another type throws, naming the field in the message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.account_container, "field 'mContainer'", LinearLayout.class);
    View view;
    target.mVersionName = Utils.castView(view = Utils.findRequiredView(source, R.id.account_version_name, "field 'mVersionName' and method 'displayHiddenSetting'"), R.id.account_version_name, "field 'mVersionName'", FontTextView.class);
    // Kept so unbind can detach the long-click listener from the same view.
    versionNameView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.displayHiddenSetting();
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mVersionName = null;

    versionNameView.setOnLongClickListener(null);
    versionNameView = null;

    // The base runs last, so the header is cleared after the subclass fields.
    super.unbind();
  }
}
