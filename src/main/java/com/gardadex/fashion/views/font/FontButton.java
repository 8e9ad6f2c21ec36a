/*
 * Button that re-parses its inflated text as HTML and then lets FontManager pick a typeface from
 * the XML fontType attribute and the app locale.
 */
package com.gardadex.fashion.views.font;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.gardadex.fashion.tools.StringUtils;

public class FontButton extends AppCompatButton {

    public FontButton(Context context) {
        super(context);
        // Passing null attrs makes applyFont use the regular font with no Thai size change.
        init(null);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Avoid applying a font and some other things in the layout editor
        if (isInEditMode()) {
            return;
        }

        //Allowing XML to read html tags
        setText(StringUtils.fromHtml(getText().toString()));

        FontManager.getInstance().applyFont(this, attrs);
    }

    /**
     * An overload, not an override: only arguments typed as String reach this HTML parsing.
     */
    public void setText(String text) {
        super.setText(StringUtils.fromHtml(text));
    }
}
