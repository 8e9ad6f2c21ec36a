/*
 * Stand-in, for JVM (Robolectric) runs, of the natives of com.beltelor.facetrack.UlsFunction. They
 * live in the face-tracker SDK's native library, which is not available; without this shadow every
 * call throws UnsatisfiedLinkError. Registered for all tests in robolectric.properties (shadows=).
 *
 * Plain answers only: no card is ever found, and the stable pose is the pose given (no smoothing).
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

    //----- stable pose -----
    @Implementation
    protected static void stablePoseRelease() {
    }

    /**
     * Returns the four pose values unsmoothed, in the order they were passed.
     */
    @Implementation
    protected static float[] calStablePose(int w, int h, float[] position, float scale, float pitch, float yaw, float roll) {
        return new float[]{scale, pitch, yaw, roll};
    }
}
