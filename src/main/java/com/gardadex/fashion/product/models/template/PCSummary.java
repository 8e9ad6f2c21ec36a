/*
 * Page model adding a breadcrumb trail, which starts empty but can be null after being read from a
 * parcel.
 */
package com.gardadex.fashion.product.models.template;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PCSummary extends PCPage {
    public List<PCBreadcrumbsItem> breadcrumbs = new ArrayList<>();

    public List<PCBreadcrumbsItem> getBreadcrumbs() {
        return breadcrumbs;
    }
}
