/*
 * A signal with no fields, posted on the default EventBus; only its type carries meaning.
 */
package com.gardadex.fashion.events.products;

import org.greenrobot.eventbus.EventBus;

public class VideoBannerEvent {

    // region Constructor
    private VideoBannerEvent() {
    }
    // endregion Constructor

    public static void post() {
        EventBus.getDefault().post(new VideoBannerEvent());
    }
}
