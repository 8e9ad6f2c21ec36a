/*
 * Carries a single position over the default EventBus, and can only be created through the static
 * post method.
 */
package com.gardadex.fashion.events.products;

import org.greenrobot.eventbus.EventBus;

public class RefineClearFiltersEvent {

    // region Attributes
    public int position;
    // endregion Attributes

    // region Constructor
    private RefineClearFiltersEvent(int position) {
        this.position = position;
    }
    // endregion Constructor

    public static void post(int position) {
        // A non-sticky post; subscribers that register later will not receive it.
        EventBus.getDefault().post(new RefineClearFiltersEvent(position));
    }
}
