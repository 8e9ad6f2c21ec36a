/*
 * Groups child components under a label read from mainTitle. isProducts is true only when the
 * label's default text equals "products" exactly, case included.
 */
package com.gardadex.fashion.backstage.models.component;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BSGroupComponent extends BSComponent {
    public BSLabel mainTitle = new BSLabel();
    public List<BSComponent> components = new ArrayList<>();

    public List<BSComponent> getComponents() {
        return components;
    }

    public boolean isProducts() {
        return this.mainTitle.getDefaultLabel().equals("products");
    }

    public String getLabel() {
        return this.mainTitle.getI18nLabel();
    }

    public String getDefaultLabel() {
        return this.mainTitle.getDefaultLabel();
    }
}
