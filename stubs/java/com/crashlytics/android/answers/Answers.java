/*
 * Stand-in for Crashlytics Answers (Fabric), which no package registry serves any more. Written
 * from the app's calls only: a custom event is written to the log instead of being reported.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    private Answers() {
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "custom event: " + event.getEventName());
    }
}
