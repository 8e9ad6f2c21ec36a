/*
 * Stand-in, for JVM (Robolectric) runs, of the natives of com.beltelor.facetrack.UlsFunction. They
 * live in the face-tracker SDK's native library, which is not available; without this shadow every
 * call throws UnsatisfiedLinkError. Registered for all tests in robolectric.properties (shadows=).
 *
 * Plain answers only: no card is ever found, no pupil distance is measured, and the stable pose is
 * the pose given (no smoothing).
 */
package com.beltelor.facetrack;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UlsFunction.class)
public class ShadowUlsFunction {

    //----- card tracker -----
    @Implementation
    protected static boolean cardTrackerLoadModel(AssetManager mgr, String modelPath) {
        return false;
    }

    @Implementation
    protected static boolean cardTrackerReset(int x, int y, int w, int h) {
        return false;
    }

    @Implementation
    protected static int cardTrackerUpdate(long ptrAddr) {
        return 0;
    }

    @Implementation
    protected static void cardTrackerGetCardConfidence(long ptrAddr) {
    }

    @Implementation
    protected static void cardTrackerGetCardShape(long ptrAddr) {
    }

    //----- pupil distance -----
    @Implementation
    protected static void pdReset() {
    }

    @Implementation
    protected static void pdGetRoiRect(long ptrData) {
    }

    @Implementation
    protected static void pdGetBandRect(long ptrData) {
    }

    @Implementation
    protected static void pdGetCannyImage(long ptrData) {
    }

    @Implementation
    protected static boolean pdIsValidRoiRect() {
        return false;
    }

    @Implementation
    protected static boolean pdIsValidBandRect() {
        return false;
    }

    @Implementation
    protected static double pdCalPupilDist(long ptrData, int mm, float[] eyePupils, float[] rectCamera, float[] rectCss) {
        return 0.0;
    }

    //----- stable pose -----
    private static float sPitch;
    private static float sYaw;
    private static float sRoll;
    private static float sScale;

    @Implementation
    protected static void stablePoseRelease() {
        sPitch = 0.0f;
        sYaw = 0.0f;
        sRoll = 0.0f;
        sScale = 0.0f;
    }

    /**
     * Returns the four pose values unsmoothed, in the order they were passed.
     */
    @Implementation
    protected static float[] calStablePose(int w, int h, float[] position, float scale, float pitch, float yaw, float roll) {
        sPitch = pitch;
        sYaw = yaw;
        sRoll = roll;
        sScale = scale;
        return new float[]{scale, pitch, yaw, roll};
    }

    @Implementation
    protected static float getStableYawDegree() {
        return (float) Math.toDegrees(sYaw);
    }

    @Implementation
    protected static float getStablePitchDegree() {
        return (float) Math.toDegrees(sPitch);
    }

    @Implementation
    protected static float getStableRollDegree() {
        return (float) Math.toDegrees(sRoll);
    }

    @Implementation
    protected static float getStableScale() {
        return sScale;
    }
}
