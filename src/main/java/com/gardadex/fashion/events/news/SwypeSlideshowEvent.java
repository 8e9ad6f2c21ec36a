/*
 * Carries a slideshow position and count over the default EventBus as one non-sticky post.
 */
package com.gardadex.fashion.events.news;

import org.greenrobot.eventbus.EventBus;

public class SwypeSlideshowEvent {

    // region Attributes
    public int mPosition;
    /**
     * Stored exactly as passed, with no check that mPosition lies below mCount.
     */
    public int mCount;
    // endregion Attributes

    // region Constructor
    private SwypeSlideshowEvent(int position, int count) {
        mPosition = position;
        mCount = count;
    }
    // endregion Constructor

    public static void post(int position, int count) {
        EventBus.getDefault().post(new SwypeSlideshowEvent(position, count));
    }
}
