package com.beltelor.gl;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Shader helpers of the glasses renderer. The GL methods must run on a thread with a current
 * context.
 */
public class ToolsUtil {
    private static final String TAG = "ToolsUtil";

    /**
     * Returns the whole text of a raw resource, lines joined with '\n', or null if it cannot be
     * read.
     */
    public static String readTextFileFromRawResource(Context context, int resourceId) {
        StringBuilder body = new StringBuilder();
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(resourceId);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line).append('\n');
            }
        } catch (IOException e) {
            Log.e(TAG, "Cannot read raw resource " + resourceId, e);
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }
        return body.toString();
    }

    /**
     * Returns the shader handle, or 0 (logged) when the source is missing or does not compile.
     */
    public static int compileShader(int shaderType, String shaderSource) {
        if (shaderSource == null) {
            Log.e(TAG, "No source for shader of type " + shaderType);
            return 0;
        }
        int shaderHandle = GLES20.glCreateShader(shaderType);
        if (shaderHandle == 0) {
            Log.e(TAG, "glCreateShader failed for type " + shaderType);
            return 0;
        }
        GLES20.glShaderSource(shaderHandle, shaderSource);
        GLES20.glCompileShader(shaderHandle);

        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        if (compileStatus[0] == 0) {
            Log.e(TAG, "Error compiling shader: " + GLES20.glGetShaderInfoLog(shaderHandle));
            GLES20.glDeleteShader(shaderHandle);
            return 0;
        }
        return shaderHandle;
    }

    /**
     * Binds attributes[i] to location i, then links. Returns the program handle, or 0 (logged)
     * when linking fails. A name the shaders do not declare is bound without effect.
     */
    public static int createAndLinkProgram(int vertexShaderHandle, int fragmentShaderHandle, String[] attributes) {
        if (vertexShaderHandle == 0 || fragmentShaderHandle == 0) {
            Log.e(TAG, "Cannot link a program without both shaders");
            return 0;
        }
        int programHandle = GLES20.glCreateProgram();
        if (programHandle == 0) {
            Log.e(TAG, "glCreateProgram failed");
            return 0;
        }
        GLES20.glAttachShader(programHandle, vertexShaderHandle);
        GLES20.glAttachShader(programHandle, fragmentShaderHandle);

        if (attributes != null) {
            for (int i = 0; i < attributes.length; i++) {
                GLES20.glBindAttribLocation(programHandle, i, attributes[i]);
            }
        }

        GLES20.glLinkProgram(programHandle);

        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] == 0) {
            Log.e(TAG, "Error linking program: " + GLES20.glGetProgramInfoLog(programHandle));
            GLES20.glDeleteProgram(programHandle);
            return 0;
        }
        return programHandle;
    }
}
