/*
 * Carries a product position over the default EventBus, and can only be created through post.
 */
package com.gardadex.fashion.events.products;

import org.greenrobot.eventbus.EventBus;

public class ProductLoadedEvent {

    // region Attributes
    public int position = 0;
    // endregion Attributes

    // region Constructor
    private ProductLoadedEvent(int position) {
        this.position = position;
    }
    // endregion Constructor

    public static void post(int position) {
        // A non-sticky post, so it reaches only subscribers that are already registered.
        EventBus.getDefault().post(new ProductLoadedEvent(position));
    }
}
