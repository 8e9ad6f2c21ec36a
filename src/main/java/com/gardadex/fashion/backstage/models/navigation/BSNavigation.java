/*
 * Reads a navigation page's component list by fixed position: index 0 gives the navigation group,
 * 1 the footer, 2 the account group and 3 the end-of-page pushes. The private slot getters return
 * null when the list is too short. The public getters use a slot only if it is a BSGroupComponent,
 * returning its label or its child list. In every other case they fall back to an empty string or
 * a new empty list.
 */
package com.gardadex.fashion.backstage.models.navigation;

import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.component.BSGroupComponent;
import com.gardadex.fashion.backstage.models.template.BSPage;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BSNavigation extends BSPage {

    /**
     * Each slot getter checks the size first. For example, with two components getAccountComponent
     * returns null, because a size of 2 is not greater than 2.
     */
    private BSComponent getNavigationComponent() {
        if (components.size() > 0) {
            return components.get(0);
        } else {
            return null;
        }
    }

    private BSComponent getFooterComponent() {
        if (components.size() > 1) {
            return components.get(1);
        } else {
            return null;
        }
    }

    private BSComponent getAccountComponent() {
        if (components.size() > 2) {
            return components.get(2);
        } else {
            return null;
        }
    }

    private BSComponent getEndPagePushesComponent() {
        if (components.size() > 3) {
            return components.get(3);
        } else {
            return null;
        }
    }

    public String getNavigationMenuTitle() {
        BSComponent navigationComponent = getNavigationComponent();
        // A missing slot and a non-group component both give an empty string, so callers never get
        // null from this method.
        if (navigationComponent != null && navigationComponent instanceof BSGroupComponent) {
            return ((BSGroupComponent) navigationComponent).getLabel();
        }
        return "";
    }

    public String getAccountMenuTitle() {
        BSComponent accountComponent = getAccountComponent();
        if (accountComponent != null && accountComponent instanceof BSGroupComponent) {
            return ((BSGroupComponent) accountComponent).getLabel();
        }
        return "";
    }

    public List< BSComponent> getNavigationEntries() {
        BSComponent navigationComponent = getNavigationComponent();
        if (navigationComponent != null && navigationComponent instanceof BSGroupComponent) {
            // Returns the group's own list field rather than a copy, so changes made by the caller
            // show up in the group. The fallback is a new list on each call.
            return ((BSGroupComponent) navigationComponent).components;
        }
        return new ArrayList<>();
    }

    public List<BSComponent> getFooterEntries() {
        BSComponent footerComponent = getFooterComponent();
        if (footerComponent != null && footerComponent instanceof BSGroupComponent) {
            return ((BSGroupComponent) footerComponent).components;
        }
        return new ArrayList<>();
    }

    public List<BSComponent> getAccountEntries() {
        BSComponent accountComponent = getAccountComponent();
        if (accountComponent != null && accountComponent instanceof BSGroupComponent) {
            return ((BSGroupComponent) accountComponent).components;
        }
        return new ArrayList<>();
    }

    /**
     * Slot 3 follows the same rule: with four or more components, the fourth one's children are
     * returned if it is a group.
     */
    public List<BSComponent> getEndPagePushes() {
        BSComponent endPagePushesComponent = getEndPagePushesComponent();
        if (endPagePushesComponent != null && endPagePushesComponent instanceof BSGroupComponent) {
            return ((BSGroupComponent) endPagePushesComponent).components;
        }
        return new ArrayList<>();
    }

}
