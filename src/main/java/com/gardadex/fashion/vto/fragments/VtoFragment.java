/*
 * Runs a live glasses try-on view on a camera surface. onAttach clears an external-storage data
 * folder, refills it from bundled assets and initializes the UlsGlassesTryOn engine with an
 * activation key and a lens model path. When that succeeds, onResume/onPause start and stop the
 * camera thread, and the surface callbacks start and stop the render thread. The parent activity
 * drives the fragment through setListener, loadGlasses, screenShot and reverseCamera, while swipe
 * and vertical-scroll gestures go to the listener and to the engine's shift ratio. Missing storage
 * or camera permission leads to a request, and a denied result shows a dialog that either asks
 * again or finishes the activity.
 */
package com.gardadex.fashion.vto.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.gardadex.fashion.vto.models.Glasses;
import com.gardadex.fashion.vto.utils.DisplayUtils;
import com.beltelor.facetrack.CameraThread;
import com.beltelor.facetrack.ProcessAndRenderThread;
import com.beltelor.facetrack.UlsGlassesTryOn;
import com.beltelor.glassestryon.OnSwipeTouchListener;
import com.beltelor.glassestryon.TouchSurfaceView;
import com.webwag.fashion.vto.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link VtoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VtoFragment extends Fragment implements SurfaceHolder.Callback{
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * carrying any other code are ignored there.
     */
    private static final int PERMISSIONS = 99;
    /**
     * Names both the assets subfolder copied from and the folder created under external storage;
     * getDataPath spells out the same name as a literal.
     */
    private static final String DATA_FOLDER = "ulsdata";
    private static final String LOG_TAG = "VtoFragment";

    /**
     * Frame width per glasses index, read by loadGlassesFiles with mIndexSunglasses; all eight
     * entries are 135.
     */
    private static final double[]   GlassesWidthMilliMeter = {135, 135, 135, 135, 135, 135, 135, 135};
    public static final double      GLASSES_WIDTH_IN_MM = GlassesWidthMilliMeter[0];   //default to 1st glasses
    public static final double      GLASSES_SCALE_DEFAULT = 1.0;
    public static final double      GLASSES_LENS_ALPHA_DEFAULT = 0.3;

    /**
     * Together with the MAX below, bounds the accumulated vertical scroll kept in
     * miVerticalScrollDist to the range -300..0.
     */
    private static final int   		GLASSES_VERTICAL_SCROLL_DISTANCE_MIN = -300;
    private static final int   		GLASSES_VERTICAL_SCROLL_DISTANCE_MAX = 0;
    private static final int    	GLASSES_PITCH_MANUAL_ADJUSTMENT_DEFAULT = -3;
    private static final int    	GLASSES_PITCH_MANUAL_ADJUSTMENT_MIN = -10;

    /**
     * Bundle key written by newInstance and read in onAttach.
     */
    private static final String ARG_ACTIVATION_KEY   = "arg_activation_key";
    private static final String ARG_GLASSES   = "arg_glasses";

    private VtoListener mVtoListener;
    private Activity    mActivity;
    private Glasses     mGlasses;
    private String[]    mLensReflectImgFiles;

    private String      mScreenshotName;

    private TouchSurfaceView	mSurfaceView;

    public interface VtoListener
    {
        void onSwipeRight();

        void onSwipeLeft();

        void onAdjustGlasses();

        void onScreenshot(String filePath, boolean success);
    }

    /**
     * onAttach reads the key from the arguments bundle, so the fragment must be created here (or
     * given equivalent arguments) before it is attached.
     */
    public static VtoFragment newInstance(String activationKey) {
        VtoFragment fragment = new VtoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACTIVATION_KEY, activationKey);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * MSG_SCREEN_SHOT_SUCCEED and MSG_SCREEN_SHOT_FILE_ERROR arrive after
     * UlsGlassesTryOn.screenShot. The handler is registered with setMessageHandler in onAttach.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Both cases report the path stored by the most recent screenShot call, and both skip
            // the callback when no listener is set; other message codes are ignored.
            switch(msg.what)
            {
                case UlsGlassesTryOn.MSG_SCREEN_SHOT_SUCCEED:
                    if (mVtoListener != null)
                    {
                        mVtoListener.onScreenshot(msScreenShotFileName, true);
                    }
                    break;
                case UlsGlassesTryOn.MSG_SCREEN_SHOT_FILE_ERROR:
                    if (mVtoListener != null)
                    {
                        mVtoListener.onScreenshot(msScreenShotFileName, false);
                    }
                    break;
            }
        }
    };

    /**
     * True only after a successful engine initialize or a granted permission result; onResume and
     * onPause do nothing while it is false.
     */
    private boolean mInitOk = false;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A missing key becomes an empty string, which is still passed to initialize.
        String activationKey = getArguments().getString(ARG_ACTIVATION_KEY, "");
        mActivity = (Activity)context;

        // Must run before initialize: it empties the external data folder and copies the
        // non-reflection asset files into it, so the lens path below points into a fresh copy.
        checkDataPath();

        String lensObjectFilePath = getDataPath() + "/lens.obj";
        mInitOk = UlsGlassesTryOn.initialize(mActivity, activationKey, Build.DEVICE, lensObjectFilePath);
        if (!mInitOk) {
	        Toast.makeText(mActivity, R.string.key_failed, Toast.LENGTH_LONG).show();
        } else {
            // Engine options and callbacks are set only after a successful initialize; the
            // camera-error callback turns camera failures into a permission request.
            UlsGlassesTryOn.enableShinyReflection(true);
            UlsGlassesTryOn.setGlassesFootFadeOut(true);
            UlsGlassesTryOn.setMessageHandler(mHandler);
            UlsGlassesTryOn.setCameraErrorCallback(() -> permissionsRequest());
            UlsGlassesTryOn.showGlasses(true);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_vto, container, false);
	    // The layout's surfaceView must be a TouchSurfaceView; registering this fragment as holder
	    // callback ties the render thread to the surface's lifetime.
	    mSurfaceView = (TouchSurfaceView) view.findViewById(R.id.surfaceView);
	    mSurfaceView.getHolder().addCallback(this);
	    mSurfaceView.setOnTouchListener(new OnSwipeTouchListener(mActivity) {

		    @Override
		    public void onSwipeRight()
		    {
			    // Swipes are ignored while the engine is not showing glasses.
			    if (!UlsGlassesTryOn.isGlassesShowing()) return;

			    if(mVtoListener != null)
				    mVtoListener.onSwipeRight();
		    }

		    @Override
		    public void onSwipeLeft()
		    {
			    if (!UlsGlassesTryOn.isGlassesShowing()) return;

			    if(mVtoListener != null)
				    mVtoListener.onSwipeLeft();
		    }

		    @Override
		    public void onVerticalScroll(int distance)
		    {
			    // Clamps the running total, e.g. at -250 a distance of -80 would give -330, so it
			    // stays at -300; any positive distance at 0 keeps it at 0.
			    if(miVerticalScrollDist + distance >= GLASSES_VERTICAL_SCROLL_DISTANCE_MAX)
				    miVerticalScrollDist = GLASSES_VERTICAL_SCROLL_DISTANCE_MAX;
			    else if(miVerticalScrollDist + distance <= GLASSES_VERTICAL_SCROLL_DISTANCE_MIN)
				    miVerticalScrollDist = GLASSES_VERTICAL_SCROLL_DISTANCE_MIN;
			    else
				    miVerticalScrollDist += distance;

			    // Maps the clamped total onto 0..1: 0 gives 0.0, -150 gives 0.5, -300 gives 1.0.
			    // The listener is told before the engine receives the new ratio.
			    double glassesShiftRatio = (GLASSES_VERTICAL_SCROLL_DISTANCE_MAX - miVerticalScrollDist) / (double)(GLASSES_VERTICAL_SCROLL_DISTANCE_MAX - GLASSES_VERTICAL_SCROLL_DISTANCE_MIN);
			    if(mVtoListener != null)
				    mVtoListener.onAdjustGlasses();

			    UlsGlassesTryOn.setGlassesShiftRatio(glassesShiftRatio);
		    }
	    });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // No camera is started after a failed initialize; showing the surface again lets it be
        // recreated, which restarts the render thread in surfaceCreated.
        if (!mInitOk) return;
		startCamera();

        mSurfaceView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera and hides the surface; hiding a SurfaceView destroys its surface, so
        // surfaceDestroyed stops the render thread too.
        if (!mInitOk) return;
        UlsGlassesTryOn.stopCameraThread();

        mSurfaceView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unlike onResume and onPause, this release runs even when initialize failed.
        UlsGlassesTryOn.releaseAll();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Judges the result by the first grant entry plus fresh checks of both permissions, so a
        // request that granted only one still counts as denied.
        if (requestCode == PERMISSIONS) {
            boolean bPermissionsGranted = true;

            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || !isPermissionGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || !isPermissionGranted(android.Manifest.permission.CAMERA))
            {
                bPermissionsGranted = false;
            }

            if (!bPermissionsGranted)
            {
                // Storage is checked before camera, so at most one dialog is shown. Setting
                // mInitOk to true only lets the next onResume start the camera; the engine is not
                // initialized again.
                mInitOk = false;

                if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    displayDialogPermission(R.string.message_need_storage);
                } else if (!isPermissionGranted(Manifest.permission.CAMERA)) {
                    displayDialogPermission(R.string.message_need_camera);
                }
            } else {
                mInitOk = true;
            }
        }
    }

    public void surfaceCreated(SurfaceHolder holder)
	{
		// A new render thread is built on the current holder for every surface creation; a failed
		// start is only logged.
		if (!UlsGlassesTryOn.startProcessAndRenderThread(new ProcessAndRenderThread(mSurfaceView.getHolder(), mActivity)))
			Log.d(LOG_TAG, "UlsGlassesTryOn.startProcessAndRenderThread() failed.");
	}

	public void surfaceChanged(SurfaceHolder holder, int format,
            int width, int height)
    {
    	// The engine gets the new size first; the glasses are reloaded one second later on the
    	// main-thread handler, and that call does nothing if no glasses were loaded yet.
    	UlsGlassesTryOn.onSurfaceChanged(width, height);


        // Need to call onSurfaceChanged(width, height) first
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadGlassesFiles();
            }
        }, 1 * 1000);

    }

    public void surfaceDestroyed(SurfaceHolder holder)
	{
    	// Pairs with surfaceCreated, so the render thread runs only while the surface exists.
    	UlsGlassesTryOn.stopProcessAndRenderThread();
	}

    /**
     * Used as the index into GlassesWidthMilliMeter and never changed in this class, so the width
     * is always that of the first entry.
     */
    private int     mIndexSunglasses = 0;
    /**
     * Starts on the front camera; reverseCamera flips it and startCamera reuses it on each resume,
     * so the choice survives pauses.
     */
    private boolean mbUseFrontCamera = true;
	/**
	 * Running vertical scroll total, kept between -300 and 0 by onVerticalScroll.
	 */
	private int     miVerticalScrollDist = 0;

    private String checkDataPath()
    {
        String dataPath;
        // Deletes each entry directly inside the folder, or creates the folder if it is absent.
        File dataFolder = new File(Environment.getExternalStorageDirectory().toString(), DATA_FOLDER);
        if(dataFolder.exists()) {
            String[] dataFiles = dataFolder.list();
	        if (dataFiles != null) {
                for (String file : dataFiles) {
                    File f = new File(Environment.getExternalStorageDirectory().toString() + File.separator + DATA_FOLDER, file);
                    f.delete();
                }
            }
        }
        else {
            dataFolder.mkdirs();
        }


        // With false, asset files whose names contain "pos-" or "neg-" are left out of the copy.
        checkFiles(dataFolder.getAbsolutePath(), false);
        dataPath = dataFolder.getAbsolutePath();
        return dataPath;
    }

    public static String getDataPath()
    {
        // Same folder as checkDataPath builds, returned as a string path.
        return Environment.getExternalStorageDirectory().toString() + File.separator + "ulsdata";
    }

    private void startCamera()
    {
        // Both permissions are needed; if the camera thread still fails to start, a request is
        // made, and it only asks for permissions that are still missing.
        if (isPermissionGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && isPermissionGranted(android.Manifest.permission.CAMERA)) {

            if (!UlsGlassesTryOn.startCameraThread(new CameraThread(mActivity), mbUseFrontCamera)) {
                permissionsRequest();
            }
        } else {
            permissionsRequest();
        }
    }

    public void setScreenshotName(String screenShotName)
    {
        mScreenshotName = screenShotName;
    }

    private String getScreenshotName()
    {
        // Used when setScreenshotName was never called or was given null.
        if(mScreenshotName != null)
            return mScreenshotName;
        else
            return "VTO_ScreenShot.jpg";
    }

    ////////////////////////////////////////////////call by parent activity///////////////////////////////////////////////
    public void setListener(VtoListener listener)
    {
        mVtoListener = listener;
    }

    private String msScreenShotFileName;
	public void screenShot()
	{
        // The path lives in internal app storage and is kept in a field so mHandler can report it
        // when the engine's reply arrives; a second call before that reply replaces it.
        msScreenShotFileName = getContext().getFilesDir().getPath() + File.separator + getScreenshotName();

        UlsGlassesTryOn.screenShot(msScreenShotFileName);
	}

    public void reverseCamera()
    {
        // The flag is flipped before the engine call, so it stays flipped even when the switch
        // fails.
        mbUseFrontCamera = !mbUseFrontCamera;
        if (!UlsGlassesTryOn.reverseCamera(mbUseFrontCamera)) {
            permissionsRequest();
        }
    }

    public void loadGlasses(Glasses glasses)
    {
        // A null argument leaves the previously loaded glasses in place.
        if(glasses == null)
            return;

        // The glasses' scale, transparency and shadow values go to the engine's scale, lens alpha
        // and pitch respectively.
        mGlasses = glasses;
        UlsGlassesTryOn.setScale(glasses.scale);
        UlsGlassesTryOn.setLensAlpha(glasses.transparency);
        UlsGlassesTryOn.setPitch(glasses.shadow);

        // If even one of the six reflection URIs is null, all six bundled images are used, e.g.
        // glasses missing only uri_negZ still get none of their own images.
        boolean bNeedExposureSampling = (glasses.uri_posX == null || glasses.uri_negX == null
                || glasses.uri_posY == null || glasses.uri_negY == null
                || glasses.uri_posZ == null || glasses.uri_negZ == null) ? true : false;

        String dataPath = getDataPath();
        // Passing true clears the data folder and copies every asset, including the pos-/neg-
        // images that the bundled paths below refer to.
        checkFiles(dataPath, bNeedExposureSampling);

        // Fixed order expected by loadGlassesFile: +X, -X, +Y, -Y, +Z, -Z.
        mLensReflectImgFiles = new String[6];
        if(bNeedExposureSampling) {
            mLensReflectImgFiles[0] = dataPath + "/" + "pos-x.jpg";
            mLensReflectImgFiles[1] = dataPath + "/" + "neg-x.jpg";
            mLensReflectImgFiles[2] = dataPath + "/" + "pos-y.jpg";
            mLensReflectImgFiles[3] = dataPath + "/" + "neg-y.jpg";
            mLensReflectImgFiles[4] = dataPath + "/" + "pos-z.jpg";
            mLensReflectImgFiles[5] = dataPath + "/" + "neg-z.jpg";
        } else {
            mLensReflectImgFiles[0] = glasses.uri_posX;
            mLensReflectImgFiles[1] = glasses.uri_negX;
            mLensReflectImgFiles[2] = glasses.uri_posY;
            mLensReflectImgFiles[3] = glasses.uri_negY;
            mLensReflectImgFiles[4] = glasses.uri_posZ;
            mLensReflectImgFiles[5] = glasses.uri_negZ;
        }

        // Also re-run one second after every surfaceChanged, so the engine receives the glasses
        // again after a resize.
        loadGlassesFiles();
    }

    private void loadGlassesFiles()
    {
        // mGlasses stays null until loadGlasses receives non-null glasses.
        if (mGlasses == null) return;

        // The width argument comes from GlassesWidthMilliMeter at mIndexSunglasses, which gives
        // 135 mm.
        UlsGlassesTryOn.loadGlassesFile(mGlasses.uri_leg_left, mGlasses.uri_leg_right,
                mGlasses.uri_lens, mGlasses.uri_frame,
                mGlasses.uri_shadow, GlassesWidthMilliMeter[mIndexSunglasses],
                mLensReflectImgFiles);
    }
    //////////////////////////////////////////////end of call by parent activity/////////////////////////////////////////

    private void checkFiles(String path, boolean bCopyAllFiles)
    {
        // Deletes only direct entries; File.delete fails on a non-empty subfolder, which then
        // remains.
        File fs = new File(path);
        if(fs.exists()) {
            String[] files = fs.list();
            if (files != null) {
                for (String file : files) {
                    File f = new File(path, file);
                    f.delete();
                }
            }
        }
        else {
            fs.mkdirs();
        }

        // Runs after the folder is empty or newly created, so the copy starts from a clean folder.
        copyFolder(path, bCopyAllFiles);
    }

    private void copyFolder(String destPath, boolean bCopyAllFiles)
    {
        InputStream in = null;
        OutputStream out = null;

        //get apk's assets folder
        AssetManager am = getResources().getAssets();
        try
        {
            // AssetManager.list returns names relative to the given asset folder, so each name is
            // prefixed with DATA_FOLDER when opened.
            String[] files = am.list(DATA_FOLDER);
            for (int i = 0; i < files.length; i++)
            {
                // Example with bCopyAllFiles false: "pos-x.jpg" is skipped, while a file such as
                // "lens.obj" is copied in both modes.
                if (bCopyAllFiles || (!files[i].contains("pos-") && !files[i].contains("neg-")))
                {
                    // A failure on one file is logged and the loop moves on; an exception outside
                    // this block ends the whole copy through the outer catch.
                    try
                    {
                        in = am.open(DATA_FOLDER + "/" + files[i]);
                        out = new FileOutputStream(destPath + "/" + files[i]);
                        copyFile(in, out);
                        out.flush();
                    } catch (IOException ex)
                    {
                        Log.e("copyFolder ERROR", "msg: " + ex.toString());
                    } finally
                    {
                        // Both streams are closed after every file, whether or not the copy
                        // succeeded.
                        try {
                            if (in != null)
                                in.close();
                            if (out != null)
                                out.close();
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.d("VtoFragment", "copy " + destPath + "/" + files[i]);
                }
            }
        }catch (Exception e)
        {
            Log.e("read " + DATA_FOLDER + " ERROR",DATA_FOLDER + " : " + e.toString());
        }
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException
    {
        // Copies in 1 KB chunks until read returns -1; the caller owns the streams and closes
        // them.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1)
        {
            out.write(buffer, 0, read);
        }
    }

    //PERMISSION-------------------------------------------------------
    private void displayDialogPermission(final int iMessageId)
    {
        // OK asks for the permissions again, while Cancel finishes the host activity.
        DisplayUtils.popup(mActivity,
                getString(R.string.app_name),
                getString(iMessageId),
                getString(android.R.string.ok),
                (dialog, which) -> permissionsRequest(),
                getString(android.R.string.cancel),
                (dialog, which) -> mActivity.finish(),
                false);
    }

    private boolean isPermissionGranted(String permission)
    {
        return (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED);
    }

    private void permissionsRequest() {
        // Only the permissions that are not yet granted are requested.
        List<String> requestedPermissions = new ArrayList<>();
        if (!isPermissionGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
            requestedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!isPermissionGranted(android.Manifest.permission.CAMERA))
            requestedPermissions.add(Manifest.permission.CAMERA);

        // Uses the fragment's requestPermissions, so the answer arrives in this fragment's
        // onRequestPermissionsResult with the PERMISSIONS code.
        requestPermissions(requestedPermissions.toArray(new String[requestedPermissions.size()]), PERMISSIONS);
    }

    public void checkPermissions() {
        /* ensure we have storage and camera permissions  */
        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            DisplayUtils.popup(getContext(),
                    R.string.app_name,
                    R.string.storage_needed,
                    R.string.message_need_storage,
                    (dialog, which) -> permissionsRequest(),
                    false);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CAMERA)) {
            DisplayUtils.popup(getContext(),
                    R.string.app_name,
                    R.string.camera_needed,
                    R.string.message_need_camera,
                    (dialog, which) -> permissionsRequest(),
                    false);
        } else {
            permissionsRequest();
        }
    }
    //PERMISSION-------------------------------------------------------
}
