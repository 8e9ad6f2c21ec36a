/*
 * Auto-complete text field that, outside the layout editor, runs its XML text through
 * Utils.fromHtml and then lets FontManager pick a typeface from the sl_chanel_font attribute,
 * substituting Kittithada fonts and a 1.5x larger text size when the locale is th_TH.
 */
package com.gardadex.fashion.storelocator.views.font;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

import com.gardadex.fashion.storelocator.utils.Utils;

public class FontAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * Class constructor.
     */
    public FontAutoCompleteTextView(Context context) {
        super(context);

        // No AttributeSet here, so FontManager.applyFont takes its null branch: regular Chanel
        // font and no locale scaling.
        init(null);
    }

    /**
     * Class constructor.
     */
    public FontAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    /**
     * Class constructor.
     */
    public FontAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);
    }

    /**
     * Apply custom asset font to the view.
     */
    private void init(@Nullable AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        setText(Utils.fromHtml(getText().toString()));
        FontManager.getInstance().applyFont(this, attrs);
    }

    public void setText(String text) {
        super.setText(Utils.fromHtml(text));
    }
}
