package com.beltelor.gl;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * A textured part of the glasses. Geometry and pixels may be set from any thread; GL objects are
 * made and updated only in draw(), on the render thread.
 *
 * Vertices are in glasses image pixels. draw() scales them by the tracked scale, turns them by
 * the default and then the tracked rotation, converts camera pixels to screen units, applies the
 * glasses projections set by UlsRenderer and finally moves them to the tracked point.
 *
 * testIdx selects how a mesh is drawn: 1 frame or frame shadow, 5 and 6 the left and right
 * temple (default vertices), 33 a flat lens, 3 the curved lens with the cube environment program.
 */
public class Mesh {
    private static final String TAG = "Mesh";

    // Camera pixels across the screen width: the portrait camera image is 480 pixels wide and
    // fills the width, while the glasses projection spans 2 units across it.
    protected static final float CAMERA_PIXEL_TO_UNIT = 2.0f / 480.0f;

    // Matrices written by UlsRenderer
    public static float[] mViewMatrix = new float[16];
    public static float[] mProjectionMatrix = new float[16];
    public static float[] mProjectionMatrixGlasses = new float[16];
    public static float[] mPerspectiveMatrixGlasses = new float[16];

    // Handles of the per-pixel program, looked up by UlsRenderer every frame
    public static int mMVPMatrixHandle;
    public static int mTextureUniformHandle;
    public static int mPositionHandle;
    public static int mColorHandle;
    public static int mNoMatPtHandle;
    public static int mDefMatPtHandle;
    public static int mTextureCoordinateHandle;

    // Handles of the cube environment program
    public static int mMVPMatrixHandleX;
    public static int mMVMatrixHandleX;
    public static int mTextureUniformHandleX;
    public static int mTextureUniformHandle2X;
    public static int mPositionHandleX;
    public static int mColorHandleX;
    public static int mTextureCoordinateHandleX;
    public static int mTextureCoordinateHandle2X;
    public static int mUniformHandleWH;
    public static int mEnvRotateHandle;
    public static int mEnvMoveHandle;
    public static int mTextureCenterPosHandle;
    public static int mScaleHandle;
    public static int mswitchHandle;

    // Lens reflection images, loaded by UlsRenderer on the loader thread
    public static Bitmap mBmpGlassesLensReflectEnv;
    public static Bitmap[] mBmpGlassesLensCubeEnv = new Bitmap[6];
    public static boolean mbGlassesLensReflectOn;

    protected Context mContext;
    protected int mTestIdx;
    protected volatile boolean mShow = true;
    protected volatile float mAlpha = 1.0f;

    // Default rotation in degrees about x, y and z, applied before the tracked rotation
    protected final float[] mDefRotation = new float[3];

    // Tracked pose: position in screen units, rotation in degrees, scale
    protected volatile float mTrackX;
    protected volatile float mTrackY;
    protected volatile float mTrackZ;
    protected volatile float mTrackYaw;
    protected volatile float mTrackPitch;
    protected volatile float mTrackRoll;
    protected volatile float mTrackScale = 1.0f;

    // Geometry, replaced as a whole when rebuilt so draw() never sees half of it
    protected volatile FloatBuffer mVertexBuffer;       // x, y, z
    protected volatile FloatBuffer mTexCoordBuffer;     // s, t
    protected volatile int mVertexCount;
    protected int mDrawMode = GL_TRIANGLES;

    // Pixels waiting for upload
    private final Object mPixelLock = new Object();
    private ByteBuffer mPixels;
    private int mPixelWidth;
    private int mPixelHeight;
    private int mPixelFormat;
    private boolean mPixelsDirty;

    private int mTextureId;

    protected final float[] mModelMatrix = new float[16];
    protected final float[] mMVPMatrix = new float[16];
    private final float[] mTempMatrix = new float[16];
    private final float[] mTempMatrix2 = new float[16];

    public void setContext(Context context) {
        mContext = context;
    }

