/*
 * Binds ProductRefineDialog to its layout. The constructor looks up the clear-filters, list,
 * call-to-action and close views. It assigns the first three to the dialog's fields and attaches
 * debouncing click listeners to the three clickable views, which call onClearFilters(), onCta()
 * and onClose(). The list gets no listener; the dialog wires its own adapter. unbind() undoes this
 * once, nulling the dialog fields and removing the listeners, and throws if called again.
 */
package com.gardadex.fashion.dialogs.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;

public class ProductRefineDialog_ViewBinding implements Unbinder
{
  /**
   * The dialog being bound; unbind() sets it to null, which is how a repeated unbind is detected.
   */
  private ProductRefineDialog target;

  /**
   * Kept only so that unbind() can detach their click listeners.
   */
  private View clearFiltersClick;
  private View ctaClick;
  private View closeClick;

  @UiThread
  public ProductRefineDialog_ViewBinding(ProductRefineDialog target, View view)
  {
    this.target = target;

    // findRequiredView throws with this description when the id is not in the layout.
    View clearFiltersView = Utils.findRequiredView(view, R.id.refine_clear_filters, "field 'mClearFilters' and method 'onClearFilters'");
    target.mClearFilters = Utils.castView(clearFiltersView, R.id.refine_clear_filters, "field 'mClearFilters'", TextView.class);
    clearFiltersClick = clearFiltersView;
    // Debouncing drops rapid repeat clicks, so one tap posts a single clear event.
    clearFiltersView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClearFilters();
      }
    });
    // The list is bound as a field only; it needs no click listener here.
    target.mRecycler = Utils.findRequiredViewAsType(view, R.id.refine_list, "field 'mRecycler'", RecyclerView.class);
    View ctaView = Utils.findRequiredView(view, R.id.refine_cta, "field 'mCta' and method 'onCta'");
    target.mCta = Utils.castView(ctaView, R.id.refine_cta, "field 'mCta'", TextView.class);
    ctaClick = ctaView;
    ctaView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onCta();
      }
    });
    View closeView = Utils.findRequiredView(view, R.id.refine_close, "method 'onClose'");
    closeClick = closeView;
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
    ProductRefineDialog target = this.target;
    // A second unbind() fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearFilters = null;
    target.mRecycler = null;
    target.mCta = null;

    clearFiltersClick.setOnClickListener(null);
    clearFiltersClick = null;
    ctaClick.setOnClickListener(null);
    ctaClick = null;
    closeClick.setOnClickListener(null);
    closeClick = null;
  }
}
