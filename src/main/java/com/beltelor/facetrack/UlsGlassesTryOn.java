/*
 * Static facade for a glasses try-on view: it sets up the face tracker, pushes glasses, scale,
 * pitch and display settings into UlsRenderer, and starts and stops the camera thread and the
 * processing and render thread. All state is held in static fields, so every caller shares one
 * tracker and one pair of threads. initialize must run first, because it stores the activity that
 * checkPermission and reverseCamera use and it allocates the per-face result arrays. The camera
 * thread must be started before the processing and render thread, which refuses to start without
 * it. Shutdown goes through the two stop methods, each of which joins its thread before clearing
 * it.
 */
package com.beltelor.facetrack;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.beltelor.gl.UlsRenderer;
import com.beltelor.multifacetrackerlib.UlsMultiTracker;
import com.beltelor.multifacetrackerlib.UlsTrackerMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.opencv.core.Mat;

public class UlsGlassesTryOn {
    private static final String TAG = "UlsGlassesTryOn";

    public static boolean mbFrontCamera = true;                                         // default camera is front camera

    public static final int mMaxTrackers = 1;                                           // number of max faces to be tracked
    /**
     * Per-face tracker outputs indexed by face slot; they stay null until initialize sizes the
     * outer arrays to mMaxTrackers, leaving each inner array null.
     */
    public static float[][] mShape;
    public static float[][] mConfidence;
    public static float[][] mPose;
    public static float[][] mPupils;
    public static float[][] mGaze;
    public static float[] mPoseQuality;

    public static Mat mCvMatCameraFrameNV21;
    public static Mat mCvMatCameraFrameRGB;

    public static double mdGlassesFootScale = 1.0;
    public static double mdPupilsDistMilliMeter = 0.0;     // pupils distance
    public static double mdPupilsDistPixel = 0.0;          // pupils distance in pixels
    public static double mdFaceScale = 0.0;               // face scale value from face tracker
    public static double mdGlassesWidthMilliMeter = 135;   // glasses width in millimeters
    public static int miGlassesImgWidthPixel = 400;       // glasses image width in pixels
    public static double mdManualScale = 0.0;             // glasses manual scaling

    // default scale for resize glasses images to fit face
    public static double GLASSES_IMG_DEFAULT_SCALE = 1.0 / 11;
    public static double GLASSES_SCALE_FACTOR = 0.95;
    public static double GLASSES_Z_SCALE_FOR_600_PIXEL = 1.25;
    public static double GLASSES_Z_SCALE_FOR_300_PIXEL = 0.80;

    public static boolean mbResetCardTrackerRegion = false;                            // reset card tracker scan region
    /**
     * Ordered by millimetre value through PDMeasure.compareTo; calculatePupilsDistance empties it
     * whenever measuring is switched on or off.
     */
    public static List<PDMeasure> mListPDMeasure = new ArrayList<>();               // to contain a set of pupil distance measurements
    public static boolean mbGlassesFootScaleHasBeenSet = false;

    private static Activity mActivity;
    private static String msScreenShotFileName;
    private static boolean mbPDCalculating = false;

    private static String msDeviceName;
    private static String msLensModelFile;
    private static boolean mbActivated = false;

    public static String msFileGlassesLF;
    public static String msFileGlassesRF;
    public static String msFileGlassesFrame;
    public static String msFileGlassesFrameShadow;
    public static String msFileGlassesLens;
    /**
     * Six slots to fill; loadGlassesFile copies exactly this many entries from its argument.
     */
    public static String[] mCubeEnvFiles = new String[6];

    public static int mAliveFace;
    public static boolean mbUseFrontCam = true;                                        // default using front camera

    public static final int mCameraWidth = 640;
    public static final int mCameraHeight = 480;

    private static double mdPitchInDegree;

    private static int mSurfaceWidth;
    private static int mSurfaceHeight;

