/*
 * Holds a category's product count, links and list of child categories on top of PCElement, marked
 * for Parceler so PCMainCategory$$Parcelable can copy it field by field.
 */
package com.gardadex.fashion.product.models.variant;

import com.gardadex.fashion.product.models.template.PCElement;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PCMainCategory extends PCElement {

    public int count;
    public String href = "";
    public String productHref = "";
    /**
     * Starts empty rather than null, though a read from a parcel can set it to null when -1 was
     * written.
     */
    public List<PCCategoryChild> children = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public String getHref() {
        return href;
    }

    public String getProductHref() {
        return productHref;
    }

    public List<PCCategoryChild> getChildren() {
        return children;
    }

}
