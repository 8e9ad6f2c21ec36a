package com.gardadex.fashion.activities.other;

import android.Manifest;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltelor.facetrack.UlsGlassesTryOn;
import com.beltelor.gl.UlsRenderer;
import com.gardadex.fashion.AppHost;
import com.gardadex.fashion.R;
import com.gardadex.fashion.TestServer;
import com.gardadex.fashion.activities.products.GridActivity;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.vto.fragments.VtoFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The try-on, from a tile of the eyewear grid on the server's catalogue, with the face tracker's
 * stand-in, which refuses every licence key.
 */
@RunWith(RobolectricTestRunner.class)
public class VtoActivityTest {

    private static final String[] LAYERS = {"VTO_FRAME", "VTO_GLASSES", "VTO_LEFT_BRANCH", "VTO_RIGHT_BRANCH", "VTO_SHADOW"};
    private static final String[] FACES = {"pos-x", "neg-x", "pos-y", "neg-y", "pos-z", "neg-z"};

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Rule
    public final AppHost mHost = AppHost.atHome();

    @Before
    public void setUp() {
        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A renderer takes each loaded pair of glasses and then accepts the next one; there is none
        // on a JVM, so the test stands in for it.
        UlsGlassesTryOn.mbGlassesLoaded = true;
        UlsGlassesTryOn.msFileGlassesFrame = null;
    }

    @Test
    public void aTileOffersTheGridsModelsAPickLoadsItsAssetsAndTheLicenceIsRefused() throws Exception {
        mHost.openMenu("Eyewear", "Eyewear");
        mHost.waitFor(GridActivity.class);
        RecyclerView grid = (RecyclerView) mHost.findView(R.id.grid_recycler);
        mHost.waitUntil("tiles", () -> grid.getChildCount() > 2);
        // A filter, then clearing it: the grid reloads from its first page
        TextView count = (TextView) mHost.findView(R.id.grid_nb_products);
        mHost.waitUntil("count", () -> count.getText().length() > 0);
        String all = count.getText().toString();
        mHost.tap(R.id.grid_refine);
        mHost.tap(mHost.waitForText("Colour"));
        mHost.tap(mHost.waitForText("Black"));
        mHost.waitUntil("filtered count", () -> !count.getText().toString().equals(all));
        mHost.tap("Clear filters");
        mHost.waitUntil("whole count", () -> count.getText().toString().equals(all));
        mHost.back();
        View tile = null;
        for (int i = 0; tile == null; i++) {
            View tryOn = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.vto_action);
            tile = tryOn != null && tryOn.getVisibility() == View.VISIBLE ? tryOn : null;
        }
        mHost.tap(tile);
        VtoActivity vto = mHost.waitFor(VtoActivity.class);

        // The strip offers the grid's try-on models, once each
        JsonObject catalogue = TestServer.catalogue();
        List<JsonObject> models = tryOnModels(catalogue);
        RecyclerView strip = vto.findViewById(R.id.vto_list);
        assertEquals(models.size(), strip.getAdapter().getItemCount());
        assertTrue(strip.isShown());
        // The refused licence: said so, no camera, no glasses drawn
        assertEquals(mApp.getString(com.webwag.fashion.vto.R.string.key_failed), ShadowToast.getTextOfLatestToast());
        assertNull(UlsRenderer.mCameraThread);
        assertFalse(UlsGlassesTryOn.isGlassesShowing());

        // The renderer takes the first model's glasses; the user picks the second model
        mHost.waitUntil("the first model's glasses", () -> UlsGlassesTryOn.msFileGlassesFrame != null);
        UlsGlassesTryOn.mbGlassesLoaded = true;
        UlsGlassesTryOn.msFileGlassesFrame = null;
        mHost.tap(strip.findViewHolderForAdapterPosition(1).itemView);
        mHost.waitUntil("the second model's glasses", () -> UlsGlassesTryOn.msFileGlassesFrame != null);

        // The five layers, saved as PNG where the renderer is told to read them
        String assets = vto.getFilesDir().getPath() + File.separator + "sunglasses" + File.separator;
        String[] rendererLayers = {UlsGlassesTryOn.msFileGlassesFrame, UlsGlassesTryOn.msFileGlassesLens,
                UlsGlassesTryOn.msFileGlassesLF, UlsGlassesTryOn.msFileGlassesRF, UlsGlassesTryOn.msFileGlassesFrameShadow};
        for (int i = 0; i < LAYERS.length; i++) {
            String expected = assets + "glasses_" + LAYERS[i] + ".png";
            assertEquals(expected, rendererLayers[i]);
            assertTrue(expected + " written", new File(expected).length() > 0);
        }
        // The six cube faces, byte for byte as the server holds them for the picked model
        List<Product> offered = Parcels.unwrap(vto.getIntent().getParcelableExtra("arg_products"));
        JsonObject picked = null;
        for (JsonObject model : models) {
            picked = offered.get(1).getCode().startsWith(model.get("model").getAsString()) ? model : picked;
        }
        JsonObject tryOn = picked.getAsJsonObject("vto");
        for (int i = 0; i < FACES.length; i++) {
            String expected = assets + FACES[i] + ".jpg";
            assertEquals(expected, UlsGlassesTryOn.mCubeEnvFiles[i]);
            File served = new File("stubs/server/data/vto/" + tryOn.get("faces").getAsString() + "/" + FACES[i] + "." + tryOn.get("facesFormat").getAsString());
            assertArrayEquals(FACES[i], Files.readAllBytes(served.toPath()), Files.readAllBytes(new File(expected).toPath()));
        }
        // The lens model is in place, and the picked model's settings reached the engine
        File lens = new File(VtoFragment.getDataPath(), "lens.obj");
        assertArrayEquals(readAsset("ulsdata/lens.obj"), Files.readAllBytes(lens.toPath()));
        assertEquals(lens.getPath(), UlsGlassesTryOn.getLensModelFile());
        assertEquals(tryOn.get("scale").getAsDouble(), UlsGlassesTryOn.mdManualScale, 1e-6);
    }

    /** The catalogue's eyewear materials with a try-on colour: their model code and that colour's try-on. */
    private static List<JsonObject> tryOnModels(JsonObject catalogue) {
        List<JsonObject> models = new ArrayList<>();
        for (JsonElement product : catalogue.getAsJsonArray("products")) {
            for (JsonElement material : product.getAsJsonObject().getAsJsonArray("materials")) {
                JsonObject tryOn = null;
                for (JsonElement colour : material.getAsJsonObject().getAsJsonArray("colors")) {
                    JsonObject eyewear = colour.getAsJsonObject().getAsJsonObject("eyewear");
                    tryOn = tryOn == null && eyewear != null && eyewear.has("vto") ? eyewear.getAsJsonObject("vto") : tryOn;
                }
                if (tryOn != null) {
                    JsonObject model = new JsonObject();
                    model.add("model", product.getAsJsonObject().get("model"));
                    model.add("vto", tryOn);
                    models.add(model);
                }
            }
        }
        return models;
    }

    private byte[] readAsset(String name) throws IOException {
        try (InputStream in = mApp.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