    /**
     * Starts true so the first loadGlassesFile call is accepted; that call and reverseCamera both
     * set it to false.
     */
    public static boolean mbGlassesLoaded = true;
    public static boolean mbFaceDetectionThreadRunning;

    public static int mTimingMS = 0; // for measuring face detection performance
    public static long mTimeDoFaceDet, mTimeStartFrame;
    public static long mTimingCounter;
    //
    // Related to Timer Function
    public static int miMaxFrameRate;
    public static final String FRAME_RATE_PER_SECOND = "frame rate per second";
    public static final String FACE_ROLL = "face roll";
    public static final String FACE_PITCH = "face pitch";
    public static final String FACE_YAW = "face yaw";
    public static final String RENDERING_TIME = "rendering time";
    public static final String PUPILS_DIST = "pupils distance";


    public interface CameraErrorCallback{
        public void onCameraOpenError();
    }

    /*
       A pupil distance measurement, ordered by its millimeter value
     */
    public static class PDMeasure implements Comparable<PDMeasure> {
        public double mdPDInMM;
        public double mdPDInPix;
        public double mdBandLenInPix;

        /**
         * Stores the three values as given, with no range checks.
         */
        public PDMeasure(double mdPDInMM, double mdPDInPix, double mdBandLenInPix) {
            this.mdPDInMM = mdPDInMM;
            this.mdPDInPix = mdPDInPix;
            this.mdBandLenInPix = mdBandLenInPix;
        }

        @Override
        public int compareTo(@NonNull PDMeasure that) {
            // Double.compare gives a total order in which NaN sorts after every number, so sorting
            // the list puts the smallest millimetre value first.
            return Double.compare(mdPDInMM, that.mdPDInMM);
        }
    }

    /**
     * Clears only the three inputs that calGlassesScale records; the glasses width, image width
     * and manual scale are left as they are.
     */
    public static void reset() {
        mdPupilsDistMilliMeter = 0.0f;
        mdPupilsDistPixel = 0.0f;
        mdFaceScale = 0.0f;
    }

    public static String getDeviceName() {
        return msDeviceName;
    }

    public static double getGlassesFootScale() {
        return mdGlassesFootScale;
    }

    public static String getScreenShotFileName() {
        return msScreenShotFileName;
    }

    public static String getLensModelFile() {
        return msLensModelFile;
    }


    public static Handler mHandler = null;

    /**
     * Only stored here; releaseAll sets it back to null.
     */
    public static void setMessageHandler( Handler h ) {
        mHandler = h;
    }

    // static reference to the activity
    public static boolean initialize(Activity activity, String appHashCode, String strDeviceName, String modelFileName)
    {
        // Kept for checkPermission, the card tracker asset path below and reverseCamera, which
        // builds a new CameraThread from it.
        mActivity = activity;
        msLensModelFile = modelFileName;
        msDeviceName = strDeviceName;
        UlsRenderer.setDevice(Build.DEVICE);

        UlsRenderer.mUlsMultiTracker = new UlsMultiTracker(activity, mMaxTrackers, UlsMultiTracker.UlsTrackerInterfaceType.NV21_BYTEARRAY);
        // The tracker is initialised only if activation succeeds, but the mode, stickiness,
        // precision and thresholds below are applied either way, and the activation result is what
        // the caller gets back.
        mbActivated = UlsRenderer.mUlsMultiTracker.activate(appHashCode) ;
        if(!mbActivated) {
            Log.d("TimeBomb", "UlsFaceTracker failed in key check.");
        } else {
            Log.d("TimeBomb", "UlsFaceTracker succeeded in key check.");
            UlsRenderer.mUlsMultiTracker.initialise();
        }

        // Renderer code can post work to the UI thread through this handler.
        UlsRenderer.mMainThreadHandler = new Handler( activity.getMainLooper() );
        UlsRenderer.mUlsMultiTracker.setTrackMode(UlsTrackerMode.TRACK_COMBINED);
        UlsRenderer.mUlsMultiTracker.setSticky(true);
        UlsRenderer.mUlsMultiTracker.setHighPrecision(true);
        UlsRenderer.mUlsMultiTracker.setTrackerConfidenceThreshold(0.35f, 0.35f);

        // Non-overlapping devices has the problem of up-side down camera frames
        List<String> androidDevices = Arrays.asList("shamu", "angler");
        if (androidDevices.contains(msDeviceName)) {
            UlsGlassesTryOn.fixUpsideDownGlasses();
        }

        // To make special adjustment for specific phone
        if (msDeviceName.equals("bullhead")) UlsRenderer.mbNexus5X = true;
        // 15000 for that one device name and 30000 for all others.
        miMaxFrameRate = msDeviceName.equals("klte") ? 15000 : 30000;

        mShape = new float[mMaxTrackers][];
        mConfidence = new float[mMaxTrackers][];
        mPose = new float[mMaxTrackers][];
        mPupils = new float[mMaxTrackers][];
        mGaze = new float[mMaxTrackers][];
        mPoseQuality = new float[mMaxTrackers];

        // Load CardTracker model once
        UlsFunction.cardTrackerLoadModel(mActivity.getAssets(), mActivity.getCacheDir().getAbsolutePath());

        return mbActivated;
    }


