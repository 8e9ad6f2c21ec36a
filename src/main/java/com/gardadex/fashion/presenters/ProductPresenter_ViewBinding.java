/*
 * Binds and releases ProductPresenter's views and its try-on click on top of the wishlist binding.
 * The constructor lets the parent bind mWishlist, then finds each required view. The try-on view
 * is looked up once and used both as the mViewVto field and as the target of a debounced click
 * that calls startVto. That view is kept in a field so unbind can detach the listener before
 * clearing everything, and then pass on to the parent unbind.
 */
package com.gardadex.fashion.presenters;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.CTAView;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.font.FontTextView;

public class ProductPresenter_ViewBinding extends WishlistablePresenter_ViewBinding {
  private ProductPresenter target;
  /**
   * Kept only so that unbind can remove the click listener from the same view it was attached to.
   */
  private View view;

  @UiThread
  public ProductPresenter_ViewBinding(final ProductPresenter target, View source) {
    super(target, source);

    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_image_picture, "field 'mImage'", ProgressImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_text_title, "field 'mTitle'", FontTextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.item_text_price, "field 'mPrice'", FontTextView.class);
    target.mColors = Utils.findRequiredViewAsType(source, R.id.item_text_colors, "field 'mColors'", FontTextView.class);
    target.mViewDetails = Utils.findRequiredViewAsType(source, R.id.item_view_details, "field 'mViewDetails'", FontTextView.class);
    // The view is fetched untyped first because it is needed both as a plain View for the listener
    // and, after the type check in castView, as a CTAView.
    view = Utils.findRequiredView(source, R.id.vto_action, "field 'mViewVto' and method 'startVto'");
    target.mViewVto = Utils.castView(view, R.id.vto_action, "field 'mViewVto'", CTAView.class);
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap cannot start two try-ons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startVto(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mColors = null;
    target.mViewDetails = null;
    target.mViewVto = null;

    // Removing the listener breaks the link from the view to the presenter, so a click after
    // unbind cannot reach startVto on a cleared presenter.
    view.setOnClickListener(null);
    view = null;

    // The parent runs last, clearing mWishlist after this level's own state.
    super.unbind();
  }
}
