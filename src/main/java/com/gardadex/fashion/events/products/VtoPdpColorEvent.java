/*
 * Carries a color index as a sticky event on the default EventBus.
 */
package com.gardadex.fashion.events.products;

import org.greenrobot.eventbus.EventBus;

public class VtoPdpColorEvent {
    /**
     * The value -1 is only the initializer; the constructor always replaces it with the posted
     * value.
     */
    public int indexColor = -1;

    // region Constructor
    private VtoPdpColorEvent(int indexColor) {
        this.indexColor = indexColor;
    }
    // endregion Constructor


    public static void post(int indexColor) {
        // Sticky, so EventBus keeps the latest instance and gives it to subscribers that register
        // later, replacing any earlier one.
        EventBus.getDefault().postSticky(new VtoPdpColorEvent(indexColor));
    }
}
