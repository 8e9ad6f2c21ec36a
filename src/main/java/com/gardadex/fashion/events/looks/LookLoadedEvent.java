/*
 * Carries a look position over the default EventBus, and can only be created through the static
 * post method.
 */
package com.gardadex.fashion.events.looks;

import org.greenrobot.eventbus.EventBus;

public class LookLoadedEvent {

    // region Attributes
    public int position = 0;
    // endregion Attributes

    // region Constructor
    private LookLoadedEvent(int position) {
        this.position = position;
    }
    // endregion Constructor

    public static void post(int position) {
        // A plain post, not sticky, so subscribers that register after this call never receive it.
        EventBus.getDefault().post(new LookLoadedEvent(position));
    }
}
