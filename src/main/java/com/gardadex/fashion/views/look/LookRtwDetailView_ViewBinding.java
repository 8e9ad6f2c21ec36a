/*
 * Connects the detail view's fields to the views in its inflated layout by resource id, and
 * attaches debounced click listeners that call its handlers for the arrows, share, explore and
 * close views. The single-argument constructor uses the target itself as the search root. unbind
 * clears every bound field and removes the five click listeners, and it may run only once.
 */
package com.gardadex.fashion.views.look;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.common.WishlistItemView;
import com.gardadex.fashion.views.font.FontTextView;

public class LookRtwDetailView_ViewBinding implements Unbinder
{
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private LookRtwDetailView target;

    /**
     * Each clickable view is kept only so unbind can remove its listener later.
     */
    private View arrowLeftClick;
    private View arrowRightClick;
    private View shareClick;
    private View exploreClick;
    private View closeClick;

    @UiThread
    public LookRtwDetailView_ViewBinding(LookRtwDetailView target)
    {
        // The view is searched within itself, which works because the layout was attached to it
        // during inflation.
        this(target, target);
    }

    @UiThread
    public LookRtwDetailView_ViewBinding(final LookRtwDetailView target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text only names the field in that error.
        target.mFlipper = Utils.findRequiredViewAsType(source, R.id.look_detail_flipper, "field 'mFlipper'", ViewFlipper.class);
        target.mMainImage = Utils.findRequiredViewAsType(source, R.id.look_detail_image, "field 'mMainImage'", ProgressImageView.class);
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.look_detail_main_title, "field 'mMainTitle'", FontTextView.class);
        target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.look_detail_subtitle, "field 'mSubTitle'", FontTextView.class);
        target.mHeader = Utils.findRequiredView(source, R.id.look_detail_header, "field 'mHeader'");

        View view;
        // This view backs both a field and a click method, so it is found once, cast for the field
        // and also given a listener.
        view = Utils.findRequiredView(source, R.id.look_sheet_arrow_left, "field 'mArrowLeft' and method 'onArrowLeft'");
        target.mArrowLeft = Utils.castView(view, R.id.look_sheet_arrow_left, "field 'mArrowLeft'", ImageView.class);
        arrowLeftClick = view;

        // ButterKnife's debouncing listener drops a click that arrives while a previous one is
        // still being handled, so a double tap does not post two swipe events.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onArrowLeft();
            }
        });

        view = Utils.findRequiredView(source, R.id.look_sheet_arrow_right, "field 'mArrowRight' and method 'onArrowRight'");
        target.mArrowRight = Utils.castView(view, R.id.look_sheet_arrow_right, "field 'mArrowRight'", ImageView.class);
        arrowRightClick = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onArrowRight();
            }
        });

        view = Utils.findRequiredView(source, R.id.look_detail_share, "field 'mShare' and method 'onShare'");
        target.mShare = Utils.castView(view, R.id.look_detail_share, "field 'mShare'", ImageView.class);
        shareClick = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onShare();
            }
        });

        // The wishlist view gets no click binding here.
        target.mWishlist = Utils.findRequiredViewAsType(source, R.id.look_detail_wishlist, "field 'mWishlist'", WishlistItemView.class);

        view = Utils.findRequiredView(source, R.id.look_detail_explore, "field 'mExplore' and method 'onExplore'");
        target.mExplore = Utils.castView(view, R.id.look_detail_explore, "field 'mExplore'", FontTextView.class);
        exploreClick = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onExplore();
            }
        });

        view = Utils.findRequiredView(source, R.id.look_detail_close, "field 'mCloseView' and method 'onClose'");
        // Stored as a plain View, so no cast is needed.
        target.mCloseView = view;
        closeClick = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        LookRtwDetailView target = this.target;

        // Calling unbind a second time throws instead of failing on null fields.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Clearing the fields lets the target stop holding its child views after unbinding.
        target.mFlipper = null;
        target.mMainImage = null;
        target.mMainTitle = null;
        target.mSubTitle = null;
        target.mHeader = null;
        target.mArrowLeft = null;
        target.mArrowRight = null;
        target.mShare = null;
        target.mWishlist = null;
        target.mExplore = null;
        target.mCloseView = null;

        // Each listener is removed before its reference is dropped, so a late click can no longer
        // reach the unbound target.
        arrowLeftClick.setOnClickListener(null);

        this.arrowLeftClick = null;
        this.arrowRightClick.setOnClickListener(null);

        this.arrowRightClick = null;
        this.shareClick.setOnClickListener(null);

        this.shareClick = null;
        this.exploreClick.setOnClickListener(null);

        this.exploreClick = null;
        this.closeClick.setOnClickListener(null);

        this.closeClick = null;
    }
}
