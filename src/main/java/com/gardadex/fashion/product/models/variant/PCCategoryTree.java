/*
 * Page model naming a market and language and holding one root category. All three start non-null:
 * two empty strings and a fresh PCMainCategory.
 */
package com.gardadex.fashion.product.models.variant;

import com.gardadex.fashion.product.models.template.PCPage;

import org.parceler.Parcel;

@Parcel
public class PCCategoryTree extends PCPage {
    public String market = "";
    public String language = "";
    public PCMainCategory category = new PCMainCategory();

    public String getMarket() {
        return market;
    }

    public String getLanguage() {
        return language;
    }

    public PCMainCategory getCategory() {
        return category;
    }
}
