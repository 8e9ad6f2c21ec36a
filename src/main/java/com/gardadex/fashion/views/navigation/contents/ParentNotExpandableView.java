/*
 * Vertical block that NavigationLevelNView uses to show a parent entry inline instead of opening
 * it. It holds a LabelEntry with the parent's label, then one NavigationLevelNEntry per child that
 * passes shouldShowEntry. Padding and orientation are set at construction, and setup adds the
 * rows. Each call to setup appends another label and another set of rows. Every child row's
 * StatEvent uses the menu category passed in by the caller.
 */
package com.gardadex.fashion.views.navigation.contents;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.gardadex.fashion.backstage.models.navigation.BSParentEntry;
import com.gardadex.fashion.backstage.models.navigation.BSSimpleEntry;
import com.gardadex.fashion.models.stat.StatEvent;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.navigation.entries.EntryListener;
import com.gardadex.fashion.views.navigation.entries.LabelEntry;
import com.gardadex.fashion.views.navigation.entries.NavigationLevelNEntry;

import java.util.List;

public class ParentNotExpandableView extends LinearLayout {
    public ParentNotExpandableView(@NonNull Context context) {
        this(context, null);
        init();
    }

    public ParentNotExpandableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public ParentNotExpandableView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Top padding Utils.dpToPx(25), bottom Utils.dpToPx(15). NavigationLevelNView's leading
        // spacer matches the 25.
        setPaddingRelative(0, Utils.dpToPx(25), 0, Utils.dpToPx(15));
        // Vertical stacking places the label above its child rows.
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setup(BSParentEntry data, EntryListener listener, String menuCategory) {
        List<BSSimpleEntry> components = data.getComponents();

        Context context = getContext();

        LabelEntry labelEntry = new LabelEntry(context);
        // The label row gets only its text, with no click handler and no StatEvent.
        labelEntry.setup(data.getLabel());
        addView(labelEntry);

        for (BSSimpleEntry component : components) {
            // Hidden children add nothing, so a parent whose children are all hidden still shows
            // its label.
            if (component.shouldShowEntry()) {
                StatEvent event = StatEvent.build(menuCategory, component);
                NavigationLevelNEntry entryView = new NavigationLevelNEntry(context);
                entryView.setup(component, listener, event);
                addView(entryView);
            }
        }
    }
}
