/*
 * A centred call-to-action text view that applies one of two paired background and text-colour
 * sets. The constructors chain down to the three-argument one, which reads the darkTheme flag and
 * then runs init. init fixes the vertical padding, text size and font before setDarkMode applies
 * the colours, and setDarkMode can be called again later to switch sets.
 */
package com.gardadex.fashion.views.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontManager;

/** Call To Action View */

public class CTAView extends AppCompatTextView {

    public CTAView(Context context) {
        this(context, null);
    }

    public CTAView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CTAView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults to the dark set both when attrs is null, as from the one-argument constructor,
        // and when the XML omits darkTheme.
        boolean isDarkTheme = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CTAView);
            isDarkTheme = a.getBoolean(R.styleable.CTAView_darkTheme, true);
            a.recycle();
        }
        
        setGravity(Gravity.CENTER);
        init(isDarkTheme);
    }

    private void init(boolean isDarkTheme) {
        // Keeps whatever start and end padding the style or XML gave; only top and bottom are
        // replaced by the shared dimension.
        int sl = getPaddingStart();
        int sr = getPaddingEnd();
        int tb = getResources().getDimensionPixelOffset(R.dimen.cta_padding_tb);
        setPadding(sl, tb, sr, tb);
        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // a second time as sp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.cta_text_size));
        // Skipped in the layout editor preview, so the preview renders without the font manager.
        if (!isInEditMode()) {
            FontManager.getInstance().setTypeface(this, R.font.ab_chanel_corpo_semibold);
        }
        setDarkMode(isDarkTheme);
    }

    public void setDarkMode(boolean isDark) {
        @DrawableRes int backgroundSelector;
        @ColorRes int selector;
        if (isDark) {
            backgroundSelector = R.drawable.bg_cta_dark;
            selector = R.color.selector_cta_dark_text;
        } else {
            backgroundSelector = R.drawable.bg_cta_light;
            selector = R.color.selector_cta_light_text;
        }
        // Both resources come from the same branch, so the background and the text colour state
        // list stay paired.
        setBackgroundResource(backgroundSelector);
        setTextColor(ContextCompat.getColorStateList(getContext(), selector));
    }
}
