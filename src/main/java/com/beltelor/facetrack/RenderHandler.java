/*
 * Carries requests from the camera thread and other callers to the render thread. Each send method
 * packs its arguments into a Message with a fixed code, and handleMessage, running on the
 * handler's looper, unpacks them and calls the matching ProcessAndRenderThread method. The thread
 * is held weakly, so once it is collected, incoming messages are dropped with a warning.
 */
package com.beltelor.facetrack;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

public class RenderHandler extends Handler {
    /**
     * Message codes; handleMessage switches on these, and any other code throws.
     */
    private static final int MSG_SURFACE_CREATED = 0;
    private static final int MSG_SURFACE_CHANGED = 1;
    private static final int MSG_SHUTDOWN = 2;
    private static final int MSG_RESET_CAMERA_WITH_SURFACE = 3;

    private static final int MSG_UPDATE_TRACKER_CONFIG = 10;
    private static final int MSG_RESET_TRACKER = 11;
    private static final int MSG_DEVICE_SUPPORTS_FACE_DETECTION = 12;
    private static final int MSG_RESET_TRACKER_BY_API = 13;

    private static final int MSG_UPDATE_RESULT = 14;
    private static final int MSG_UPDATE_OPENGL_TEXTURE = 15;



    /**
     * Weak, so a message still queued does not keep the render thread object reachable.
     */
    private WeakReference<ProcessAndRenderThread> mWeakRenderThread;

    public RenderHandler(ProcessAndRenderThread rt) {
        mWeakRenderThread = new WeakReference<ProcessAndRenderThread>(rt);
    }

    /**
     * Sends the "surface created" message.
     */
    public void sendSurfaceCreated() {
        sendMessage(obtainMessage(RenderHandler.MSG_SURFACE_CREATED));
    }

    /**
     * Sends the "surface changed" message with the new width and height.
     */
    public void sendSurfaceChanged(int width, int height) {
        sendMessage(obtainMessage(RenderHandler.MSG_SURFACE_CHANGED, width, height));
    }

    /**
     * Reset camera with surface
     */
    public void sendResetCameraSurface() {
        sendMessage(obtainMessage(RenderHandler.MSG_RESET_CAMERA_WITH_SURFACE));
    }


    /**
     * Sends the "shutdown" message, which tells the render thread to halt.
     */
    public void sendShutdown() {
        sendMessage(obtainMessage(RenderHandler.MSG_SHUTDOWN));
    }


    public void sendUpdateTrackerConfig(int rot, boolean bRunFD) {
        // the boolean is passed as 1 or 0
        sendMessage(obtainMessage(RenderHandler.MSG_UPDATE_TRACKER_CONFIG, rot, bRunFD ? 1 : 0));
    }

    public void sendUpdateOpenGLTexture() {
        sendMessage(obtainMessage(RenderHandler.MSG_UPDATE_OPENGL_TEXTURE));
    }

    public void sendUpdateResult() {
        sendMessage(obtainMessage(RenderHandler.MSG_UPDATE_RESULT));
    }

    /**
     * The rectangle travels in msg.obj and the rotation in arg1; arg2 is unused.
     */
    public void sendResetTracker(RectF bounds, int rot) {
        sendMessage(obtainMessage(RenderHandler.MSG_RESET_TRACKER, rot, 0, bounds));
    }

    public void sendResetTrackerByApi() {
        sendMessage(obtainMessage(RenderHandler.MSG_RESET_TRACKER_BY_API));
    }

    public void sendDeviceSupportsFaceDetection(boolean isSupported) {
        // Booleans travel as 1 or 0 in arg1 because Message int arguments carry no boolean.
        sendMessage(obtainMessage(RenderHandler.MSG_DEVICE_SUPPORTS_FACE_DETECTION, (isSupported?1:0), 0));
    }

    @Override  // runs on RenderThread
    public void handleMessage(Message msg) {
        int what = msg.what;
        ProcessAndRenderThread renderThread = mWeakRenderThread.get();
        if (renderThread == null) {
            Log.w("TrackerFragment", "RenderHandler.handleMessage: weak ref is null");
            return;
        }

        switch (what) {
            case MSG_SURFACE_CREATED:
                renderThread.surfaceCreated();
                break;
            case MSG_SURFACE_CHANGED:
                renderThread.surfaceChanged(msg.arg1, msg.arg2);
                break;
            case MSG_SHUTDOWN:
                renderThread.shutdown();
                break;
            case MSG_RESET_CAMERA_WITH_SURFACE:
                renderThread.resetCameraWithSurface();
                break;
            case MSG_UPDATE_OPENGL_TEXTURE:
                renderThread.updateOpenGLTexture();
                break;
            case MSG_UPDATE_RESULT:
                renderThread.updateResult();
                break;
            case MSG_UPDATE_TRACKER_CONFIG:
                renderThread.updateTracking(msg.arg1, (msg.arg2 != 0));
                break;
            case MSG_RESET_TRACKER:
                renderThread.resetTracker(msg.arg1, (RectF) msg.obj);
                break;
            case MSG_DEVICE_SUPPORTS_FACE_DETECTION:
                // The trailing 0 is passed as is to setDeviceSupportsFaceDetection.
                renderThread.setDeviceSupportsFaceDetection((msg.arg1 != 0), 0);
                break;
            case MSG_RESET_TRACKER_BY_API:
                renderThread.resetTracker();
                break;

            default:
                throw new RuntimeException("RenderHandler - unknown message " + what);
        }
    }

}
