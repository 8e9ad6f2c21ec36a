package org.objLoader;

import static android.opengl.GLES20.*;

import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.beltelor.facetrack.UlsGlassesTryOn;
import com.beltelor.gl.Mesh;
import com.beltelor.gl.UlsRenderer;

import java.nio.FloatBuffer;

/**
 * The curved lens read from an OBJ file: unindexed triangles with texture coordinates and
 * normals. It is drawn with the lens image and the cube environment (reflection) program.
 *
 * The model file is normalised: x and y from -1 to 1 across the lens image, z bending back at
 * the sides. setCurveVerticesWHScale sizes it to the lens image in pixels.
 */
public class TDModelPart extends Mesh {

    // Largest cube face side uploaded, in pixels
    private static final int CUBE_FACE_MAX_SIZE = 512;

    private final float[] mModelVertices;
    private final float[] mModelNormals;

    // Normal x and y per vertex (a_TexCoordinate2X); z is rebuilt in the shader, facing the viewer
    private volatile FloatBuffer mNormalXYBuffer;

    // Head rotation in radians (yaw, pitch, roll) for the reflection
    private volatile float mRadYaw;
    private volatile float mRadPitch;
    private volatile float mRadRoll;

    private int mCubeTextureId;
    private final Bitmap[] mUploadedCubeFaces = new Bitmap[6];
    private final float[] mMVMatrix = new float[16];
    private final int[] mViewport = new int[4];

    /**
     * vertices: x, y, z per vertex; texCoords: s, t; normals: x, y, z. Three vertices per
     * triangle.
     */
    public TDModelPart(float[] vertices, float[] texCoords, float[] normals) {
        mModelVertices = vertices;
        mModelNormals = normals;
        mVertexCount = vertices.length / 3;
        mTexCoordBuffer = toFloatBuffer(texCoords);
        buildBuffers(1.0f, 1.0f, 1.0f);
    }

    public int getVertexCount() {
        return mVertexCount;
    }

    public FloatBuffer getVertexBuffer() {
        return mVertexBuffer;
    }

    public FloatBuffer getTexCoordBuffer() {
        return mTexCoordBuffer;
    }

    public FloatBuffer getNormalXYBuffer() {
        return mNormalXYBuffer;
    }

    public void setCurveTrackScale(float scale) {
        mTrackScale = scale;
    }

    /**
     * The head rotation in radians that turns the reflection.
     */
    public void setTrackRadians(float yaw, float pitch, float roll) {
        mRadYaw = yaw;
        mRadPitch = pitch;
        mRadRoll = roll;
    }

    /**
     * Sizes the lens to an image of cols x rows pixels: x spans cols, y spans rows and the depth
     * keeps the proportion of x.
     */
    public void setCurveVerticesWHScale(int cols, int rows) {
        buildBuffers(cols / 2.0f, rows / 2.0f, cols / 2.0f);
    }

    /**
     * Scaled vertices, and normals corrected for the non-uniform scale (divided by it, then
     * normalised).
     */
    private void buildBuffers(float sx, float sy, float sz) {
        int count = mModelVertices.length / 3;
        float[] vertices = new float[count * 3];
        float[] normalXY = new float[count * 2];
        for (int i = 0; i < count; i++) {
            vertices[i * 3] = mModelVertices[i * 3] * sx;
            vertices[i * 3 + 1] = mModelVertices[i * 3 + 1] * sy;
            vertices[i * 3 + 2] = mModelVertices[i * 3 + 2] * sz;

            float nx = 0.0f, ny = 0.0f, nz = 1.0f;
            if (mModelNormals.length >= (i + 1) * 3) {
                nx = mModelNormals[i * 3] / sx;
                ny = mModelNormals[i * 3 + 1] / sy;
                nz = mModelNormals[i * 3 + 2] / sz;
            }
            float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
            if (length > 0.0f) {
                nx /= length;
                ny /= length;
            }
            normalXY[i * 2] = nx;
            normalXY[i * 2 + 1] = ny;
        }
        mNormalXYBuffer = toFloatBuffer(normalXY);
        mVertexBuffer = toFloatBuffer(vertices);
    }

