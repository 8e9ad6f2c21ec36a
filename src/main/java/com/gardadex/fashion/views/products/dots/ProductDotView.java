/*
 * Draws one indicator dot whose size and background depend on its DotState. setup must come first
 * and hands over maps from state to pixel size and drawable. update then makes the view a square
 * of that state's size and sets the state's drawable as background, throwing if setup was skipped.
 */
package com.gardadex.fashion.views.products.dots;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.gardadex.fashion.helpers.ViewHelper;

import java.util.Map;

public class ProductDotView extends View {

    private Map<DotState, Drawable> mDrawables;
    private Map<DotState, Integer> mDimens;

    public enum DotState { NOT_SELECTED, SELECTED, INDICATOR_MORE }

    public ProductDotView(Context context) {
        this(context, null);
    }

    public ProductDotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setup(@NonNull Map<DotState, Integer> dimens, @NonNull Map<DotState, Drawable> drawables) {
        mDimens = dimens;
        mDrawables = drawables;
    }

    public void update(DotState state) {
        if (mDimens == null || mDrawables == null) {
            throw new RuntimeException("You have to setup drawables and dimens before updating a dot state");
        }
        // The Integer is unboxed here, so a state missing from mDimens causes a
        // NullPointerException rather than a zero size.
        int dimen = mDimens.get(state);
        ViewHelper.setSize(this, dimen, dimen);
        setBackground(mDrawables.get(state));
    }

}
