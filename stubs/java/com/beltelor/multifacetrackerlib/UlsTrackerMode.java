/*
 * Stand-in for the tracking-mode enum of the native face-tracker SDK
 * (com.beltelor.multifacetrackerlib), which is not available. Only the constant the app uses.
 */
package com.beltelor.multifacetrackerlib;

public enum UlsTrackerMode {
    TRACK_COMBINED
}
