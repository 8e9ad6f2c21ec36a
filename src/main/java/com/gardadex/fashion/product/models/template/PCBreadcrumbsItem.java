/*
 * Breadcrumb entry holding a display name and a link target, both empty strings by default;
 * @Parcel lets Parceler build its parcel wrapper.
 */
package com.gardadex.fashion.product.models.template;

import org.parceler.Parcel;

@Parcel
public class PCBreadcrumbsItem {

    public String name = "";
    public String href = "";

    public String getName() {
        return name;
    }

    public String getHref() {
        return href;
    }
}
