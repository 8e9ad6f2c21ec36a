/*
 * Connects a PageHeaderView to its inflated children. It fills the five view fields by id and
 * wires each arrow's clicks to the header's matching arrow handler. It keeps its own references to
 * the two arrow views so that unbind can detach those listeners after clearing the fields.
 */
package com.gardadex.fashion.views.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class PageHeaderView_ViewBinding implements Unbinder {
    private PageHeaderView target;

    private View mArrowLeftView;
    private View mArrowRightView;

    @UiThread
    public PageHeaderView_ViewBinding(PageHeaderView target) {
        this(target, target);
    }

    @UiThread
    public PageHeaderView_ViewBinding(final PageHeaderView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view found is not a
        // FontTextView.
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.page_header_main_title, "field 'mMainTitle'", FontTextView.class);
        target.mSubgroup = Utils.findRequiredView(source, R.id.page_header_subgroup, "field 'mSubgroup'");
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.page_header_subtitle, "field 'mSubtitle'", FontTextView.class);

        View view;
        // One lookup serves both the field and the click handler, so the error message names both.
        view = Utils.findRequiredView(source, R.id.page_header_arrow_left, "field 'mArrowLeft' and method 'onArrowLeft'");
        target.mArrowLeft = Utils.castView(view, R.id.page_header_arrow_left, "field 'mArrowLeft'", ImageView.class);
        mArrowLeftView = view;
        // The debouncing listener ignores repeat clicks that come in quick succession, so a rapid
        // double tap calls onArrowLeft once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onArrowLeft();
            }
        });

        view = Utils.findRequiredView(source, R.id.page_header_arrow_right, "field 'mArrowRight' and method 'onArrowRight'");
        target.mArrowRight = Utils.castView(view, R.id.page_header_arrow_right, "field 'mArrowRight'", ImageView.class);
        mArrowRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onArrowRight();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PageHeaderView target = this.target;
        // unbind can be used only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainTitle = null;
        target.mSubgroup = null;
        target.mSubtitle = null;
        target.mArrowLeft = null;
        target.mArrowRight = null;

        // Listeners are removed through the saved views because the target's fields were just set
        // to null.
        mArrowLeftView.setOnClickListener(null);
        mArrowLeftView = null;
        mArrowRightView.setOnClickListener(null);
        mArrowRightView = null;
    }
}
