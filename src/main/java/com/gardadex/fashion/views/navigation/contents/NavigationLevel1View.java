/*
 * Top-level navigation panel whose rows come from NavigationManager's navigation data, not from
 * the data argument. initialize first runs the base setup for the listener, dividers and footer.
 * It then adds one NavigationLevel1Entry per simple or group component, and each row carries a
 * StatEvent built with the "menu" category. The header title also comes from NavigationManager.
 */
package com.gardadex.fashion.views.navigation.contents;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.managers.data.NavigationManager;
import com.gardadex.fashion.models.stat.StatEvent;
import com.gardadex.fashion.views.navigation.entries.BaseComponentNavigationEntry;
import com.gardadex.fashion.views.navigation.entries.EntryListener;
import com.gardadex.fashion.views.navigation.entries.NavigationLevel1Entry;

import java.util.List;

public class NavigationLevel1View extends BaseNavigationContentView<Object> {
    public NavigationLevel1View(@NonNull Context context) {
        this(context, null);
    }

    public NavigationLevel1View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationLevel1View(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initialize(EntryListener listener, Object object) {
        super.initialize(listener, object);

        List<BSComponent> components = NavigationManager.get().getNavigationData();
        // Null navigation data leaves the data container without rows, but the footer has already
        // been filled.
        if (components != null) {
            for (BSComponent component : components)
                addEntry(component);
        }
    }

    private void addEntry(BSComponent component) {
        // On click, group components open as containers and simple entries go through the
        // container check or load their link, so components of any other kind get no row.
        if (component.isSimpleEntry() || component.isGroupComponent()) {
            StatEvent event = StatEvent.build(getMenuCategory(), component);
            BaseComponentNavigationEntry<BSComponent> entry = new NavigationLevel1Entry(getContext());
            entry.setup(component, mListener, event);
            mDataContainer.addView(entry);
        }
    }

    @Override
    public int getShowDividers() {
        // Draws dividers between the rows and after the last one.
        return LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END;
    }

    @Override
    public String getHeaderLabel() {
        return NavigationManager.get().getNavigationTitle();
    }

    @Override
    public String getMenuCategory() {
        return "menu";
    }
}
