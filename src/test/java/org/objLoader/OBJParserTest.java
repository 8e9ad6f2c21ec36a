package org.objLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.FloatBuffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Plain JVM tests of the OBJ loader: the lens model shipped in assets/ulsdata, and the reference
 * forms, polygon splitting and computed normals of the format.
 */
public class OBJParserTest {

    private static final String LENS_OBJ = "src/main/assets/ulsdata/lens.obj";
    private static final float EPSILON = 1e-5f;

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void shippedLensIsACurvedSheetSizedToTheLensImage() {
        TDModelPart lens = new OBJParser(null).parseOBJ(new File(LENS_OBJ).getAbsolutePath());

        // 16 x 8 quads, two triangles each, three corners per triangle
        assertEquals(16 * 8 * 2 * 3, lens.getVertexCount());

        FloatBuffer vertices = lens.getVertexBuffer();
        FloatBuffer texCoords = lens.getTexCoordBuffer();
        FloatBuffer normals = lens.getNormalXYBuffer();
        assertEquals(lens.getVertexCount() * 3, vertices.limit());
        assertEquals(lens.getVertexCount() * 2, texCoords.limit());
        assertEquals(lens.getVertexCount() * 2, normals.limit());

        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < lens.getVertexCount(); i++) {
            float x = vertices.get(i * 3);
            float y = vertices.get(i * 3 + 1);
            float z = vertices.get(i * 3 + 2);
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);

            // The sides bend back: z = -0.15 x^2
            assertEquals(-0.15f * x * x, z, EPSILON);

            // Texture s follows x, t runs from the top (y = 1) down
            assertEquals((x + 1) / 2, texCoords.get(i * 2), EPSILON);
            assertEquals((1 - y) / 2, texCoords.get(i * 2 + 1), EPSILON);

            // The normal leans outwards at the sides and has no y part
            float nx = normals.get(i * 2);
            float ny = normals.get(i * 2 + 1);
            assertEquals(0.0f, ny, EPSILON);
            assertTrue(x == 0 ? Math.abs(nx) < EPSILON : Math.signum(nx) == Math.signum(x));
            assertTrue(nx * nx + ny * ny < 1.0f);
        }
        assertEquals(-1.0f, minX, EPSILON);
        assertEquals(1.0f, maxX, EPSILON);
        assertEquals(-1.0f, minY, EPSILON);
        assertEquals(1.0f, maxY, EPSILON);

        // Sized to a 400 x 160 lens image
        lens.setCurveVerticesWHScale(400, 160);
        vertices = lens.getVertexBuffer();
        normals = lens.getNormalXYBuffer();
        maxX = 0;
        maxY = 0;
        float minZ = 0;
        for (int i = 0; i < lens.getVertexCount(); i++) {
            maxX = Math.max(maxX, vertices.get(i * 3));
            maxY = Math.max(maxY, vertices.get(i * 3 + 1));
            minZ = Math.min(minZ, vertices.get(i * 3 + 2));
            float nx = normals.get(i * 2);
            assertTrue(nx * nx < 1.0f);
        }
        assertEquals(200.0f, maxX, 1e-3f);
        assertEquals(80.0f, maxY, 1e-3f);
        // Depth keeps the proportion of x: -0.15 * 200
        assertEquals(-30.0f, minZ, 1e-3f);
    }

    @Test
    public void readsEveryReferenceFormSplitsPolygonsAndComputesMissingNormals() throws IOException {
        File obj = write("forms.obj",
                "# comment\n",
                "mtllib none.mtl\n",
                "o sample\n",
                "v 0 0 0\n",
                "v 1 0 0\n",
                "v 1 1 0\n",
                "v 0 1 0\n",
                "vt 0.0 0.0\n",
                "vt 1.0 0.0\n",
                "vt 1.0 1.0\n",
                "vn 0 0 -1\n",
                "usemtl none\n",
                "s off\n",
                // a quad with v/vt/vn: two triangles (0, 1, 2) and (0, 2, 3)
                "f 1/1/1 2/2/1 3/3/1 4/1/1\n",
                // v only, negative references: the last three vertices, face normal computed
                "f -3 -2 -1\n",
                // v//vn
                "f 1//1 2//1 4//1\n",
                // a triangle in the x-z plane, counter-clockwise seen from +y: its normal is +y
                "v 0 0 0\n",
                "v 0 0 1\n",
                "v 1 0 0\n",
                "f 5 6 7\n");

        TDModelPart part = new OBJParser(null).parseOBJ(obj.getAbsolutePath());

        assertEquals(5 * 3, part.getVertexCount());
        FloatBuffer vertices = part.getVertexBuffer();
        float[] expectedCorners = {
                0, 0, 0, 1, 0, 0, 1, 1, 0,
                0, 0, 0, 1, 1, 0, 0, 1, 0,
                1, 0, 0, 1, 1, 0, 0, 1, 0,
                0, 0, 0, 1, 0, 0, 0, 1, 0,
        };
        for (int i = 0; i < expectedCorners.length; i++) {
            assertEquals("coordinate " + i, expectedCorners[i], vertices.get(i), EPSILON);
        }

        FloatBuffer texCoords = part.getTexCoordBuffer();
        float[] expectedTexCoords = {
                0, 0, 1, 0, 1, 1,
                0, 0, 1, 1, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
        };
        for (int i = 0; i < expectedTexCoords.length; i++) {
            assertEquals("texture coordinate " + i, expectedTexCoords[i], texCoords.get(i), EPSILON);
        }

        // The first four faces lie flat in the x-y plane: the x and y of the normals are 0,
        // whether read (0, 0, -1) or computed (0, 0, 1); the last one's computed normal is +y.
        FloatBuffer normals = part.getNormalXYBuffer();
        for (int i = 0; i < 4 * 3 * 2; i++) {
            assertEquals(0.0f, normals.get(i), EPSILON);
        }
        for (int i = 4 * 3; i < 5 * 3; i++) {
            assertEquals(0.0f, normals.get(i * 2), EPSILON);
            assertEquals(1.0f, normals.get(i * 2 + 1), EPSILON);
        }
    }

    private File write(String name, String... lines) throws IOException {
        File file = mFolder.newFile(name);
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            for (String line : lines) {
                writer.write(line);
            }
        } finally {
            writer.close();
        }
        return file;
    }
}
