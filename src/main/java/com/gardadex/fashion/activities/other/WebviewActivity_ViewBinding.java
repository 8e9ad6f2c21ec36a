/*
 * Wires the activity's webview_container FrameLayout into mContainer after the base class binding
 * has run, and clears it again on unbind. A second unbind throws IllegalStateException because the
 * first one nulls target.
 */
package com.gardadex.fashion.activities.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity_ViewBinding;

public class WebviewActivity_ViewBinding extends BaseNavigationActivity_ViewBinding
{
  private WebviewActivity target;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target)
  {
    // The single-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target, View source)
  {
    super(target, source);
    this.target = target;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'mContainer'", FrameLayout.class);
  }

  public void unbind()
  {
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mContainer = null;
    super.unbind();
  }
}
