/*
 * Campaign block with a name, a type and a list of elements. The three is-methods classify it by
 * an exact, case-sensitive comparison of type, so the default empty type matches none of them.
 */
package com.gardadex.fashion.product.models.template;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PCCampaign {

    public String name = "";
    public String type = "";
    public List<PCElement> elements = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<PCElement> getElements() {
        return elements;
    }

    public boolean isInTheShow() {
        return type.equals("fashion_push_look");
    }

    public boolean isInTheCampaign() {
        return type.equals("fashion_push_campaign");
    }

    public boolean isRelatedProducts() {
        return type.equals("CROSSELLING");
    }

}
