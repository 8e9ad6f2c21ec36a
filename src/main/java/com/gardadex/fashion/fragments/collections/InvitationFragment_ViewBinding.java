/*
 * Binds the invitation screen's image, blend overlay, texts and call-to-action view on top of the
 * header binding. It wires a debounced click on the call-to-action to the fragment's onCta. unbind
 * reverses this by nulling the fields and detaching the click listener before the parent clears
 * the header.
 */
package com.gardadex.fashion.fragments.collections;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.CTAView;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.font.FontTextView;

public class InvitationFragment_ViewBinding extends BaseCollectionFragment_ViewBinding {
  private InvitationFragment target;

  private View ctaView;

  @UiThread
  public InvitationFragment_ViewBinding(InvitationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.collection_image, "field 'mImage'", ProgressImageView.class);
    target.mBlend = Utils.findRequiredView(source, R.id.collection_blend, "field 'mBlend'");
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.collection_description, "field 'mDescription'", FontTextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.collection_type, "field 'mType'", FontTextView.class);
    // The call-to-action view is fetched once as a plain View, cast to CTAView for the field, and
    // kept in ctaView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.collection_cta, "field 'mCta' and method 'onCta'");
    target.mCta = Utils.castView(view, R.id.collection_cta, "field 'mCta'", CTAView.class);
    ctaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCta();
      }
    });
  }

  @Override
  public void unbind() {
    InvitationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mBlend = null;
    target.mDescription = null;
    target.mType = null;
    target.mCta = null;

    // Detaching the listener stops later clicks from calling onCta on a fragment whose views have
    // been cleared.
    ctaView.setOnClickListener(null);
    ctaView = null;

    super.unbind();
  }
}
