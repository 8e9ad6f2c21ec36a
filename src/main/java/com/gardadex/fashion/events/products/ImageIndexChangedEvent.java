/*
 * Reports a pair of positions on the default EventBus: which product, and which image within it.
 */
package com.gardadex.fashion.events.products;

import org.greenrobot.eventbus.EventBus;

public class ImageIndexChangedEvent {

    // region Attributes
    public int productPosition;
    /**
     * Stored as given, with no range check, so subscribers must bounds-check before indexing with
     * it.
     */
    public int imagePosition;
    // endregion Attributes

    // region Constructor
    private ImageIndexChangedEvent(int productPosition, int imagePosition) {
        this.productPosition = productPosition;
        this.imagePosition = imagePosition;
    }
    // endregion Constructor

    public static void post(int productPosition, int imagePosition) {
        EventBus.getDefault().post(new ImageIndexChangedEvent(productPosition, imagePosition));
    }
}
