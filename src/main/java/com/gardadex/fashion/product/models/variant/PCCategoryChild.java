/*
 * Category node adding a numeric id and its own name field, which getName returns instead of the
 * inherited one.
 */
package com.gardadex.fashion.product.models.variant;

import org.parceler.Parcel;

@Parcel
public class PCCategoryChild extends PCMainCategory {
    public int id;
    public String name = "";

    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
