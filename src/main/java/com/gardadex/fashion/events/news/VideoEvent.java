/*
 * Posts a start or stop signal on the default EventBus, with the kind picked from the nested enum.
 */
package com.gardadex.fashion.events.news;

import org.greenrobot.eventbus.EventBus;

public class VideoEvent {

    /**
     * These two constants are the only values a subscriber must handle, besides a null passed to
     * post.
     */
    public enum VIDEO_TYPE {
        TYPE_START,
        TYPE_STOP
    }

    // region Attributes
    public VIDEO_TYPE mType;
    // endregion Attributes

    // region Constructor
    private VideoEvent(VIDEO_TYPE type) {
        mType = type;
    }
    // endregion Constructor

    public static void post(VIDEO_TYPE type) {
        EventBus.getDefault().post(new VideoEvent(type));
    }
}
