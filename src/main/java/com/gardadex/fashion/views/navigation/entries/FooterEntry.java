/*
 * Footer navigation row for any component, drawn with a light font and the footer vertical
 * padding. BaseNavigationContentView creates it only for components that are simple entries.
 */
package com.gardadex.fashion.views.navigation.entries;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.annotation.FontRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.gardadex.fashion.R;
import com.gardadex.fashion.backstage.models.component.BSComponent;

public class FooterEntry extends BaseComponentNavigationEntry<BSComponent> {
    public FooterEntry(Context context) {
        this(context, null);
    }

    public FooterEntry(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterEntry(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @FontRes
    protected int getFontResId() {
        // Read during BaseNavigationEntry's constructor, so it has to be a constant.
        return R.font.helvetica_light;
    }

    @Override
    @DimenRes
    protected int getVerticalPaddingResId() {
        return R.dimen.navigation_footer_entry_margin_vertical;
    }
}
