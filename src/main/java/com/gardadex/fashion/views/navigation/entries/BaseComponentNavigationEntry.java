/*
 * Clickable navigation row backed by a component. setup stores the component, listener and stat
 * event, sets the label, shows the arrow for containers, and installs a click handler. The handler
 * sends the stat event and then routes through onClick: containers go to the listener's open, and
 * simple entries go to its load along with their link data. The handler reads the stored fields,
 * so setup must run before the row can be clicked.
 */
package com.gardadex.fashion.views.navigation.entries;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.component.BSGroupComponent;
import com.gardadex.fashion.backstage.models.navigation.BSParentEntry;
import com.gardadex.fashion.backstage.models.navigation.BSSimpleEntry;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.models.stat.StatEvent;

public abstract class BaseComponentNavigationEntry<ComponentType extends BSComponent> extends BaseNavigationEntry {
    protected ComponentType mEntry;
    protected EntryListener mListener;
    protected StatEvent mStatEvent;

    public BaseComponentNavigationEntry(Context context) {
        this(context, null);
    }

    public BaseComponentNavigationEntry(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseComponentNavigationEntry(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A parent entry counts as a container only when it is expandable; for anything else, being a
     * group component decides.
     */
    private boolean isContainerEntry() {
        if (mEntry.isParentEntry())
            return ((BSParentEntry) mEntry).isExpandable();
        return mEntry.isGroupComponent();
    }

    protected void onClick() {
        if (isContainerEntry()) {
            mListener.open(mEntry);
        } else if (mEntry.isSimpleEntry()) {
            BSSimpleEntry entry = (BSSimpleEntry) mEntry;
            // fromAccount is true only for rows whose type is AccountEntry.
            mListener.load(entry.getLink(), entry.getLinkType(), this instanceof AccountEntry, entry.getName(), entry.getDefaultLabel());
        }
    }

    protected String getLabel() {
        if (mEntry.isSimpleEntry())
            return ((BSSimpleEntry) mEntry).getLabel();
        else if (mEntry.isGroupComponent())
            return ((BSGroupComponent) mEntry).getLabel();
        // Components that are neither simple nor group get an empty label.
        return "";
    }

    @CallSuper
    public void setup(ComponentType entry, EntryListener listener, StatEvent statEvent) {
        mEntry = entry;
        mListener = listener;
        mStatEvent = statEvent;

        mText.setText(getLabel());
        setOnClickListener(v -> {
            // A null event skips both the send and the menu reset, but the click is still routed.
            if (mStatEvent != null) {
                mStatEvent.send();
                // Parent entries keep the stats menu state; every other entry clears it before
                // navigating.
                if (!entry.isParentEntry())
                    StatsManager.get().clearMenuEntered();
            }
            onClick();
        });

        // The arrow is only ever made visible here and never hidden, so it marks the rows that
        // open a deeper level.
        if (isContainerEntry())
            mArrow.setVisibility(View.VISIBLE);
    }
}
