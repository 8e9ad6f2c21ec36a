package com.beltelor.gl;

import static android.opengl.GLES20.GL_TRIANGLE_STRIP;

import android.opengl.Matrix;

import java.nio.FloatBuffer;

/**
 * A flat textured rectangle: a frame, frame shadow or flat lens in the x-y plane, or, with
 * default vertices, a temple along the z axis.
 */
public class SimplePlane extends Mesh {

    // Texture corners in strip order: bottom left, bottom right, top left, top right
    private static final float[] TEX_COORDS = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    private final float mWidth;
    private final float mHeight;

    // Default vertices (temples): four x, y, z points, and the scales applied to them
    private volatile FloatBuffer mDefVertexBuffer;
    private volatile float mDefScaleX = 1.0f;
    private volatile float mDefScaleY = 1.0f;
    private volatile float mDefScaleZ = 1.0f;
    private volatile float mZScale = 1.0f;

    /**
     * width and height multiply the image size given to setVerticesWHScale.
     */
    public SimplePlane(float width, float height) {
        mWidth = width;
        mHeight = height;
        mDrawMode = GL_TRIANGLE_STRIP;
        mTexCoordBuffer = toFloatBuffer(TEX_COORDS);
        setVerticesWHScale(1, 1);
    }

    public void setUlsTrackScale(float scale) {
        mTrackScale = scale;
    }

    /**
     * Four x, y, z points in strip order. Once set, they are drawn instead of the plane's own
     * vertices, stretched by setVerticesWHScaleInZ and setZScale.
     */
    public void setDefVertices(float[] vertices) {
        if (vertices == null || vertices.length < 12) {
            return;
        }
        float[] copy = new float[12];
        System.arraycopy(vertices, 0, copy, 0, 12);
        mDefVertexBuffer = toFloatBuffer(copy);
    }

    /**
     * Stretches the default vertices along z (temple length).
     */
    public void setZScale(float zScale) {
        mZScale = zScale;
    }

    /**
     * Sizes the plane to an image of cols x rows pixels, centred on the origin.
     */
    public void setVerticesWHScale(int cols, int rows) {
        float halfWidth = mWidth * cols / 2.0f;
        float halfHeight = mHeight * rows / 2.0f;
        float[] vertices = {
                -halfWidth, -halfHeight, 0.0f,
                halfWidth, -halfHeight, 0.0f,
                -halfWidth, halfHeight, 0.0f,
                halfWidth, halfHeight, 0.0f,
        };
        mVertexBuffer = toFloatBuffer(vertices);
        mVertexCount = 4;
    }

    /**
     * Sizes the default vertices to a temple image of cols x rows pixels: the image width runs
     * along z, its height along y. The default vertices span 2 units on both, and x stays at the
     * side of a frame as wide as the image.
     */
    public void setVerticesWHScaleInZ(int cols, int rows) {
        mDefScaleX = mWidth * cols / 2.0f;
        mDefScaleY = mHeight * rows / 2.0f;
        mDefScaleZ = mWidth * cols / 2.0f;
        mVertexCount = 4;
    }

    @Override
    protected void getDefMatrix(float[] defMatrix) {
        Matrix.setIdentityM(defMatrix, 0);
        if (mDefVertexBuffer != null) {
            Matrix.scaleM(defMatrix, 0, mDefScaleX, mDefScaleY, mDefScaleZ * mZScale);
        }
    }

    @Override
    protected FloatBuffer getDefVertexBuffer() {
        return mDefVertexBuffer;
    }
}
