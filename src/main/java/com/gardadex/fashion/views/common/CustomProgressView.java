/*
 * A full-screen progress overlay that fades in and out over 500 ms. newInstance builds one that is
 * sized MATCH_PARENT and already hidden, ready to add over content, and show and hide then toggle
 * it. While shown it carries a no-op click listener, so taps land on the overlay instead of on the
 * views beneath; hide removes that listener again.
 */
package com.gardadex.fashion.views.common;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardadex.fashion.R;
import com.gardadex.fashion.helpers.ViewHelper;

public class CustomProgressView extends FrameLayout {

    @BindView(R.id.custom_progress)
    View mProgress;

    /**
     * Inflating with attachToRoot true returns the parent, so this field refers to this view
     * itself and the fades animate the whole overlay.
     */
    View mRootView;

    /**
     * Does nothing by itself; attaching it in show is what makes the overlay consume taps.
     */
    private OnClickListener mClickListener = v -> {};

    // =============================================================================================
    // Static methods
    // =============================================================================================

    public static CustomProgressView newInstance(Context context) {
        final CustomProgressView instance = new CustomProgressView(context);
        ViewHelper.setSize(instance, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-animated hide sets alpha 0 and GONE at once, so a later animated show fades up
        // from 0.
        instance.hide(false);
        return instance;
    }

    // =============================================================================================
    // Constructor
    // =============================================================================================

    public CustomProgressView(@NonNull Context context) {
        this(context, null);
    }

    public CustomProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_custom_progress, this, true);
        ButterKnife.bind(this, mRootView);
    }

    // =============================================================================================
    // Public methods
    // =============================================================================================

    public void show(boolean animated) {
        // Stops a running hide fade first; otherwise its end action could set GONE after this call
        // has made the view visible.
        mRootView.animate().cancel();
        if (animated) {
            mRootView.setAlpha(mRootView.getAlpha());
            mRootView.animate().alpha(1f)
                    .setDuration(500)
                    .start();
        } else {
            mRootView.setAlpha(1f);
        }

        setOnClickListener(mClickListener);
        // With animation, the view becomes visible at once and fades up from its current alpha, so
        // interrupting a half-finished hide continues from that point.
        setVisibility(VISIBLE);
    }

    public void hide(boolean animated) {
        // Cancelling a running show fade lets this fade start from the alpha reached so far.
        mRootView.animate().cancel();
        setOnClickListener(null);
        // The fading overlay lets taps through; show makes it clickable again.
        setClickable(false);
        if (animated) {
            mRootView.setAlpha(mRootView.getAlpha());
            mRootView.animate().alpha(0)
                    .setDuration(500)
                    .withEndAction(() -> setVisibility(GONE))
                    .start();
        } else {
            mRootView.setAlpha(0);
            setVisibility(GONE);
        }
    }
}
