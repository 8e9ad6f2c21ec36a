package com.beltelor.glassestryon.utils;

import android.opengl.GLES20;
import android.util.Log;

/**
 * GL helpers of the render thread.
 */
public class glUtils {
    private static final String TAG = "glUtils";

    /**
     * Logs every queued GL error after op. glGetError reports one error per call, so the loop
     * drains them all.
     */
    public static void checkGLError(String op) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
    }
}
