/*
 * Runs a dedicated GL thread that owns an EGL context, receives camera frames through a
 * SurfaceTexture and draws each frame with face-tracking overlays and a glasses model. run()
 * prepares the looper, creates the RenderHandler and EGL core, and then signals waitUntilReady();
 * callers need that signal before getHandler() returns a handler. surfaceCreated(),
 * surfaceChanged(), updateOpenGLTexture() and updateResult() issue GL calls, so they belong on
 * this thread while its window surface is current. updateResult() reads tracking results held in
 * static fields of UlsGlassesTryOn and UlsRenderer, draws, swaps buffers and reports results back
 * through UlsGlassesTryOn.mHandler. When the looper quits, the GL objects and the EGL core are
 * released.
 */
package com.beltelor.facetrack;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.beltelor.gl.GLRendering;
import com.beltelor.gl.UlsRenderer;
import com.beltelor.glassestryon.utils.EglCore;
import com.beltelor.glassestryon.utils.EglSurface;
import com.beltelor.glassestryon.utils.glUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * Frames are not latched from onFrameAvailable, which is empty; updateOpenGLTexture() must run to
 * move the newest camera image into mTextureName before updateResult() draws it.
 */
public class ProcessAndRenderThread extends Thread implements SurfaceTexture.OnFrameAvailableListener {
    private static final String LOG_TAG = "ProcessAndRenderThread";
    private EglSurface mWindowSurface;
    private EglCore mEglCore;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceTexture mSurfaceTexture;
    /**
     * Volatile because other threads read it through getHandler(); it is null before run() creates
     * it and again after the looper quits.
     */
    private volatile RenderHandler mHandler;
    /**
     * Surface size in pixels, set by surfaceChanged(); updateResult() divides by mSurfaceWidth, so
     * it must be nonzero before the first render.
     */
    int mSurfaceWidth;
    int mSurfaceHeight;
    private boolean mDeviceSupportsFaceDetection = false;
    /**
     * Degrees as given to updateTracking(); updateResult() keeps 90 and turns any other value v
     * into 180 - v before drawing.
     */
    private int mCameraRotation;
    private boolean mFaceDetectionOn;
    private GLRendering mRenderer;
    /**
     * -1 means no GL texture exists; createSourceTexture() and releaseGL() restore that value so
     * the texture is deleted at most once.
     */
    private int mTextureName = -1;
    private Context ulsContext;
    /**
     * mLockObject and mReady form the start-up handshake between run() and waitUntilReady().
     */
    private Object mLockObject = new Object();
    private boolean mReady = false;
    /**
     * Render timing accumulators: updateResult() adds each frame's draw time and resets both after
     * 10 frames.
     */
    private long mTimingMSStartRender = 0;
    private long mTimingMSAccu = 0;
    private long mTimingCounter = 0;
    /**
     * Set by showFacePointAndGaze(); when true, updateResult() draws the mesh and landmarks, plus
     * pupils and gaze when those results exist.
     */
    private boolean mbShowFacePointAndGaze = false;
    private Mat mCvMatRoiRect = new Mat(1, 4, CvType.CV_32S);
    private Mat mCvMatBandRect = new Mat(1, 4, CvType.CV_32S);
    private double mdRatioOfGlassesWithToPupilsDist = 0.0;
    private double mdGlassesScale = 0.0;
    private int miLogCount = 100;
    /**
     * Reused output buffers that the native card tracker fills on each measured frame; their
     * contents are then copied into float arrays.
     */
    private Mat mCvMatCardShape = new Mat();
    private Mat mCvMatCardShapeConfidence = new Mat();
    private long debugLastFrameTime = 0;

    /**
     * Constructor.  Takes the surface holder to render into and the context used for broadcasts.
     */
    public ProcessAndRenderThread(SurfaceHolder holder, Context context) {
        mSurfaceHolder = holder;
        ulsContext = context;
    }

    /**
     * Thread entry point.
     */
    @Override
    public void run() {
        // Looper.prepare() must come before the RenderHandler is built so the handler binds to
        // this thread's looper.
        Looper.prepare();

        mHandler = new RenderHandler(this);
        // The EGL core is created on the thread that will use it; surfaceCreated() later builds
        // the window surface on top of it.
        mEglCore = new EglCore(null);

        // mReady is set and notified only after mHandler exists, so a caller that returns from
        // waitUntilReady() sees a non-null handler.
        synchronized (mLockObject) {
            mReady = true;
            mLockObject.notify();    // signal waitUntilReady()
        }

        Log.d("TrackerFragment", "render looper started");

        // Dispatches messages until shutdown() quits the looper.
        Looper.loop();

        Log.d("TrackerFragment", "render looper quit");
        // Teardown runs on this thread after the loop ends: GL objects go first, then the EGL core
        // itself.
        releaseGL();
        mEglCore.release();


        // Clearing the handler and mReady shows callers that the thread has stopped; a later
        // waitUntilReady() waits again.
        mHandler = null;
        synchronized (mLockObject) {
            mReady = false;
        }
    }

    /**
     * Returns null before run() has created the handler and after the looper has quit, so call
     * waitUntilReady() first.
     */
    public RenderHandler getHandler() {
        return mHandler;
    }

