/*
 * Lays out a horizontal, centered row of ProductDotView dots that marks the current item of a
 * list. The constructor reads per-state dot sizes and drawables from XML attributes into two maps
 * that every dot shares. setup then rebuilds the dots and picks STATIC mode (one dot per item) or
 * LOOP mode (more items than dots), and updateSelected moves the highlight. In LOOP mode the end
 * dots become more-indicators while the selection stays near the middle.
 */
package com.gardadex.fashion.views.products.dots;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.annotation.StyleableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.products.dots.ProductDotView.DotState;

import java.util.HashMap;
import java.util.Map;

public class ProductDotsContainer extends LinearLayout {

    private static final int DEFAULT_DIMEN = 0;
    private static final Drawable DEFAULT_DRAWABLE = null;
    /**
     * Sentinel for mCurrentDotSelected meaning no dot needs un-highlighting before the next
     * selection.
     */
    private static final int NO_DOT_SELECTED = -1;

    private Map<DotState, Drawable> mDrawables = new HashMap<>();
    private Map<DotState, Integer> mDimens = new HashMap<>();

    private ContainerStyle mContainerStyle;
    private int mTotalDots;
    /**
     * maxDots / 2 is both the number of dots on each side of the middle and the middle dot's
     * index; for 5 dots it is 2.
     */
    private int mHalfDotsCount;
    private int mCurrentDotSelected;
    private int mMaxDots;
    private DotListener mListener;

    public interface DotListener {
        void onDotClicked(int position);
    }

    private enum ContainerStyle { STATIC, LOOP }

    public ProductDotsContainer(Context context) {
        this(context, null);
    }

    public ProductDotsContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDotsContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without attributes every state gets size 0 and a null drawable.
        if (attrs == null) {
            mDimens.put(DotState.NOT_SELECTED, DEFAULT_DIMEN);
            mDimens.put(DotState.SELECTED, DEFAULT_DIMEN);
            mDimens.put(DotState.INDICATOR_MORE, DEFAULT_DIMEN);
            mDrawables.put(DotState.NOT_SELECTED, DEFAULT_DRAWABLE);
            mDrawables.put(DotState.SELECTED, DEFAULT_DRAWABLE);
            mDrawables.put(DotState.INDICATOR_MORE, DEFAULT_DRAWABLE);
        } else {
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProductDotsContainer);
            mDimens.put(DotState.NOT_SELECTED, getDimen(array, R.styleable.ProductDotsContainer_dot_width_not_selected));
            mDimens.put(DotState.SELECTED, getDimen(array, R.styleable.ProductDotsContainer_dot_width_selected));
            mDimens.put(DotState.INDICATOR_MORE, getDimen(array, R.styleable.ProductDotsContainer_dot_width_indicator_more));
            mDrawables.put(DotState.NOT_SELECTED, getDrawable(array, R.styleable.ProductDotsContainer_dot_drawable_not_selected));
            mDrawables.put(DotState.SELECTED, getDrawable(array, R.styleable.ProductDotsContainer_dot_drawable_selected));
            mDrawables.put(DotState.INDICATOR_MORE, getDrawable(array, R.styleable.ProductDotsContainer_dot_drawable_indicator_more));
            array.recycle();
        }

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // The layout preview shows five dots with the first selected.
        if (isInEditMode()) {
            setup(5, 5);
        }

    }

    private int getDimen(TypedArray array, @StyleableRes int id) {
        // Reads only attributes that are set and truncates the dimension to whole pixels.
        return array.hasValue(id) ? array.getDimensionPixelOffset(id, DEFAULT_DIMEN) : DEFAULT_DIMEN;
    }

    private Drawable getDrawable(TypedArray array, @StyleableRes int id) {
        return array.hasValue(id) ? array.getDrawable(id) : DEFAULT_DRAWABLE;
    }

    public void setup(int total) {
        // Rounds an even total up to the next odd number so the odd-maxDots rule holds, and since
        // maxDots is then at least total, STATIC mode results; total 4 gives maxDots 5 and four
        // dots.
        setup(total, total % 2 == 0 ? total + 1 : total);
    }

    public void setup(int total, int maxDots) {
        if (maxDots % 2 == 0) {
            throw new RuntimeException("maxDots must be an odd number");
        }

        removeAllViews();

        mTotalDots = total;
        mMaxDots = maxDots;

        mHalfDotsCount = maxDots / 2;

        if (mTotalDots > mMaxDots) {
            mContainerStyle = ContainerStyle.LOOP;
        } else {
            mContainerStyle = ContainerStyle.STATIC;
        }

        mCurrentDotSelected = NO_DOT_SELECTED;

        // Only min(total, maxDots) dots are made, so 10 items with maxDots 5 give five dots. Each
        // dot's tag is its index, which a click passes both to updateSelected and to the listener.
        for (int i = 0; i < Math.min(total, maxDots); i++) {
            ProductDotView dot = new ProductDotView(getContext());
            dot.setup(mDimens, mDrawables);
            dot.update(DotState.NOT_SELECTED);
            dot.setTag(i);
            dot.setOnClickListener((v) -> {
                int position = Integer.valueOf(v.getTag().toString());
                updateSelected(position);
                if (mListener != null) {
                    mListener.onDotClicked(position);
                }
            });
            addView(dot);
        }

        updateSelected(0);

    }

    private void updateDot(int position, DotState state) {
        // Out-of-range positions are ignored, so selecting an item beyond the dot count in STATIC
        // mode highlights nothing.
        if (position >= 0 && position < getChildCount()) {
            ((ProductDotView) getChildAt(position)).update(state);
        }
    }

    public void updateSelected(int currentItem) {
        // Clears the previous highlight first; in LOOP mode the middle dot may be cleared and
        // selected again in the same call.
        if (mCurrentDotSelected != NO_DOT_SELECTED) {
            updateDot(mCurrentDotSelected, DotState.NOT_SELECTED);
        }

        if (mContainerStyle == ContainerStyle.STATIC) {
            updateSelectedStatic(currentItem);
        } else {
            updateSelectedLoop(currentItem);
        }

    }

    private void updateSelectedStatic(int currentItem) {
        mCurrentDotSelected = currentItem;
        updateDot(mCurrentDotSelected, DotState.SELECTED);
    }

    private void updateSelectedLoop(int currentItem) {

        // With 10 items and 5 dots (half 2), items 0 to 2 select dots 0 to 2 with a more-indicator
        // on the right end. Items 7 to 9 map through 5 - (10 - item) to dots 2 to 4 with the
        // indicator on the left. Items 3 to 6 keep the middle dot 2 selected with indicators on
        // both ends.
        if (currentItem <= mHalfDotsCount) {
            mCurrentDotSelected = currentItem;
            updateDot(0, DotState.NOT_SELECTED);
            updateDot(mMaxDots - 1, DotState.INDICATOR_MORE);
        } else if (currentItem >= mTotalDots - (mHalfDotsCount) - 1) {
            mCurrentDotSelected = mMaxDots - (mTotalDots - currentItem);
            updateDot(0, DotState.INDICATOR_MORE);
            updateDot(mMaxDots - 1, DotState.NOT_SELECTED);
        } else {
            mCurrentDotSelected = mHalfDotsCount;
            updateDot(0, DotState.INDICATOR_MORE);
            updateDot(mMaxDots - 1, DotState.INDICATOR_MORE);
        }

        // Applied last so it overrides an end dot reset just above, as when item 0 selects dot 0.
        updateDot(mCurrentDotSelected, DotState.SELECTED);

    }

    public void setDotListener(DotListener listener) {
        mListener = listener;
    }

}
