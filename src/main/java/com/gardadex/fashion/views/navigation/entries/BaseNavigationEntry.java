/*
 * Base layout for every navigation row. It inflates a row layout with a text view, an arrow image
 * and a subtitle, binds them, applies padding from dimension resources and sets the text font.
 * Subclasses choose the vertical padding and the font through the two abstract methods.
 */
package com.gardadex.fashion.views.navigation.entries;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.annotation.FontRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardadex.fashion.R;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.views.font.FontManager;
import com.gardadex.fashion.views.font.FontTextView;

public abstract class BaseNavigationEntry extends RelativeLayout {
    @BindView(R.id.navigation_entry_text)     FontTextView mText;
    @BindView(R.id.navigation_entry_arrow)    ImageView mArrow;
    @BindView(R.id.navigation_entry_subtitle) FontTextView mSubtitle;

    public BaseNavigationEntry(Context context) {
        this(context, null);
    }

    public BaseNavigationEntry(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseNavigationEntry(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_navigation_entry, this);
        ButterKnife.bind(this, this);

        int paddingHorizontal = Resources.getDimensionInt(R.dimen.navigation_margin_horizontal);
        // Both abstract methods run from this constructor, before subclass fields are initialised,
        // so their return values must not depend on subclass state.
        int paddingVertical = Resources.getDimensionInt(getVerticalPaddingResId());
        // The same horizontal value is used at start and end, and the same vertical value at top
        // and bottom.
        setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        FontManager.getInstance().setTypeface(mText, getFontResId());
    }

    @DimenRes
    protected abstract int getVerticalPaddingResId();

    @FontRes
    protected abstract int getFontResId();
}
