/*
 * Page model for a look grid that holds an optional collection and pulls its list of looks out of
 * the page components.
 */
package com.gardadex.fashion.backstage.models.template;

import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.component.BSLookComponent;
import com.gardadex.fashion.backstage.models.component.BSLookGridComponent;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BSLookGrid extends BSPage {

    public BSCollection collection;

    public BSCollection getCollection() {
        return collection;
    }
    public String getCollectionName() {
        if (collection == null) return "";
        return collection.getCollectionName();
    }

    /**
     * Returns the looks of the first BSLookGridComponent in components and ignores any later ones.
     * With none present it returns a new empty list, so changes to that list never reach the page.
     */
    public List<BSLookComponent> getLooks() {

        for (BSComponent component : components) {
            if (component instanceof BSLookGridComponent) {
                return ((BSLookGridComponent)component).looks;
            }
        }
        return new ArrayList<>();
    }

}
