/*
 * Places tracked virtual glasses over a camera face image with OpenGL ES 2.0. It loads the
 * glasses' PNG parts into OpenCV Mats and uploads them into plane meshes plus one OBJ-parsed lens
 * model. Every part is registered in one Group that ulsDrawFrame draws. Per-frame tracker output
 * goes into setTrackParam, which gives every part the same scale, rotation and screen anchor, and
 * adds extra yaw and visibility rules for the two temple pieces. Most state is static and shared
 * with UlsGlassesTryOn and Mesh. Image loading can therefore run on a background thread and also
 * before the constructor has created the Mats; in that case the file paths are parked and read
 * later by initGlassesGear.
 */
package com.beltelor.gl;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.beltelor.facetrack.CameraThread;
import com.beltelor.facetrack.ProcessAndRenderThread;
import com.beltelor.facetrack.UlsGlassesTryOn;
import com.beltelor.multifacetrackerlib.UlsMultiTracker;
import com.webwag.fashion.vto.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.objLoader.OBJParser;
import org.objLoader.TDModelPart;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class UlsRenderer {

	public static final boolean mShowProcTime = false;

	public static ProcessAndRenderThread mRenderThread;
	public static CameraThread mCameraThread;

	private final Group root;
	public static final String TAG = "TrackerFragment";
	protected String getVertexShader(int resourceId){
		return ToolsUtil.readTextFileFromRawResource(mActivityContext, resourceId);
    }
	protected String getFragmentShader(int resourceId){
		return ToolsUtil.readTextFileFromRawResource(mActivityContext, resourceId);
    }

	private OBJParser parser;
 
	/**
	 * Static so the static loaders can reach raw resources; set by the constructor before any mesh
	 * or parser is built, and set to null by releaseAll.
	 */
	private static Context mActivityContext;

	public static SimplePlane planeGlasLens;
	private static SimplePlane planeGlasFrame;
	private static SimplePlane planeGlasFrameShadow;
	private static SimplePlane planeGlasLF;
	private static SimplePlane planeGlasRF;
	private static SimplePlane planeGlasLFShadow;
	private static SimplePlane planeGlasRFShadow;
	public static TDModelPart mTDModelPart;
	/**
	 * Each array holds exactly one Mat and stays null until initGlassesGear runs; loadGlassesFile
	 * checks these nulls to decide whether to load now or park the path.
	 */
	private static Mat[] mGlasLens;
	private static Mat[] mGlasFrame;
	private static Mat[] mGlasFrameShadow;
	private static Mat[] mGlasLF;
	private static Mat[] mGlasRF;
	private static Mat[] mGlasLFShadow;
	private static Mat[] mGlasRFShadow;
	/**
	 * Pending paths written by loadGlassesFile while the Mats are still null; initGlassesGear
	 * loads them and clears each one that loads.
	 */
	private static String msFileGlassesLensToLoad;
	private static String msFileGlassesFrameToLoad;
	private static String msFileGlassesLFToLoad;
	private static String msFileGlassesRFToLoad;
	private static String msFileGlassesFrameShadowToLoad;
	private static float mLensAlpha;
	public static int health;

	public static TextView mProcTimeTextView;

	/**
	 * Private copy of the last pose array, so later changes by the caller do not affect it;
	 * pose[5] from it scales every part.
	 */
	private float[] mPose;

	public static int mProgramHandle;
	public static int mProgramHandleX;
	public static int mProgramHandleCubeEnv;
	public static int mProgramHandleCubeEnvShiny;

	public static boolean mbShowGlasses;
	public static boolean mbUseRecordingHint;
	public static boolean mbShowPitchRollYaw;
	public static boolean mbRotateAndFlipGlasses;
	public static boolean mbNexus5X;

	/**
	 * Radians added to the tracked pitch of every part; its sign depends on the camera mode (see
	 * setGlassesPitch).
	 */
	private static double mdGlassesManualAdjustPitchInRadian;
	private static double mdGlassesManualAdjustPitchInRadianOld;
	/**
	 * Fraction of the way the anchor moves from the landmark midpoint toward a third landmark; 0
	 * keeps the midpoint, and it also tilts the pitch by up to GLASSES_MAX_PITCH_WHEN_SHIFT
	 * degrees.
	 */
	private static double mdGlassesShiftRatio;

	/**
	 * Glasses-image scale set through setRootScale, usually with the result of reCalGlassesScale;
	 * it is multiplied by pose[5] on every tracked frame.
	 */
	private static float ulsScale;
	public static float slashx;
	private Bitmap mypng;
	private Bitmap small_mypng;

	/**
	 * Guards against starting a second loader thread while one is still decoding images.
	 */
	private boolean mbLoadGlassesThreadRunning = false;
	private static boolean mbGlassesFootShadowLoaded;
	public static boolean mbScreenShot;
	public static boolean mbGlassesFootFadeOut;
    
	public static Handler mMainThreadHandler;

	/**
	 * Temple yaw correction is 0.15 rad at a yaw of zero and falls linearly to 0 at a yaw of ±0.25
	 * rad; outside that range no correction is applied.
	 */
	private static final float TEMPLE_YAW_CORRECTION_MAX = 0.15f;
	private static final float TEMPLE_YAW_CORRECTION_RANGE = 0.25f;
	private static final float PERSPECTIVE_CORRECTION = 1.0f;
	private static final int GLASSES_MAX_PITCH_WHEN_SHIFT = 5;
	private static final String LOG_TAG = "UlsRenderer";
	/**
	 * ulsDrawFrame skips this many frames after loadGlassesFile resets the counter to 0, so one
	 * frame is dropped after each glasses change.
	 */
	private static final int SKIP_CAMERA_FRAME_WHEN_CHANGING_GLASSES = 1;
	private static int miSkippedCameraFrameCount;

	public static UlsMultiTracker mUlsMultiTracker;
	public static UlsRenderer ulsrender;
	
	public static int traceFrame;
	/**
	 * Portrait-oriented size (480 wide, 640 high) used for the picture aspect in
	 * setProjectionMatrix; the static pair below is the landscape 640x480 form.
	 */
	public final int mCamW = 480;
	public final int mCamH = 640;
	public static final int mCameraWidth = 640;
	public static final int mCameraHeight = 480;
	
	private float mfFacePoseElement0 = Float.MAX_VALUE;
	private float mfFacePoseElement1 = Float.MAX_VALUE;
	private float mfFacePoseElement2 = Float.MAX_VALUE;

	public Mat mCvMatCannyImg = new Mat();
	float[] p00 = new float[2];
	float[] p01 = new float[2];
	float[] p15 = new float[2];
	float[] p16 = new float[2];
	
	/**
	 * mTDModelPart must be parsed before initGlassesGear, which sets its alpha and rotation and
	 * adds it to the draw group.
	 */
	public UlsRenderer(String objPath, Context mContext) {
		
		mActivityContext = mContext;
		root = new Group();

		parser = new OBJParser(mActivityContext);
		mTDModelPart = parser.parseOBJ(objPath);
		initGlassesGear();
	}

	/**
	 * Must run on the GL thread with a current context; it sets the shared view matrix and fills
	 * the four static program handles that ulsDrawFrame queries.
	 */
	public void ulsSurfaceCreated(GL10 unused, EGLConfig config) {
		
		Log.d("onSurfaceCreated", "GL_RENDERER = " + glGetString(GL_RENDERER));
        Log.d("onSurfaceCreated", "GL_VENDOR = " + glGetString(GL_VENDOR));
        Log.d("onSurfaceCreated", "GL_VERSION = " + glGetString(GL_VERSION));
        Log.i("onSurfaceCreated", "GL_EXTENSIONS = " + glGetString(GL_EXTENSIONS));
        
		glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

		// Position the eye in front of the origin.
		final float eyeX = 0.0f;
		final float eyeY = 0.0f;
		final float eyeZ = -3.5f;

		// We are looking toward the distance
		final float lookX = 0.0f;
		final float lookY = 0.0f;
		final float lookZ = -5.0f;

		// Set our up vector. This is where our head would be pointing were we
		// holding the camera.
		final float upX = 0.0f;
		final float upY = 1.0f;
		final float upZ = 0.0f;

		// Set the view matrix. This matrix can be said to represent the camera
		// position.
		
		Matrix.setLookAtM(Mesh.mViewMatrix, 0, eyeX, eyeY, eyeZ, lookX, lookY,
				lookZ, upX, upY, upZ);

		// Plain textured program used by Mesh's non-X handles.
		final String vertexShader = getVertexShader(R.raw.per_pixel_vertex_shader);
		final String fragmentShader = getFragmentShader(R.raw.per_pixel_fragment_shader);

		mProgramHandle = ToolsUtil.createAndLinkProgram(ToolsUtil.compileShader(GL_VERTEX_SHADER, vertexShader),
				ToolsUtil.compileShader(GL_FRAGMENT_SHADER, fragmentShader),
				new String[] { "a_Position", "a_Color", "a_TexCoordinate" });
        
		final String vertexShaderX = getVertexShader(R.raw.blend_per_pixel_vertex_shader);
		final String fragmentShaderX = getFragmentShader(R.raw.blend_per_pixel_fragment_shader);

		 int vertexShaderXHandle = ToolsUtil.compileShader(GL_VERTEX_SHADER, vertexShaderX);
		 int fragmentShaderXHandle = ToolsUtil.compileShader(GL_FRAGMENT_SHADER, fragmentShaderX);
		
		mProgramHandleX = ToolsUtil.createAndLinkProgram(vertexShaderXHandle, fragmentShaderXHandle,
				new String[] { "a_PositionX", "a_ColorX", "a_TexCoordinateX", "a_TexCoordinateX2" });
		
		checkGLError("Clear GL error code");
		
		// Both cube-environment programs link the same compiled vertex shader and differ only in
		// the fragment shader; ulsDrawFrame picks one using mbShinyReflection.
		final String vertexShaderCubeEnv = getVertexShader(R.raw.cube_env_vs);
		final String fragmentShaderCubeEnv = getFragmentShader(R.raw.cube_env_fs);
		final String fragmentShaderCubeEnvShiny = getFragmentShader(R.raw.cube_env_fs_shiny);

		int vertexShaderEnvHandle = ToolsUtil.compileShader(GL_VERTEX_SHADER, vertexShaderCubeEnv);
		int fragmentShaderEnvHandle = ToolsUtil.compileShader(GL_FRAGMENT_SHADER, fragmentShaderCubeEnv);
		int fragmentShaderEnvShinyHandle = ToolsUtil.compileShader(GL_FRAGMENT_SHADER, fragmentShaderCubeEnvShiny);

		mProgramHandleCubeEnv = ToolsUtil.createAndLinkProgram(vertexShaderEnvHandle, fragmentShaderEnvHandle,
		 		new String[] {"a_PositionX", "a_ColorX", "a_TexCoordinateX", "a_TexCoordinateX2"});
 		mProgramHandleCubeEnvShiny = ToolsUtil.createAndLinkProgram(vertexShaderEnvHandle, fragmentShaderEnvShinyHandle,
 				new String[] {"a_PositionX", "a_ColorX", "a_TexCoordinateX", "a_TexCoordinateX2"});

		checkGLError("Compile shader");
		
	}

	public void ulsSurfaceChanged(GL10 unused, int width, int height) {

		setProjectionMatrix(width, height);
	    
	}

	/**
	 * Fills Mesh's two orthographic projections and its third matrix. For example, on a 1080x1920
	 * screen the picture aspect is 640/480 = 1.333 and the screen aspect is 0.5625, so aspect2 =
	 * 0.75 and the vertical extent is ±1.333.
	 */
	public void setProjectionMatrix(int width, int height){
		
		float picAspect = 1.0f * mCamH / mCamW;
		float screenAspect = (float) width / height;
		float aspect2 = screenAspect * picAspect;
		float n = -50f;
		float f = 100f;
		float l = -1f;
		float r = 1f;
		float t = 1f;
		float b = -1f;
		
		float screenWidth = 1.0f * width;
		float screenHeight = 1.0f * height;
 		// The back camera swaps left and right, which mirrors the camera image horizontally.
 		if (UlsGlassesTryOn.mbUseFrontCam) { 
			Matrix.orthoM(Mesh.mProjectionMatrix, 0, l, r, b / aspect2, t / aspect2, n, f);
		} else {
			Matrix.orthoM(Mesh.mProjectionMatrix, 0, r, l, b / aspect2, t / aspect2, n, f);
		}  
		// The glasses projection keeps x in [-1, 1] and scales y by height/width (1920/1080 gives
		// ±1.778); the back camera swaps bottom and top instead, which flips the glasses
		// vertically.
		if (UlsGlassesTryOn.mbUseFrontCam) {			
			float projRatio = 1.0f;
			Matrix.orthoM(Mesh.mProjectionMatrixGlasses, 0, projRatio * l, projRatio * r, projRatio * b / screenWidth * screenHeight, projRatio * t / screenWidth * screenHeight, n, f);
		} else {
			Matrix.orthoM(Mesh.mProjectionMatrixGlasses, 0, l, r, t / screenWidth * screenHeight, b / screenWidth * screenHeight, n, f);
		}
		perspectiveProjMatrix(Mesh.mPerspectiveMatrixGlasses, -1f, 1f, -1f, 1f, n, f);
				
	}
	
	/**
	 * Writes a row-major 16-float matrix with the scales 2/(r-l), 2/(t-b) and 2/(f-n) on the
	 * diagonal and the offsets -(r+l)/(r-l), -(t+b)/(t-b) and -(f+n)/(f-n) at indices 3, 7 and 11.
	 * With l=-1, r=1, b=-1, t=1, n=-50, f=100 this gives 1, 1, 2/150 and -50/150.
	 */
	private void perspectiveProjMatrix(float[] matrix, float l, float r, float b, float t, float n, float f) {
		matrix[0] = 2.0f / (r - l);
		matrix[1] = 0;
		matrix[2] = 0;
		matrix[3] = -(r + l) / (r - l);
		
		matrix[4] = 0;
		matrix[5] = 2.0f / (t - b);
		matrix[6] = 0;
		matrix[7] = -(t + b) / (t - b);
		
		matrix[8] = 0;
		matrix[9] = 0;
		matrix[10] = 2.0f / (f - n);
		matrix[11] = -(f + n) / (f - n);
		
		matrix[12] = 0;
		matrix[13] = 0;
		matrix[14] = 0;
		matrix[15] = 1;
		
		
	}
	
	/**
	 * Gives the mesh the shared context before adding it to the group that ulsDrawFrame draws.
	 */
	public void addMesh(Mesh mesh) {
		mesh.setContext(mActivityContext);
		root.add(mesh);
	}

	/**
	 * Does nothing when pose is null. Otherwise faceShape is read as interleaved x,y pairs in
	 * pixels of a w by h image, pose[0..2] are angles in radians and pose[5] is a scale. All eight
	 * parts need to exist, so this must not run after releaseAll.
	 */
	public void setTrackParam(int w, int h, float[] faceShape, float[] eyeCenterL, float[] eyeCenterR,
			float[] faceCenterXY, float[] pose, float scale){
		
		if(pose != null){

			mPose = Arrays.copyOf(pose, pose.length);
			
			// The part scale is the tracked face scale times the image scale; pose[5] = 1.2 with
			// ulsScale = 0.5 gives 0.6.
			planeGlasFrame.setUlsTrackScale(mPose[5] * ulsScale);
			planeGlasFrameShadow.setUlsTrackScale(mPose[5] * ulsScale);
			planeGlasLens.setUlsTrackScale(mPose[5] * ulsScale);
			mTDModelPart.setCurveTrackScale(mPose[5] * ulsScale);
			planeGlasLF.setUlsTrackScale(mPose[5] * ulsScale);
			planeGlasRF.setUlsTrackScale(mPose[5] * ulsScale);
			planeGlasLFShadow.setUlsTrackScale(mPose[5] * ulsScale);
			planeGlasRFShadow.setUlsTrackScale(mPose[5] * ulsScale);
			
			float pitchCorrectionForDifferentHeadNum;
			if(mbRotateAndFlipGlasses){
				// The shift ratio adds up to 5 degrees of pitch. A ratio of 0.5 gives 2.5 degrees,
				// about 0.0436 rad, and the sign is negated when mbRotateAndFlipGlasses is set.
				pitchCorrectionForDifferentHeadNum = (float) (-1.0f * mdGlassesShiftRatio * GLASSES_MAX_PITCH_WHEN_SHIFT / 180.0f * Math.PI);
			} else {
				pitchCorrectionForDifferentHeadNum = (float) (mdGlassesShiftRatio * GLASSES_MAX_PITCH_WHEN_SHIFT / 180.0f * Math.PI);
			} 
			// Angles are passed to the planes in degrees (radians times 180/π), with the same
			// pitch sum for every part and a fixed -4 degree offset on the third angle.
			planeGlasFrame.setTrackRotation(pose[0] * 180 / 3.1415927f,
	                (pose[1] + pitchCorrectionForDifferentHeadNum + (float) mdGlassesManualAdjustPitchInRadian) * 180 / 3.1415927f, pose[2] * 180 / 3.1415927f - 4);

			planeGlasFrameShadow.setTrackRotation(pose[0] * 180 / 3.1415927f,
	                (pose[1] + pitchCorrectionForDifferentHeadNum + (float) mdGlassesManualAdjustPitchInRadian) * 180 / 3.1415927f, pose[2] * 180 / 3.1415927f - 4);
			
			planeGlasLens.setTrackRotation(pose[0] * 180 / 3.1415927f,
	                (pose[1] + pitchCorrectionForDifferentHeadNum + (float) mdGlassesManualAdjustPitchInRadian) * 180 / 3.1415927f, pose[2] * 180 / 3.1415927f - 4);

			mTDModelPart.setTrackRotation(pose[0] * 180 / 3.1415927f,
					(pose[1] + pitchCorrectionForDifferentHeadNum + (float) mdGlassesManualAdjustPitchInRadian) * 180 / 3.1415927f, pose[2] * 180 / 3.1415927f - 4);
			
			// The model part also receives the raw radians, with the first angle negated and π/2
			// added to the third.
			mTDModelPart.setTrackRadians(
					-pose[0],
					(pose[1] + pitchCorrectionForDifferentHeadNum + (float) mdGlassesManualAdjustPitchInRadian),
					pose[2] + (float) (Math.PI / 2.0));

 
			// For example pose[0] = 0.1 gives 0.15 - 0.1 * 0.15 / 0.25 = 0.09 rad, which is added
			// to one temple's yaw and subtracted from the other's.
			float templeRotationCorrectionRatio = TEMPLE_YAW_CORRECTION_MAX - Math.abs(pose[0]) * TEMPLE_YAW_CORRECTION_MAX / TEMPLE_YAW_CORRECTION_RANGE;
			float lfYaw, rfYaw;
			// Which temple gets the plus sign flips between front and back camera and again with
			// mbRotateAndFlipGlasses.
			if(UlsGlassesTryOn.mbUseFrontCam){ 
				if((pose[0] < TEMPLE_YAW_CORRECTION_RANGE) && (pose[0] > -TEMPLE_YAW_CORRECTION_RANGE)){
					if(mbRotateAndFlipGlasses){
						lfYaw = pose[0] + templeRotationCorrectionRatio;
						rfYaw = pose[0] - templeRotationCorrectionRatio;
					} else {
						lfYaw = pose[0] - templeRotationCorrectionRatio;
						rfYaw = pose[0] + templeRotationCorrectionRatio;
					}
				} else {
					lfYaw = pose[0];
					rfYaw = pose[0];
				}				
			} else {
				if((pose[0] < TEMPLE_YAW_CORRECTION_RANGE) && (pose[0] > -TEMPLE_YAW_CORRECTION_RANGE)){
					if(mbRotateAndFlipGlasses){
						lfYaw = pose[0] - templeRotationCorrectionRatio;
						rfYaw = pose[0] + templeRotationCorrectionRatio;
					} else {
						lfYaw = pose[0] + templeRotationCorrectionRatio;
						rfYaw = pose[0] - templeRotationCorrectionRatio;
					}
				} else {
					lfYaw = pose[0];
					rfYaw = pose[0];
				}
			}
			
			planeGlasLF.setTrackRotation(
			        lfYaw * 180 / 3.1415927f,
			        (pose[1] + pitchCorrectionForDifferentHeadNum + (float) mdGlassesManualAdjustPitchInRadian) * 180 / 3.1415927f, pose[2] * 180 / 3.1415927f - 4);
			planeGlasRF.setTrackRotation(
			        rfYaw * 180 / 3.1415927f,
			        (pose[1] + pitchCorrectionForDifferentHeadNum + (float) mdGlassesManualAdjustPitchInRadian) * 180 / 3.1415927f, pose[2] * 180 / 3.1415927f - 4);
			planeGlasLFShadow.setTrackRotation(
			        lfYaw * 180 / 3.1415927f,
			        (pose[1] + pitchCorrectionForDifferentHeadNum + (float) mdGlassesManualAdjustPitchInRadian) * 180 / 3.1415927f, pose[2] * 180 / 3.1415927f - 4);
			planeGlasRFShadow.setTrackRotation(
			        rfYaw * 180 / 3.1415927f,
			        (pose[1] + pitchCorrectionForDifferentHeadNum + (float) mdGlassesManualAdjustPitchInRadian) * 180 / 3.1415927f, pose[2] * 180 / 3.1415927f - 4);
			
			// Depth scale is applied once after each reCalGlassesScale, which clears this flag.
			// Setting it here stops the scale from being recomputed every frame.
			if(!UlsGlassesTryOn.mbGlassesFootScaleHasBeenSet){
				if(UlsGlassesTryOn.mbUseFrontCam){ 
					if(mbRotateAndFlipGlasses){
						planeGlasRF.setZScale((float) UlsGlassesTryOn.getGlassesFootScale() * PERSPECTIVE_CORRECTION);
						planeGlasLF.setZScale((float) UlsGlassesTryOn.getGlassesFootScale() * PERSPECTIVE_CORRECTION);
						planeGlasRFShadow.setZScale((float) UlsGlassesTryOn.getGlassesFootScale() * PERSPECTIVE_CORRECTION);
						planeGlasLFShadow.setZScale((float) UlsGlassesTryOn.getGlassesFootScale() * PERSPECTIVE_CORRECTION);
					} else {
						planeGlasRF.setZScale((float) UlsGlassesTryOn.getGlassesFootScale());
						planeGlasLF.setZScale((float) UlsGlassesTryOn.getGlassesFootScale() * PERSPECTIVE_CORRECTION);
						planeGlasRFShadow.setZScale((float) UlsGlassesTryOn.getGlassesFootScale());
						planeGlasLFShadow.setZScale((float) UlsGlassesTryOn.getGlassesFootScale() * PERSPECTIVE_CORRECTION);
					}
				} else {
					if(mbRotateAndFlipGlasses){
						planeGlasRF.setZScale((float) UlsGlassesTryOn.getGlassesFootScale());
						planeGlasLF.setZScale((float) UlsGlassesTryOn.getGlassesFootScale());
						planeGlasRFShadow.setZScale((float) UlsGlassesTryOn.getGlassesFootScale());
						planeGlasLFShadow.setZScale((float) UlsGlassesTryOn.getGlassesFootScale());
					} else {
						planeGlasRF.setZScale((float) UlsGlassesTryOn.getGlassesFootScale() * PERSPECTIVE_CORRECTION);
						planeGlasLF.setZScale((float) UlsGlassesTryOn.getGlassesFootScale());
						planeGlasRFShadow.setZScale((float) UlsGlassesTryOn.getGlassesFootScale() * PERSPECTIVE_CORRECTION);
						planeGlasLFShadow.setZScale((float) UlsGlassesTryOn.getGlassesFootScale());
					}
				}
				UlsGlassesTryOn.mbGlassesFootScaleHasBeenSet = true;
			}
			// Only one temple and its shadow are shown, chosen by the sign of pose[0]. Between
			// -0.02 and 0.02 rad nothing is changed, so the previous choice stays in place and
			// does not flicker near zero yaw.
			if(UlsGlassesTryOn.mbUseFrontCam){ 
				if(pose[0] < -0.02f){ 
					if(mbRotateAndFlipGlasses){
						planeGlasLF.Show(false);
						planeGlasRF.Show(true);
						planeGlasLFShadow.Show(false);
						planeGlasRFShadow.Show(true);
					} else {
						planeGlasLF.Show(true);
						planeGlasRF.Show(false);
						planeGlasLFShadow.Show(true);
						planeGlasRFShadow.Show(false);
					}
				} else if(pose[0] > 0.02f){
					if(mbRotateAndFlipGlasses){
						planeGlasLF.Show(true);
						planeGlasRF.Show(false);
						planeGlasLFShadow.Show(true);
						planeGlasRFShadow.Show(false);	
					} else {
						planeGlasLF.Show(false);
						planeGlasRF.Show(true);
						planeGlasLFShadow.Show(false);
						planeGlasRFShadow.Show(true);	
					}
				}
			} else {
				
				// The test on mbUseFrontCam always holds in this else branch, so only mbNexus5X
				// selects it; yaw below -0.02 shows the left temple here.
				if (mbNexus5X && !UlsGlassesTryOn.mbUseFrontCam){
					if(pose[0] < -0.02f){
						planeGlasLF.Show(true);
						planeGlasRF.Show(false);
						planeGlasLFShadow.Show(true);
						planeGlasRFShadow.Show(false);
					} else if(pose[0] > 0.02f){
						planeGlasLF.Show(false);
						planeGlasRF.Show(true);
						planeGlasLFShadow.Show(false);
						planeGlasRFShadow.Show(true);
					} 
				} else {					
					// Both mbRotateAndFlipGlasses branches show the same temple, so on this path
					// yaw above 0.02 always shows the left temple and yaw below -0.02 the right
					// one.
					if(pose[0] > 0.02f){
						if(mbRotateAndFlipGlasses){
							planeGlasLF.Show(true);
							planeGlasRF.Show(false);
							planeGlasLFShadow.Show(true);
							planeGlasRFShadow.Show(false);	
						} else {
							planeGlasLF.Show(true);
							planeGlasRF.Show(false);
							planeGlasLFShadow.Show(true);
							planeGlasRFShadow.Show(false);	
						}
					} else if(pose[0] < -0.02f){ 
						if(mbRotateAndFlipGlasses){
							planeGlasLF.Show(false);
							planeGlasRF.Show(true);
							planeGlasLFShadow.Show(false);
							planeGlasRFShadow.Show(true);
						} else {
							planeGlasLF.Show(false);
							planeGlasRF.Show(true);
							planeGlasLFShadow.Show(false);
							planeGlasRFShadow.Show(true);
						}
					}
				}
			}
			
			// Anchor at the midpoint of two landmarks, shifted toward a third one by the shift ratio
		    planeGlasFrame.setTrackPostion(((faceShape[54] + faceShape[56]) / 2 + (float) mdGlassesShiftRatio * (faceShape[58] - (faceShape[54] + faceShape[56]) / 2)) * 2 / w - 1, ((faceShape[55] + faceShape[57]) / 2 + (float) mdGlassesShiftRatio * (faceShape[59] - (faceShape[55] + faceShape[57]) / 2)) * 2 / h - 1, 0);	    
		    // Every part gets the same anchor so they move as one. For example w = 480, landmarks
		    // at x = 220 and 260, and ratio 0 give a midpoint of 240, and 240 * 2 / 480 - 1 = 0,
		    // the horizontal centre in normalized coordinates.
		    planeGlasFrameShadow.setTrackPostion(((faceShape[54] + faceShape[56]) / 2 + (float) mdGlassesShiftRatio * (faceShape[58] - (faceShape[54] + faceShape[56]) / 2)) * 2 / w - 1, ((faceShape[55] + faceShape[57]) / 2 + (float) mdGlassesShiftRatio * (faceShape[59] - (faceShape[55] + faceShape[57]) / 2)) * 2 / h - 1, 0);	    
		    planeGlasLens.setTrackPostion(((faceShape[54] + faceShape[56]) / 2 + (float) mdGlassesShiftRatio * (faceShape[58] - (faceShape[54] + faceShape[56]) / 2)) * 2 / w - 1, ((faceShape[55] + faceShape[57]) / 2 + (float) mdGlassesShiftRatio * (faceShape[59] - (faceShape[55] + faceShape[57]) / 2)) * 2 / h - 1, 0);
		    mTDModelPart.setTrackPostion(((faceShape[54] + faceShape[56]) / 2 + (float) mdGlassesShiftRatio * (faceShape[58] - (faceShape[54] + faceShape[56]) / 2)) * 2 / w - 1, ((faceShape[55] + faceShape[57]) / 2 + (float) mdGlassesShiftRatio * (faceShape[59] - (faceShape[55] + faceShape[57]) / 2)) * 2 / h - 1, 0);
		    planeGlasLF.setTrackPostion(((faceShape[54] + faceShape[56]) / 2 + (float) mdGlassesShiftRatio * (faceShape[58] - (faceShape[54] + faceShape[56]) / 2)) * 2 / w - 1, ((faceShape[55] + faceShape[57]) / 2 + (float) mdGlassesShiftRatio * (faceShape[59] - (faceShape[55] + faceShape[57]) / 2)) * 2 / h - 1, 0);	    
		    planeGlasRF.setTrackPostion(((faceShape[54] + faceShape[56]) / 2 + (float) mdGlassesShiftRatio * (faceShape[58] - (faceShape[54] + faceShape[56]) / 2)) * 2 / w - 1, ((faceShape[55] + faceShape[57]) / 2 + (float) mdGlassesShiftRatio * (faceShape[59] - (faceShape[55] + faceShape[57]) / 2)) * 2 / h - 1, 0);	    
		    planeGlasLFShadow.setTrackPostion(((faceShape[54] + faceShape[56]) / 2 + (float) mdGlassesShiftRatio * (faceShape[58] - (faceShape[54] + faceShape[56]) / 2)) * 2 / w - 1, ((faceShape[55] + faceShape[57]) / 2 + (float) mdGlassesShiftRatio * (faceShape[59] - (faceShape[55] + faceShape[57]) / 2)) * 2 / h - 1, 0);  
		    planeGlasRFShadow.setTrackPostion(((faceShape[54] + faceShape[56]) / 2 + (float) mdGlassesShiftRatio * (faceShape[58] - (faceShape[54] + faceShape[56]) / 2)) * 2 / w - 1, ((faceShape[55] + faceShape[57]) / 2 + (float) mdGlassesShiftRatio * (faceShape[59] - (faceShape[55] + faceShape[57]) / 2)) * 2 / h - 1, 0);  
		}
		
	}
	
	/**
	 * Per-frame draw on the GL thread. A glasses change starts a background load. Frames are
	 * skipped right after a change. Then shader locations are refreshed into Mesh's static handles
	 * and the whole group is drawn.
	 */
	public void ulsDrawFrame(GL10 unused) {
		
		// Loading starts only when a temple file is named and loading is not yet done. While the
		// loader thread runs, each frame returns here without drawing.
		if (UlsGlassesTryOn.msFileGlassesLF != null && !UlsGlassesTryOn.mbGlassesLoaded) {
			if (mbLoadGlassesThreadRunning == true) {
				return;
			}
			mbLoadGlassesThreadRunning = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					loadGlassesFile();
					UlsGlassesTryOn.mbGlassesLoaded = true;
					mbLoadGlassesThreadRunning = false;
				}
			}).start();
		}
		// loadGlassesFile resets the counter to 0, so the frame after a load is dropped.
		if (miSkippedCameraFrameCount < SKIP_CAMERA_FRAME_WHEN_CHANGING_GLASSES) {
			++miSkippedCameraFrameCount;
			return;
		}

		// Blending with GL_ONE for the source and one-minus-source-alpha for the destination
		// expects colours already multiplied by their alpha.
		glEnable(GL_BLEND);
		glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);		
		
		// Locations are looked up again every frame into Mesh's static handle fields, which all
		// meshes read when drawing.
		Mesh.mMVPMatrixHandle = glGetUniformLocation(mProgramHandle, "u_MVPMatrix");
		Mesh.mTextureUniformHandle = glGetUniformLocation(mProgramHandle, "u_Texture");
		Mesh.mPositionHandle = glGetAttribLocation(mProgramHandle, "a_Position");
		Mesh.mColorHandle = glGetAttribLocation(mProgramHandle, "a_Color");
		Mesh.mNoMatPtHandle = glGetAttribLocation(mProgramHandle, "a_NoMatrixPt");
		Mesh.mDefMatPtHandle = glGetUniformLocation(mProgramHandle, "u_DefMatrix");
		Mesh.mTextureCoordinateHandle = glGetAttribLocation(mProgramHandle, "a_TexCoordinate");
        // The X handles must come from the same program the meshes will use, so the shiny and
        // normal programs each have a full set of lookups.
        if(UlsGlassesTryOn.mbShinyReflection){
			Mesh.mMVPMatrixHandleX = glGetUniformLocation(mProgramHandleCubeEnvShiny, "u_MVPMatrixX");
			Mesh.mMVMatrixHandleX = glGetUniformLocation(mProgramHandleCubeEnvShiny, "u_MVMatrixX");
			Mesh.mTextureUniformHandleX = glGetUniformLocation(mProgramHandleCubeEnvShiny, "u_TextureX");
			Mesh.mTextureUniformHandle2X = glGetUniformLocation(mProgramHandleCubeEnvShiny, "u_Texture2X");
			Mesh.mPositionHandleX = glGetAttribLocation(mProgramHandleCubeEnvShiny, "a_PositionX");
			Mesh.mColorHandleX = glGetAttribLocation(mProgramHandleCubeEnvShiny, "a_ColorX");
			Mesh.mTextureCoordinateHandleX = glGetAttribLocation(mProgramHandleCubeEnvShiny, "a_TexCoordinateX");
			Mesh.mTextureCoordinateHandle2X = glGetAttribLocation(mProgramHandleCubeEnvShiny, "a_TexCoordinate2X");
        	Mesh.mUniformHandleWH = glGetUniformLocation(mProgramHandleCubeEnvShiny, "u_DevWH");
        	Mesh.mEnvRotateHandle = glGetAttribLocation(mProgramHandleCubeEnvShiny, "a_Rotation");
        	Mesh.mEnvMoveHandle = glGetAttribLocation(mProgramHandleCubeEnvShiny, "a_Move");
           	Mesh.mTextureCenterPosHandle = glGetAttribLocation(mProgramHandleCubeEnvShiny, "a_mid");
			Mesh.mScaleHandle = glGetAttribLocation(mProgramHandleCubeEnvShiny, "a_scale");     					
			Mesh.mswitchHandle = glGetAttribLocation(mProgramHandleCubeEnvShiny, "a_Setting");
				
        }
        else
        {
        	Mesh.mMVPMatrixHandleX = glGetUniformLocation(mProgramHandleCubeEnv, "u_MVPMatrixX");
        	Mesh.mMVMatrixHandleX = glGetUniformLocation(mProgramHandleCubeEnv, "u_MVMatrixX");
        	Mesh.mTextureUniformHandleX = glGetUniformLocation(mProgramHandleCubeEnv, "u_TextureX");
        	Mesh.mTextureUniformHandle2X = glGetUniformLocation(mProgramHandleCubeEnv, "u_Texture2X");
    		Mesh.mPositionHandleX = glGetAttribLocation(mProgramHandleCubeEnv, "a_PositionX");
    		Mesh.mColorHandleX = glGetAttribLocation(mProgramHandleCubeEnv, "a_ColorX");
        	Mesh.mTextureCoordinateHandleX = glGetAttribLocation(mProgramHandleCubeEnv, "a_TexCoordinateX");
        	Mesh.mTextureCoordinateHandle2X = glGetAttribLocation(mProgramHandleCubeEnv, "a_TexCoordinate2X");
        	Mesh.mUniformHandleWH = glGetUniformLocation(mProgramHandleCubeEnv, "u_DevWH");
        	Mesh.mEnvRotateHandle = glGetAttribLocation(mProgramHandleCubeEnv, "a_Rotation");
           	Mesh.mEnvMoveHandle = glGetAttribLocation(mProgramHandleCubeEnv, "a_Move");
           	Mesh.mTextureCenterPosHandle = glGetAttribLocation(mProgramHandleCubeEnv, "a_mid");
			Mesh.mScaleHandle = glGetAttribLocation(mProgramHandleCubeEnv, "a_scale"); 
			Mesh.mswitchHandle = glGetAttribLocation(mProgramHandleCubeEnv, "a_Setting");   
        }
			 
        root.draw(unused);
        
	}

	 
	/**
	 * Builds the eight drawable parts with empty Mats and registers seven of them in the group. It
	 * then loads any paths parked by an earlier loadGlassesFile call, creates the temple shadows
	 * if the left temple image has pixels, and uploads the images with setGlassesImage(0).
	 */
	private void initGlassesGear(){
		// Four corners of a plane at x = 1 running from z = 0 to z = -2, used for the left temple
		// and its shadow; the right temple set below uses x = -1.
		float[] defMat = {
			1.0f, -1.0f, 0.0f,
			1.0f, -1.0f, -2.0f,
			1.0f, 1.0f, 0.0f,
			1.0f, 1.0f, -2.0f,
		};
		mGlasLF = new Mat[1];
		for (int i=0; i<mGlasLF.length; i++) {
			mGlasLF[i] = new Mat();
		}
		
		planeGlasLF = new SimplePlane(1.0f, 1.0f);
		planeGlasLF.setDefRotation(0.0f, 0.0f, 180.0f);
		planeGlasLF.setDefVertices(defMat);
		planeGlasLF.setTestIdx(5);
		addMesh(planeGlasLF);
				
		mGlasLFShadow = new Mat[1];
		for (int i=0; i < mGlasLFShadow.length; i++) {
			mGlasLFShadow[i] = new Mat();
		}
						
		planeGlasLFShadow = new SimplePlane(1.0f, 1.0f);
		planeGlasLFShadow.setDefRotation(0.0f, 0.0f, 180.0f);
		planeGlasLFShadow.setDefVertices(defMat);
		planeGlasLFShadow.setTestIdx(5);
		addMesh(planeGlasLFShadow);
		
		defMat = new float[]{
			-1.0f, -1.0f, 0.0f,
			-1.0f, -1.0f, -2.0f,
			-1.0f, 1.0f, 0.0f,
			-1.0f, 1.0f, -2.0f,
		};
		mGlasRF = new Mat[1];
		for (int i=0; i < mGlasRF.length; i++) {
			mGlasRF[i] = new Mat();
		}
		
		planeGlasRF = new SimplePlane(1.0f, 1.0f);
		planeGlasRF.setDefRotation(0.0f, 0.0f, 180.0f);
		planeGlasRF.setDefVertices(defMat);
		planeGlasRF.setTestIdx(6);
		addMesh(planeGlasRF);
		
		mGlasRFShadow = new Mat[1];
		for (int i=0; i < mGlasRFShadow.length; i++) {
			mGlasRFShadow[i] = new Mat();
		}
		
		planeGlasRFShadow = new SimplePlane(1.0f, 1.0f);
		planeGlasRFShadow.setDefRotation(0.0f, 0.0f, 180.0f);
		planeGlasRFShadow.setDefVertices(defMat);
		planeGlasRFShadow.setTestIdx(6);
		addMesh(planeGlasRFShadow);
		
		mGlasLens = new Mat[1];
		for (int i=0; i<mGlasLens.length; i++) {
			mGlasLens[i] = new Mat();
		}
		
		// The lens plane is configured and still receives textures and tracking, but it is not
		// added to the group; the lens image is drawn through mTDModelPart.
		planeGlasLens = new SimplePlane(1.0f, 1.0f);
		planeGlasLens.setDefRotation(0.0f, 0.0f, 180.0f);
		planeGlasLens.setTestIdx(33);
		planeGlasLens.setAlpha(mLensAlpha);
		
		// mLensAlpha is static, so a value set through setLensAlpha before construction is applied
		// here.
		mTDModelPart.setAlpha(mLensAlpha);
		mTDModelPart.setDefRotation(0.0f, 0.0f, 0.0f);
		mTDModelPart.setTestIdx(3);
		addMesh(mTDModelPart);
		 
		mGlasFrameShadow = new Mat[1];
		for (int i=0; i < mGlasFrameShadow.length; i++) {
			mGlasFrameShadow[i] = new Mat();
		}
	
		planeGlasFrameShadow = new SimplePlane(1.0f, 1.0f);
		planeGlasFrameShadow.setDefRotation(0.0f, 0.0f, 180.0f);
		planeGlasFrameShadow.setTestIdx(1);
		addMesh(planeGlasFrameShadow);
 
		mGlasFrame = new Mat[1];
		for (int i=0; i < mGlasFrame.length; i++) {
			mGlasFrame[i] = new Mat();
		}
	 
		planeGlasFrame = new SimplePlane(1.0f, 1.0f);
		planeGlasFrame.setDefRotation(0.0f, 0.0f, 180.0f);
		planeGlasFrame.setTestIdx(1);	
		addMesh(planeGlasFrame);

		// A path is cleared only when its file loads, so a failed load leaves the path set.
		if (msFileGlassesLFToLoad != null) {
			if (loadPngFile(msFileGlassesLFToLoad, mGlasLF[0])) {
				if (mbGlassesFootFadeOut) {
					glassesFootFadeOut(mGlasLF[0], true);
				}
				// The left temple and the frame are mirrored around the vertical axis after
				// loading; the right temple is used as loaded.
				Core.flip(mGlasLF[0], mGlasLF[0], 1);
				msFileGlassesLFToLoad = null;
			}
		}
		if (msFileGlassesRFToLoad != null) {
			if (loadPngFile(msFileGlassesRFToLoad, mGlasRF[0])) {
				if (mbGlassesFootFadeOut) {
					glassesFootFadeOut(mGlasRF[0], false);
				}
				msFileGlassesRFToLoad = null;
			}
		}
		if (msFileGlassesLensToLoad != null) {
			if (loadPngFile(msFileGlassesLensToLoad, mGlasLens[0])) {
				msFileGlassesLensToLoad = null;
			}
		} 
		
		if (msFileGlassesFrameToLoad != null) {
			if (loadPngFile(msFileGlassesFrameToLoad, mGlasFrame[0])) {
				Core.flip(mGlasFrame[0], mGlasFrame[0], 1);
				msFileGlassesFrameToLoad = null;
			}
		}
		if (msFileGlassesFrameShadowToLoad != null && !msFileGlassesFrameShadowToLoad.isEmpty()) {
			if (loadPngFile(msFileGlassesFrameShadowToLoad, mGlasFrameShadow[0])) {
				Core.flip(mGlasFrameShadow[0], mGlasFrameShadow[0], 1);
				msFileGlassesFrameShadowToLoad = null;
			}
		}		
		
		// Shadow images are sized to the left temple image, so they can only be built once that
		// image has width and height.
		if (!mbGlassesFootShadowLoaded) {
			if ((mGlasLF[0].cols() > 0) && (mGlasLF[0].rows() > 0)) {
				loadGlassesFootShadow(mGlasLFShadow[0], mGlasRFShadow[0], mGlasLF[0].cols(), mGlasLF[0].rows());
				mbGlassesFootShadowLoaded = true;
			}
		}

	    setGlassesImage(0);
	    
	}

	/**
	 * Static so the loader thread can call it. It loads every part named in UlsGlassesTryOn into
	 * the existing Mats, or parks the path when the Mats do not exist yet. Then it rebuilds the
	 * shadows, uploads the images, rescales when the frame loaded, and reloads the
	 * cube-environment textures.
	 */
	public static void loadGlassesFile() {
		int iWidth = 0;
		miSkippedCameraFrameCount = 0;
		// A null array means initGlassesGear has not run, so the path is kept for it instead of
		// loaded.
		if (mGlasLF != null) {
			if (loadPngFile(UlsGlassesTryOn.msFileGlassesLF, mGlasLF[0])) {
				if (mbGlassesFootFadeOut) {
					glassesFootFadeOut(mGlasLF[0], true);
				}
				Core.flip(mGlasLF[0], mGlasLF[0], 1);
			}
		} else {
			msFileGlassesLFToLoad = UlsGlassesTryOn.msFileGlassesLF;
		}
		if (mGlasRF != null) {
			if (loadPngFile(UlsGlassesTryOn.msFileGlassesRF, mGlasRF[0])) {
				if (mbGlassesFootFadeOut) {
					glassesFootFadeOut(mGlasRF[0], false);
				}
			}
		} else {
			msFileGlassesRFToLoad = UlsGlassesTryOn.msFileGlassesRF;
		}
		if (mGlasLens != null) {
			loadPngFile(UlsGlassesTryOn.msFileGlassesLens, mGlasLens[0]);
		} else {
			msFileGlassesLensToLoad = UlsGlassesTryOn.msFileGlassesLens;
		}
		if (mGlasFrame != null) {
			if (loadPngFile(UlsGlassesTryOn.msFileGlassesFrame, mGlasFrame[0])) {
				Core.flip(mGlasFrame[0], mGlasFrame[0], 1);
				// iWidth stays 0 when the frame image fails to load, and then the previous
				// miGlassesImgWidthPixel and scale below are kept.
				iWidth = mGlasFrame[0].cols();
			}
		} else {
			msFileGlassesFrameToLoad = UlsGlassesTryOn.msFileGlassesFrame;
		}
		// A null or empty frame-shadow name also goes to the else branch, which parks that value
		// even when the Mats exist.
		if (mGlasFrameShadow != null && UlsGlassesTryOn.msFileGlassesFrameShadow != null && !UlsGlassesTryOn.msFileGlassesFrameShadow.isEmpty()) {
			if (loadPngFile(UlsGlassesTryOn.msFileGlassesFrameShadow, mGlasFrameShadow[0])) {
				Core.flip(mGlasFrameShadow[0], mGlasFrameShadow[0], 1);
			}
		} else {
			msFileGlassesFrameShadowToLoad = UlsGlassesTryOn.msFileGlassesFrameShadow;
		}
		// Shadows are rebuilt on every load so their size follows the new left temple image.
		if ((mGlasLFShadow != null) && (mGlasRFShadow != null)) {
			if ((mGlasLF[0].cols() > 0) && (mGlasLF[0].rows() > 0)) {
				loadGlassesFootShadow(mGlasLFShadow[0], mGlasRFShadow[0], mGlasLF[0].cols(), mGlasLF[0].rows());
				mbGlassesFootShadowLoaded = true;
			}
		}
		// The upload runs only when all five Mat arrays exist; otherwise initGlassesGear uploads
		// the images later.
		if ((mGlasLF != null) && (mGlasRF != null) && (mGlasLens != null) && (mGlasFrame != null) && (mGlasFrameShadow != null)) {			
	    	setGlassesImage(0); 
		}
		if (iWidth > 0) {
			UlsGlassesTryOn.miGlassesImgWidthPixel= iWidth;
			setRootScale(reCalGlassesScale());
		}

		// Runs even when some glasses images failed; its result is not checked here.
		LoadCubeEnvTexs();

	}

	/**
	 * Only index 0 exists in the one-element arrays. Nothing happens when any part is null, for
	 * example after releaseAll. Temples and their shadows use the in-Z size form because their
	 * planes run along Z.
	 */
	public static void setGlassesImage(int i) {
		if (planeGlasLF != null && planeGlasRF != null && planeGlasLens != null && mTDModelPart != null && planeGlasFrame != null && planeGlasFrameShadow != null && planeGlasLFShadow!= null && planeGlasRFShadow!= null) {
			planeGlasLF.loadPixels(mGlasLF[i]);
			planeGlasLF.setVerticesWHScaleInZ(mGlasLF[i].cols(), mGlasLF[i].rows());
			planeGlasRF.loadPixels(mGlasRF[i]);
			planeGlasRF.setVerticesWHScaleInZ(mGlasRF[i].cols(), mGlasRF[i].rows());
			planeGlasLens.loadPixels(mGlasLens[i]); 
			planeGlasLens.setVerticesWHScale(mGlasLens[i].cols(), mGlasLens[i].rows());
			mTDModelPart.loadPixels(mGlasLens[i]);
			mTDModelPart.setCurveVerticesWHScale(mGlasLens[i].cols(), mGlasLens[i].rows()); 
			planeGlasFrame.loadPixels(mGlasFrame[i]);
			planeGlasFrame.setVerticesWHScale(mGlasFrame[i].cols(), mGlasFrame[i].rows());	
			planeGlasFrameShadow.loadPixels(mGlasFrameShadow[i]);
			planeGlasFrameShadow.setVerticesWHScale(mGlasFrameShadow[i].cols(), mGlasFrameShadow[i].rows());	
			planeGlasLFShadow.loadPixels(mGlasLFShadow[i]);
			planeGlasLFShadow.setVerticesWHScaleInZ(mGlasLFShadow[i].cols(), mGlasLFShadow[i].rows());
			planeGlasRFShadow.loadPixels(mGlasRFShadow[i]);
			planeGlasRFShadow.setVerticesWHScaleInZ(mGlasRFShadow[i].cols(), mGlasRFShadow[i].rows());
		}
	} 

	/**
	 * The new scale takes effect in the next setTrackParam call.
	 */
	public static void setRootScale(double dScale) {
		ulsScale = (float) dScale;
	}
	
	/**
	 * The value is stored even when no lens part exists yet; initGlassesGear applies the stored
	 * value to the parts it creates.
	 */
	public static void setLensAlpha(double dLensAlpha) {
		mLensAlpha = (float) dLensAlpha;
		if (planeGlasLens != null) {
			planeGlasLens.setAlpha(mLensAlpha);
		}
		if (mTDModelPart != null) {
			mTDModelPart.setAlpha(mLensAlpha);
		}
	}

	/**
	 * Angle in degrees of the vector from the other point to the centre, from atan2. A centre at
	 * (0,0) with the other point at (1,0) gives atan2(0, -1) = 180.
	 */
	public float getAngle(float centerX, float centerY, float anotherX, float anotherY) {
        float tsin = centerY - anotherY;
        float tcos = centerX - anotherX;
        float tang = (float) Math.toDegrees(Math.atan2(tsin, tcos));
        return tang;
	}
 
	private void loadpng(Bitmap mypng, String pngname) {
		BitmapFactory.decodeFile(pngname);
	}
  
	/**
	 * Converts degrees to radians, with a sign that depends on the mode checked first: negated
	 * when mbRotateAndFlipGlasses is set, positive for the mbNexus5X back-camera case and for the
	 * front camera, otherwise negated. 10 degrees gives ±0.1745 rad.
	 */
	public static void setGlassesPitch(double dPitch){
		if(mbRotateAndFlipGlasses){
			mdGlassesManualAdjustPitchInRadian = -1.0f * dPitch / 180.0f * Math.PI;
		} else if(mbNexus5X && !UlsGlassesTryOn.mbUseFrontCam) {
			mdGlassesManualAdjustPitchInRadian = dPitch / 180.0f * Math.PI;
		} else if(UlsGlassesTryOn.mbUseFrontCam){
			mdGlassesManualAdjustPitchInRadian = dPitch / 180.0f * Math.PI;
		}else {
			mdGlassesManualAdjustPitchInRadian = -1.0f * dPitch / 180.0f * Math.PI;
		}
	}

	public static void setGlassesShiftRatio(double dRatio) {
		mdGlassesShiftRatio = dRatio; 
	}
	
	/**
	 * mbUseRecordingHint is true only for an exact, case-sensitive match with one of the six
	 * listed device codes.
	 */
	public static void setDevice(String sDevice){
		final List<String> androidDevices = Arrays.asList("mako", "grouper", "tilapia", "flo", "deb", "manta");
		
		mbUseRecordingHint = androidDevices.contains(sDevice);
	}
	
 
	/**
	 * Decodes the file as ARGB_8888, flips it vertically and converts it into targetMat. It
	 * returns false when anything throws, including a null bitmap when the file cannot be decoded,
	 * and callers then skip their flip and fade steps.
	 */
	private static boolean loadPngFile(String sFilePath, Mat targetMat) {
		Bitmap mypng = null;
		Bitmap inBitmap = null;
		File imgFile = new File(sFilePath);
		
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inPreferredConfig = Bitmap.Config.ARGB_8888;
		try {			
			mypng = BitmapFactory.decodeFile(imgFile.getPath(), o);
			android.graphics.Matrix matrix = new android.graphics.Matrix();
			// A scale of -1 in y turns the image upside down, so row 0 of the Mat holds the
			// image's bottom row.
			matrix.preScale(1.0f, -1.0f);
			inBitmap = Bitmap.createBitmap(mypng, 0, 0, mypng.getWidth(), mypng.getHeight(), matrix, true);
			
			targetMat.create(inBitmap.getHeight(), inBitmap.getWidth(), CvType.CV_8U);
			Utils.bitmapToMat(inBitmap, targetMat);
			mypng.recycle();
			inBitmap.recycle();
			return true;
		} catch (Exception e) {
			Log.e(LOG_TAG, "Failed in loading glasses file: " + sFilePath);
			if(mypng != null)
				mypng.recycle();
			if(inBitmap!=null)
				inBitmap.recycle();
			return false;
		}
	}
	
	private static void closeStream(InputStream stream) {
		try {
			stream.close();
		} catch (IOException e) {
			Log.e(LOG_TAG, "Failed in closing stream.");
		}
	}

	/**
	 * Decodes the left and right shadow images from raw resources, flips each vertically and
	 * stretches it to the size of the left temple image. An exception on the left side returns
	 * before the right side is tried.
	 */
	private static void loadGlassesFootShadow(Mat matLeftImg, Mat matRightImg, int iDstWidth, int iDstHeight) {
		final int GLASSES_FOOT_SHADOW_IMG_WIDTH = 400;
		final int GLASSES_FOOT_SHADOW_IMG_HEIGHT = 165;
		Bitmap mypng = null;
		Bitmap inBitmap = null;
		Bitmap dstBitmap = null;
		
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inPreferredConfig = Bitmap.Config.ARGB_8888;
		
		android.graphics.Matrix matrix = new android.graphics.Matrix();
		matrix.preScale(1.0f, -1.0f);
		
		// Decoding is limited to this 400x165 region, and the size check below rejects any result
		// of another size.
		Rect rectSrc = new Rect(0, 0, GLASSES_FOOT_SHADOW_IMG_WIDTH, GLASSES_FOOT_SHADOW_IMG_HEIGHT);
		
		
		try {
			InputStream isShadow = mActivityContext.getResources().openRawResource(R.raw.glasses_leg_shadow_left);
			try {
				mypng = BitmapFactory.decodeStream(isShadow, rectSrc, o);
			} finally {
				closeStream(isShadow);
			}
			// An unexpected left image is skipped and the right one is still loaded
			if (mypng != null && mypng.getWidth() == GLASSES_FOOT_SHADOW_IMG_WIDTH && mypng.getHeight() == GLASSES_FOOT_SHADOW_IMG_HEIGHT) {
				inBitmap = Bitmap.createBitmap(mypng, 0, 0, mypng.getWidth(), mypng.getHeight(), matrix, true);
				
				// The 400x165 shadow is stretched to the full destination size, so it does not
				// keep its own aspect ratio.
				dstBitmap = Bitmap.createBitmap(iDstWidth, iDstHeight, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(dstBitmap);
				
				canvas.drawBitmap(inBitmap, new Rect(0, 0, inBitmap.getWidth(), inBitmap.getHeight()), new Rect(0, 0, iDstWidth, iDstHeight), null);
				
				matLeftImg.create(dstBitmap.getHeight(), dstBitmap.getWidth(), CvType.CV_8U);
				
				Utils.bitmapToMat(dstBitmap, matLeftImg);
				mypng.recycle();
				inBitmap.recycle();
				dstBitmap.recycle();
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "Failed in loading glasses foot shadow.");
			if (mypng != null) {
				mypng.recycle();
			}
			if (inBitmap != null) {
				inBitmap.recycle();
			}
			if (dstBitmap != null) {
				dstBitmap.recycle();
			}
			return;
		}
		
		try {
			InputStream isShadow = mActivityContext.getResources().openRawResource(R.raw.glasses_leg_shadow_right);
			try {
				mypng = BitmapFactory.decodeStream(isShadow, rectSrc, o);
			} finally {
				closeStream(isShadow);
			}
			// An unexpected right image returns before the Mat is written, so the previous right
			// shadow is kept.
			if (mypng == null || mypng.getWidth() != GLASSES_FOOT_SHADOW_IMG_WIDTH || mypng.getHeight() != GLASSES_FOOT_SHADOW_IMG_HEIGHT) {
				return;
			}
			inBitmap = Bitmap.createBitmap(mypng, 0, 0, mypng.getWidth(), mypng.getHeight(), matrix, true);
			
			dstBitmap = Bitmap.createBitmap(iDstWidth, iDstHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(dstBitmap);
			canvas.drawBitmap(inBitmap, new Rect(0, 0, inBitmap.getWidth(), inBitmap.getHeight()), new Rect(0, 0, iDstWidth, iDstHeight), null);
			
			matRightImg.create(dstBitmap.getHeight(), dstBitmap.getWidth(), CvType.CV_8U);
			
			Utils.bitmapToMat(dstBitmap, matRightImg);
			mypng.recycle();
			inBitmap.recycle();
			dstBitmap.recycle();
		} catch (Exception e) {
			Log.e(LOG_TAG, "Failed in loading glasses foot shadow.");
			if (mypng != null) {
				mypng.recycle();
			}
			if (inBitmap != null) {
				inBitmap.recycle();
			}
			if (dstBitmap != null) {
				dstBitmap.recycle();
			}
			return;
		}
				
	}
	
	/**
	 * Rewrites the alpha channel of a 4-channel image so the temple fades along its length. The
	 * left image ramps from 0 up to full and the right from full down to 0, over half of the
	 * visible width. The result is merged back into mat in place.
	 */
	private static void glassesFootFadeOut(Mat mat, boolean bIsLeftFootImg) {
		List<Mat> mats = new ArrayList<Mat>(4);
		int iFrom;
		int iTo;
		double dFrom;
		double dTo;
		double[] adAlpha;
		int i, j;
		double dColorIncrement;
		Core.split(mat, mats);
		// Images without an alpha channel are left unchanged.
		if (mats.size() < 4) {
			return;
		}
		Mat matShade = mats.get(3).clone();
		matShade.convertTo(matShade, CvType.CV_64FC3);
		// The alpha plane is read into a row-major array, so pixel (row i, column j) is at cols *
		// i + j.
		adAlpha = new double[(int)(matShade.total() * matShade.channels())];
		matShade.get(0, 0, adAlpha);
		dFrom = 1.0;
		dTo = 0.0;
		iTo = mat.cols();
		iFrom = 0;
		if (bIsLeftFootImg) {
			dFrom = 0.0;
			dTo = 1.0;
			boolean bFoundFirstColumn = false;
			// Scans column by column and stops at the first column that has any non-transparent
			// pixel.
			for (j = 0; j < mat.cols() && !bFoundFirstColumn; ++j) {
				for (i = 0; i < mat.rows() && !bFoundFirstColumn; ++i) {
					if (adAlpha[mat.cols() * i + j] != 0.0) {
						iFrom = j;
						bFoundFirstColumn = true;
					}
				}
			}
			// The ramp ends halfway between the first visible column and the right edge. With 200
			// columns and the first visible column at 20 this gives (200 + 21) * 0.5 = 110.
			iTo = (int)((mat.cols() + iFrom + 1) * 0.5);
			
		}
		else {
			boolean bFoundLastColumn = false;
			for (j = mat.cols() - 1; j >= 0 && !bFoundLastColumn; --j) {
				for (i = 0; i < mat.rows() && !bFoundLastColumn; ++i) {
					if (adAlpha[mat.cols() * i + j] != 0.0) {
						iTo = j;
						bFoundLastColumn = true;
					}
				}
			}
			// For the right image the ramp starts halfway to the last visible column. If the last
			// visible column is 179 this gives 90, so columns 90 to 179 fade.
			iFrom = (int)((iTo + 1) * 0.5);
		}
		// Step per column; over columns 20 to 110 the left ramp rises by 1/91 per column from 0.
		dColorIncrement = (dTo - dFrom) / (iTo - iFrom + 1);
		for (i = iFrom; i <= iTo; ++i, dFrom += dColorIncrement) {
			for (j = 0; j < mat.rows(); ++j) {
				// Only pixels that already have some alpha are changed, so transparent areas stay
				// transparent; visible pixels get 255 times the current ramp value.
				if (adAlpha[mat.cols() * j + i] != 0.0) {
					adAlpha[mat.cols() * j + i] = 255.0 * dFrom;
				}
			}
		}
		if (mats.size() < 4) {
			return;
		}
		// The doubles are written back into the original 8-bit alpha plane and the four channels
		// are merged into mat.
		mats.get(3).put(0, 0, adAlpha);
		Core.merge(mats, mat);
		
	}
	
	/**
	 * Drops the context and all eight part references. The Mats and the GL programs are left
	 * untouched, and afterwards setGlassesImage does nothing.
	 */
	public void releaseAll() {

		mActivityContext = null;
		planeGlasFrame = null; 
		planeGlasFrameShadow = null;
		planeGlasLens = null;
		planeGlasLF = null;
		planeGlasRF = null;
		planeGlasLFShadow = null;
		planeGlasRFShadow = null;
		mTDModelPart = null;
	}

	/**
	 * Foot scale is interpolated linearly between the 300- and 600-pixel constants; an image 450
	 * pixels wide gets the value halfway between them.
	 */
	public static double reCalGlassesScale() {
		UlsGlassesTryOn.mdGlassesFootScale = UlsGlassesTryOn.GLASSES_Z_SCALE_FOR_300_PIXEL + 
				(UlsGlassesTryOn.miGlassesImgWidthPixel - 300) * 
				(UlsGlassesTryOn.GLASSES_Z_SCALE_FOR_600_PIXEL - UlsGlassesTryOn.GLASSES_Z_SCALE_FOR_300_PIXEL) / 300.0;
		// Makes setTrackParam apply the new foot scale on the next tracked frame.
		UlsGlassesTryOn.mbGlassesFootScaleHasBeenSet = false;
		// Without a pupil distance the scale is default * 400 / width * manual scale, so an image
		// 800 wide gives half the default. Otherwise the glasses width in pixels, found from the
		// millimetre ratio times the pupil distance in pixels, is divided by the image width and
		// the face scale and multiplied by the scale factor.
		return UlsGlassesTryOn.mdPupilsDistMilliMeter == 0 ? 
				(UlsGlassesTryOn.GLASSES_IMG_DEFAULT_SCALE * 400.0 / UlsGlassesTryOn.miGlassesImgWidthPixel * UlsGlassesTryOn.mdManualScale) :
					(UlsGlassesTryOn.mdGlassesWidthMilliMeter / UlsGlassesTryOn.mdPupilsDistMilliMeter * UlsGlassesTryOn.mdPupilsDistPixel) / 
					UlsGlassesTryOn.miGlassesImgWidthPixel / UlsGlassesTryOn.mdFaceScale * UlsGlassesTryOn.GLASSES_SCALE_FACTOR;
	}

	/**
	 * An empty name installs a plain white 640x480 reflection. A file that fails to decode leaves
	 * the previous reflection and the flag unchanged.
	 */
	public static void loadGlassesLensReflectImg(String sFileName) {
		if (sFileName.isEmpty()) {
			Mesh.mBmpGlassesLensReflectEnv = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
			Canvas canvas=new Canvas(Mesh.mBmpGlassesLensReflectEnv); 
			canvas.drawColor(Color.WHITE); 
			Mesh.mbGlassesLensReflectOn = true;
			return;
		}
		File imgFile = new File(sFileName);
		
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bmpReflect = BitmapFactory.decodeFile(imgFile.getPath(), o);
		if (bmpReflect == null) {
			Log.e(LOG_TAG, "Failed in loading glasses lens reflection file: " + sFileName);
			return;
		}
		Mesh.mBmpGlassesLensReflectEnv = bmpReflect;
		if (mbRotateAndFlipGlasses) {
			android.graphics.Matrix matrix = new android.graphics.Matrix();
			matrix.preScale(1.0f, -1.0f);
			Mesh.mBmpGlassesLensReflectEnv = Bitmap.createBitmap(Mesh.mBmpGlassesLensReflectEnv, 0, 0, Mesh.mBmpGlassesLensReflectEnv.getWidth(), Mesh.mBmpGlassesLensReflectEnv.getHeight(), matrix, true); 
		}		
		
		Mesh.mbGlassesLensReflectOn = true;
	}

	/**
	 * Loads the cube-face files in order and stops at the first empty name or decode failure, so
	 * faces after a gap keep their previous bitmaps. Returns true only when every face loaded.
	 */
	public static boolean LoadCubeEnvTexs() {
    	boolean res = false;
    	int j;
		 for (j = 0; j < UlsGlassesTryOn.mCubeEnvFiles.length; j++) {
			    String sFileName = UlsGlassesTryOn.mCubeEnvFiles[j];
				if (sFileName.isEmpty()) {
					break;
				}
				File imgFile = new File(sFileName);
				
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inPreferredConfig = Bitmap.Config.ARGB_8888;
				Bitmap tBitmap = BitmapFactory.decodeFile(imgFile.getPath(), o); 
				if (tBitmap == null) {
					break;
				}
					 
				    if (tBitmap.isRecycled()) {
				      throw new IllegalArgumentException("bitmap is recycled");
				    }
				// Front-camera faces are kept as decoded; other faces are flipped vertically
				// around their centre and the source bitmap is recycled.
				if(UlsGlassesTryOn.mbFrontCamera){
					Mesh.mBmpGlassesLensCubeEnv[j] = tBitmap;
				}
				else
				{
					android.graphics.Matrix matrix = new android.graphics.Matrix();
					matrix.postScale(1f, -1f, tBitmap.getWidth() / 2, tBitmap.getHeight()/ 2);
					Bitmap bmp = Bitmap.createBitmap(tBitmap, 0, 0, tBitmap.getWidth(), tBitmap.getHeight(), matrix, true);
					tBitmap.recycle();
					// Flipping vertically swaps the faces at index 2 and 3
					if(j == 2){
						Mesh.mBmpGlassesLensCubeEnv[3] = bmp;
					}
					else if(j == 3){
						Mesh.mBmpGlassesLensCubeEnv[2] = bmp;
					}
					else{					    
						Mesh.mBmpGlassesLensCubeEnv[j] = bmp;
					}
				}
		 }
		// All files loaded only when the loop ran to the end
		if (j >= UlsGlassesTryOn.mCubeEnvFiles.length) {
			res = true;
		}
		// Reflection is switched on even when only some faces, or none, were loaded.
		Mesh.mbGlassesLensReflectOn = true;	
		
		return res;  
	}	
	
	/**
	 * glGetError reports one queued error per call, so the loop logs and clears them all, leaving
	 * later checks to see only new errors.
	 */
	public void checkGLError(String op) { 
		int err;
		while ((err = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
			Log.e("MyApp", op + ": glError " + err);   
		}
	}
	
}
