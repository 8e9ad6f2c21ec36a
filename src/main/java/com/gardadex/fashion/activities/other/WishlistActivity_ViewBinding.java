/*
 * Binds the wishlist container, progress view and error label into the activity after the base
 * class binding, and nulls all three on unbind. A second unbind call throws IllegalStateException
 * because the first one clears target.
 */
package com.gardadex.fashion.activities.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity_ViewBinding;
import com.gardadex.fashion.views.font.FontTextView;

public class WishlistActivity_ViewBinding extends BaseNavigationActivity_ViewBinding
{
  private WishlistActivity target;

  @UiThread
  public WishlistActivity_ViewBinding(WishlistActivity target)
  {
    // The single-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishlistActivity_ViewBinding(WishlistActivity target, View source)
  {
    super(target, source);
    this.target = target;
    target.mDetailContainer = Utils.findRequiredViewAsType(source, R.id.wishlist_container, "field 'mDetailContainer'", FrameLayout.class);
    // The progress view is bound as a plain View, so no type cast is checked for it.
    target.mProgress = Utils.findRequiredView(source, R.id.wishlist_progress, "field 'mProgress'");
    target.mErrorLabel = Utils.findRequiredViewAsType(source, R.id.wishlist_error_label, "field 'mErrorLabel'", FontTextView.class);
  }

  public void unbind()
  {
    WishlistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mDetailContainer = null;
    target.mProgress = null;
    target.mErrorLabel = null;
    super.unbind();
  }
}
