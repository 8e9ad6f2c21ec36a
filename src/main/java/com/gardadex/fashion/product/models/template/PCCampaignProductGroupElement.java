/*
 * Element subtype that adds a second id and a list of looks. The copy constructor runs after the
 * field initialisers, so looks starts as an empty list and secondid as null before the source is
 * handed to clone.
 */
package com.gardadex.fashion.product.models.template;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PCCampaignProductGroupElement extends PCElement {

    public String secondid;
    public List<PCLookProductGroupElement> looks = new ArrayList<>();

    public PCCampaignProductGroupElement() {
        super();
    }

    public PCCampaignProductGroupElement(PCElement clone) {
        clone(clone);
    }

    public List<PCLookProductGroupElement> getLooks() {
        return looks;
    }

    public String getSecondid() {
        return secondid;
    }

}
