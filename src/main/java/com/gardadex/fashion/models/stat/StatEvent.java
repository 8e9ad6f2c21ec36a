package com.gardadex.fashion.models.stat;

import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.component.BSGroupComponent;
import com.gardadex.fashion.backstage.models.navigation.BSSimpleEntry;
import com.gardadex.fashion.managers.StatsManager;

/**
 * A click event (category, action, optional label), built ahead and sent when the click happens.
 */
public class StatEvent {

    private final String mCategory;
    private final String mAction;
    private final String mLabel;

    public StatEvent(String category, String action, String label) {
        mCategory = category;
        mAction = action;
        mLabel = label;
    }

    /**
     * Event of a menu entry. An entry inside a menu section (see StatsManager.buildMenuSections)
     * gives the section as action and its own label as label; any other gives its label as action.
     */
    public static StatEvent build(String category, BSComponent component) {
        String label = getLabel(component);
        String section = StatsManager.get().getSection(label);
        if (section != null) {
            return new StatEvent(category, section, label);
        }
        return new StatEvent(category, label, null);
    }

    /**
     * Event with a fixed action (e.g. "footer") and the entry's label as label.
     */
    public static StatEvent build(String category, String action, BSComponent component) {
        return new StatEvent(category, action, getLabel(component));
    }

    /**
     * The untranslated label: stats are the same whatever the app language.
     */
    private static String getLabel(BSComponent component) {
        if (component.isSimpleEntry()) {
            return ((BSSimpleEntry) component).getDefaultLabel();
        } else if (component.isGroupComponent()) {
            return ((BSGroupComponent) component).getDefaultLabel();
        }
        return component.getAnalyticsTitle();
    }

    public void send() {
        StatsManager.sendEvent(mCategory, mAction, mLabel);
    }
}
