/*
 * Opens a camera, configures its preview, and runs a Looper thread that receives each preview
 * frame, feeds it to the shared multi-face tracker and publishes the results in static fields of
 * UlsGlassesTryOn. Callers start the thread, call waitUntilReady, then openCamera and
 * setSurfaceTexture, and call shutdown last. Tracker state, frame timing and the RGB copy of each
 * frame are shared through those static fields. Progress goes to the render thread through its
 * RenderHandler: texture updates, tracker resets, configuration changes and a per-frame "result
 * ready" message. When no face is tracked, the built-in camera detector or a short-lived
 * background thread searches for one.
 */
package com.beltelor.facetrack;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.beltelor.gl.UlsRenderer;
import com.beltelor.multifacetrackerlib.UlsMultiTracker;

import java.util.List;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * Runs the camera and feeds its preview frames to the face tracker.
 */

public class CameraThread extends Thread implements Camera.PreviewCallback, Camera.FaceDetectionListener {
    private static final String LOG_TAG = "CameraThread";

    // Maximum number of camera frames between face updates.
    private static final int MAX_FACE_UPDATE_PERIOD = 2;

    // Object of CameraHandler for camera messaging.
    private volatile CameraHandler mCameraHandler = null;

    /**
     * Guards mReady; run sets it and notifies once mCameraHandler exists, so that waitUntilReady
     * can return.
     */
    private Object  mLockObject = new Object();
    private boolean mReady = false;

    /**
     * Static, so one callback is shared by every instance; shutdown clears it, and openCamera
     * reports through it only when it is non-null.
     */
    private static UlsGlassesTryOn.CameraErrorCallback mCameraErrorCallback;

    private Camera mCamera;
    /**
     * Rotation in degrees (0, 90, 180 or 270), set in openCamera and sent to the render thread
     * with each tracker configuration update.
     */
    private int mCameraRotation;
    private boolean mDeviceSupportsFaceDetection = false;
    /**
     * Volatile because the preview callback, onFaceDetection and the start/stop methods may read
     * or change it from different threads.
     */
    private volatile boolean mFaceDetectionOn;
    /**
     * Maps camera face rectangles, which use the -1000..1000 coordinate range, onto preview
     * pixels; built in openCamera.
     */
    private Matrix mMatrix;

    /**
     * Counts frames since the tracker last ran; with mFaceUpdatePeriod at 1, the tracker runs on
     * every frame.
     */
    private int mFrameCountSinceLastFaceUpdate = 0;
    private int mFaceUpdatePeriod = 1;

    private Activity mActivity;

    public CameraThread(Activity activity)
    {
        mActivity = activity;
    }


    /**
     * Needs openCamera to have succeeded first. If the texture cannot be attached, it returns
     * before the render thread is notified or the preview starts.
     */
    void setSurfaceTexture(SurfaceTexture texture)
    {
        Log.d("TrackerFragment", "Setting surfaceTexture for preview");

        // Set the SurfaceTexture as the preview texture
        try {
            mCamera.setPreviewTexture(texture);
        } catch (Exception ioe) {
            return;
        }

        RenderHandler renderHandler = UlsRenderer.mRenderThread.getHandler();
        if (renderHandler != null) {
            renderHandler.sendDeviceSupportsFaceDetection(mDeviceSupportsFaceDetection);
            // Tells the render thread the current rotation and whether face detection is on,
            // before the first frame arrives.
            renderHandler.sendUpdateTrackerConfig(mCameraRotation, mFaceDetectionOn);
        }

        try {
            mCamera.startPreview();
            if (mDeviceSupportsFaceDetection){
                mCamera.startFaceDetection();
            }
        } catch (Exception ioe) {
        }
    }


    /**
     * Converts 66 (x, y) points, 132 floats, from portrait to landscape by swapping the axes and
     * flipping the new y. For example, (100, 200) becomes (200, 540).
     */
    private void rearrangeShapeForCardTracker(float outShape[], float inShape[])
    {
        // note: input shape is portrait mode
        // card tracker is landspace mode
        for (int i=0; i<66; i++) {
            int j = i*2;
            outShape[j]   = inShape[j+1];
            outShape[j+1] = 640 - inShape[j];
        }
    }

