/*
 * Wires a WishlistAdapter.ProductsViewedHolder to its item view: it finds the title, count,
 * see-all, both arrows and the pager by id, and attaches click handlers that forward to onSeeAll,
 * onArrowLeft and onArrowRight. The three clickable views are also kept in this class's own
 * fields, because unbind must detach their listeners after the holder's fields are nulled. unbind
 * may run only once.
 */
package com.gardadex.fashion.lists.adapters.wishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.PagerRecyclerView;
import com.gardadex.fashion.views.font.FontTextView;

public class WishlistAdapter$ProductsViewedHolder_ViewBinding implements Unbinder {
  private WishlistAdapter.ProductsViewedHolder target;

  /**
   * Held apart from the holder's mSeeAll so unbind can still reach the view and remove its
   * listener after the holder's field is cleared; the other two view fields serve the arrows in
   * the same way.
   */
  private View view2131362052;

  private View view2131362037;

  private View view2131362038;

  @UiThread
  public WishlistAdapter$ProductsViewedHolder_ViewBinding(
      final WishlistAdapter.ProductsViewedHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", FontTextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'mCount'", FontTextView.class);
    // One lookup serves both the field and the click handler, which is why the failure description
    // names both; castView then checks the view's type against FontTextView.
    view2131362052 = Utils.findRequiredView(source, R.id.item_see_all, "field 'mSeeAll' and method 'onSeeAll'");
    target.mSeeAll = Utils.castView(view2131362052, R.id.item_see_all, "field 'mSeeAll'", FontTextView.class);
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on see-all does not
    // start the activity twice; the anonymous listener captures the final target.
    view2131362052.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAll();
      }
    });
    view2131362037 = Utils.findRequiredView(source, R.id.item_arrow_left, "field 'mArrowLeft' and method 'onArrowLeft'");
    // The left arrow is typed as a plain View in the holder, so it is assigned without a cast.
    target.mArrowLeft = view2131362037;
    view2131362037.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowLeft();
      }
    });
    target.mPager = Utils.findRequiredViewAsType(source, R.id.item_pager, "field 'mPager'", PagerRecyclerView.class);
    view2131362038 = Utils.findRequiredView(source, R.id.item_arrow_right, "field 'mArrowRight' and method 'onArrowRight'");
    target.mArrowRight = view2131362038;
    view2131362038.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WishlistAdapter.ProductsViewedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCount = null;
    target.mSeeAll = null;
    target.mArrowLeft = null;
    target.mPager = null;
    target.mArrowRight = null;

    // The anonymous listeners capture the holder, so each one is removed here, or the views would
    // keep the unbound holder reachable.
    view2131362052.setOnClickListener(null);
    view2131362052 = null;
    view2131362037.setOnClickListener(null);
    view2131362037 = null;
    view2131362038.setOnClickListener(null);
    view2131362038 = null;
  }
}
