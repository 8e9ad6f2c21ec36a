/*
 * Stand-in for UlsMultiTracker of the native face-tracker SDK (com.beltelor.multifacetrackerlib),
 * which is not available. Only the members the app calls, with no native library behind them.
 *
 * activate(key) is the SDK's licence check: this stand-in refuses every key, and no key exists
 * here that could pass it. The app then carries on as it does when activation fails. Without the
 * SDK no face is ever found: update() reports none, and the per-face results are empty.
 */
package com.beltelor.multifacetrackerlib;

import android.content.Context;

public class UlsMultiTracker {

    // Points of the tracker's face shape
    private static final int SHAPE_POINTS = 66;

    public enum UlsTrackerInterfaceType {
        NV21_BYTEARRAY
    }

    public enum ImageDataType {
        NV21
    }

    private final int mMaxTrackers;

    public UlsMultiTracker(Context context, int maxTrackers, UlsTrackerInterfaceType interfaceType) {
        mMaxTrackers = maxTrackers;
    }

    /**
     * The licence check. Always refused.
     */
    public boolean activate(String key) {
        return false;
    }

    public void initialise() {
    }

    public void setTrackMode(UlsTrackerMode mode) {
    }

    public void setSticky(boolean sticky) {
    }

    public void setHighPrecision(boolean highPrecision) {
    }

    public void setTrackerConfidenceThreshold(float trackThreshold, float detectThreshold) {
    }

    /**
     * Returns the number of faces alive after this frame: none without the SDK.
     */
    public int update(byte[] data, int width, int height, ImageDataType type) {
        return 0;
    }

    /**
     * Brightness of the face rectangle, one value per tracker, mid-range (no exposure change).
     */
    public int[] naMultiGetFaceRectBrightness() {
        int[] brightness = new int[mMaxTrackers];
        java.util.Arrays.fill(brightness, 150);
        return brightness;
    }

    public void findFacesAndAdd(byte[] data, int width, int height, int rotation, ImageDataType type) {
    }

    public float[] getShape(int index) {
        return null;
    }

    public float[] getConfidence(int index) {
        return null;
    }

    public float[] getTranslationInImage(int index) {
        return null;
    }

    public float[] getRotationAngles(int index) {
        return null;
    }

    public float getScaleInImage(int index) {
        return 0.0f;
    }

    public float getPoseQuality(int index) {
        return 0.0f;
    }

    public float[] getGaze(int index) {
        return null;
    }

    public float[] getPupils(int index) {
        return null;
    }

    public void resetTracker(int index) {
    }

    public int getNumberOfPoints(int index) {
        return SHAPE_POINTS;
    }
}
