/*
 * Declares static native entry points for card tracking, pupil distance and pose smoothing, all
 * implemented in a native library. That library must be loaded before any call, or the JVM throws
 * UnsatisfiedLinkError.
 */
package com.beltelor.facetrack;

import android.content.res.AssetManager;

public class UlsFunction {
    //----- card tracker -----
    public static native boolean cardTrackerLoadModel(AssetManager mgr, String modelPath);
    /**
     * CameraThread calls this with a rectangle computed from the face shape when a face first
     * appears.
     */
    public static native boolean cardTrackerReset(int x, int y, int w, int h);
    public static native int cardTrackerUpdate(long ptrAddr);
    public static native void cardTrackerGetCardConfidence(long ptrAddr);
    public static native void cardTrackerGetCardShape(long ptrAddr);


    //----- pupil distance -----
    public static native void pdReset();
    public static native void pdGetRoiRect(long ptrData);
    public static native void pdGetBandRect(long ptrData);
    public static native void pdGetCannyImage(long ptrData);
    public static native boolean pdIsValidRoiRect();
    public static native boolean pdIsValidBandRect();

    //----- stable pose -----
    public static native void stablePoseRelease();
    /**
     * Takes image size, position, scale and the three angles, and returns a float array produced
     * natively.
     */
    public static native float[] calStablePose(int w, int h, float []position, float scale, float pitch, float yaw, float roll);
    public static native float getStableYawDegree();
    public static native float getStablePitchDegree();
    public static native float getStableRollDegree();
    public static native float getStableScale();

    //----- pupil distance -----
    public static native double pdCalPupilDist(long ptrData, int mm, float []eyePupils, float []rectCamera, float [] rectCss);

}
