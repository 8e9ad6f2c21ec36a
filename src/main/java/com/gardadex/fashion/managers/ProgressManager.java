/*
 * Global flag for whether a progress view should be shown. show and hide set it on the lazily
 * created singleton and then post UpdateProgressViewEvent so listeners can read shouldShow.
 */
package com.gardadex.fashion.managers;

import com.gardadex.fashion.events.common.UpdateProgressViewEvent;

public class ProgressManager {

    // ATTRIBUTES

    private static ProgressManager mInstance;

    private boolean mShouldShow;

    public boolean shouldShow() { return mShouldShow; }


    // STATIC EXCHANGES

    public static ProgressManager get() {

        if (mInstance == null) {
            mInstance = new ProgressManager();
        }

        return mInstance;
    }


    // CONSTRUCTORS

    private ProgressManager() { }


    // EXCHANGES

    public static void show() {
                ProgressManager.get().mShouldShow = true;
                // The flag is set before posting, so receivers of this event read the new value.
                UpdateProgressViewEvent.post();
    }
    public static void hide() {
                ProgressManager.get().mShouldShow = false;
                UpdateProgressViewEvent.post();
    }
}
