/*
 * Base model for components with a name, timestamps and an analytics label. The is-methods test
 * the runtime subclass with instanceof, so callers can branch on a component without casting.
 */
package com.gardadex.fashion.backstage.models.component;

import com.gardadex.fashion.backstage.models.navigation.BSParentEntry;
import com.gardadex.fashion.backstage.models.navigation.BSSimpleEntry;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class BSComponent {

    public String name = "";
    public Date created;
    public Date lastModified;
    public BSLabel analyticsTitle = new BSLabel();

    public BSComponent() {
    }

    public String getName() {
        return name;
    }

    public Date getCreated() {
        return created;
    }

    public Date getLastModified() {
        return lastModified;
    }

    /**
     * Returns the default label text of analyticsTitle, not the BSLabel itself.
     */
    public String getAnalyticsTitle() { return analyticsTitle.getDefaultLabel(); }

    public boolean isSimpleEntry() {
        return this instanceof BSSimpleEntry;
    }

    public boolean isParentEntry() {
        return this instanceof BSParentEntry;
    }

    public boolean isGroupComponent() {
        return this instanceof BSGroupComponent;
    }
}
