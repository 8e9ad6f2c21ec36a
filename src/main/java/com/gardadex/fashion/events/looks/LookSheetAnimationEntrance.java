/*
 * Broadcasts one boolean flag on the default EventBus, and can only be built through post.
 */
package com.gardadex.fashion.events.looks;

import org.greenrobot.eventbus.EventBus;

public class LookSheetAnimationEntrance {

    /**
     * Holds the isStart argument given to post; it is public, so subscribers read it directly.
     */
    public boolean mIsStart;

    // region Constructor
    private LookSheetAnimationEntrance(boolean isStart) {
        mIsStart = isStart;
    }
    // endregion Constructor

    public static void post(boolean isStart) {
        EventBus.getDefault().post(new LookSheetAnimationEntrance(isStart));
    }
}
