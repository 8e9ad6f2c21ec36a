/*
 * Connects LookSheetFragment to its layout. The constructor finds each required view under source,
 * casts it to the field's type, stores it on the fragment, and attaches debounced click listeners
 * that call the fragment's five click handlers. unbind reverses this by clearing every view field
 * and listener; it works only once, and a second call throws.
 */
package com.gardadex.fashion.fragments.looks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.font.FontTextView;
import com.google.android.exoplayer2.ui.PlayerView;

public class LookSheetFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the bindings as already cleared.
   */
  private LookSheetFragment target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the fragment fields
   * are gone.
   */
  private View mArrowLeftView;

  private View mArrowRightView;

  private View mLookPreviousView;

  private View mLookNextView;

  private View mShareView;

  @UiThread
  public LookSheetFragment_ViewBinding(final LookSheetFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the id is missing or the view has
    // another type.
    target.mDetailLinear = Utils.findRequiredViewAsType(source, R.id.look_detail_image_linear, "field 'mDetailLinear'", LinearLayout.class);
    target.mMainImage = Utils.findRequiredViewAsType(source, R.id.look_detail_image, "field 'mMainImage'", ProgressImageView.class);
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.look_detail_main_title, "field 'mMainTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.look_detail_subtitle, "field 'mSubTitle'", TextView.class);
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.look_sheet_category, "field 'mCategory'", TextView.class);
    target.mHeader = Utils.findRequiredView(source, R.id.look_detail_header, "field 'mHeader'");
    target.mButtons = Utils.findRequiredView(source, R.id.look_detail_buttons, "field 'mButtons'");
    // Views that fill a field and also take a click are found once and then cast, so the stored
    // field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.look_sheet_arrow_left, "field 'mArrowLeft' and method 'onArrowLeft'");
    target.mArrowLeft = Utils.castView(view, R.id.look_sheet_arrow_left, "field 'mArrowLeft'", ImageView.class);
    mArrowLeftView = view;
    // Debounced listener, so a second tap arriving at almost the same moment is dropped and the
    // fragment gets one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.look_sheet_arrow_right, "field 'mArrowRight' and method 'onArrowRight'");
    target.mArrowRight = Utils.castView(view, R.id.look_sheet_arrow_right, "field 'mArrowRight'", ImageView.class);
    mArrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowRight();
      }
    });
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.look_detail_video, "field 'mPlayerView'", PlayerView.class);
    view = Utils.findRequiredView(source, R.id.look_detail_previous, "field 'mLookPrevious' and method 'onLookPrevious'");
    target.mLookPrevious = Utils.castView(view, R.id.look_detail_previous, "field 'mLookPrevious'", FontTextView.class);
    mLookPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.look_detail_next, "field 'mLookNext' and method 'onLookNext'");
    target.mLookNext = Utils.castView(view, R.id.look_detail_next, "field 'mLookNext'", FontTextView.class);
    mLookNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.look_detail_share, "field 'mShare' and method 'onShare'");
    target.mShare = Utils.castView(view, R.id.look_detail_share, "field 'mShare'", TextView.class);
    mShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookSheetFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailLinear = null;
    target.mMainImage = null;
    target.mMainTitle = null;
    target.mSubTitle = null;
    target.mCategory = null;
    target.mHeader = null;
    target.mButtons = null;
    target.mArrowLeft = null;
    target.mArrowRight = null;
    target.mPlayerView = null;
    target.mLookPrevious = null;
    target.mLookNext = null;
    target.mShare = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // handlers.
    mArrowLeftView.setOnClickListener(null);
    mArrowLeftView = null;
    mArrowRightView.setOnClickListener(null);
    mArrowRightView = null;
    mLookPreviousView.setOnClickListener(null);
    mLookPreviousView = null;
    mLookNextView.setOnClickListener(null);
    mLookNextView = null;
    mShareView.setOnClickListener(null);
    mShareView = null;
  }
}
