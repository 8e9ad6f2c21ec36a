/*
 * Bundles a position with four strings and sends them over the default EventBus, with the strings
 * passed through unchanged, nulls included.
 */
package com.gardadex.fashion.events.products;

import org.greenrobot.eventbus.EventBus;

public class RefineProductEvent {

    // region Attributes
    public int position;
    public String link;
    public String sectionName;
    public String sectionId;
    public String filter;
    // endregion Attributes

    // region Constructor
    public RefineProductEvent(int position, String link, String sectionName, String sectionId, String filter) {
        this.position = position;
        this.link = link;
        this.sectionName = sectionName;
        this.sectionId = sectionId;
        this.filter = filter;
    }
    // endregion Constructor

    public static void post(int position, String link, String sectionName, String sectionId, String filter) {
        // A non-sticky post to the default EventBus, seen only by subscribers registered at this
        // moment.
        EventBus.getDefault().post(new RefineProductEvent(position, link, sectionName, sectionId, filter));
    }
}
