/*
 * A signal with no fields, posted on the default EventBus; subscribers act on its type alone
 * because it carries no data.
 */
package com.gardadex.fashion.events.looks;

import org.greenrobot.eventbus.EventBus;

public class LookSheetAnimationExitStarted {

    // region Constructor
    private LookSheetAnimationExitStarted() {
    }
    // endregion Constructor

    public static void post() {
        EventBus.getDefault().post(new LookSheetAnimationExitStarted());
    }
}
