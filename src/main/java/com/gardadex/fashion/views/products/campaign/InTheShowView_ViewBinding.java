/*
 * Adds the InTheShowView views to the base binding. The base constructor runs first, so the shared
 * carousel fields are bound before the name, collection and details views. The details view gets a
 * debounced listener that calls onSeeDetails(). unbind() clears these fields and that listener,
 * then lets the base binding release the shared ones.
 */
package com.gardadex.fashion.views.products.campaign;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class InTheShowView_ViewBinding extends CampaignView_ViewBinding {
    private InTheShowView target;

    /**
     * The details view, kept so that unbind() can remove its click listener.
     */
    private View view2131361862;

    @UiThread
    public InTheShowView_ViewBinding(InTheShowView target) {
        this(target, target);
    }

    @UiThread
    public InTheShowView_ViewBinding(final InTheShowView target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.mCollection = Utils.findOptionalViewAsType(source, R.id.campaign_collection, "field 'mCollection'", FontTextView.class);
        target.mName = Utils.findOptionalViewAsType(source, R.id.campaign_name, "field 'mName'", FontTextView.class);
        // The details view is required and is checked as a FontTextView through castView. The name
        // and collection views are optional and are left null when absent.
        view = Utils.findRequiredView(source, R.id.campaign_details, "field 'mDetails' and method 'onSeeDetails'");
        target.mDetails = Utils.castView(view, R.id.campaign_details, "field 'mDetails'", FontTextView.class);
        view2131361862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSeeDetails();
            }
        });
    }

    @Override
    public void unbind() {
        InTheShowView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCollection = null;
        target.mName = null;
        target.mDetails = null;

        view2131361862.setOnClickListener(null);
        view2131361862 = null;

        super.unbind();
    }
}
