/*
 * Deeper navigation panel built from the child list of a BSParentEntry. A child that is a parent
 * marked not expandable becomes a ParentNotExpandableView block with a label and its own rows. Any
 * other child becomes a NavigationLevelNEntry when shouldShowEntry allows it. A stats menu
 * category derived from the parent's default label is computed first and shared by the footer
 * events, the row events and getMenuCategory. A spacer precedes the rows unless the list starts
 * with such a block, and middle dividers are turned on only when at least one block is present.
 */
package com.gardadex.fashion.views.navigation.contents;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gardadex.fashion.backstage.models.navigation.BSParentEntry;
import com.gardadex.fashion.backstage.models.navigation.BSSimpleEntry;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.models.stat.StatEvent;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.navigation.entries.EntryListener;
import com.gardadex.fashion.views.navigation.entries.NavigationLevelNEntry;

import java.util.List;

public class NavigationLevelNView extends BaseNavigationContentView<BSParentEntry> {
    /**
     * Null until initialize runs; getMenuCategory returns it.
     */
    private String mMenuCategory;

    public NavigationLevelNView(@NonNull Context context) {
        this(context, null);
    }

    public NavigationLevelNView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationLevelNView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initialize(EntryListener listener, BSParentEntry data) {
        // Computed before super.initialize, because the base builds the footer StatEvents through
        // getMenuCategory, which would otherwise return null.
        mMenuCategory = StatsManager.get().getMenuCategory(data.getDefaultLabel());

        super.initialize(listener, data);

        Context context = getContext();

        // Example: children [simple, simple] get the spacer, while [non-expandable parent, simple]
        // do not, since the block brings its own top padding.
        if (addExtraMarginTop()) {
            View margin = new View(context);
            // Spacer 1 wide and Utils.dpToPx(25) tall. A ParentNotExpandableView has the same top
            // padding, so the first row starts at the same offset either way.
            ViewHelper.setSize(margin, 1, Utils.dpToPx(25));
            mDataContainer.addView(margin);
        }

        // Rows are added in child-list order.
        for (BSSimpleEntry simpleEntry : mData.getComponents()) {
            if (isParentNotExpandable(simpleEntry)) {
                ParentNotExpandableView entryView = new ParentNotExpandableView(context);
                entryView.setup((BSParentEntry) simpleEntry, listener, mMenuCategory);
                mDataContainer.addView(entryView);
            } else if (simpleEntry.shouldShowEntry()) {
                StatEvent event = StatEvent.build(mMenuCategory, simpleEntry);
                NavigationLevelNEntry entry = new NavigationLevelNEntry(getContext());
                entry.setup(simpleEntry, listener, event);
                mDataContainer.addView(entry);
            }
        }
    }

    @Override
    public int getShowDividers() {
        // Runs inside super.initialize after mData is set. It starts from no dividers and ORs in
        // SHOW_DIVIDER_MIDDLE for each non-expandable parent. Example: three simple children give
        // NONE; two simple children plus one such parent give MIDDLE, which puts dividers between
        // every child of the data container, the spacer included.
        int showDivider = LinearLayout.SHOW_DIVIDER_NONE;

        List<BSSimpleEntry> components = mData.getComponents();
        for (BSSimpleEntry component : components) {
            if (isParentNotExpandable(component))
                showDivider |= LinearLayout.SHOW_DIVIDER_MIDDLE;
        }

        return showDivider;
    }

    @Override
    public String getHeaderLabel() {
        return mData.getLabel();
    }

    @Override
    public String getMenuCategory() {
        return mMenuCategory;
    }

    private boolean addExtraMarginTop() {
        List<BSSimpleEntry> components = mData.getComponents();
        // An empty list gets no spacer.
        return components.size() > 0 && !isParentNotExpandable(components.get(0));
    }

    private boolean isParentNotExpandable(BSSimpleEntry entry) {
        // The cast happens only after isParent has returned true.
        return entry.isParent() && !((BSParentEntry) entry).isExpandable();
    }
}