    public static void setPitch(double dInDeg) {
        // Saved so reverseCamera can apply the same pitch again after the camera restarts.
        mdPitchInDegree = dInDeg;
        UlsRenderer.setGlassesPitch(mdPitchInDegree);
    }

    public static void fixUpsideDownGlasses() {
        UlsRenderer.mbRotateAndFlipGlasses = true;
    }

    public static void setLensAlpha(double dAlpha) {
        UlsRenderer.setLensAlpha(dAlpha);
    }

    // allow user to adjust glasses frame shift by moving glasses on X-Y plane
    public static void setGlassesShiftRatio(double dShiftRatio) {
        UlsRenderer.setGlassesShiftRatio(dShiftRatio);
    }

    /**
     * Records the measured pupil distance, its pixel length and the tracker's face scale in the
     * static fields, then returns the renderer's freshly computed scale.
     */
    public static double calGlassesScale(double dPupilsDistMilliMeter, double dPupilsDistPixel, double dFaceScale) {
        mdPupilsDistMilliMeter = dPupilsDistMilliMeter;
        mdPupilsDistPixel = dPupilsDistPixel;
        mdFaceScale = dFaceScale;

        return UlsRenderer.reCalGlassesScale();
    }

    public static void setScale(double dScale) {
        mdManualScale = dScale;
        // Root scale is default scale times 400 over the image width times the manual scale: for a
        // 400-pixel image and manual scale 1.0 it is 1/11, about 0.091; an 800-pixel image at
        // manual scale 2.0 gives the same value. A zero manual scale gives a root scale of zero.
        UlsRenderer.setRootScale(GLASSES_IMG_DEFAULT_SCALE * 400 / miGlassesImgWidthPixel * mdManualScale);
    }

    public static void setGlassesFootFadeOut(boolean bFadeOut) {
        UlsRenderer.mbGlassesFootFadeOut = bFadeOut;
    }

    public static boolean isGlassesShowing() {
        return UlsRenderer.mbShowGlasses;
    }

    public static void showGlasses(boolean bShowGlasses) {
        UlsRenderer.mbShowGlasses = bShowGlasses;
    }

    /**
     * Accepted only while mbGlassesLoaded is true; the call clears the flag, so later calls are
     * ignored until it is set true again. sCubeEnvFiles needs at least six entries, or the copy
     * loop throws ArrayIndexOutOfBoundsException.
     */
    public static void loadGlassesFile(String sLFFile, String sRFFile, String sLensFile, String sFrameFile, String sFrameShadowFile, double dWidthMilliMeter, String[] sCubeEnvFiles) {
        if(mbGlassesLoaded) {
            mbGlassesLoaded = false;

            mdGlassesWidthMilliMeter = dWidthMilliMeter;

            msFileGlassesLF = sLFFile;
            msFileGlassesRF = sRFFile;
            msFileGlassesLens = sLensFile;
            msFileGlassesFrame = sFrameFile;
            msFileGlassesFrameShadow = sFrameShadowFile;

            // get env textures
            for(int iN = 0; iN < mCubeEnvFiles.length; iN++) {
                mCubeEnvFiles[iN] = sCubeEnvFiles[iN];
            }
        }
    }

