/*
 * Connects the dialog's annotated fields to views in the inflated layout and routes clicks on the
 * close view to onClose. unbind undoes this, and it may be called only once.
 */
package com.gardadex.fashion.dialogs.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.TouchImageView;

public class ProductZoomDialog_ViewBinding implements Unbinder
{
  private ProductZoomDialog target;

  private View view7f0a01ba;

  @UiThread
  public ProductZoomDialog_ViewBinding(ProductZoomDialog target, View source)
  {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the layout lacks the id or the view has
    // the wrong type.
    target.mThumbnails = Utils.findRequiredViewAsType(source, R.id.product_zoom_thumbnails, "field 'mThumbnails'", LinearLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.product_zoom_image, "field 'mImage'", TouchImageView.class);
    target.mProgress = Utils.findRequiredView(source, R.id.product_zoom_progress, "field 'mProgress'");
    view = Utils.findRequiredView(source, R.id.product_zoom_close, "method 'onClose'");
    view7f0a01ba = view;
    // The debouncing listener drops rapid repeat clicks, so quick taps do not call onClose several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    ProductZoomDialog target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbnails = null;
    target.mImage = null;
    target.mProgress = null;

    // Removing the listener means the close view no longer holds the dialog through its click
    // callback.
    view7f0a01ba.setOnClickListener(null);
    view7f0a01ba = null;
  }
}
