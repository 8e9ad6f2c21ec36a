/*
 * Top-level row that looks the same as NavigationLevel1Entry; its type alone makes
 * BaseComponentNavigationEntry pass true as the fromAccount flag when a simple entry is loaded.
 */
package com.gardadex.fashion.views.navigation.entries;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class AccountEntry extends NavigationLevel1Entry {
    public AccountEntry(Context context) {
        this(context, null);
    }

    public AccountEntry(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountEntry(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
