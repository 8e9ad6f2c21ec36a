package com.beltelor.gl;

import static android.opengl.GLES20.*;

import android.opengl.GLES11Ext;
import android.util.Log;

import com.beltelor.facetrack.UlsGlassesTryOn;

import java.nio.FloatBuffer;

/**
 * Draws the camera picture over the whole surface, and the tracker's debug overlays on top of
 * it. Must be used on the render thread with its EGL context current; the programs are built at
 * the first draw.
 *
 * Frame points (x, y) of a w x h camera frame are shown where the camera picture shows them: the
 * frame is turned clockwise by the camera rotation and mirrored for the front camera, like the
 * picture.
 */
public class GLRendering {
    private static final String TAG = "GLRendering";

    private static final String CAMERA_VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    vTexCoord = aTexCoord;\n" +
            "}\n";

    private static final String CAMERA_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTexCoord);\n" +
            "}\n";

    private static final String COLOR_VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aColor;\n" +
            "uniform float uPointSize;\n" +
            "varying vec4 vColor;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    gl_PointSize = uPointSize;\n" +
            "    vColor = aColor;\n" +
            "}\n";

    private static final String COLOR_FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec4 vColor;\n" +
            "void main() {\n" +
            "    gl_FragColor = vColor;\n" +
            "}\n";

    // Overlay colours by index: green, yellow, cyan, magenta
    private static final float[][] PALETTE = {
            {0.0f, 1.0f, 0.0f, 1.0f},
            {1.0f, 1.0f, 0.0f, 1.0f},
            {0.0f, 1.0f, 1.0f, 1.0f},
            {1.0f, 0.0f, 1.0f, 1.0f},
    };
    private static final float[] MESH_COLOR = {1.0f, 1.0f, 1.0f, 1.0f};

    private int mCameraProgram;
    private int mCameraPositionHandle;
    private int mCameraTexCoordHandle;
    private int mCameraTextureHandle;

    private int mColorProgram;
    private int mColorPositionHandle;
    private int mColorColorHandle;
    private int mColorPointSizeHandle;

    private boolean mProgramsBuilt;

    private final FloatBuffer mQuadPositions = Mesh.toFloatBuffer(new float[]{
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    });
    private final FloatBuffer mQuadTexCoords = Mesh.toFloatBuffer(new float[8]);
    private final float[] mPoint = new float[2];

    /**
     * Draws the camera texture tex (GL_TEXTURE_EXTERNAL_OES) over the whole viewport, turned by
     * camRotation degrees. The tracking results are drawn by the other methods.
     */
    public void drawScene(int tex, int camRotation, int w, int h, float[] shape, float[] conf, float[] pupils,
                          float[] gaze, float[] pose, float poseQuality) {
        if (!buildPrograms() || tex < 0) {
            return;
        }
        int rotation = normalizeRotation(camRotation);
        boolean mirror = UlsGlassesTryOn.mbUseFrontCam;

        // For each screen corner, the frame point shown there; GL textures count t from the bottom.
        float[] texCoords = new float[8];
        float[][] corners = {{0.0f, 1.0f}, {1.0f, 1.0f}, {0.0f, 0.0f}, {1.0f, 0.0f}};
        for (int i = 0; i < 4; i++) {
            float u = corners[i][0];
            float v = corners[i][1];
            if (mirror) {
                u = 1.0f - u;
            }
            float fu, fv;
            switch (rotation) {
                case 90:
                    fu = v;
                    fv = 1.0f - u;
                    break;
                case 180:
                    fu = 1.0f - u;
                    fv = 1.0f - v;
                    break;
                case 270:
                    fu = 1.0f - v;
                    fv = u;
                    break;
                default:
                    fu = u;
                    fv = v;
                    break;
            }
            texCoords[i * 2] = fu;
            texCoords[i * 2 + 1] = 1.0f - fv;
        }
        mQuadTexCoords.put(texCoords).position(0);

        glDisable(GL_BLEND);
        glUseProgram(mCameraProgram);
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, tex);
        glUniform1i(mCameraTextureHandle, 0);

        mQuadPositions.position(0);
        glVertexAttribPointer(mCameraPositionHandle, 2, GL_FLOAT, false, 0, mQuadPositions);
        glEnableVertexAttribArray(mCameraPositionHandle);
        glVertexAttribPointer(mCameraTexCoordHandle, 2, GL_FLOAT, false, 0, mQuadTexCoords);
        glEnableVertexAttribArray(mCameraTexCoordHandle);

        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);

        glDisableVertexAttribArray(mCameraPositionHandle);
        glDisableVertexAttribArray(mCameraTexCoordHandle);
        glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    /**
     * Outlines the rectangle x, y, width, height given in screen pixels of a screen frameWidth
     * wide and heightPix high.
     */
    public void drawPdRect(int[] rect, int heightPix, int frameWidth, int colorIdx) {
        if (rect == null || rect.length < 4) {
            return;
        }
        float[] points = new float[]{
                rect[0], rect[1],
                rect[0] + rect[2], rect[1],
                rect[0] + rect[2], rect[1] + rect[3],
                rect[0], rect[1] + rect[3],
        };
        drawScreenLines(points, heightPix, frameWidth, GL_LINE_LOOP, colorIdx);
    }

    /**
     * Draws the card band as two segments (points 0-1 and 2-3), in screen pixels like drawPdRect.
     */
    public void drawCardBandRect(int[] points, int heightPix, int frameWidth, int colorIdx) {
        if (points == null || points.length < 8) {
            return;
        }
        float[] values = new float[8];
        for (int i = 0; i < 8; i++) {
            values[i] = points[i];
        }
        drawScreenLines(values, heightPix, frameWidth, GL_LINES, colorIdx);
    }

    /**
     * Draws segments between points 0-1, 2-3, ... of a w x h camera frame.
     */
    public void drawMesh(float[] pts, int rot, int w, int h) {
        if (pts == null || pts.length < 4 || !buildPrograms()) {
            return;
        }
        int count = pts.length / 2;
        float[] positions = new float[count * 2];
        for (int i = 0; i < count; i++) {
            frameToScreen(pts[i * 2], pts[i * 2 + 1], rot, w, h, mPoint);
            positions[i * 2] = mPoint[0];
            positions[i * 2 + 1] = mPoint[1];
        }
        drawColored(positions, null, MESH_COLOR, GL_LINES, 1.0f);
    }

    /**
     * Draws the points of a w x h camera frame as dots of pointSize pixels, red for confidence 0
     * through green for 1 (points without a confidence count as 1).
     */
    public void drawShape(float[] pts, float[] conf, float pointSize, int rot, int w, int h) {
        if (pts == null || pts.length < 2 || !buildPrograms()) {
            return;
        }
        int count = pts.length / 2;
        float[] positions = new float[count * 2];
        float[] colors = new float[count * 4];
        for (int i = 0; i < count; i++) {
            frameToScreen(pts[i * 2], pts[i * 2 + 1], rot, w, h, mPoint);
            positions[i * 2] = mPoint[0];
            positions[i * 2 + 1] = mPoint[1];
            float c = (conf != null && i < conf.length) ? Math.max(0.0f, Math.min(1.0f, conf[i])) : 1.0f;
            colors[i * 4] = 1.0f - c;
            colors[i * 4 + 1] = c;
            colors[i * 4 + 2] = 0.0f;
            colors[i * 4 + 3] = 1.0f;
        }
        drawColored(positions, colors, null, GL_POINTS, Math.max(1.0f, pointSize));
    }

    private void drawScreenLines(float[] pixels, int heightPix, int frameWidth, int mode, int colorIdx) {
        if (!buildPrograms() || heightPix <= 0 || frameWidth <= 0) {
            return;
        }
        float[] positions = new float[pixels.length];
        for (int i = 0; i < pixels.length / 2; i++) {
            positions[i * 2] = pixels[i * 2] * 2.0f / frameWidth - 1.0f;
            positions[i * 2 + 1] = 1.0f - pixels[i * 2 + 1] * 2.0f / heightPix;
        }
        float[] color = PALETTE[Math.abs(colorIdx) % PALETTE.length];
        drawColored(positions, null, color, mode, 1.0f);
    }

    /**
     * Draws 2D clip-space positions, coloured per vertex (colors) or all alike (color).
     */
    private void drawColored(float[] positions, float[] colors, float[] color, int mode, float pointSize) {
        glUseProgram(mColorProgram);
        glUniform1f(mColorPointSizeHandle, pointSize);
        glLineWidth(2.0f);

        FloatBuffer positionBuffer = Mesh.toFloatBuffer(positions);
        glVertexAttribPointer(mColorPositionHandle, 2, GL_FLOAT, false, 0, positionBuffer);
        glEnableVertexAttribArray(mColorPositionHandle);
        if (colors != null) {
            glVertexAttribPointer(mColorColorHandle, 4, GL_FLOAT, false, 0, Mesh.toFloatBuffer(colors));
            glEnableVertexAttribArray(mColorColorHandle);
        } else {
            glDisableVertexAttribArray(mColorColorHandle);
            glVertexAttrib4f(mColorColorHandle, color[0], color[1], color[2], color[3]);
        }

        glDrawArrays(mode, 0, positions.length / 2);

        glDisableVertexAttribArray(mColorPositionHandle);
        glDisableVertexAttribArray(mColorColorHandle);
    }

    /**
     * The clip-space point where the picture shows frame point (x, y): turned clockwise by rot,
     * mirrored for the front camera.
     */
    private static void frameToScreen(float x, float y, int rot, int w, int h, float[] out) {
        float u = x / w;
        float v = y / h;
        float su, sv;
        switch (normalizeRotation(rot)) {
            case 90:
                su = 1.0f - v;
                sv = u;
                break;
            case 180:
                su = 1.0f - u;
                sv = 1.0f - v;
                break;
            case 270:
                su = v;
                sv = 1.0f - u;
                break;
            default:
                su = u;
                sv = v;
                break;
        }
        if (UlsGlassesTryOn.mbUseFrontCam) {
            su = 1.0f - su;
        }
        out[0] = su * 2.0f - 1.0f;
        out[1] = 1.0f - sv * 2.0f;
    }

    /**
     * Any angle to the nearest of 0, 90, 180 and 270.
     */
    private static int normalizeRotation(int rot) {
        int r = ((rot % 360) + 360) % 360;
        return ((r + 45) / 90 % 4) * 90;
    }

    private boolean buildPrograms() {
        if (mProgramsBuilt) {
            return mCameraProgram != 0 && mColorProgram != 0;
        }
        mProgramsBuilt = true;

        mCameraProgram = ToolsUtil.createAndLinkProgram(
                ToolsUtil.compileShader(GL_VERTEX_SHADER, CAMERA_VERTEX_SHADER),
                ToolsUtil.compileShader(GL_FRAGMENT_SHADER, CAMERA_FRAGMENT_SHADER),
                new String[]{"aPosition", "aTexCoord"});
        mColorProgram = ToolsUtil.createAndLinkProgram(
                ToolsUtil.compileShader(GL_VERTEX_SHADER, COLOR_VERTEX_SHADER),
                ToolsUtil.compileShader(GL_FRAGMENT_SHADER, COLOR_FRAGMENT_SHADER),
                new String[]{"aPosition", "aColor"});
        if (mCameraProgram == 0 || mColorProgram == 0) {
            Log.e(TAG, "camera or overlay program failed to build");
            return false;
        }

        mCameraPositionHandle = glGetAttribLocation(mCameraProgram, "aPosition");
        mCameraTexCoordHandle = glGetAttribLocation(mCameraProgram, "aTexCoord");
        mCameraTextureHandle = glGetUniformLocation(mCameraProgram, "sTexture");

        mColorPositionHandle = glGetAttribLocation(mColorProgram, "aPosition");
        mColorColorHandle = glGetAttribLocation(mColorProgram, "aColor");
        mColorPointSizeHandle = glGetUniformLocation(mColorProgram, "uPointSize");
        return true;
    }
}
