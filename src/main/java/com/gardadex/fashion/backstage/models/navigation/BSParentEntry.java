/*
 * Extends a simple navigation entry with a list of child entries and an expandable flag,
 * defaulting to an empty list and true.
 */
package com.gardadex.fashion.backstage.models.navigation;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BSParentEntry extends BSSimpleEntry {

    public List<BSSimpleEntry> components = new ArrayList<>();
    public boolean expandable = true;

    public List<BSSimpleEntry> getComponents() {
        return components;
    }

    public boolean isExpandable() {
        return expandable;
    }

    /**
     * True only when the default label exactly matches the string "Ready-to-wear", including case.
     */
    public boolean isReadyToWear(){
        return label.getDefaultLabel().equals("Ready-to-wear");
    }

    /**
     * True when at least one child entry is present.
     */
    public boolean hasSubList() {
        return !components.isEmpty();
    }
}
