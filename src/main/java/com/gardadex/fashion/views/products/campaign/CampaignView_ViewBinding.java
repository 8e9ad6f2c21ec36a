/*
 * Connects a CampaignView to the views of its inflated layout and later releases them. The
 * constructor assigns each bound field and sets debounced click listeners on both arrows that call
 * onArrowLeft() and onArrowRight(). It keeps those two views so that unbind() can remove the
 * listeners after clearing the fields. Subclass bindings call this constructor first and this
 * unbind() last.
 */
package com.gardadex.fashion.views.products.campaign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.PagerRecyclerView;
import com.gardadex.fashion.views.font.FontTextView;

public class CampaignView_ViewBinding implements Unbinder {
    private CampaignView target;

    /**
     * The two arrow views, kept so that unbind() can detach their click listeners after the target
     * fields are cleared.
     */
    private View view2131361857;
    private View view2131361858;

    @UiThread
    public CampaignView_ViewBinding(CampaignView target) {
        this(target, target);
    }

    @UiThread
    public CampaignView_ViewBinding(final CampaignView target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.campaign_title, "field 'mTitle'", FontTextView.class);
        target.mCount = Utils.findOptionalViewAsType(source, R.id.campaign_count, "field 'mCount'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.campaign_arrow_left, "field 'mArrowLeft' and method 'onArrowLeft'");
        target.mArrowLeft = view;
        view2131361857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onArrowLeft();
            }
        });
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.campaign_recycler, "field 'mRecycler'", PagerRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.campaign_arrow_right, "field 'mArrowRight' and method 'onArrowRight'");
        target.mArrowRight = view;
        view2131361858 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onArrowRight();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CampaignView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mCount = null;
        target.mArrowLeft = null;
        target.mRecycler = null;
        target.mArrowRight = null;

        view2131361857.setOnClickListener(null);
        view2131361857 = null;
        view2131361858.setOnClickListener(null);
        view2131361858 = null;
    }
}
