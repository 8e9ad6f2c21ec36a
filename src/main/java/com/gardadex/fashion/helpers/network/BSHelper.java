/*
 * Maps backstage content models to values the app displays: a component type to a pictogram
 * resource, a collection's flags to a CollectionState, an invitation's push segment label to an
 * InvitationState, and a page's components to its banner or push components. Every method is
 * static and keeps no state, so they can be called in any order. Each mapping has a fallback when
 * nothing matches: 0, UNDEFINED, a new empty banner or an empty list.
 */
package com.gardadex.fashion.helpers.network;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.gardadex.fashion.R;
import com.gardadex.fashion.backstage.models.component.BSBannerComponent;
import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.component.BSGroupComponent;
import com.gardadex.fashion.backstage.models.component.BSInvitationInfo;
import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.backstage.models.template.BSCollection;
import com.gardadex.fashion.backstage.models.template.BSPage;
import com.gardadex.fashion.enums.CollectionState;
import com.gardadex.fashion.enums.InvitationState;

import java.util.ArrayList;
import java.util.List;

public class BSHelper {

    /*
    * Utils
    * */

    @DrawableRes
    public static int getDrawableRes(String componentType, boolean isMenu) {
        // Matching ignores case, so "Cart" and "CART" both match; any type other than cart,
        // slideshow, push or video returns 0.
        int res = 0;
        if (componentType.equalsIgnoreCase("cart")) {
            // Only cart has separate menu and list pictograms; isMenu has no effect for the other
            // types.
            res = isMenu ? R.drawable.picto_menu_cart : R.drawable.picto_list_cart;
        } else if (componentType.equalsIgnoreCase("slideshow") || componentType.equalsIgnoreCase("push")) {
            res = R.drawable.picto_slideshow;
        } else if (componentType.equalsIgnoreCase("video")) {
            res = R.drawable.picto_video;
        }
        return res;
    }

    public static CollectionState getCollectionState(BSCollection collection, boolean displayWishlistState) {
        CollectionState collectionState = CollectionState.UNDEFINED;
        // Ready-to-wear is tested first, so a collection flagged both ready-to-wear and haute
        // couture gets SHOW or IN_BOUTIQUES, never HAUTE_COUTURE.
        if (collection.isReadyToWear()) {
            // IN_BOUTIQUES needs both the caller's flag and availability; for example, an
            // available collection with displayWishlistState false yields SHOW.
            if (displayWishlistState && collection.isAvailable()) {
                collectionState = CollectionState.IN_BOUTIQUES;
            } else {
                collectionState = CollectionState.SHOW;
            }
        } else if (collection.isHauteCouture()) {
            collectionState = CollectionState.HAUTE_COUTURE;
        }
        return collectionState;
    }

    public static InvitationState getInvitationState(BSInvitationInfo invitationInfo) {
        // A string switch matches exactly and is case-sensitive, so "all_rtw_btq" falls through to
        // UNDEFINED.
        switch (invitationInfo.getPushSegment().getDefaultLabel()) {
            case "ALL_RTW_HC_SHOW":
                return InvitationState.HC_SHOW;
            case "ALL_RTW_BTQ":
                return InvitationState.IN_BOUTIQUES;
            case "ALL_CHANEL_NEWS":
                return InvitationState.NEWS;
        }
        return InvitationState.UNDEFINED;
    }

    /*
    * Components
    * */

    public static BSBannerComponent getBannerComponent(BSPage page) {
        // Returns the first banner in page order; a null page or a page without a banner gives a
        // new empty BSBannerComponent rather than null.
        if (page != null) {
            for (BSComponent component : page.getComponents()) {
                if (component instanceof BSBannerComponent) {
                    return (BSBannerComponent) component;
                }
            }
        }
        return new BSBannerComponent();
    }

    @NonNull
    public static List<BSPushComponent> getPushComponents(BSPage page) {
        // Flattens one level: push components lying directly on the page and those inside group
        // components are collected in page order, and groups nested inside groups are not
        // searched.
        List<BSPushComponent> components = new ArrayList<>();
        if (page != null) {
            for (BSComponent component : page.getComponents()) {
                // The cast below requires isGroupComponent() to be true only for BSGroupComponent
                // instances; a group is never added itself, even if it is also a push component.
                if (component.isGroupComponent()) {
                    for (BSComponent groupComponent : ((BSGroupComponent) component).getComponents()) {
                        if (groupComponent instanceof BSPushComponent) {
                            components.add((BSPushComponent) groupComponent);
                        }
                    }
                } else if (component instanceof BSPushComponent) {
                    components.add((BSPushComponent) component);
                }
            }
        }
        return components;
    }
}