    /**
     * Depends on mActivity, so it needs initialize to have run first. Below API 23 it returns true
     * without checking anything. Otherwise it returns false at the first permission that is not
     * granted.
     */
    private static boolean checkPermission(String[] permissions) {
        boolean bPermitted = true;
        if (Build.VERSION.SDK_INT >= 23) {
            bPermitted = true;

            int targetSdkVersion = 0;
            try {
                final PackageInfo info = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
                targetSdkVersion = info.applicationInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                for (String permission : permissions)
                    if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED)
                        return bPermitted = false;
            }else{
                // targetSdkVersion < 23
                for (String permission : permissions) {
                    if (PermissionChecker.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED)
                        return bPermitted = false;
                }
            }
        }

        return bPermitted;
    }

    public static boolean startCameraThread(CameraThread cameraThread, boolean bUseFrontCam) {
        // On refusal it returns before changing mbUseFrontCam or any thread state.
        if(!checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}))
            return false;

        mbUseFrontCam = bUseFrontCam;

        // start camera thread
        UlsRenderer.mCameraThread = cameraThread;
        UlsRenderer.mCameraThread.setName("Camera thread");
        UlsRenderer.mCameraThread.start();
        // Waiting here ensures the thread's handler exists before it is used on the next line.
        UlsRenderer.mCameraThread.waitUntilReady();

        UlsRenderer.mCameraThread.getHandler().sendOpenCamera(mCameraWidth, mCameraHeight, mbUseFrontCam);

        // When a render thread is already running, as it is when reverseCamera swaps cameras, its
        // camera surface is reset to match the newly opened camera.
        if (UlsRenderer.mRenderThread != null) {
            RenderHandler rh = UlsRenderer.mRenderThread.getHandler();
            if (rh != null) {
                rh.sendResetCameraSurface();
            }
        }

        return true;
    }

    public static void setCameraErrorCallback(CameraErrorCallback camera_error_callback) {
        CameraThread.setCameraErrorCallback(camera_error_callback);
    }

    /**
     * Does nothing when no camera thread exists, so calling it twice is harmless.
     */
    public static void stopCameraThread() {
        // Notify thread it's time to quit.
        if (UlsRenderer.mCameraThread == null) {
            return;
        }

        UlsRenderer.mCameraThread.getHandler().sendShutdown();
        try {
            // Blocks the caller until the camera thread has processed the shutdown and exited;
            // only after that is the reference cleared and the stable pose released.
            UlsRenderer.mCameraThread.join();
        } catch (InterruptedException ie) {
            // not expected
            throw new RuntimeException("camera thread join in onPause was interrupted");
        }

        UlsRenderer.mCameraThread = null;
        UlsFunction.stablePoseRelease();
    }

    public static boolean startProcessAndRenderThread(ProcessAndRenderThread thdProcessAndRender) {
        Log.d(TAG, "startProcessAndRenderThread()");
        // Returns false without starting anything if startCameraThread has not run or
        // stopCameraThread has cleared the thread.
        if (UlsRenderer.mCameraThread == null) return false;

        // start render thread
        UlsRenderer.mRenderThread = thdProcessAndRender;
        UlsRenderer.mRenderThread.setName("Processing+Render thread");
        UlsRenderer.mRenderThread.start();
        // The handler is fetched only after the thread reports ready; a null handler only skips
        // the surface-created message, and true is still returned.
        UlsRenderer.mRenderThread.waitUntilReady();

        RenderHandler rh = UlsRenderer.mRenderThread.getHandler();
        if (rh != null) {
            rh.sendSurfaceCreated();
        }

        return true;
    }

    public static void stopProcessAndRenderThread() {
        Log.d(TAG, "stopProcessAndRenderThread()");
        // Notify thread it's time to quit.
        if (UlsRenderer.mRenderThread == null) return;
        // If the handler is null, no shutdown is sent and no join happens, but the reference is
        // still cleared.
        RenderHandler rh = UlsRenderer.mRenderThread.getHandler();
        if (rh != null) {
            rh.sendShutdown();
            try {
                UlsRenderer.mRenderThread.join();
            } catch (InterruptedException ie) {
                // not expected
                throw new RuntimeException("renderthread shutdown join was interrupted", ie);
            }
        }
        UlsRenderer.mRenderThread = null;
    }

    public static void onSurfaceChanged(int width, int height) {
        if (UlsRenderer.mRenderThread != null) {
            // The size is stored only while a render thread exists; reverseCamera reuses the
            // stored size to rebuild the projection.
            mSurfaceWidth = width;
            mSurfaceHeight = height;
            RenderHandler rh = UlsRenderer.mRenderThread.getHandler();
            if (rh != null) {
                rh.sendSurfaceChanged(mSurfaceWidth, mSurfaceHeight);
            }
        }
    }

    public static boolean reverseCamera(boolean bFrontCam) {
        stopCameraThread();
        // Updated before the restart, so it holds the requested camera even when startCameraThread
        // returns false.
        mbFrontCamera = bFrontCam;

        boolean bSuccess = startCameraThread(new CameraThread(mActivity), bFrontCam);

        // reset the viewport
        UlsRenderer.ulsrender.setProjectionMatrix(mSurfaceWidth, mSurfaceHeight);

        // reapply the current pitch
        UlsRenderer.setGlassesPitch(mdPitchInDegree);

        mbGlassesLoaded = false;

        return bSuccess;
    }

    // used for glasses
    public static void screenShot(String sFileName) {
        // Only sets a request flag; the renderer reads the name through getScreenShotFileName when
        // it carries out the capture.
        msScreenShotFileName = sFileName;
        UlsRenderer.mbScreenShot = true;
    }

    public static void enableShinyReflection(boolean bEnable) { mbShinyReflection = bEnable; }

    public static void releaseAll() {
        // Clears only these two references; threads, the tracker and the glasses settings are left
        // untouched.
        mHandler = null;
        mActivity = null;
    }

    public static void calculatePupilsDistance(boolean bEnable) {
        mbPDCalculating = bEnable;
        // Both enabling and disabling discard earlier measurements, so each measuring session
        // starts empty.
        UlsFunction.pdReset();
        mListPDMeasure.clear();
    }

    public static boolean isCalculatingPupilsDistance() { return mbPDCalculating; }

    public static void showPitchRollYawDegree(TextView txtPitch, TextView txtRoll, TextView txtYaw) {
        txtPitch.setVisibility(View.VISIBLE);
        txtRoll.setVisibility(View.VISIBLE);
        txtYaw.setVisibility(View.VISIBLE);

        // The three views are made visible here but never filled in by this method.
        UlsRenderer.mbShowPitchRollYaw = true;
    }

    public static final int MSG_CAMERA_COUNT_DOWN = 101;
    public static final int MSG_SHOW_CANNY_IMAGE = 102;
    public static final int MSG_STOP_CALCULATE_PUPILS_DIST = 103;
    public static final int MSG_SCREEN_SHOT_SUCCEED = 104;
    public static final int MSG_SCREEN_SHOT_FILE_ERROR = 105;
    public static final int MSG_FRAME_RATE_PER_SECOND = 106;
    public static final int MSG_RENDERING_TIME = 107;
    /**
     * Shares no value with the codes 101 to 107 above, so all eight message codes are distinct.
     */
    public static final int MSG_SHOW_FACE_PITCH_ROLL_YAW = 100;

    public static boolean mbShinyReflection = false;
}
