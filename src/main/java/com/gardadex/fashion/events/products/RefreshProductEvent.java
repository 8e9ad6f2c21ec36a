/*
 * Carries a product position with three selection indexes over the default EventBus, so
 * subscribers can redraw that product with the chosen options.
 */
package com.gardadex.fashion.events.products;

import org.greenrobot.eventbus.EventBus;

public class RefreshProductEvent {

    // region Attributes
    public int productPosition;
    /**
     * These three indexes are copied unchecked from post's arguments, so any range rules must be
     * enforced by the subscriber.
     */
    public int materialIndex;
    public int colorIndex;
    public int fitIndex;
    // endregion Attributes

    // region Constructor
    private RefreshProductEvent(int productPosition, int materialIndex, int colorIndex, int fitIndex) {
        this.productPosition = productPosition;
        this.materialIndex = materialIndex;
        this.colorIndex = colorIndex;
        this.fitIndex = fitIndex;
    }
    // endregion Constructor

    public static void post(int productPosition, int materialIndex, int colorIndex, int fitIndex) {
        EventBus.getDefault().post(new RefreshProductEvent(productPosition, materialIndex, colorIndex, fitIndex));
    }
}
