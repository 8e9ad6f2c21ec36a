/*
 * Binds a ViewWishlistHolder's button view and routes its clicks to onViewWishlist, keeping the
 * view so unbind can detach the listener again.
 */
package com.gardadex.fashion.lists.adapters.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class ProductsViewedAdapter$ViewWishlistHolder_ViewBinding implements Unbinder {
  private ProductsViewedAdapter.ViewWishlistHolder target;

  /**
   * The item_view_wishlist view, kept only so unbind can remove the click listener it set.
   */
  private View view2131362064;

  @UiThread
  public ProductsViewedAdapter$ViewWishlistHolder_ViewBinding(final ProductsViewedAdapter.ViewWishlistHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_view_wishlist, "field 'mViewWishlist' and method 'onViewWishlist'");
    target.mViewWishlist = Utils.castView(view, R.id.item_view_wishlist, "field 'mViewWishlist'", FontTextView.class);
    view2131362064 = view;
    // ButterKnife's debouncing listener filters rapid repeat taps, so one burst of taps opens the
    // wishlist once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewWishlist();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsViewedAdapter.ViewWishlistHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewWishlist = null;

    // Removes the listener before dropping the reference so the view no longer calls into the
    // released holder.
    view2131362064.setOnClickListener(null);
    view2131362064 = null;
  }
}
