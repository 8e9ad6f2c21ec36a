/*
 * Assigns each of FeaturesView's ten bound fields the view with the matching id found under a
 * source view, and nulls them all on unbind. The one-argument constructor searches the target's
 * own hierarchy, which is where FeaturesView's constructor inflated its layout.
 * findRequiredViewAsType fails when an id is absent or the view is not of the requested type, so
 * that layout must hold all ten ids with these view types. The target reference is cleared before
 * the fields, which makes unbind single-use: a second call throws IllegalStateException.
 */
package com.gardadex.fashion.views.products;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class FeaturesView_ViewBinding implements Unbinder {
  private FeaturesView target;

  @UiThread
  public FeaturesView_ViewBinding(FeaturesView target) {
    this(target, target);
  }

  @UiThread
  public FeaturesView_ViewBinding(FeaturesView target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.features_title, "field 'mTitle'", FontTextView.class);
    target.mFreeStat = Utils.findRequiredViewAsType(source, R.id.features_free_stat, "field 'mFreeStat'", FontTextView.class);
    target.mManufacture = Utils.findRequiredViewAsType(source, R.id.features_manufacture, "field 'mManufacture'", FontTextView.class);
    // The two shape fields are plain ImageViews; the other eight are looked up as FontTextView.
    target.mShapeFront = Utils.findRequiredViewAsType(source, R.id.features_shape_front, "field 'mShapeFront'", ImageView.class);
    target.mDimFront = Utils.findRequiredViewAsType(source, R.id.features_dim_front, "field 'mDimFront'", FontTextView.class);
    target.mDimHeight = Utils.findRequiredViewAsType(source, R.id.features_dim_height, "field 'mDimHeight'", FontTextView.class);
    target.mFrontLabel = Utils.findRequiredViewAsType(source, R.id.features_front_label, "field 'mFrontLabel'", FontTextView.class);
    target.mShapeSide = Utils.findRequiredViewAsType(source, R.id.features_shape_side, "field 'mShapeSide'", ImageView.class);
    target.mDimTemple = Utils.findRequiredViewAsType(source, R.id.features_dim_temple, "field 'mDimTemple'", FontTextView.class);
    target.mSideLabel = Utils.findRequiredViewAsType(source, R.id.features_side_label, "field 'mSideLabel'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturesView target = this.target;
    // Reaching here with a null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view's bound fields are null, so setup or update called later would fail on
    // them.
    target.mTitle = null;
    target.mFreeStat = null;
    target.mManufacture = null;
    target.mShapeFront = null;
    target.mDimFront = null;
    target.mDimHeight = null;
    target.mFrontLabel = null;
    target.mShapeSide = null;
    target.mDimTemple = null;
    target.mSideLabel = null;
  }
}