    /**
     * Prepares the surface.
     */
    void surfaceCreated() {
        Surface surface = mSurfaceHolder.getSurface();


        // The window surface must be current before createSourceTexture(), because glGenTextures
        // needs a current context on this thread.
        mWindowSurface = new EglSurface(mEglCore);
        mWindowSurface.createWindowForSurface(surface);

        mWindowSurface.makeCurrent();

        if (!createSourceTexture()) {
            throw new RuntimeException("Error creating source texture");
        }

        //Start listening for new camera frames to transfer over to the SurfaceTexture
        mSurfaceTexture.setOnFrameAvailableListener(this);

        // Both renderers are created only after the context is current; UlsRenderer.ulsrender is a
        // static shared instance loaded with the lens model file.
        mRenderer = new GLRendering();

        UlsRenderer.ulsrender = new UlsRenderer(UlsGlassesTryOn.getLensModelFile(), ulsContext);
        UlsRenderer.ulsrender.ulsSurfaceCreated(null, null);

        // Hands the new SurfaceTexture to the camera thread so that camera frames start flowing
        // into mTextureName.
        resetCameraWithSurface();
    }

    /**
     * Handles changes to the size of the underlying surface.  Adjusts viewport.
     */
    void surfaceChanged(int width, int height) {
        Log.d("TrackerFragment", "surfaceChanged " + width + "x" + height);
        mSurfaceWidth = width;
        mSurfaceHeight = height;

        //Get ready to draw stuff in the new surface size
        UlsRenderer.ulsrender.ulsSurfaceChanged(null, mSurfaceWidth, mSurfaceHeight);

        // The viewport is set here and again before each draw in updateResult().
        GLES20.glViewport(0, 0, mSurfaceWidth, mSurfaceHeight);
    }

    /**
     * Generates one GL texture and wraps it in a SurfaceTexture for camera frames. If GL reports
     * an error, it returns false with mTextureName left at -1, and surfaceCreated() turns that
     * into a RuntimeException.
     */
    private boolean createSourceTexture() {
        int[] textures = new int[1];
        mTextureName = -1;
        int GLErrorCode;

        GLES20.glGenTextures(1, textures, 0);
        glUtils.checkGLError("glGenTextures");
        GLErrorCode = GLES20.glGetError();

        if (GLErrorCode != GLES20.GL_NO_ERROR) {
            Log.e("TrackerFragment", "glGenTextures failed creating srcTexture");
            return false;
        }

        mTextureName = textures[0];
        mSurfaceTexture = new SurfaceTexture(mTextureName);

        return true;
    }

    /**
     * Facility to tell the camera that we are ready to receive frames
     */
    public void resetCameraWithSurface() {

        // Does nothing while the camera thread or the SurfaceTexture is missing, or when the
        // camera thread has no handler yet.
        if ((UlsRenderer.mCameraThread != null) && (mSurfaceTexture != null)) {

            CameraHandler handlerCamera = UlsRenderer.mCameraThread.getHandler();
            if (handlerCamera != null)
                handlerCamera.sendSetSurfaceTexture(mSurfaceTexture);
        }
    }

    /**
     * Called when a new frame is available on the mSurfaceTexture.  Nothing is done here.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }

    /**
     * Stores the camera rotation and the face detection state.
     */
    void updateTracking(int cameraRotation,
                        boolean faceDetectionOn) {
        // Only stored here; updateResult() reads mCameraRotation on the next frame it draws.
        mCameraRotation = cameraRotation;
        mFaceDetectionOn = faceDetectionOn;
    }

    /**
     * Latches the latest camera frame into the texture.  Called on render thread.
     */
    public void updateOpenGLTexture() {
        // updateTexImage() must run on this thread with the EGL context current; it replaces the
        // texture contents with the newest queued camera frame.
        mSurfaceTexture.updateTexImage();
    }

    public void resetTracker() {

        // Resets only tracker 0 of the shared multi-tracker.
        for (int id = 0; id < 1; id++) {
            UlsRenderer.mUlsMultiTracker.resetTracker(id);
        }
    }

    void resetTracker(int id, RectF rect) {

        // Resets tracker 0, as the no-argument version does.
        for (int i = 0; i < 1; i++) {
            UlsRenderer.mUlsMultiTracker.resetTracker(i);
        }
    }

    public void showFacePointAndGaze(boolean show) {
        mbShowFacePointAndGaze = show;
    }

