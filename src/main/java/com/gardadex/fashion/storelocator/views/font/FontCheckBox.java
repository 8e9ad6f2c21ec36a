/*
 * Check box that converts its label with Utils.fromHtml and takes its typeface from FontManager,
 * both done once in init at the end of every constructor.
 */
package com.gardadex.fashion.storelocator.views.font;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.gardadex.fashion.storelocator.utils.Utils;

public class FontCheckBox extends AppCompatCheckBox {

    /**
     * Class constructor.
     */
    public FontCheckBox(Context context) {
        super(context);

        init(null);
    }

    /**
     * Class constructor.
     */
    public FontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    /**
     * Class constructor.
     */
    public FontCheckBox(Context context, AttributeSet attrs, int defStyle) {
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
        // In the th_TH locale applyFont multiplies the current text size by 1.5 when attrs is not
        // null, so it runs once per view; each further call would compound the scaling, e.g. 14px
        // to 21px to 31.5px.
        FontManager.getInstance().applyFont(this, attrs);
    }

    public void setText(String text) {
        super.setText(Utils.fromHtml(text));
    }
}
