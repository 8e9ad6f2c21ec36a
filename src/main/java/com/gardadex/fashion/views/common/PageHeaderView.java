/*
 * A page header that shows a title, a subtitle group and left and right arrows, all drawn in one
 * main colour. The constructors read the optional mainColor attribute. init then inflates and
 * binds the layout, applies the colour and, after the first layout pass, widens the subtitle group
 * to match the wider label. Arrow taps post a PageSwipeEvent; setupArrows hides the arrows at
 * either end of a sequence, and setupAccessibility then orders screen-reader traversal around
 * whichever arrows remain visible.
 */
package com.gardadex.fashion.views.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.events.common.PageSwipeEvent;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.tools.AnimUtils;
import com.gardadex.fashion.views.font.FontTextView;

public class PageHeaderView extends RelativeLayout {

    /**
     * Opaque black until the mainColor attribute or setMainColor replaces it.
     */
    private int mainColor = 0xFF000000;
    @BindView(R.id.page_header_main_title)
    FontTextView mMainTitle;
    @BindView(R.id.page_header_subgroup)
    View mSubgroup;
    @BindView(R.id.page_header_subtitle)
    FontTextView mSubtitle;
    @BindView(R.id.page_header_arrow_left)
    ImageView mArrowLeft;
    @BindView(R.id.page_header_arrow_right)
    ImageView mArrowRight;

    // =============================================================================================
    // Actions
    // =============================================================================================

    @OnClick(R.id.page_header_arrow_left)
    void onArrowLeft() {
        // Left posts true and right posts false; handlers of the event decide what each value
        // means.
        PageSwipeEvent.post(true);
    }

    @OnClick(R.id.page_header_arrow_right)
    void onArrowRight() {
        PageSwipeEvent.post(false);
    }

    public PageHeaderView(Context context) {
        // Headers created in code skip attribute reading and keep the default black.
        super(context);
        init();
    }

    public PageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttrs(attrs);
        init();
    }

    public PageHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttrs(attrs);
        init();
    }

    private void initFromAttrs(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PageHeaderView);
            // Read with getInt, so the attribute value is taken as a raw ARGB integer.
            mainColor = a.getInt(R.styleable.PageHeaderView_mainColor, mainColor);
            a.recycle();
        }
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_page_header, this, true);
        ButterKnife.bind(this, rootView);

        // Sample labels appear only in the layout editor preview; at runtime the caller supplies
        // them through setupLabels.
        if (isInEditMode()) {
            setupLabels("SMALL LEATHER GOODS", "Fall-winter 2017/18 Pre-collection");
        }
        setMainColor(mainColor);

        mSubgroup.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on its first call, so the width is set once and later
                        // setupLabels calls do not resize the group.
                        mSubgroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Example: a 300 px title over a 200 px subtitle gives the group 300 px;
                        // on a tie the subtitle's width is used.
                        if (mMainTitle.getWidth() > mSubtitle.getWidth()) {
                            ViewHelper.setWidth(mSubgroup, mMainTitle.getWidth());
                        } else {
                            ViewHelper.setWidth(mSubgroup, mSubtitle.getWidth());
                        }
                    }
                }
        );
    }

    public View getArrowLeft() {
        return mArrowLeft;
    }

    public View getArrowRight() {
        return mArrowRight;
    }

    public View getTitle() {
        return mMainTitle;
    }

    public View getSubtitle() {
        return mSubtitle;
    }

    public View getSubGroup() {
        return mSubgroup;
    }

    public void setupAccessibility() {

        // Traversal is chained by view ids, so this should run after setupArrows has settled
        // visibility, and INVISIBLE counts as not visible here. With both arrows visible the order
        // is title, left arrow, subtitle, right arrow.
        if (mArrowLeft.getVisibility() == VISIBLE && mArrowRight.getVisibility() == VISIBLE) {
            mMainTitle.setAccessibilityTraversalBefore(mArrowLeft.getId());

            mArrowLeft.setAccessibilityTraversalBefore(mSubtitle.getId());
            mArrowLeft.setAccessibilityTraversalAfter(mMainTitle.getId());

            mSubtitle.setAccessibilityTraversalBefore(mArrowRight.getId());
            mSubtitle.setAccessibilityTraversalAfter(mArrowLeft.getId());

            mArrowRight.setAccessibilityTraversalAfter(mSubtitle.getId());
        }
        else if (mArrowRight.getVisibility() == VISIBLE) {
            // Only the right arrow is visible: title, subtitle, right arrow.
            mMainTitle.setAccessibilityTraversalBefore(mSubtitle.getId());

            mSubtitle.setAccessibilityTraversalBefore(mArrowRight.getId());
            mSubtitle.setAccessibilityTraversalAfter(mMainTitle.getId());

            mArrowRight.setAccessibilityTraversalAfter(mSubtitle.getId());
        }
        else {
            // Left arrow only, or neither arrow: title, left arrow, subtitle.
            mMainTitle.setAccessibilityTraversalBefore(mArrowLeft.getId());

            mArrowLeft.setAccessibilityTraversalBefore(mSubtitle.getId());
            mArrowLeft.setAccessibilityTraversalAfter(mMainTitle.getId());

            mSubtitle.setAccessibilityTraversalAfter(mArrowLeft.getId());
        }
    }

    public void setupNoArrows() {
        // Index 0 of a one-item sequence is both first and last, so both arrows become INVISIBLE.
        setupArrows(0, 1);
    }

    public void setupArrows(int index, int max) {
        // Only hides arrows; nothing here makes one visible again. Example: index 2 of 5 leaves
        // both arrows as they are, while index 4 of 5 hides the right one.
        if (index == 0) {
            mArrowLeft.setVisibility(INVISIBLE);
        }
        if (index == (max - 1)) {
            mArrowRight.setVisibility(INVISIBLE);
        }
    }

    public void setupLabels(String main, String sub) {
        mMainTitle.setText(main);
        mSubtitle.setText(sub);
        // The group reads both labels as one phrase, joined by a space.
        mSubgroup.setContentDescription(main + " " + sub);
    }

    public void fadeArrows(boolean visible) {
        AnimUtils.fadeView(mArrowLeft, visible);
        AnimUtils.fadeView(mArrowRight, visible);
    }

    public void setMainColor(int color) {
        this.mainColor = color;
        // Tints the arrows as well as the text, so the whole header follows one colour.
        mMainTitle.setTextColor(mainColor);
        mSubtitle.setTextColor(mainColor);

        ViewHelper.setTint(mArrowLeft, mainColor);
        ViewHelper.setTint(mArrowRight, mainColor);
    }

    public int getLabelsHeight() {
        // Sum of the title's and the subtitle group's measured heights; it is 0 before the first
        // layout.
        return mMainTitle.getHeight() + mSubgroup.getHeight();
    }
}
