/*
 * Stand-in for Crashlytics Answers' custom event (Fabric), which no package registry serves any
 * more: a named event for Answers.logCustom.
 */
package com.crashlytics.android.answers;

public class CustomEvent {

    private final String mEventName;

    public CustomEvent(String eventName) {
        mEventName = eventName;
    }

    String getEventName() {
        return mEventName;
    }
}
