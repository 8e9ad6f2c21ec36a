/*
 * Adds the required legal price view of RelatedProductsView to the base binding. It releases that
 * view in unbind() before the base binding releases the shared fields.
 */
package com.gardadex.fashion.views.products.campaign;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.products.LegalPriceText;

public class RelatedProductsView_ViewBinding extends CampaignView_ViewBinding {
    private RelatedProductsView target;

    @UiThread
    public RelatedProductsView_ViewBinding(RelatedProductsView target) {
        this(target, target);
    }

    @UiThread
    public RelatedProductsView_ViewBinding(RelatedProductsView target, View source) {
        super(target, source);
        this.target = target;

        // Required: if campaign_legal_price is missing from the layout, an exception is thrown.
        target.mLegal = Utils.findRequiredViewAsType(source, R.id.campaign_legal_price, "field 'mLegal'", LegalPriceText.class);
    }

    @Override
    public void unbind() {
        RelatedProductsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLegal = null;

        super.unbind();
    }
}
