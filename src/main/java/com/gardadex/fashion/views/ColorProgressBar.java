/*
 * Progress bar that each constructor switches to indeterminate mode, so it starts as a spinner
 * whether it is built in code or from a layout.
 */
package com.gardadex.fashion.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate spinner; its owner colours it through getIndeterminateDrawable().
 */
public class ColorProgressBar extends ProgressBar {

    public ColorProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public ColorProgressBar(Context context, AttributeSet attrs) {
        // Runs after super, so it overrides any indeterminate setting from the layout attributes.
        super(context, attrs);
        setIndeterminate(true);
    }

    public ColorProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
