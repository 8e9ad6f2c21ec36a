/*
 * Heading row that shows only text: setup writes the label and sets no component, listener, stat
 * event or click handler, so the arrow and subtitle keep their layout defaults. It serves as the
 * label above a ParentNotExpandableView's children.
 */
package com.gardadex.fashion.views.navigation.entries;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.annotation.FontRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.gardadex.fashion.R;

public class LabelEntry extends BaseNavigationEntry {
    public LabelEntry(Context context) {
        this(context, null);
    }

    public LabelEntry(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelEntry(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setup(String label) {
        mText.setText(label);
    }

    @Override
    @FontRes
    protected int getFontResId() {
        return R.font.ab_chanel_corpo_semibold;
    }

    @Override
    @DimenRes
    protected int getVerticalPaddingResId() {
        return R.dimen.navigation_label_entry_margin_vertical;
    }
}
