/*
 * Top-level navigation row that NavigationLevel1View creates for simple and group components,
 * using the semibold font and the level-one vertical padding. Its label, click routing and arrow
 * come from BaseComponentNavigationEntry, and AccountEntry extends it without changing anything
 * but its type.
 */
package com.gardadex.fashion.views.navigation.entries;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.annotation.FontRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.gardadex.fashion.R;
import com.gardadex.fashion.backstage.models.component.BSComponent;

public class NavigationLevel1Entry extends BaseComponentNavigationEntry<BSComponent> {
    public NavigationLevel1Entry(Context context) {
        this(context, null);
    }

    public NavigationLevel1Entry(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationLevel1Entry(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @FontRes
    protected int getFontResId() {
        return R.font.ab_chanel_corpo_semibold;
    }

    @Override
    @DimenRes
    protected int getVerticalPaddingResId() {
        return R.dimen.navigation_level_1_margin_vertical;
    }
}