    /**
     * Reverses the row order in place, because glReadPixels returns the bottom row first while a
     * Bitmap expects the top row first. Each pass reads row r into line, copies row height-1-r
     * over row r, then writes line into row height-1-r. Example: width 2 and height 4 give 8-byte
     * rows and a limit of 32; on the first pass the position becomes 8, so the row at offset
     * 32-8=24 moves to 0 and row 0 goes to 24. The buffer must start at position 0 with a limit of
     * width*height*4.
     */
    private void flipGlesPixelBuf(ByteBuffer sourceBuf, int width, int height) {
        // swaps the RGBA rows top to bottom
        int pixelSizeOf4 = 4;
        int lineDataSize = width * pixelSizeOf4;
        byte[] line = new byte[width * pixelSizeOf4];

        // With an odd height, the middle row is never visited and stays in place.
        int rowMax = height / 2;

        for (int rowIndex = 0; rowIndex < rowMax; rowIndex++) {
            sourceBuf.get(line);

            System.arraycopy(sourceBuf.array(), sourceBuf.limit() - sourceBuf.position(),
                    sourceBuf.array(), sourceBuf.position() - lineDataSize, lineDataSize);

            System.arraycopy(line, 0, sourceBuf.array(), sourceBuf.limit() - sourceBuf.position(), lineDataSize);
        }

        // Rewinds so that the caller reads from the first byte.
        sourceBuf.rewind();
    }

    /**
     * Mirrors 66 landmark points through the centre of a 640x480 frame, which turns them 180
     * degrees: (100, 50) becomes (540, 430). dstShape needs at least 132 floats laid out as x, y
     * pairs.
     */
    private void flipFaceShape(float[] dstShape, float[] srcShape) {
        for (int i = 0; i < 66; i++) {
            dstShape[i * 2] = 640 - srcShape[i * 2];
            dstShape[i * 2 + 1] = 480 - srcShape[i * 2 + 1];
        }
    }

    /**
     * Applies the same 640x480 mirroring to the two pupil centres, which are stored as x0, y0, x1,
     * y1.
     */
    private void flipPupils(float[] dstPupil, float[] srcPupil) {
        dstPupil[0] = 640 - srcPupil[0];
        dstPupil[1] = 480 - srcPupil[1];

        dstPupil[2] = 640 - srcPupil[2];
        dstPupil[3] = 480 - srcPupil[3];
    }