    public void setTestIdx(int testIdx) {
        mTestIdx = testIdx;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public void Show(boolean show) {
        mShow = show;
    }

    public void setDefRotation(float xDeg, float yDeg, float zDeg) {
        mDefRotation[0] = xDeg;
        mDefRotation[1] = yDeg;
        mDefRotation[2] = zDeg;
    }

    /**
     * x and y are screen units from -1 to 1, where the mesh centre goes.
     */
    public void setTrackPostion(float x, float y, float z) {
        mTrackX = x;
        mTrackY = y;
        mTrackZ = z;
    }

    public void setTrackRotation(float yawDeg, float pitchDeg, float rollDeg) {
        mTrackYaw = yawDeg;
        mTrackPitch = pitchDeg;
        mTrackRoll = rollDeg;
    }

    /**
     * Copies the image (8-bit, 1, 3 or 4 channels, rows bottom first) for upload at the next
     * draw(). Needs no GL context. An empty or unsupported Mat is ignored.
     */
    public void loadPixels(Mat mat) {
        if (mat == null || mat.empty() || mat.depth() != CvType.CV_8U) {
            Log.w(TAG, "loadPixels: no 8-bit image to load");
            return;
        }
        int channels = mat.channels();
        int format;
        switch (channels) {
            case 4:
                format = GL_RGBA;
                break;
            case 3:
                format = GL_RGB;
                break;
            case 1:
                format = GL_LUMINANCE;
                break;
            default:
                Log.w(TAG, "loadPixels: " + channels + " channels not supported");
                return;
        }
        Mat source = mat.isContinuous() ? mat : mat.clone();
        byte[] data = new byte[(int) (source.total() * channels)];
        source.get(0, 0, data);

        ByteBuffer pixels = ByteBuffer.allocateDirect(data.length).order(ByteOrder.nativeOrder());
        pixels.put(data).position(0);

        synchronized (mPixelLock) {
            mPixels = pixels;
            mPixelWidth = source.cols();
            mPixelHeight = source.rows();
            mPixelFormat = format;
            mPixelsDirty = true;
        }
    }

    /**
     * Draws the mesh with its texture. Nothing is drawn while it is hidden, has no vertices or
     * has no pixels yet.
     */
    public void draw(GL10 gl) {
        if (!mShow || mVertexCount <= 0) {
            return;
        }
        if (!uploadPixels()) {
            return;
        }
        if (mTestIdx == 3) {
            drawCubeEnv();
        } else {
            drawPerPixel();
        }
    }

    /**
     * Uploads pending pixels into this mesh's texture. Returns whether a texture is ready.
     */
    protected boolean uploadPixels() {
        synchronized (mPixelLock) {
            if (mPixelsDirty) {
                if (mTextureId == 0) {
                    int[] textures = new int[1];
                    glGenTextures(1, textures, 0);
                    mTextureId = textures[0];
                }
                glBindTexture(GL_TEXTURE_2D, mTextureId);
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
                glPixelStorei(GL_UNPACK_ALIGNMENT, 1);
                mPixels.position(0);
                glTexImage2D(GL_TEXTURE_2D, 0, mPixelFormat, mPixelWidth, mPixelHeight, 0, mPixelFormat, GL_UNSIGNED_BYTE, mPixels);
                mPixels = null;
                mPixelsDirty = false;
            }
        }
        return mTextureId != 0;
    }

    protected int getTextureId() {
        return mTextureId;
    }

    /**
     * Model matrix: tracked rotation (roll about z, pitch about x, yaw about y) of the scaled mesh
     * turned by its default rotation.
     */
    protected void buildModelMatrix() {
        float[] model = mModelMatrix;
        float scale = mTrackScale;
        Matrix.setIdentityM(model, 0);
        Matrix.rotateM(model, 0, mTrackRoll, 0.0f, 0.0f, 1.0f);
        Matrix.rotateM(model, 0, mTrackPitch, 1.0f, 0.0f, 0.0f);
        Matrix.rotateM(model, 0, mTrackYaw, 0.0f, 1.0f, 0.0f);
        Matrix.scaleM(model, 0, scale * CAMERA_PIXEL_TO_UNIT, scale * CAMERA_PIXEL_TO_UNIT, scale * CAMERA_PIXEL_TO_UNIT);
        Matrix.rotateM(model, 0, mDefRotation[0], 1.0f, 0.0f, 0.0f);
        Matrix.rotateM(model, 0, mDefRotation[1], 0.0f, 1.0f, 0.0f);
        Matrix.rotateM(model, 0, mDefRotation[2], 0.0f, 0.0f, 1.0f);
    }

    /**
     * MVP of a model matrix: glasses perspective, then glasses projection, then the move to the
     * tracked point in clip space (so it survives the perspective divide unchanged).
     */
    protected void buildMVPMatrix(float[] mvp, float[] model) {
        Matrix.multiplyMM(mTempMatrix, 0, mPerspectiveMatrixGlasses, 0, model, 0);
        Matrix.multiplyMM(mTempMatrix2, 0, mProjectionMatrixGlasses, 0, mTempMatrix, 0);
        Matrix.setIdentityM(mTempMatrix, 0);
        Matrix.translateM(mTempMatrix, 0, mTrackX, mTrackY, mTrackZ);
        Matrix.multiplyMM(mvp, 0, mTempMatrix, 0, mTempMatrix2, 0);
    }

    /**
     * The matrix applied to default vertices (u_DefMatrix). Identity unless a subclass has
     * default vertices.
     */
    protected void getDefMatrix(float[] defMatrix) {
        Matrix.setIdentityM(defMatrix, 0);
    }

    /**
     * Default vertices (a_NoMatrixPt), or null when the mesh uses its own vertices (a_Position).
     */
    protected FloatBuffer getDefVertexBuffer() {
        return null;
    }

    private final float[] mDefMatrix = new float[16];

    protected void drawPerPixel() {
        int program = UlsRenderer.mProgramHandle;
        if (program == 0) {
            return;
        }
        FloatBuffer vertices = mVertexBuffer;
        FloatBuffer texCoords = mTexCoordBuffer;
        int count = mVertexCount;
        if (vertices == null || texCoords == null) {
            return;
        }
        glUseProgram(program);

        buildModelMatrix();
        buildMVPMatrix(mMVPMatrix, mModelMatrix);
        glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

        getDefMatrix(mDefMatrix);
        if (mDefMatPtHandle >= 0) {
            glUniformMatrix4fv(mDefMatPtHandle, 1, false, mDefMatrix, 0);
        }

        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, mTextureId);
        glUniform1i(mTextureUniformHandle, 0);

        // The shader takes a_NoMatrixPt (through u_DefMatrix) where its w is 1, else a_Position.
        FloatBuffer defVertices = getDefVertexBuffer();
        if (defVertices != null) {
            setConstantAttrib4(mPositionHandle, 0.0f, 0.0f, 0.0f, 1.0f);
            setArrayAttrib(mNoMatPtHandle, 3, defVertices);
        } else {
            setArrayAttrib(mPositionHandle, 3, vertices);
            setConstantAttrib4(mNoMatPtHandle, 0.0f, 0.0f, 0.0f, 0.0f);
        }
        setArrayAttrib(mTextureCoordinateHandle, 2, texCoords);
        // Textures hold premultiplied colour, so the whole colour is scaled by alpha.
        float alpha = mAlpha;
        setConstantAttrib4(mColorHandle, alpha, alpha, alpha, alpha);

        glDrawArrays(mDrawMode, 0, count);

        disableArray(mPositionHandle);
        disableArray(mNoMatPtHandle);
        disableArray(mTextureCoordinateHandle);
    }

    /**
     * Meshes without a curved surface draw the environment pass like a flat one.
     */
    protected void drawCubeEnv() {
        drawPerPixel();
    }

    protected static void setArrayAttrib(int handle, int size, FloatBuffer buffer) {
        if (handle < 0) {
            return;
        }
        buffer.position(0);
        glVertexAttribPointer(handle, size, GL_FLOAT, false, 0, buffer);
        glEnableVertexAttribArray(handle);
    }

    protected static void setConstantAttrib4(int handle, float x, float y, float z, float w) {
        if (handle < 0) {
            return;
        }
        glDisableVertexAttribArray(handle);
        glVertexAttrib4f(handle, x, y, z, w);
    }

    protected static void disableArray(int handle) {
        if (handle >= 0) {
            glDisableVertexAttribArray(handle);
        }
    }

    protected static FloatBuffer toFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
