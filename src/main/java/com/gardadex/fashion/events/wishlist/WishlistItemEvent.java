/*
 * Publishes a wishlist item's id, state and location as a sticky event on the default EventBus, so
 * a subscriber that registers later still gets the latest change. The clearEvents method drops
 * that retained event.
 */
package com.gardadex.fashion.events.wishlist;

import com.gardadex.fashion.views.common.WishlistItemView;

import org.greenrobot.eventbus.EventBus;

public class WishlistItemEvent {

    // region Attributes
    public String id;
    public WishlistItemView.ItemState state;
    public WishlistItemView.ItemLocation location;
    // endregion Attributes

    public static void post(String id, WishlistItemView.ItemState state, WishlistItemView.ItemLocation location) {
        // postSticky keeps only the most recent WishlistItemEvent, so a newer post for another id
        // replaces the earlier one.
        EventBus.getDefault().postSticky(new WishlistItemEvent(id, state, location));
    }

    /**
     * Call this once the change has been handled, or every subscriber registering later will
     * receive the old event again.
     */
    public static void clearEvents() {
        EventBus.getDefault().removeStickyEvent(WishlistItemEvent.class);
    }

    // region Constructor
    private WishlistItemEvent(String id, WishlistItemView.ItemState state, WishlistItemView.ItemLocation location) {
        this.id = id;
        this.state = state;
        this.location = location;
    }
    // endregion Constructor
}