    /**
     * Reads what has been drawn for the current frame, turns it upright and writes it as a JPEG at
     * quality 90 to UlsGlassesTryOn's screenshot file name, then registers the file with the
     * gallery. It must run on this thread after drawing and before swapBuffers.
     */
    private void saveScreenShotToFile(int width, int height) {
        BufferedOutputStream bos = null;
        // Four bytes per RGBA pixel; for example, a 1080x1920 surface needs 8,294,400 bytes.
        int bitmapBuffSize = width * height * 4;
        ByteBuffer bb = ByteBuffer.allocateDirect(bitmapBuffSize);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.rewind();

        GLES20.glReadPixels(0, 0, width, height,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, bb);
        flipGlesPixelBuf(bb, width, height);

        // Sends MSG_SCREEN_SHOT_FILE_ERROR if the file cannot be opened and MSG_SCREEN_SHOT_SUCCEED
        // after the gallery broadcast. If closing the stream fails, it returns with neither message
        // and no broadcast.
        String filename = UlsGlassesTryOn.getScreenShotFileName();
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filename));
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // copyPixelsFromBuffer reads from the buffer's current position, so the buffer is
            // rewound first.
            bb.rewind();
            bmp.copyPixelsFromBuffer(bb);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bmp.recycle();
        } catch (FileNotFoundException e) {
            if (null != UlsGlassesTryOn.mHandler) {
                Message msgShowToast = Message.obtain(UlsGlassesTryOn.mHandler, UlsGlassesTryOn.MSG_SCREEN_SHOT_FILE_ERROR);
                msgShowToast.sendToTarget();
            }

            return;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    return;
                }
            }
        }

        // Reached only when the JPEG was written and the stream closed without error.
        File pictureFileDir = new File(filename);
        addPictureToGallery(pictureFileDir);
        if (null != UlsGlassesTryOn.mHandler) {
            Message msgShowToast = Message.obtain(UlsGlassesTryOn.mHandler, UlsGlassesTryOn.MSG_SCREEN_SHOT_SUCCEED);
            msgShowToast.sendToTarget();
        }
        return;
    }

    /**
     * Writes an OpenCV image as face.jpg in the public Pictures directory at JPEG quality 90.
     * Utils.matToBitmap needs a Bitmap with the Mat's size, so the Mat's columns and rows set its
     * width and height. A file that cannot be opened is skipped with no message, and no gallery
     * broadcast is sent.
     */
    private void saveOpenCvMatToFile(Mat cvMatImage) {
        String filename = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "face.jpg";

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filename));


            Bitmap bmp = Bitmap.createBitmap(cvMatImage.cols(), cvMatImage.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(cvMatImage, bmp);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bmp.recycle();
        } catch (FileNotFoundException e) {
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    return;
                }
            }
        }

    }

    /**
     * Asks the media scanner, by a broadcast through ulsContext, to index the file so it shows up
     * in gallery apps.
     */
    private void addPictureToGallery(File pictureFile) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(pictureFile.getPath()));
        mediaScanIntent.setData(contentUri);
        ulsContext.sendBroadcast(mediaScanIntent);
    }

    /**
     * Releases GL resources in dependency order: the SurfaceTexture, then the texture it wraps,
     * then the window surface, then the shared UlsRenderer, and finally it detaches the context.
     * The texture and surface handles are nulled or set back to -1 once released.
     */
    private void releaseGL() {
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mTextureName != -1) {
            GLES20.glDeleteTextures(1, new int[]{mTextureName}, 0);
            mTextureName = -1;
        }

        if (mWindowSurface != null) {
            mWindowSurface.releaseEglSurface();
            mWindowSurface = null;
        }

        mRenderer = null;
        UlsRenderer.ulsrender.releaseAll();
        UlsRenderer.ulsrender = null;

        mEglCore.makeNothingCurrent();

    }

    /**
     * Tells the thread to stop running.
     */
    void shutdown() {
        // Quits the looper of the calling thread, so it stops this renderer only when called on
        // this thread, as updateResult() does after a failed swap.
        Looper.myLooper().quit();
    }

    /**
     * Blocks until run() has created the handler and the EGL core; an interrupt is swallowed and
     * the wait resumes.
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
     * Only the support flag is kept; maxSupportedFaces is not stored.
     */
    void setDeviceSupportsFaceDetection(boolean deviceSupportsFaceDetection, int maxSupportedFaces) {
        mDeviceSupportsFaceDetection = deviceSupportsFaceDetection;
    }

    /**
     * Renders one frame. It runs an optional card-based pupil-distance measurement, passes the
     * tracking results to UlsRenderer, draws the camera texture and overlays and then the glasses
     * model, takes an optional screenshot, swaps buffers and updates timing. Nothing happens until
     * surfaceCreated() has built mRenderer.
     */
    public void updateResult() {
        if (mRenderer != null) {
            // Example: 90 stays 90, 270 becomes -90 and 0 becomes 180.
            int cameraRotation = (mCameraRotation == 90) ? mCameraRotation : (180 - mCameraRotation);

            int[] aiFaceRectTest = new int[4];
            int[] aiBandRectTest = new int[8];

            // The number of rows, in the 480-wide tracking space, that the surface shows. A
            // 1080x1440 surface gives 640, so the (640 - iHeightPix) / 2 offsets below are 0; a
            // 1080x1920 surface gives 853 and, with integer division, an offset of -106.
            int iHeightPix = mSurfaceHeight * 480 / mSurfaceWidth;

            boolean bDrawPDRect = false;
            boolean bDrawBandRect = false;

            // The measurement runs only while UlsGlassesTryOn is measuring pupil distance and the
            // shape, confidence and pupils for face 0 all exist.
            if (UlsGlassesTryOn.isCalculatingPupilsDistance() && (null != UlsGlassesTryOn.mShape[0]) && (null != UlsGlassesTryOn.mConfidence[0]) && (null != UlsGlassesTryOn.mPupils[0])) {
                try {
                    // aiFaceRectTest receives x, y, width and height of the card search region,
                    // derived from the face shape.
                    UlsRenderer.mCameraThread.calculateCardTrackerRoiRect(aiFaceRectTest, UlsGlassesTryOn.mShape[0]);
                    // The region is mirrored to match how the frame is shown: x' = 480 - x - w
                    // mirrors it horizontally and y' = 640 - y - h vertically. For example, x 100
                    // with w 80 becomes 300.
                    if (!UlsGlassesTryOn.mbUseFrontCam && UlsRenderer.mbNexus5X && !UlsGlassesTryOn.mbUseFrontCam) {
                        aiFaceRectTest[0] = 480 - aiFaceRectTest[0] - aiFaceRectTest[2];
                    } else if (UlsGlassesTryOn.mbUseFrontCam) {
                        if (UlsRenderer.mbRotateAndFlipGlasses) {
                            aiFaceRectTest[0] = 480 - aiFaceRectTest[0] - aiFaceRectTest[2];
                            aiFaceRectTest[1] = 640 - aiFaceRectTest[1] - aiFaceRectTest[3];
                        }
                    } else {
                        aiFaceRectTest[1] = 640 - aiFaceRectTest[1] - aiFaceRectTest[3];
                    }
                    // Moves y from the 640-tall tracking frame into the visible band of iHeightPix
                    // rows, which is centred vertically.
                    aiFaceRectTest[1] -= (640 - iHeightPix) / 2;
                    bDrawPDRect = true;

                    // The card tracker receives the RGB camera frame transposed and then flipped
                    // around both axes (flip code -1).
                    Mat cvMatImage = new Mat(UlsGlassesTryOn.mCvMatCameraFrameRGB.rows(), UlsGlassesTryOn.mCvMatCameraFrameRGB.cols(), CvType.CV_8UC3);
                    Mat cvMatTransposed = UlsGlassesTryOn.mCvMatCameraFrameRGB.t();
                    Core.flip(cvMatTransposed, cvMatImage, -1);
                    cvMatTransposed.release();

                    // A zero result means the card was not tracked, so no sample is taken on this
                    // frame.
                    int iRtn = UlsFunction.cardTrackerUpdate(cvMatImage.getNativeObjAddr());
                    cvMatImage.release();
                    if (iRtn != 0) {

                        UlsFunction.cardTrackerGetCardConfidence(mCvMatCardShapeConfidence.getNativeObjAddr());
                        float[] afConfidence = new float[6];
                        mCvMatCardShapeConfidence.get(0, 0, afConfidence);
                        float fAvgConfidence = 0.0f;
                        // The card is accepted only when the mean of its six point confidences is
                        // at least 0.6; for example, five at 0.7 and one at 0.2 average 0.617 and
                        // pass.
                        for (int i = 0; i < 6; i++) {
                            fAvgConfidence += afConfidence[i];
                        }

                        fAvgConfidence = (fAvgConfidence / 6.0f);

                        if (fAvgConfidence >= 0.6) {

                            // The shape holds six x, y points; only points 1, 2, 4 and 5 (indices
                            // 2-5 and 8-11) are used as the four corners given to
                            // drawCardBandRect.
                            UlsFunction.cardTrackerGetCardShape(mCvMatCardShape.getNativeObjAddr());
                            float[] afCardShape = new float[12];
                            mCvMatCardShape.get(0, 0, afCardShape);

                            // Corners are mapped to the screen like the face region: x is mirrored
                            // across 480 and/or y across 640, depending on the camera and device
                            // flags, with the same vertical offset.
                            if (UlsGlassesTryOn.mbUseFrontCam) {
                                if (UlsRenderer.mbRotateAndFlipGlasses) {
                                    aiBandRectTest[0] = 480 - (int) afCardShape[2];
                                    aiBandRectTest[1] = 640 - ((int) afCardShape[3] + (640 - iHeightPix) / 2);
                                    aiBandRectTest[2] = 480 - (int) afCardShape[4];
                                    aiBandRectTest[3] = 640 - ((int) afCardShape[5] + (640 - iHeightPix) / 2);
                                    aiBandRectTest[4] = 480 - (int) afCardShape[8];
                                    aiBandRectTest[5] = 640 - ((int) afCardShape[9] + (640 - iHeightPix) / 2);
                                    aiBandRectTest[6] = 480 - (int) afCardShape[10];
                                    aiBandRectTest[7] = 640 - ((int) afCardShape[11] + (640 - iHeightPix) / 2);

                                } else {
                                    aiBandRectTest[0] = (int) afCardShape[2];
                                    aiBandRectTest[1] = (int) afCardShape[3] - (640 - iHeightPix) / 2;
                                    aiBandRectTest[2] = (int) afCardShape[4];
                                    aiBandRectTest[3] = (int) afCardShape[5] - (640 - iHeightPix) / 2;
                                    aiBandRectTest[4] = (int) afCardShape[8];
                                    aiBandRectTest[5] = (int) afCardShape[9] - (640 - iHeightPix) / 2;
                                    aiBandRectTest[6] = (int) afCardShape[10];
                                    aiBandRectTest[7] = (int) afCardShape[11] - (640 - iHeightPix) / 2;
                                }
                            } else if (UlsRenderer.mbNexus5X && !UlsGlassesTryOn.mbUseFrontCam) {
                                aiBandRectTest[0] = 480 - (int) afCardShape[2];
                                aiBandRectTest[1] = (int) afCardShape[3] - (640 - iHeightPix) / 2;
                                aiBandRectTest[2] = 480 - (int) afCardShape[4];
                                aiBandRectTest[3] = (int) afCardShape[5] - (640 - iHeightPix) / 2;
                                aiBandRectTest[4] = 480 - (int) afCardShape[8];
                                aiBandRectTest[5] = (int) afCardShape[9] - (640 - iHeightPix) / 2;
                                aiBandRectTest[6] = 480 - (int) afCardShape[10];
                                aiBandRectTest[7] = (int) afCardShape[11] - (640 - iHeightPix) / 2;
                            } else {
                                aiBandRectTest[0] = (int) afCardShape[2];
                                aiBandRectTest[1] = 640 - ((int) afCardShape[3] + (640 - iHeightPix) / 2);
                                aiBandRectTest[2] = (int) afCardShape[4];
                                aiBandRectTest[3] = 640 - ((int) afCardShape[5] + (640 - iHeightPix) / 2);
                                aiBandRectTest[4] = (int) afCardShape[8];
                                aiBandRectTest[5] = 640 - ((int) afCardShape[9] + (640 - iHeightPix) / 2);
                                aiBandRectTest[6] = (int) afCardShape[10];
                                aiBandRectTest[7] = 640 - ((int) afCardShape[11] + (640 - iHeightPix) / 2);
                            }

                            bDrawBandRect = true;

                            // calculate pupils distance
                            double dBandDistInPix = (Math.sqrt(Math.pow((afCardShape[2] - afCardShape[8]), 2) +
                                    Math.pow((afCardShape[3] - afCardShape[9]), 2))
                                    +
                                    Math.sqrt(Math.pow((afCardShape[4] - afCardShape[10]), 2) +
                                            Math.pow((afCardShape[5] - afCardShape[11]), 2))) / 2;

                            // dBandDistInPix above averages the lengths of the two card edges from
                            // point 1 to point 4 and from point 2 to point 5, in raw tracker
                            // coordinates; for example, 160 and 164 give 162.
                            double dPupilDistInPix = 0.0;

                            // Mirroring both pupils through the frame centre does not change their
                            // distance, so both branches give the same length.
                            if (UlsRenderer.mbRotateAndFlipGlasses) {
                                float[] afTestPupil = new float[4];
                                flipPupils(afTestPupil, UlsGlassesTryOn.mPupils[0]);
                                dPupilDistInPix = Math.sqrt(Math.pow((afTestPupil[0] - afTestPupil[2]), 2) +
                                        Math.pow((afTestPupil[1] - (afTestPupil[3])), 2));
                            } else {
                                dPupilDistInPix = Math.sqrt(Math.pow((UlsGlassesTryOn.mPupils[0][0] - UlsGlassesTryOn.mPupils[0][2]), 2) +
                                        Math.pow((UlsGlassesTryOn.mPupils[0][1] - (UlsGlassesTryOn.mPupils[0][3])), 2));
                            }


                            // Each sample scales the pixel ratio by 85.6: pupils 120 px apart
                            // against a 160 px band give 85.6 * 0.75 = 64.2 for mdPDInMM.
                            UlsGlassesTryOn.PDMeasure ulsPDMeasure = new UlsGlassesTryOn.PDMeasure(85.6 * dPupilDistInPix / dBandDistInPix, dPupilDistInPix, dBandDistInPix);
                            UlsGlassesTryOn.mListPDMeasure.add(ulsPDMeasure);

                            // Once 30 samples are collected, they are sorted by PDMeasure's
                            // ordering, and indices 12 to 17, the middle six, are averaged in both
                            // millimetres and pixels, which drops the outer 12 at each end.
                            if (UlsGlassesTryOn.mListPDMeasure.size() == 30) {

                                Collections.sort(UlsGlassesTryOn.mListPDMeasure);

                                double dPdInMmSum = (UlsGlassesTryOn.mListPDMeasure.get(12).mdPDInMM + UlsGlassesTryOn.mListPDMeasure.get(13).mdPDInMM +
                                        UlsGlassesTryOn.mListPDMeasure.get(14).mdPDInMM + UlsGlassesTryOn.mListPDMeasure.get(15).mdPDInMM +
                                        UlsGlassesTryOn.mListPDMeasure.get(16).mdPDInMM + UlsGlassesTryOn.mListPDMeasure.get(17).mdPDInMM) / 6.0;
                                double dPdInPixSum = (UlsGlassesTryOn.mListPDMeasure.get(12).mdPDInPix + UlsGlassesTryOn.mListPDMeasure.get(13).mdPDInPix +
                                        UlsGlassesTryOn.mListPDMeasure.get(14).mdPDInPix + UlsGlassesTryOn.mListPDMeasure.get(15).mdPDInPix +
                                        UlsGlassesTryOn.mListPDMeasure.get(16).mdPDInPix + UlsGlassesTryOn.mListPDMeasure.get(17).mdPDInPix) / 6.0;

                                // The averaged values and pose entry 5 set the glasses' root
                                // scale, and the distance reported is the mean times 1.04; for
                                // example, 62.0 is sent as 64.48.
                                double dGlassesScale = UlsGlassesTryOn.calGlassesScale(dPdInMmSum, dPdInPixSum, UlsGlassesTryOn.mPose[0][5]);
                                UlsRenderer.setRootScale(dGlassesScale);

                                if (null != UlsGlassesTryOn.mHandler) {
                                    Bundle bundlePupilDist = new Bundle();
                                    bundlePupilDist.putDouble(UlsGlassesTryOn.PUPILS_DIST, 1.04 * dPdInMmSum);

                                    Message msgShowPupilDist = Message.obtain(UlsGlassesTryOn.mHandler, UlsGlassesTryOn.MSG_STOP_CALCULATE_PUPILS_DIST);
                                    msgShowPupilDist.setData(bundlePupilDist);
                                    msgShowPupilDist.sendToTarget();
                                }


                            }
                        } else {
                            // A low-confidence frame discards every collected sample, so all 30
                            // must be gathered again.
                            if (UlsGlassesTryOn.mListPDMeasure.size() > 0) {
                                UlsGlassesTryOn.mListPDMeasure.clear();
                            }
                        }
                    } else {
                        // Flags the card tracker search region for a reset; the samples collected
                        // so far are kept.
                        UlsGlassesTryOn.mbResetCardTrackerRegion = true;
                    }
                } catch (Exception e) {
                    // Any failure during measurement reports a distance of 0.0 through
                    // MSG_STOP_CALCULATE_PUPILS_DIST instead of propagating, and the frame is
                    // still rendered.
                    if (null != UlsGlassesTryOn.mHandler) {
                        Bundle bundlePupilDist = new Bundle();
                        bundlePupilDist.putDouble(UlsGlassesTryOn.PUPILS_DIST, 0.0);

                        Message msgShowPupilDist = Message.obtain(UlsGlassesTryOn.mHandler, UlsGlassesTryOn.MSG_STOP_CALCULATE_PUPILS_DIST);
                        msgShowPupilDist.setData(bundlePupilDist);
                        msgShowPupilDist.sendToTarget();
                    }
                }


            } else {
                bDrawPDRect = false;
                bDrawBandRect = false;
            }

            // All overlays start off; with no face shape, only the camera image is drawn.
            boolean bShowMesh = false;
            boolean bShowShape = false;
            boolean bShowPupil = false;
            boolean bShowGaze = false;
            boolean bShowGlasses = false;

            // Without a shape, the raw and possibly null results still go to UlsRenderer, and the
            // glasses stay hidden because bShowGlasses remains false.
            if (UlsGlassesTryOn.mShape[0] == null) {
                UlsRenderer.ulsrender.setTrackParam(640, 480, UlsGlassesTryOn.mShape[0], UlsGlassesTryOn.mConfidence[0],
                        UlsGlassesTryOn.mPupils[0], UlsGlassesTryOn.mGaze[0], UlsGlassesTryOn.mPose[0], UlsGlassesTryOn.mPoseQuality[0]);
            } else {
                // calStablePose receives pose entries 1, 2, 0 and 5, and its four outputs go back
                // into trackPose slots 1, 2, 0 and 5; slots 3 and 4 keep the raw pose.
                int nPoint = UlsRenderer.mUlsMultiTracker.getNumberOfPoints(0);
                float[] afStablePose = UlsFunction.calStablePose(1, nPoint, UlsGlassesTryOn.mShape[0], UlsGlassesTryOn.mPose[0][1],
                        UlsGlassesTryOn.mPose[0][2], UlsGlassesTryOn.mPose[0][0], UlsGlassesTryOn.mPose[0][5]);

                float[] trackPose = new float[6];
                trackPose[0] = afStablePose[2];
                trackPose[1] = afStablePose[0];
                trackPose[2] = afStablePose[1];
                trackPose[3] = UlsGlassesTryOn.mPose[0][3];
                trackPose[4] = UlsGlassesTryOn.mPose[0][4];
                trackPose[5] = afStablePose[3];


                // The shape given to UlsRenderer is turned with flipFaceShape for the front camera
                // when mbRotateAndFlipGlasses is set, or for the back camera when mbNexus5X is
                // set; otherwise it is passed as is. Pupils and gaze are passed unflipped in every
                // branch.
                if (UlsRenderer.mbRotateAndFlipGlasses) {
                    if (UlsGlassesTryOn.mbUseFrontCam) {
                        float[] afShapeTest = new float[132];
                        flipFaceShape(afShapeTest, UlsGlassesTryOn.mShape[0]);

                        UlsRenderer.ulsrender.setTrackParam(640, 480, afShapeTest, UlsGlassesTryOn.mConfidence[0],
                                UlsGlassesTryOn.mPupils[0], UlsGlassesTryOn.mGaze[0], trackPose, UlsGlassesTryOn.mPoseQuality[0]);
                    } else {
                        UlsRenderer.ulsrender.setTrackParam(640, 480, UlsGlassesTryOn.mShape[0], UlsGlassesTryOn.mConfidence[0],
                                UlsGlassesTryOn.mPupils[0], UlsGlassesTryOn.mGaze[0], trackPose, UlsGlassesTryOn.mPoseQuality[0]);
                    }
                } else if (UlsRenderer.mbNexus5X) {
                    if (!UlsGlassesTryOn.mbUseFrontCam) {
                        float[] afShapeTest = new float[132];
                        flipFaceShape(afShapeTest, UlsGlassesTryOn.mShape[0]);

                        UlsRenderer.ulsrender.setTrackParam(640, 480, afShapeTest, UlsGlassesTryOn.mConfidence[0],
                                UlsGlassesTryOn.mPupils[0], UlsGlassesTryOn.mGaze[0], trackPose, UlsGlassesTryOn.mPoseQuality[0]);
                    } else {
                        UlsRenderer.ulsrender.setTrackParam(640, 480, UlsGlassesTryOn.mShape[0], UlsGlassesTryOn.mConfidence[0],
                                UlsGlassesTryOn.mPupils[0], UlsGlassesTryOn.mGaze[0], trackPose, UlsGlassesTryOn.mPoseQuality[0]);
                    }
                } else {
                    UlsRenderer.ulsrender.setTrackParam(640, 480, UlsGlassesTryOn.mShape[0], UlsGlassesTryOn.mConfidence[0],
                            UlsGlassesTryOn.mPupils[0], UlsGlassesTryOn.mGaze[0], trackPose, UlsGlassesTryOn.mPoseQuality[0]);
                }

                // The glasses follow UlsRenderer.mbShowGlasses; gaze is drawn only when pupils
                // also exist.
                bShowGlasses = UlsRenderer.mbShowGlasses;
                if (mbShowFacePointAndGaze) {
                    bShowMesh = true;
                    bShowShape = true;

                    if (null != UlsGlassesTryOn.mPupils[0]) {
                        bShowPupil = true;

                        if (null != UlsGlassesTryOn.mGaze[0]) {
                            bShowGaze = true;
                        }
                    }
                }
            }

            // Timing starts after the tracking work, so the reported time covers only drawing, the
            // optional screenshot and the swap.
            mTimingMSStartRender = System.currentTimeMillis();

            GLES20.glViewport(0, 0, mSurfaceWidth, mSurfaceHeight);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            glUtils.checkGLError("Clear target");

            // drawScene always receives the unflipped results; the camera texture is drawn first
            // so that later overlays land on top of it.
            mRenderer.drawScene(mTextureName, cameraRotation,
                    640, 480,
                    UlsGlassesTryOn.mShape[0], UlsGlassesTryOn.mConfidence[0], UlsGlassesTryOn.mPupils[0],
                    UlsGlassesTryOn.mGaze[0], UlsGlassesTryOn.mPose[0], UlsGlassesTryOn.mPoseQuality[0]);

            if (bDrawPDRect) {
                mRenderer.drawPdRect(aiFaceRectTest, iHeightPix, 480, 0);
            }

            if (bDrawBandRect) {
                mRenderer.drawCardBandRect(aiBandRectTest, iHeightPix, 480, 1);
            }

            if (bShowMesh) {
                mRenderer.drawMesh(UlsGlassesTryOn.mShape[0], cameraRotation, 640, 480);
            }

            // Blending is enabled only around the landmark and pupil drawing and is disabled again
            // afterwards.
            if (bShowShape || bShowPupil) {
                GLES20.glEnable(GLES20.GL_BLEND);

                if (bShowShape) {
                    mRenderer.drawShape(UlsGlassesTryOn.mShape[0], UlsGlassesTryOn.mConfidence[0],
                            5.0f, cameraRotation,
                            640, 480);
                }

                if (bShowPupil) {
                    // The pupil dot size is the pupil distance over 14, at least 1, minus 1:
                    // pupils 70 px apart give 4, and pupils 10 px apart give 0.
                    float fRingWidth = Math.max(1.0f, (float) Math.sqrt(
                            (UlsGlassesTryOn.mPupils[0][0] - UlsGlassesTryOn.mPupils[0][2]) * (UlsGlassesTryOn.mPupils[0][0] - UlsGlassesTryOn.mPupils[0][2])
                                    + (UlsGlassesTryOn.mPupils[0][1] - UlsGlassesTryOn.mPupils[0][3]) * (UlsGlassesTryOn.mPupils[0][1] - UlsGlassesTryOn.mPupils[0][3])) / 14.0f);
                    mRenderer.drawShape(UlsGlassesTryOn.mPupils[0],
                            new float[]{0, 0}, fRingWidth - 1.0f,
                            cameraRotation,
                            640, 480);
                }

                GLES20.glDisable(GLES20.GL_BLEND);
            }

            if (bShowGaze) {
                // Two segments, each running from a pupil along its gaze vector scaled by 50; the
                // first uses gaze entries 0 and 1, the second entries 3 and 4.
                float[] afGazePoints = new float[]{
                        UlsGlassesTryOn.mPupils[0][0], UlsGlassesTryOn.mPupils[0][1]
                        , UlsGlassesTryOn.mPupils[0][0] + UlsGlassesTryOn.mGaze[0][0] * 50, UlsGlassesTryOn.mPupils[0][1] + UlsGlassesTryOn.mGaze[0][1] * 50

                        , UlsGlassesTryOn.mPupils[0][2], UlsGlassesTryOn.mPupils[0][3]
                        , UlsGlassesTryOn.mPupils[0][2] + UlsGlassesTryOn.mGaze[0][3] * 50, UlsGlassesTryOn.mPupils[0][3] + UlsGlassesTryOn.mGaze[0][4] * 50

                };

                mRenderer.drawMesh(afGazePoints,
                        cameraRotation,
                        640, 480);

            }

            if (bShowGlasses) {

                // The glasses are drawn after the camera image and overlays, so they cover both.
                UlsRenderer.ulsrender.ulsDrawFrame(null);
            }

            // The screenshot is taken before swapBuffers so that it captures this frame's drawing;
            // the flag is then cleared so each request writes one file.
            if (UlsRenderer.mbScreenShot) {
                saveScreenShotToFile(mSurfaceHolder.getSurfaceFrame().width(), mSurfaceHolder.getSurfaceFrame().height());
                UlsRenderer.mbScreenShot = false;
            }


            GLES20.glFlush();
            // A failed swap quits this thread's looper, which leads run() into its GL teardown.
            if (!mWindowSurface.swapBuffers()) {
                Log.e("ProcessAndRenderThread", "swapBuffers failed, killing renderer thread");
                shutdown();
            }

            mTimingCounter++;
            mTimingMSAccu += (System.currentTimeMillis() - mTimingMSStartRender);
            // Every 10 frames, the mean render time in milliseconds is sent as MSG_RENDERING_TIME
            // and the counters restart.
            if (mTimingCounter == 10) {
                // Example: 10 frames totalling 183 ms report 18.3 ms.
                double dRenderingTime = mTimingMSAccu / (double) mTimingCounter;

                mTimingCounter = 0;
                mTimingMSAccu = 0;

                if (null != UlsGlassesTryOn.mHandler) {
                    Bundle bundleRendering = new Bundle();
                    bundleRendering.putDouble(UlsGlassesTryOn.RENDERING_TIME, dRenderingTime);

                    Message msgShowRenderingTime = Message.obtain(UlsGlassesTryOn.mHandler, UlsGlassesTryOn.MSG_RENDERING_TIME);
                    msgShowRenderingTime.setData(bundleRendering);
                    msgShowRenderingTime.sendToTarget();
                }

            }

        }
    }

}
