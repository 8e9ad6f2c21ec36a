/*
 * Sends a filter string over the default EventBus, and can only be created through post.
 */
package com.gardadex.fashion.events.search;

import org.greenrobot.eventbus.EventBus;

public class FilteredEvent {

    // region Attributes
    public String fshFilter;
    // endregion Attributes

    // region Constructor
    private FilteredEvent(String fshFilter) {
        this.fshFilter = fshFilter;
    }
    // endregion Constructor

    public static void post(String fshFilter) {
        // A non-sticky post; the string is passed through as given, including null.
        EventBus.getDefault().post(new FilteredEvent(fshFilter));
    }
}
