/*
 * Scrollable navigation panel that fills its parent and inflates a layout holding a data container
 * and a footer container, both bound through ButterKnife. Subclasses supply the rows for the data
 * container, a divider mode, a header label and a stats menu category. initialize stores the
 * listener and data, applies the dividers, then fills the footer from NavigationManager's footer
 * data. Subclasses that override initialize call it before adding their own rows, so mData and
 * mListener are already set when those rows are built.
 */
package com.gardadex.fashion.views.navigation.contents;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardadex.fashion.R;
import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.managers.data.NavigationManager;
import com.gardadex.fashion.models.stat.StatEvent;
import com.gardadex.fashion.views.navigation.entries.BaseComponentNavigationEntry;
import com.gardadex.fashion.views.navigation.entries.EntryListener;
import com.gardadex.fashion.views.navigation.entries.FooterEntry;

import java.util.List;

public abstract class BaseNavigationContentView<T> extends ScrollView {
    @BindView(R.id.navigation_data_container) LinearLayout mDataContainer;
    @BindView(R.id.navigation_footer_container) LinearLayout mFooterContainer;

    protected T mData;
    protected EntryListener mListener;

    public BaseNavigationContentView(@NonNull Context context) {
        this(context, null);
    }

    public BaseNavigationContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseNavigationContentView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewHelper.setSize(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Fill viewport stretches the inner content to at least the scroll view's height, even
        // when there are only a few rows.
        setFillViewport(true);
        LayoutInflater.from(context).inflate(R.layout.view_navigation_content, this);
        // Binding must follow the inflate; the two container fields stay null until then.
        ButterKnife.bind(this, this);
    }

    @CallSuper
    public void initialize(EntryListener listener, T data) {
        // Both are stored before getShowDividers and addFooterEntry run, because subclasses read
        // mData in getShowDividers and every footer row is given mListener.
        mListener = listener;
        mData = data;

        mDataContainer.setShowDividers(getShowDividers());

        List<BSComponent> components = NavigationManager.get().getFooterData();
        // Null footer data leaves the footer empty, and addFooterEntry drops any component that is
        // not a simple entry.
        if (components != null) {
            for (BSComponent component : components)
                addFooterEntry(component);
        }
    }

    private void addFooterEntry(BSComponent component) {
        if (component.isSimpleEntry()) {
            // Footer events pair the subclass's menu category with the "footer" tag, so
            // getMenuCategory must already return its value when initialize runs.
            StatEvent event = StatEvent.build(getMenuCategory(), "footer", component);
            BaseComponentNavigationEntry<BSComponent> entry = new FooterEntry(getContext());
            entry.setup(component, mListener, event);
            mFooterContainer.addView(entry);
        }
    }

    public abstract int getShowDividers();

    public abstract String getHeaderLabel();

    public abstract String getMenuCategory();
}
