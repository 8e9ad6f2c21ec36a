package com.beltelor.facetrack;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Queues camera work for a CameraThread as messages, handled on the thread that owns this
 * handler's looper. The thread is held weakly, and messages that arrive after it is gone are
 * dropped with a warning.
 */
public class CameraHandler extends Handler {
    private static final int MSG_OPEN_CAMERA = 0;
    private static final int MSG_SET_SURFACE_TEXTURE = 1;
    private static final int MSG_SHUTDOWN = 2;

    private WeakReference<CameraThread> mWeakCameraThread;

    /**
     * Must be built on the camera thread, after its looper has been prepared.
     */
    public CameraHandler(CameraThread ct) {
        mWeakCameraThread = new WeakReference<CameraThread>(ct);
    }

    /**
     * Width and height go in arg1 and arg2, the facing in obj.
     */
    public void sendOpenCamera(int width, int height, boolean useFrontCamera) {
        sendMessage(obtainMessage(MSG_OPEN_CAMERA, width, height, useFrontCamera));
    }

    public void sendSetSurfaceTexture(SurfaceTexture surfaceTexture) {
        sendMessage(obtainMessage(MSG_SET_SURFACE_TEXTURE, surfaceTexture));
    }

    /**
     * Sends the "shutdown" message, which closes the camera and quits the camera looper.
     */
    public void sendShutdown() {
        sendMessage(obtainMessage(MSG_SHUTDOWN));
    }

    @Override  // runs on the camera thread
    public void handleMessage(Message msg) {
        int what = msg.what;
        CameraThread cameraThread = mWeakCameraThread.get();
        if (cameraThread == null) {
            Log.w("TrackerFragment", "CameraHandler.handleMessage: weak ref is null");
            return;
        }

        switch (what) {
            case MSG_OPEN_CAMERA:
                cameraThread.openCamera(msg.arg1, msg.arg2, (Boolean) msg.obj);
                break;
            case MSG_SET_SURFACE_TEXTURE:
                cameraThread.setSurfaceTexture((SurfaceTexture) msg.obj);
                break;
            case MSG_SHUTDOWN:
                cameraThread.shutdown();
                break;
            default:
                throw new RuntimeException("CameraHandler - unknown message " + what);
        }
    }
}
