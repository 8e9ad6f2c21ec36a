package org.objLoader;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a Wavefront OBJ file into one TDModelPart.
 *
 * Understood statements: "v x y z [w]", "vt u v [w]", "vn x y z" and "f" with vertex references
 * "v", "v/vt", "v//vn" or "v/vt/vn" (1-based, negative counting back from the last element read).
 * Faces with more than three corners are split into a fan of triangles. A corner without texture
 * coordinates gets (0, 0); a face without normals gets its own face normal. All other statements
 * (o, g, s, usemtl, mtllib, comments) are skipped.
 */
public class OBJParser {
    private static final String TAG = "OBJParser";

    public OBJParser(Context context) {
    }

    /**
     * Returns the triangles of the file as a model part, empty (no vertices) when the file cannot
     * be read. Malformed lines are skipped.
     */
    public TDModelPart parseOBJ(String absPath) {
        List<float[]> positions = new ArrayList<float[]>();
        List<float[]> texCoords = new ArrayList<float[]>();
        List<float[]> normals = new ArrayList<float[]>();

        FloatList outPositions = new FloatList();
        FloatList outTexCoords = new FloatList();
        FloatList outNormals = new FloatList();

        int skippedLines = 0;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(absPath), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.charAt(0) == '#') {
                    continue;
                }
                String[] tokens = line.split("\\s+");
                try {
                    switch (tokens[0]) {
                        case "v":
                            positions.add(new float[]{
                                    Float.parseFloat(tokens[1]),
                                    Float.parseFloat(tokens[2]),
                                    Float.parseFloat(tokens[3])});
                            break;
                        case "vt":
                            texCoords.add(new float[]{
                                    Float.parseFloat(tokens[1]),
                                    tokens.length > 2 ? Float.parseFloat(tokens[2]) : 0.0f});
                            break;
                        case "vn":
                            normals.add(new float[]{
                                    Float.parseFloat(tokens[1]),
                                    Float.parseFloat(tokens[2]),
                                    Float.parseFloat(tokens[3])});
                            break;
                        case "f":
                            addFace(tokens, positions, texCoords, normals, outPositions, outTexCoords, outNormals);
                            break;
                        default:
                            break;
                    }
                } catch (RuntimeException e) {
                    // NumberFormatException, a missing coordinate or a reference out of range
                    skippedLines++;
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Cannot read OBJ file " + absPath + ": " + e);
            return new TDModelPart(new float[0], new float[0], new float[0]);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }
        if (skippedLines > 0) {
            Log.w(TAG, skippedLines + " malformed lines skipped in " + absPath);
        }

        return new TDModelPart(outPositions.toArray(), outTexCoords.toArray(), outNormals.toArray());
    }

    /**
     * Splits the face into triangles (0, i, i + 1) and appends their corners. The whole face is
     * checked before anything is appended, so a bad reference skips only this face.
     */
    private static void addFace(String[] tokens, List<float[]> positions, List<float[]> texCoords, List<float[]> normals,
                                FloatList outPositions, FloatList outTexCoords, FloatList outNormals) {
        int corners = tokens.length - 1;
        if (corners < 3) {
            throw new IllegalArgumentException("face with fewer than three corners");
        }
        float[][] p = new float[corners][];
        float[][] t = new float[corners][];
        float[][] n = new float[corners][];
        for (int i = 0; i < corners; i++) {
            String[] refs = tokens[i + 1].split("/", -1);
            p[i] = positions.get(resolve(refs[0], positions.size()));
            t[i] = (refs.length > 1 && !refs[1].isEmpty()) ? texCoords.get(resolve(refs[1], texCoords.size())) : null;
            n[i] = (refs.length > 2 && !refs[2].isEmpty()) ? normals.get(resolve(refs[2], normals.size())) : null;
        }

        for (int i = 1; i < corners - 1; i++) {
            int[] triangle = {0, i, i + 1};
            float[] faceNormal = null;
            for (int corner : triangle) {
                if (n[corner] == null) {
                    faceNormal = faceNormal(p[0], p[i], p[i + 1]);
                    break;
                }
            }
            for (int corner : triangle) {
                outPositions.add(p[corner][0], p[corner][1], p[corner][2]);
                if (t[corner] != null) {
                    outTexCoords.add(t[corner][0], t[corner][1]);
                } else {
                    outTexCoords.add(0.0f, 0.0f);
                }
                float[] normal = n[corner] != null ? n[corner] : faceNormal;
                outNormals.add(normal[0], normal[1], normal[2]);
            }
        }
    }

    /**
     * A 1-based reference, or a negative one counting back from the end, as a 0-based index.
     */
    private static int resolve(String ref, int count) {
        int index = Integer.parseInt(ref);
        int resolved = index > 0 ? index - 1 : count + index;
        if (index == 0 || resolved < 0 || resolved >= count) {
            throw new IndexOutOfBoundsException("reference " + ref + " of " + count);
        }
        return resolved;
    }

    /**
     * Unit normal of the triangle (a, b, c), counter-clockwise front; (0, 0, 1) if it is
     * degenerate.
     */
    private static float[] faceNormal(float[] a, float[] b, float[] c) {
        float ux = b[0] - a[0], uy = b[1] - a[1], uz = b[2] - a[2];
        float vx = c[0] - a[0], vy = c[1] - a[1], vz = c[2] - a[2];
        float nx = uy * vz - uz * vy;
        float ny = uz * vx - ux * vz;
        float nz = ux * vy - uy * vx;
        float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        if (length == 0.0f) {
            return new float[]{0.0f, 0.0f, 1.0f};
        }
        return new float[]{nx / length, ny / length, nz / length};
    }

    /**
     * A growing float array.
     */
    private static final class FloatList {
        private float[] mValues = new float[256];
        private int mSize;

        void add(float... values) {
            if (mSize + values.length > mValues.length) {
                float[] grown = new float[Math.max(mValues.length * 2, mSize + values.length)];
                System.arraycopy(mValues, 0, grown, 0, mSize);
                mValues = grown;
            }
            System.arraycopy(values, 0, mValues, mSize, values.length);
            mSize += values.length;
        }

        float[] toArray() {
            float[] result = new float[mSize];
            System.arraycopy(mValues, 0, result, 0, mSize);
            return result;
        }
    }
}
