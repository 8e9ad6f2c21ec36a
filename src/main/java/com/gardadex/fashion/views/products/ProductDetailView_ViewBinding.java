/*
 * Fills a ProductDetailView's view fields by finding each view by resource id under a source view,
 * and sends clicks on the share view to target.onShare() through a DebouncingOnClickListener. The
 * constructor sets every field at once, and unbind() later sets each of them back to null and
 * removes the share listener. unbind() works once per binding and throws IllegalStateException if
 * called again, because it uses the cleared target reference as its guard.
 */
package com.gardadex.fashion.views.products;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.PagerRecyclerView;
import com.gardadex.fashion.views.common.StickyView;
import com.gardadex.fashion.views.common.WishlistItemView;
import com.gardadex.fashion.views.font.FontTextView;
import com.gardadex.fashion.views.products.dots.ProductDotsContainer;
import com.gardadex.fashion.views.products.items.DeclinationView;
import com.gardadex.fashion.views.products.items.ItemsListView;

public class ProductDetailView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind() sets it to null; a null value is how a second unbind()
   * call is detected.
   */
  private ProductDetailView target;

  /**
   * Keeps the share view separately so unbind() can still reach it to remove the click listener
   * after target.mProductShare has been nulled.
   */
  private View view7f0a01a7;

  @UiThread
  public ProductDetailView_ViewBinding(ProductDetailView target) {
    // Using the target as its own source means the ids are searched for in the ProductDetailView's
    // own hierarchy.
    this(target, target);
  }

  @UiThread
  public ProductDetailView_ViewBinding(final ProductDetailView target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing under source or the view is not
    // of the given class; the quoted string names the field in that error message.
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.product_detail_scroll, "field 'mScroll'", NestedScrollView.class);
    target.mImagesPager = Utils.findRequiredViewAsType(source, R.id.product_detail_images_pager, "field 'mImagesPager'", PagerRecyclerView.class);
    target.mDotsContainer = Utils.findRequiredViewAsType(source, R.id.product_detail_dots_container, "field 'mDotsContainer'", ProductDotsContainer.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.product_detail_title, "field 'mTitle'", FontTextView.class);
    target.mMaterialColor = Utils.findRequiredViewAsType(source, R.id.product_detail_material_color, "field 'mMaterialColor'", FontTextView.class);
    // The share view is kept as a plain View with no cast because the field is declared as View;
    // the description names both the field and the click method so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.product_detail_share, "field 'mProductShare' and method 'onShare'");
    target.mProductShare = view;
    view7f0a01a7 = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive before the previous
    // click has finished being handled, so a double tap calls onShare() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    target.mWishlist = Utils.findRequiredViewAsType(source, R.id.product_detail_wishlist, "field 'mWishlist'", WishlistItemView.class);
    target.mSize = Utils.findRequiredViewAsType(source, R.id.product_detail_size, "field 'mSize'", SizeView.class);
    target.mReference = Utils.findRequiredViewAsType(source, R.id.product_detail_reference, "field 'mReference'", FontTextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.product_detail_price, "field 'mPrice'", FontTextView.class);
    target.mPresentersContainer = Utils.findRequiredViewAsType(source, R.id.product_detail_presenters_container, "field 'mPresentersContainer'", LinearLayout.class);
    target.mDeclinationView = Utils.findRequiredViewAsType(source, R.id.product_declination_container, "field 'mDeclinationView'", DeclinationView.class);
    target.mButtonsContainer = Utils.findRequiredViewAsType(source, R.id.product_detail_buttons_container, "field 'mButtonsContainer'", LinearLayout.class);
    target.mLegal = Utils.findRequiredViewAsType(source, R.id.product_detail_legal, "field 'mLegal'", LegalPriceText.class);
    target.mFeatures = Utils.findRequiredViewAsType(source, R.id.product_detail_features, "field 'mFeatures'", FeaturesView.class);
    target.mCampaignsContainer = Utils.findRequiredViewAsType(source, R.id.product_detail_campaigns, "field 'mCampaignsContainer'", LinearLayout.class);
    target.mPushComponentsContainer = Utils.findRequiredViewAsType(source, R.id.product_detail_push_components, "field 'mPushComponentsContainer'", LinearLayout.class);
    target.mStickyView = Utils.findRequiredViewAsType(source, R.id.product_detail_sticky, "field 'mStickyView'", StickyView.class);
    target.mItemsList = Utils.findRequiredViewAsType(source, R.id.product_detail_colors_list, "field 'mItemsList'", ItemsListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailView target = this.target;
    // A second unbind() fails here, because the line below cleared the reference during the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so the guard above fails on any later call.
    this.target = null;

    target.mScroll = null;
    target.mImagesPager = null;
    target.mDotsContainer = null;
    target.mTitle = null;
    target.mMaterialColor = null;
    target.mProductShare = null;
    target.mWishlist = null;
    target.mSize = null;
    target.mReference = null;
    target.mPrice = null;
    target.mPresentersContainer = null;
    target.mDeclinationView = null;
    target.mButtonsContainer = null;
    target.mLegal = null;
    target.mFeatures = null;
    target.mCampaignsContainer = null;
    target.mPushComponentsContainer = null;
    target.mStickyView = null;
    target.mItemsList = null;

    // Removing the listener drops the anonymous listener, and with it the last reference this
    // binding's share view holds to the target.
    view7f0a01a7.setOnClickListener(null);
    view7f0a01a7 = null;
  }
}
