/*
 * A white bar with a thumbnail and a label that slides in and out. A private state enum records
 * whether the bar should be shown. show and hide start their animation only when that state
 * actually changes, and isShown reports the state. The bar starts INVISIBLE and HIDDEN; update
 * fills the thumbnail through ImageManager and sets the label.
 */
package com.gardadex.fashion.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardadex.fashion.R;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.tools.AnimUtils;
import com.gardadex.fashion.views.font.FontTextView;
import com.cloudinary.Transformation;

public class StickyView extends RelativeLayout {

    /**
     * Logical state, kept separately from the view's visibility flag.
     */
    private enum StickyState { HIDDEN, SHOWN }

    // =============================================================================================
    // Data

    private StickyState mState;
    private Transformation mTransformation;

    // =============================================================================================
    // Views
    // =============================================================================================

    @BindView(R.id.sticky_thumbnail)
    ImageView mThumbnail;

    @BindView(R.id.sticky_label)
    FontTextView mLabel;

    // =============================================================================================
    // Constructor
    // =============================================================================================

    public StickyView(Context context) {
        super(context);
        init();
    }

    public StickyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // =============================================================================================
    // Init
    // =============================================================================================

    private void init() {
        // Clickable and focusable so taps on the bar are consumed instead of reaching views
        // beneath it; the solid white background keeps the content under it hidden.
        setClickable(true);
        setFocusable(true);
        setBackgroundColor(0xFFFFFFFF);

        // Starts invisible to match the initial HIDDEN state, so nothing shows until the first
        // show call.
        setVisibility(INVISIBLE);

        mState = StickyState.HIDDEN;
        mTransformation = null;

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_sticky, this, true);
        ButterKnife.bind(this, rootView);
    }

    // =============================================================================================
    // Public methods
    // =============================================================================================

    @Override
    public boolean isShown() {
        // Overrides the framework's check of visibility up the view tree, so callers get the
        // logical state even while an animation is still running.
        return mState == StickyState.SHOWN;
    }

    public void show() {
        // Repeated calls while already SHOWN do nothing, so the animation is not restarted.
        if(mState != StickyState.SHOWN) {
            // The state flips before the animation starts, so isShown is true at once.
            mState = StickyState.SHOWN;
            AnimUtils.translateDown(this, false);
        }
    }

    public void hide() {
        if(mState != StickyState.HIDDEN) {
            mState = StickyState.HIDDEN;
            AnimUtils.translateUp(this, true);
        }
    }

    public void setThumbnailSize(int width, int height) {
        // Sizes only the thumbnail; the label keeps its layout.
        ViewHelper.setSize(mThumbnail, width, height);
    }

    public void update(String thumb, String label) {
        ImageManager.get().loadImage(mThumbnail, thumb);
        mLabel.setText(label);
    }
}