    @Override
    protected void drawCubeEnv() {
        int program = UlsGlassesTryOn.mbShinyReflection ? UlsRenderer.mProgramHandleCubeEnvShiny : UlsRenderer.mProgramHandleCubeEnv;
        if (program == 0) {
            return;
        }
        FloatBuffer vertices = mVertexBuffer;
        FloatBuffer texCoords = mTexCoordBuffer;
        FloatBuffer normalXY = mNormalXYBuffer;
        int count = mVertexCount;

        boolean reflect = mbGlassesLensReflectOn && uploadCubeFaces();

        glUseProgram(program);

        buildModelMatrix();
        buildMVPMatrix(mMVPMatrix, mModelMatrix);
        Matrix.multiplyMM(mMVMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        glUniformMatrix4fv(mMVPMatrixHandleX, 1, false, mMVPMatrix, 0);
        glUniformMatrix4fv(mMVMatrixHandleX, 1, false, mMVMatrix, 0);

        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, getTextureId());
        glUniform1i(mTextureUniformHandleX, 0);
        glActiveTexture(GL_TEXTURE1);
        glBindTexture(GL_TEXTURE_CUBE_MAP, reflect ? mCubeTextureId : 0);
        glUniform1i(mTextureUniformHandle2X, 1);
        glActiveTexture(GL_TEXTURE0);

        setArrayAttrib(mPositionHandleX, 3, vertices);
        setArrayAttrib(mTextureCoordinateHandleX, 2, texCoords);
        setArrayAttrib(mTextureCoordinateHandle2X, 2, normalXY);

        float alpha = mAlpha;
        setConstantAttrib4(mColorHandleX, alpha, alpha, alpha, alpha);
        glGetIntegerv(GL_VIEWPORT, mViewport, 0);
        glUniform2f(mUniformHandleWH, mViewport[2], mViewport[3]);
        setConstantAttrib4(mEnvRotateHandle, mRadYaw, mRadPitch, mRadRoll, 1.0f);
        setConstantAttrib4(mEnvMoveHandle, mTrackX, mTrackY, mTrackZ, 1.0f);
        setConstantAttrib4(mTextureCenterPosHandle, 0.5f, 0.5f, 0.0f, 1.0f);
        setConstantAttrib4(mScaleHandle, mTrackScale, 0.0f, 0.0f, 1.0f);
        setConstantAttrib4(mswitchHandle, reflect ? 1.0f : 0.0f, alpha, 0.0f, 1.0f);

        glDrawArrays(mDrawMode, 0, count);

        disableArray(mPositionHandleX);
        disableArray(mTextureCoordinateHandleX);
        disableArray(mTextureCoordinateHandle2X);
    }

    /**
     * Uploads the six faces of Mesh.mBmpGlassesLensCubeEnv (+X, -X, +Y, -Y, +Z, -Z) when they
     * changed, each scaled to one square size. Returns whether a complete cube map is ready.
     */
    private boolean uploadCubeFaces() {
        Bitmap[] faces = new Bitmap[6];
        boolean changed = false;
        int side = CUBE_FACE_MAX_SIZE;
        for (int i = 0; i < 6; i++) {
            faces[i] = mBmpGlassesLensCubeEnv[i];
            if (faces[i] == null || faces[i].isRecycled()) {
                return mCubeTextureId != 0;
            }
            if (faces[i] != mUploadedCubeFaces[i]) {
                changed = true;
            }
            side = Math.min(side, Math.min(faces[i].getWidth(), faces[i].getHeight()));
        }
        if (!changed) {
            return mCubeTextureId != 0;
        }
        if (side <= 0) {
            return false;
        }
        if (mCubeTextureId == 0) {
            int[] textures = new int[1];
            glGenTextures(1, textures, 0);
            mCubeTextureId = textures[0];
        }
        glBindTexture(GL_TEXTURE_CUBE_MAP, mCubeTextureId);
        glTexParameteri(GL_TEXTURE_CUBE_MAP, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_CUBE_MAP, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_CUBE_MAP, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameteri(GL_TEXTURE_CUBE_MAP, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
        for (int i = 0; i < 6; i++) {
            Bitmap face = faces[i];
            Bitmap square = (face.getWidth() == side && face.getHeight() == side)
                    ? face : Bitmap.createScaledBitmap(face, side, side, true);
            GLUtils.texImage2D(GL_TEXTURE_CUBE_MAP_POSITIVE_X + i, 0, square, 0);
            if (square != face) {
                square.recycle();
            }
            mUploadedCubeFaces[i] = face;
        }
        return true;
    }
}
