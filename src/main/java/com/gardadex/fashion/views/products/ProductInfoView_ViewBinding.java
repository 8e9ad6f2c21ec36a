/*
 * Fills a ProductInfoView's fields by finding each view by resource id under a source view, and
 * routes clicks on the view-full link to target.onViewFull() through a debouncing listener.
 * unbind() nulls the same fields, removes the listener, and throws IllegalStateException if called
 * a second time.
 */
package com.gardadex.fashion.views.products;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.common.WishlistItemView;
import com.gardadex.fashion.views.font.FontTextView;

public class ProductInfoView_ViewBinding implements Unbinder {
  private ProductInfoView target;

  private View view7f0a01b3;

  @UiThread
  public ProductInfoView_ViewBinding(ProductInfoView target) {
    this(target, target);
  }

  @UiThread
  public ProductInfoView_ViewBinding(final ProductInfoView target, View source) {
    this.target = target;

    View view;
    target.mWishlist = Utils.findRequiredViewAsType(source, R.id.product_info_wishlist, "field 'mWishlist'", WishlistItemView.class);
    // The only optional lookup in this binding: if the id is absent, mPicture is set to null
    // instead of throwing, which ProductInfoView.setupPicture() checks for.
    target.mPicture = Utils.findOptionalViewAsType(source, R.id.product_info_picture, "field 'mPicture'", ProgressImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.product_info_title, "field 'mTitle'", FontTextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.product_info_description, "field 'mDescription'", FontTextView.class);
    target.mReference = Utils.findRequiredViewAsType(source, R.id.product_info_ref, "field 'mReference'", FontTextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.product_info_price, "field 'mPrice'", FontTextView.class);
    // The view is found once and then cast, so the same object serves as the typed field and as
    // the untyped view7f0a01b3 that unbind() uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.product_info_view_full, "field 'mViewFull' and method 'onViewFull'");
    target.mViewFull = Utils.castView(view, R.id.product_info_view_full, "field 'mViewFull'", FontTextView.class);
    view7f0a01b3 = view;
    // Repeated clicks before the previous click has finished being handled are dropped, so a
    // double tap opens the product page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewFull();
      }
    });
    target.mLegalPrice = Utils.findRequiredViewAsType(source, R.id.product_info_legal_price, "field 'mLegalPrice'", LegalPriceText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductInfoView target = this.target;
    // The cleared target reference makes any second unbind() call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWishlist = null;
    target.mPicture = null;
    target.mTitle = null;
    target.mDescription = null;
    target.mReference = null;
    target.mPrice = null;
    target.mViewFull = null;
    target.mLegalPrice = null;

    // Detaching the listener drops its reference to the target; view7f0a01b3 is then cleared as
    // well.
    view7f0a01b3.setOnClickListener(null);
    view7f0a01b3 = null;
  }
}
