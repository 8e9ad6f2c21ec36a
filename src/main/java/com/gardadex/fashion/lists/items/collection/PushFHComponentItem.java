/*
 * Collection item for one component or for a group of them, created only through the two get
 * factories because the constructor is private. A single component is wrapped in a one-element
 * list with no group. A group keeps itself and its own component list. The image and titles come
 * from whichever object was passed, and isGroupFH, isLook and getFirstComponent then read the
 * stored list.
 */
package com.gardadex.fashion.lists.items.collection;

import com.gardadex.fashion.backstage.models.component.BSPushFHComponent;
import com.gardadex.fashion.backstage.models.component.BSPushFHGroupComponent;
import com.gardadex.fashion.lists.items.ViewTypes;

import java.util.ArrayList;
import java.util.List;

public class PushFHComponentItem extends BasePushItem{

    private BSPushFHGroupComponent mGroupComponent;
    private List<BSPushFHComponent> mComponents;

    public static PushFHComponentItem get(BSPushFHComponent component) {
        String imageUrl = component.getImageSrc();
        String title = component.getTitles().getMainTitle();
        String analyticsTitle = component.getAnalyticsTitle();
        List<BSPushFHComponent> components = new ArrayList<>();
        components.add(component);
        return new PushFHComponentItem(imageUrl, title, analyticsTitle, null, components);
    }

    public static PushFHComponentItem get(BSPushFHGroupComponent component) {
        String imageUrl = component.getImageSrc();
        String title = component.getTitles().getMainTitle();
        String analyticsTitle = component.getAnalyticsTitle();
        return new PushFHComponentItem(imageUrl, title, analyticsTitle, component, component.getComponents());
    }

    private PushFHComponentItem(String imageUrl,
                                String title,
                                String analyticsTitle,
                                BSPushFHGroupComponent groupComponent,
                                List<BSPushFHComponent> components) {
        super(imageUrl, title, analyticsTitle);
        mGroupComponent = groupComponent;
        mComponents =  components;
    }


    public boolean isGroupFH() {
        // Both conditions are needed: a single component has no group, and a group holding one
        // component is treated as a single component. Example: a group of three gives true, and a
        // group of one gives false.
        return mGroupComponent != null && mComponents.size() > 1;
    }

    public boolean isLook() {
        // Groups are never looks. Otherwise the first component's product line decides: one
        // starting with RTW gives true, and a null product line gives false.
        if (!isGroupFH()) {
            BSPushFHComponent component = mComponents.get(0);
            if (component != null) {
                String productLine = component.getProducts().getProductline();
                if(productLine != null && productLine.startsWith("RTW")) {
                    return true;
                }
            }
        }

        return false;
    }

    public BSPushFHComponent getFirstComponent() {
        if (mComponents.isEmpty()) {
            return null;
        } else {
            return mComponents.get(0);
        }
    }

    public BSPushFHGroupComponent getGroupComponent() {
        return mGroupComponent;
    }

    public List<BSPushFHComponent> getComponents() {
        return mComponents;
    }

    @Override
    public int getViewType() {
        return ViewTypes.TYPE_COLLECTION_PUSH_FH_COMPONENT;
    }
}
