package com.gardadex.fashion.shadows;

import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric shadow for com.google.firebase.analytics.FirebaseAnalytics.logEvent: on the JVM the
 * measurement service never starts (the events the app logs are queued, then dropped), so this
 * keeps them where a test can read them. Everything else runs the real class. Registered for all
 * tests in robolectric.properties (shadows=).
 */
@Implements(FirebaseAnalytics.class)
public class ShadowFirebaseAnalytics {

    /** The events logged, oldest first: name and parameters (AppHost clears it at each launch). */
    public static final List<Pair<String, Bundle>> EVENTS = new ArrayList<>();

    @Implementation
    protected void logEvent(String name, Bundle params) {
        EVENTS.add(Pair.create(name, params == null ? new Bundle() : new Bundle(params)));
    }
}
