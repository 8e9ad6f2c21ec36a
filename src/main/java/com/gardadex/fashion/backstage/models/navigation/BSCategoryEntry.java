/*
 * Navigation entry with a root path, a title and a list of BSChild sub-items; it extends
 * BSSimpleEntry and is marked @Parcel for Parceler.
 */
package com.gardadex.fashion.backstage.models.navigation;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BSCategoryEntry extends BSSimpleEntry {

    public String rootPath = "";
    public String title = "";
    public List<BSChild> children = new ArrayList<>();


    public String getRootPath() {
        return rootPath;
    }

    public String getTitle() {
        return title;
    }

    public List<BSChild> getChildren() {
        return children;
    }

    /**
     * Requires children to be non-null, and returns true when at least one child is present.
     */
    public boolean hasSubCategories() {
        return (!children.isEmpty());
    }
}
