/*
 * Holds two lists, grid pages and PDP push components, in one lazily created shared instance. The
 * setters keep the given references, and the getters return them, or null until set.
 */
package com.gardadex.fashion.managers.pages;

import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.models.page.GridPage;

import java.util.List;

public class GridManager {
    private static GridManager mInstance = null;
    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static GridManager get() {
        if(mInstance == null) {
            mInstance = new GridManager();
        }
        return mInstance;
    }

    private GridManager() {
    }

    private List<GridPage> mProducts;
    public void setProducts(List<GridPage> products) {
        mProducts = products;
    }

    public List<GridPage> getProducts() {
        return mProducts;
    }

    private List<BSPushComponent> mPdpPushComponents;
    public void setPdpPushComponents(List<BSPushComponent> pdpPushComponents) {
        mPdpPushComponents = pdpPushComponents;
    }

    public List<BSPushComponent> getPdpPushComponents() {
        return mPdpPushComponents;
    }
}
