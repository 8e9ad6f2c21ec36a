/*
 * Sends a one-flag swipe direction over the default EventBus, and can only be created through
 * post.
 */
package com.gardadex.fashion.events.looks;

import org.greenrobot.eventbus.EventBus;

public class LookSheetSwipeEvent {

    // region Attributes
    public boolean mToLeft = false;
    // endregion Attributes

    // region Constructor
    private LookSheetSwipeEvent(boolean toLeft) {
        // True only when post was called with toLeft true; the false initializer is always
        // overwritten.
        mToLeft = toLeft;
    }
    // endregion Constructor

    public static void post(boolean toLeft) {
        EventBus.getDefault().post(new LookSheetSwipeEvent(toLeft));
    }
}
