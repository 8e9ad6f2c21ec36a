/*
 * Keeps the collection pages in one shared, lazily created instance. Each time pages are set, it
 * sorts their components into lookup lists: group components (each also turned into a
 * ProductListPage), accessory pushes and RTW pushes. Callers then ask for a component's position
 * in its list, for the list itself, or for the pushes that share an accessory's product code.
 * setPages must run before the lookup methods, because the derived lists are null until the first
 * call.
 */
package com.gardadex.fashion.managers.pages;

import android.support.annotation.NonNull;

import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.component.BSPushFHComponent;
import com.gardadex.fashion.backstage.models.component.BSPushFHGroupComponent;
import com.gardadex.fashion.models.page.CollectionPage;
import com.gardadex.fashion.models.page.ProductListPage;

import java.util.ArrayList;
import java.util.List;

public class CollectionsManager {
    private static CollectionsManager mInstance = null;
    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares its state.
     */
    public static CollectionsManager get() {
        if (mInstance == null) {
            mInstance = new CollectionsManager();
        }
        return mInstance;
    }
    /**
     * Resets only the pages; the lists built from them keep their contents until setPages runs
     * again.
     */
    public static void clear() {
        get().mPages = null;
    }

    private CollectionsManager() {
    }

    private List<CollectionPage> mPages;
    public void setPages(List<CollectionPage> collections) {
        mPages = collections;
        // Rebuilds every derived list from the new pages; a null list throws when buildAccessories
        // iterates it.
        buildAccessories();
    }

    public List<CollectionPage> getPages() {
        return mPages;
    }

    private List<BSPushFHGroupComponent> mProductsGroupList;
    private List<BSPushFHComponent> mLooksList;
    private List<BSPushFHComponent> mProductsList;
    private List<ProductListPage> mProductListPages;
    private void buildAccessories() {
        // Fresh lists are made on each rebuild rather than cleared, so lists handed out earlier by
        // getList or getProductListPages keep their old contents.
        mLooksList = new ArrayList<>();
        mProductsList = new ArrayList<>();
        mProductsGroupList = new ArrayList<>();
        mProductListPages = new ArrayList<>();
        for (CollectionPage page : mPages) {
            List<BSComponent> components = page.getComponents();
            if (components != null) {
                for (BSComponent component : components) {
                    // The group test comes first, so a group component lands only in the group and
                    // page lists, and each page is built together with the page it came from.
                    if (component instanceof BSPushFHGroupComponent) {
                        BSPushFHGroupComponent bsPushFHGroupComponent = (BSPushFHGroupComponent) component;
                        mProductsGroupList.add(bsPushFHGroupComponent);
                        mProductListPages.add(ProductListPage.build(bsPushFHGroupComponent, page));

                    } else if (component instanceof BSPushFHComponent) {
                        BSPushFHComponent pushFHComponent = (BSPushFHComponent) component;
                        // Accessories are tested before RTW, so a product flagged as both goes to
                        // mProductsList, and one flagged as neither is not kept.
                        if (pushFHComponent.getProducts().isAccessories()) {
                            mProductsList.add(pushFHComponent);
                        } else if (pushFHComponent.getProducts().isRtw()) {
                            mLooksList.add(pushFHComponent);
                        }
                    }
                }
            }
        }
    }

    public int getPushFhPosition(BSPushFHComponent component) {
        // Picks the same list that getList returns. An absent component gets indexOf -1, which
        // becomes 0: with looks [A, B, C], B gives 1, while an unknown push gives 0, the same as
        // A.
        List<BSPushFHComponent> mainList = component.getProducts().isRtw() ? mLooksList : mProductsList;
        int result = mainList.indexOf(component);
        if (result < 0) {
            result = 0;
        }
        return result;
    }

    public List<BSPushFHComponent> getList(BSPushFHComponent component) {
        return component.getProducts().isRtw() ? mLooksList : mProductsList;
    }

    public int getGroupPosition(BSPushFHGroupComponent component) {
        int result = mProductsGroupList.indexOf(component);
        if (result < 0) {
            result = 0;
        }
        return result;
    }

    public List<ProductListPage> getProductListPages() {
        return mProductListPages;
    }

    public int getRelatedAccessories(@NonNull List<BSPushFHComponent> relatedAccessories, BSPushFHComponent accessory) {
        // Fills the caller's list in place with every push, across all groups in build order,
        // whose product code equals the accessory's, and returns where the accessory itself sits.
        // With groups [X(c), Y(d)] and [Z(c)] and accessory Z, the list becomes [X, Z] and the
        // result is 1. With no equal item the result stays 0.
        relatedAccessories.clear();
        int result = 0;
        String code = accessory.getProducts().getCode();
        for (BSPushFHGroupComponent groupComponent : mProductsGroupList) {
            for (BSPushFHComponent accessoryItem : groupComponent.getComponents()) {
                if (accessoryItem.getProducts().getCode().equals(code)) {
                    if (accessoryItem.equals(accessory)) {
                        result = relatedAccessories.size();
                    }
                    relatedAccessories.add(accessoryItem);
                }
            }
        }

        return result;
    }
}