    // Computes the card tracker region of interest from the face shape.
    public void calculateCardTrackerRoiRect(int faceRect[], float shape[])
    {
        // Works on a landscape copy, so the caller's shape array is left unchanged.
        float rearrangeShape[] = new float[132];
        rearrangeShapeForCardTracker(rearrangeShape, shape);
        // right side of the face
        int right = (int) rearrangeShape[28];
        // left side of the face
        int left = (int) rearrangeShape[4];
        // top of the face region, with a small margin
        int top = (int) (rearrangeShape[67] + 5);
        float tipBottom = rearrangeShape[17];
        // bottom at 70% of the distance from top to tipBottom
        int bottom = (int) (top + (tipBottom - top) * 0.7);
        // Clamps the rectangle to a 480x640 area. For example, left 400 and width 200 shrink the
        // width to 80.
        int w = right-left;
        int h = bottom-top;
        if ((left+w)>480) {
            w = 480-left;
        }
        if (top+h > 640) {
            h = 640 - top;
        }
        // Mirrors x inside the 480-wide area: left 100 with width 200 gives x = 480 - 200 - 100 =
        // 180.
        faceRect[0] = 480 - w - left;
        faceRect[1] = top;
        faceRect[2] = w;
        faceRect[3] = h;
    }

    /**
     * Combines the display rotation with the sensor orientation. For a front camera with
     * orientation 270 on a display at 90°, (270 + 90) % 360 = 0, and mirror compensation keeps 0.
     * For a back camera with orientation 90 on a display at 0°, the result is 90.
     */
    private int computeCameraRotation(Camera.CameraInfo info) {
        WindowManager windowManager = mActivity.getWindowManager();
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;

        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Throws if a camera is already open, and needs run to have created mCameraHandler, since the
     * preview callback is posted to it. Opens the first camera facing the requested way and sets
     * its focus, size, frame-rate range and exposure lock. The preview itself starts later in
     * setSurfaceTexture.
     */
    void openCamera(int width, int height, boolean useFrontCamera) {
        if (mCamera != null) {
            throw new RuntimeException("Camera already open");
        }

        Log.d("TrackerFragment", "Opening camera");
        Camera.CameraInfo info = new Camera.CameraInfo();

        // Find a camera facing the requested direction.
        int numCameras = Camera.getNumberOfCameras();
        // After the loop, info holds the matched camera's data because of the break; without a
        // match, it holds the data of the last camera inspected.
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if ((useFrontCamera) && (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)) {
                mCamera = Camera.open(i);
                break;
            }
            if (!(useFrontCamera) && (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)) {
                mCamera = Camera.open(i);
                break;
            }

        }

        if (useFrontCamera) {
            mCameraRotation = computeCameraRotation(info);
        } else {
            // Hardcode the orientation for the back-facing camera.
            if (UlsRenderer.mbNexus5X)
                mCameraRotation = 90;
            else
                mCameraRotation = 270;
        }


        // For width 640, a face x of -1000 scales to -320 and shifts to 0, while 500 maps to 160 +
        // 320 = 480.
        mMatrix = new Matrix();
        mMatrix.postScale(width / 2000f, height / 2000f);
        mMatrix.postTranslate(width / 2f, height / 2f);


        Camera.Parameters parms = null;
        try {
            // If no camera matched, mCamera is null and this call throws. The catch then reports
            // an open error and leaves the camera unset.
            parms = mCamera.getParameters();
        }
        catch (Exception e) {
            mCamera = null;
            if (mCameraErrorCallback != null)
                mCameraErrorCallback.onCameraOpenError();

            return;
        }


        // set focus mode
        List<String> focusModes = parms.getSupportedFocusModes();
        // Continuous picture focus is set only when the device lists it; otherwise the default
        // focus mode stays.
        if ( focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parms.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        parms.setPreviewSize(width, height);
        parms.setPictureSize(width, height);
        if (UlsRenderer.mbUseRecordingHint)
            parms.setRecordingHint(false);


        int []
                camFps = new int[1];
        int []
                frameRateMax = new int[1];
        // The two one-element arrays act as output parameters for the chosen minimum and maximum
        // frame rates.
        determineCameraPreviewFpsRange(parms, camFps, frameRateMax);
        parms.setPreviewFpsRange(camFps[0], frameRateMax[0]);


        if (parms.isAutoExposureLockSupported()) {
            parms.setAutoExposureLock(false);
        }


        mCamera.setParameters(parms);

        // Start off face detection
        if (mDeviceSupportsFaceDetection) {
            mCamera.setFaceDetectionListener(this);
        }

        mFaceDetectionOn = true;  // we are just starting face detection

        // Installs the preview callback through the camera thread's handler, so frames start
        // arriving only after this task runs there.
        mCameraHandler.post(new Runnable() {
            @Override
            public void run() {
                mCamera.setPreviewCallback(CameraThread.this);
            }
        });

        logCameraSize("openCamera()");
    }

    /**
     * Takes the first listed range unconditionally. A later range replaces it only if its maximum
     * is at most UlsGlassesTryOn.miMaxFrameRate and both its bounds are at least the current ones.
     * With ranges [15000,15000], [7000,30000] and [30000,30000] and a cap of 30000, the second is
     * skipped and the third is chosen. An empty list leaves camFps[0] at 0.
     */
    private void determineCameraPreviewFpsRange(Camera.Parameters parms, int[] camFps, int[] frameRateMax) {
        List<int[]> fpsRanges = parms.getSupportedPreviewFpsRange();
        camFps[0] = 0;

        for (int[] range : fpsRanges) {
            if (camFps[0] == 0) {
                camFps[0] = range[0];
                frameRateMax[0] = range[1];
            }
            else {
                if (range[1] <= UlsGlassesTryOn.miMaxFrameRate) {
                    if ((range[0] >= camFps[0]) && (range[1] >= frameRateMax[0])) {
                        camFps[0] = range[0];
                        frameRateMax[0] = range[1];
                    }
                }
            }
        }
    }


    /**
     * Stops camera preview, and releases the camera to the system.
     */
    private void closeCamera() {
        // Stops the preview before dropping the callback and releasing the camera. The reference
        // is nulled so openCamera can run again.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            if (mDeviceSupportsFaceDetection) {
                mCamera.stopFaceDetection();
            }
            mCamera.release();
            mCamera = null;
            Log.d("TrackerFragment", "Camera released");
        }
    }

    // Diagnostic hook, currently a no-op.
    private void logCameraSize(String src) {
    }


    /**
     * Does nothing if detection is already marked on. When the recording hint is in use, the
     * preview is stopped around setParameters to turn the hint off. A runtime failure is ignored,
     * and the flag and render-thread update still follow.
     */
    void startFaceDetection() {
        if ( !mFaceDetectionOn) {
            try {
                if (UlsRenderer.mbUseRecordingHint) {
                    mCamera.stopPreview();

                    Camera.Parameters parameters = mCamera.getParameters();
                    parameters.setRecordingHint(false);
                    mCamera.setParameters(parameters);

                    mCamera.startPreview();
                }

                if (mDeviceSupportsFaceDetection) {
                    mCamera.startFaceDetection();
                }
            } catch (RuntimeException runtimeException) {
            }

            // The render thread is told the new state so that its tracker configuration matches
            // the camera.
            mFaceDetectionOn = true;
            RenderHandler renderHandler = UlsRenderer.mRenderThread.getHandler();
            if (renderHandler != null) {
                renderHandler.sendUpdateTrackerConfig(mCameraRotation, mFaceDetectionOn);
            }
        }
        logCameraSize("startFaceDetection()");
    }

    /**
     * Mirrors startFaceDetection: when the recording hint is in use, it is turned back on with the
     * preview restarted around it. Unlike startFaceDetection, this method lets exceptions pass to
     * its caller.
     */
    void stopFaceDetection() {
        if (mFaceDetectionOn) {
            if (UlsRenderer.mbUseRecordingHint) {
                mCamera.stopPreview();

                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setRecordingHint(true);
                mCamera.setParameters(parameters);

                mCamera.startPreview();
            }
            if (mDeviceSupportsFaceDetection) {
                mCamera.stopFaceDetection();
            }
            mFaceDetectionOn = false;

            RenderHandler renderHandler = UlsRenderer.mRenderThread.getHandler();
            if (renderHandler != null) {
                renderHandler.sendUpdateTrackerConfig(mCameraRotation, mFaceDetectionOn);
            }
        }
    }

    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
        // Whenever the built-in face detection detects a face, use it to update the tracker.
        if (faces.length > 0) {
            // Only the first detected face is used.
            RectF bounds = new RectF(faces[0].rect);

            // Map the rectangle from camera face coordinates into preview coordinates.
            mMatrix.mapRect(bounds);

            int rot = mCameraRotation;

            Point cl = null, cr = null;
            if (faces[0].leftEye != null && faces[0].rightEye != null) {
                cl = faces[0].leftEye;
                cr = faces[0].rightEye;
            }
            

            // Check reasonableness of face rectangle before sending to tracker
            float rectAspectRatio = bounds.width() / bounds.height();
            // Rejects rectangles more than twice as wide as tall, or the reverse. For example,
            // 200x80 gives 2.5 and is dropped.
            if (rectAspectRatio > 2.0 || rectAspectRatio < 1./2.) {
                return;  // invalid size
            } 



            RenderHandler renderHandler = UlsRenderer.mRenderThread.getHandler();
            if (renderHandler != null) {
                // Sends the mapped rectangle and rotation so the render thread can reset the
                // tracker on this face.
                renderHandler.sendResetTracker(bounds, rot);
            }
        }
        logCameraSize("onFaceDetection()");

    }

    /**
     * Blocks the caller until run has created mCameraHandler. An interrupt is swallowed and the
     * wait continues.
     */
    public void waitUntilReady() {
        synchronized (mLockObject) {
            while (!mReady) {
                try {
                    mLockObject.wait();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Looper.prepare must come before the handler is built, because the handler binds to this
     * thread's looper. Looper.loop blocks until shutdown quits it.
     */
    @Override
    public void run() {
        // Set up a Looper to be used by Camera.
        Looper.prepare();

        // Set up a Handler to receive messages from the GUI.
        // The class constructor must be called in the Looper, after the Looper has been created.
        mCameraHandler = new CameraHandler(this);

        synchronized (mLockObject) {
            mReady = true;
            mLockObject.notify();    // signal mCameraHandler is ready
        }

        // Start looper
        Log.d("TrackerFragment", "Camera thread looper started");
        Looper.loop();


        Log.d("TrackerFragment", "Camera thread looper finished");
        // Cleared after the loop ends so getHandler no longer returns a handler whose looper has
        // stopped.
        mCameraHandler = null;

        synchronized (mLockObject) {
            mReady = false;
        }
    }

    public CameraHandler getHandler() {
        return mCameraHandler;
    }

    /**
     * Tells the looper to quit.
     */
    void shutdown() {
        // close the camera before the looper quits
        mCameraErrorCallback = null;
        closeCamera();
        // Quits the looper of whichever thread calls it, so it ends this thread's loop only when
        // run on this thread.
        Looper.myLooper().quit();
    }

    /**
     * Per frame, it asks the render thread to refresh the OpenGL texture and runs the tracker on
     * the 640x480 NV21 data. It adjusts exposure, reports the frame rate, and searches for faces
     * when none is tracked. It then publishes the face results and an RGB copy of the frame, and
     * finally signals the render thread that results are ready.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        RenderHandler renderHandler = UlsRenderer.mRenderThread.getHandler();
        if (renderHandler!=null) {
            renderHandler.sendUpdateOpenGLTexture();

            long t0 = System.currentTimeMillis();
            if (UlsGlassesTryOn.mTimingCounter==0) {
                UlsGlassesTryOn.mTimeStartFrame = t0;
            }

            mFrameCountSinceLastFaceUpdate++;
            if (mFrameCountSinceLastFaceUpdate >= mFaceUpdatePeriod) {
                int lastFace = UlsGlassesTryOn.mAliveFace;
                UlsGlassesTryOn.mAliveFace = UlsRenderer.mUlsMultiTracker.update(data, 640, 480, UlsMultiTracker.ImageDataType.NV21);
                // A change from no face to a face sets a flag, so the card tracker region is
                // re-seeded from the new face shape below.
                if (lastFace==0 && UlsGlassesTryOn.mAliveFace!=0)
                    UlsGlassesTryOn.mbResetCardTrackerRegion = true;
                if (UlsGlassesTryOn.mAliveFace!= 0) {
                    int []rspFaceRectBrightness = UlsRenderer.mUlsMultiTracker.naMultiGetFaceRectBrightness();
                    // Face brightness under 100 raises exposure by one step, and over 200 lowers
                    // it; values in between leave it unchanged.
                    if (rspFaceRectBrightness[0]<100) {
                        adjustCameraExposureCompensation(true);
                    }
                    else if (rspFaceRectBrightness[0]>200) {
                        adjustCameraExposureCompensation(false);
                    }
                }
                mFrameCountSinceLastFaceUpdate = 0;
            }
            long t1 = System.currentTimeMillis();
            UlsGlassesTryOn.mTimingCounter++;
            UlsGlassesTryOn.mTimingMS += t1-t0;
            if (UlsGlassesTryOn.mTimingCounter == 10) {
                // After 10 frames, it divides the time since the first of them by 9 intervals. For
                // example, 450 ms gives 50 ms per frame, or 20 fps, which is posted to the UI
                // handler.
                double fps = 1000 / (((double) (t1 - UlsGlassesTryOn.mTimeStartFrame))/(UlsGlassesTryOn.mTimingCounter-1));
                UlsGlassesTryOn.mTimingCounter = 0;
                UlsGlassesTryOn.mTimingMS = 0;
                if (UlsGlassesTryOn.mHandler!=null) {
                    Bundle b = new Bundle();
                    b.putDouble(UlsGlassesTryOn.FRAME_RATE_PER_SECOND, (int)fps);
                    Message msg = Message.obtain(UlsGlassesTryOn.mHandler, UlsGlassesTryOn.MSG_FRAME_RATE_PER_SECOND);
                    msg.setData(b);
                    msg.sendToTarget();
                }


            }

            if (UlsGlassesTryOn.mAliveFace==0) {


                if (mDeviceSupportsFaceDetection) {
                    if (!mFaceDetectionOn) {
                        try {
                            startFaceDetection();
                            mFaceDetectionOn = true;
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // Without the camera's detector, a background search runs at most once per 100
                    // ms, and only one at a time, guarded by the running flag.
                    if (t0 - UlsGlassesTryOn.mTimeDoFaceDet >= 100) {
                        if (!UlsGlassesTryOn.mbFaceDetectionThreadRunning) {
                            UlsGlassesTryOn.mbFaceDetectionThreadRunning = true;
                            // The worker uses this frame's data array and stamps mTimeDoFaceDet
                            // when it finishes, which starts the next 100 ms wait.
                            new Thread(new Runnable() {
                                public void run() {
                                    UlsRenderer.mUlsMultiTracker.findFacesAndAdd(data, 640, 480, mCameraRotation, UlsMultiTracker.ImageDataType.NV21);

                                    UlsGlassesTryOn.mbFaceDetectionThreadRunning = false;
                                    UlsGlassesTryOn.mTimeDoFaceDet = System.currentTimeMillis();
                                }
                            }).start();
                        }
                    }
                }
            }
            else {
                if (mFaceDetectionOn) {
                    if (mDeviceSupportsFaceDetection) {
                        try {
                            stopFaceDetection();
                            mFaceDetectionOn = false;
                        } catch (Exception e) {
                        }
                    }
                }

            }

            // Only face slot 0 is copied. The pose holds the three rotation angles, then the x and
            // y translation, then the scale, or null when there is no translation.
            if (UlsGlassesTryOn.mAliveFace > 0) {
                for (int i = 0; i < 1; i++) {
                    UlsGlassesTryOn.mShape[i] = UlsRenderer.mUlsMultiTracker.getShape(i);
                    UlsGlassesTryOn.mConfidence[i] = UlsRenderer.mUlsMultiTracker.getConfidence(i);
                    float []trans = UlsRenderer.mUlsMultiTracker.getTranslationInImage(i);
                    if (trans!=null) {
                        UlsGlassesTryOn.mPose[i] = new float[6];
                        float []rot = UlsRenderer.mUlsMultiTracker.getRotationAngles(i);
                        UlsGlassesTryOn.mPose[i][0] = rot[0];
                        UlsGlassesTryOn.mPose[i][1] = rot[1];
                        UlsGlassesTryOn.mPose[i][2] = rot[2];
                        UlsGlassesTryOn.mPose[i][3] = trans[0];
                        UlsGlassesTryOn.mPose[i][4] = trans[1];
                        UlsGlassesTryOn.mPose[i][5] = UlsRenderer.mUlsMultiTracker.getScaleInImage(i);

                    }
                    else {
                        UlsGlassesTryOn.mPose[i] = null;
                    }
                    UlsGlassesTryOn.mPoseQuality[i] = UlsRenderer.mUlsMultiTracker.getPoseQuality(i);
                    UlsGlassesTryOn.mGaze[i] = UlsRenderer.mUlsMultiTracker.getGaze(i);
                    UlsGlassesTryOn.mPupils[i] = UlsRenderer.mUlsMultiTracker.getPupils(i);
                }

                if (UlsGlassesTryOn.mbResetCardTrackerRegion) {
                    resetCardTrackerRegion();
                    UlsGlassesTryOn.mbResetCardTrackerRegion = false;
                }
            }
            else {
                // clear the remaining face slots
                for (int i = UlsGlassesTryOn.mAliveFace; i < 1; i++) {
                    UlsGlassesTryOn.mShape[i] = null;
                    UlsGlassesTryOn.mConfidence[i] = null;
                    UlsGlassesTryOn.mPose[i] = null;
                    UlsGlassesTryOn.mPoseQuality[i] = 0;
                    UlsGlassesTryOn.mGaze[i] = null;
                    UlsGlassesTryOn.mPupils[i] = null;
                }
            }
            if (UlsGlassesTryOn.mCvMatCameraFrameNV21 == null) {
                // An NV21 frame of 640x480 takes 720 rows of 640 bytes: 480 rows of Y followed by
                // 240 rows of interleaved VU.
                UlsGlassesTryOn.mCvMatCameraFrameNV21 = new Mat(480 + 480 / 2, 640, CvType.CV_8UC1); //CvType.CV_8UC1 is for NV21
            }

            if (UlsGlassesTryOn.mCvMatCameraFrameRGB == null) {
                UlsGlassesTryOn.mCvMatCameraFrameRGB = new Mat();
            }

            UlsGlassesTryOn.mCvMatCameraFrameNV21.put(0,0, data);
            Imgproc.cvtColor(UlsGlassesTryOn.mCvMatCameraFrameNV21, UlsGlassesTryOn.mCvMatCameraFrameRGB, Imgproc.COLOR_YUV2RGB_NV21);

            // The handler is read again so the result signal goes to whatever render handler
            // exists now.
            renderHandler = UlsRenderer.mRenderThread.getHandler();
            if (renderHandler!=null)
                renderHandler.sendUpdateResult();
        }
    }

    /**
     * Skips the reset when slot 0 has no shape. Otherwise it passes x, y, width and height from
     * calculateCardTrackerRoiRect to the native card tracker.
     */
    private void resetCardTrackerRegion() {
        if (UlsGlassesTryOn.mShape[0] == null)
            return;

        int faceRect[] = new int[4];
        calculateCardTrackerRoiRect(faceRect, UlsGlassesTryOn.mShape[0]);

        // card tracking reset
        UlsFunction.cardTrackerReset(faceRect[0], faceRect[1], faceRect[2], faceRect[3]);
    }

    public static void setCameraErrorCallback(UlsGlassesTryOn.CameraErrorCallback callback) {
        mCameraErrorCallback = callback;
    }



    // Steps the exposure compensation one unit up or down, at most once every 500 ms.
    private void adjustCameraExposureCompensation(boolean up) {
        // Calls closer than 500 ms apart return early. For example, with the compensation at the
        // device maximum of 2, a request to go up returns without changing anything.
        if (mCamera!=null) {
            long curTime = System.currentTimeMillis();
            if ((curTime - mTimeSetExposureCompensation)<500)
                return;

            mTimeSetExposureCompensation = curTime;

            Camera.Parameters param;
            param=mCamera.getParameters();
            if (up) {
                int maxExposureCompensation = param.getMaxExposureCompensation();
                if ( miCamExposureCompensation>=maxExposureCompensation) {
                    return;
                }
                miCamExposureCompensation++;
            }
            else {
                int minExposureCompensation = param.getMinExposureCompensation();
                if ( miCamExposureCompensation<=minExposureCompensation) {
                    return;
                }
                miCamExposureCompensation--;
            }

            param.setExposureCompensation(miCamExposureCompensation);
            mCamera.setParameters(param);
        }
    }

    /**
     * Holds the last compensation value set by this class, starting at 0; it is not read back from
     * the camera.
     */
    private int miCamExposureCompensation = 0;
    private long mTimeSetExposureCompensation = 0;

}
