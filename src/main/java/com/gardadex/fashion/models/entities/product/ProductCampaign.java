/*
 * Wraps a list of PCElement entries with a chaining setter, a getter and a validity test.
 */
package com.gardadex.fashion.models.entities.product;

import com.gardadex.fashion.product.models.template.PCElement;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ProductCampaign {


    List<PCElement> elements = new ArrayList<>();


    public ProductCampaign() {

    }

    public ProductCampaign elements(List<PCElement> elements) {
        this.elements = elements;
        return this;
    }


    public List<PCElement> getElements() {
        return elements;
    }

    /**
     * Valid means at least one element; a fresh instance is invalid.
     */
    public boolean isValid() {
        return !elements.isEmpty();
    }
}
