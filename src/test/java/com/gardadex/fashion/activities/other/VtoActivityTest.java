package com.gardadex.fashion.activities.other;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.beltelor.facetrack.UlsGlassesTryOn;
import com.beltelor.gl.UlsRenderer;
import com.gardadex.fashion.R;
import com.gardadex.fashion.backstage.network.BSNetworkManager;
import com.gardadex.fashion.managers.VtoManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.managers.network.AppNetworkManager;
import com.gardadex.fashion.mappers.product.MaterialMapper;
import com.gardadex.fashion.mappers.product.ProductMapper;
import com.gardadex.fashion.models.entities.product.Image;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.presenters.ProductPresenter;
import com.gardadex.fashion.product.models.template.PCDetail;
import com.gardadex.fashion.product.models.template.PCElement;
import com.gardadex.fashion.product.models.template.PCItemElement;
import com.gardadex.fashion.product.models.template.PCLister;
import com.gardadex.fashion.product.models.template.PCStyleElement;
import com.gardadex.fashion.product.models.variant.PCItemVariant;
import com.gardadex.fashion.product.network.PCNetworkManager;
import com.gardadex.fashion.vto.fragments.VtoFragment;
import com.gardadex.stubserver.StubServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The try-on screen against the replacement server (stubs/server), with the face tracker's
 * stand-in, which refuses every licence key.
 */
@RunWith(RobolectricTestRunner.class)
public class VtoActivityTest {

    /**
     * The product list of the sunglasses grid page (its fredhopperProductHref on the server).
     */
    private static final String SUNGLASSES_LISTER = StubServer.HTTP_BASE
            + "/pc/lister?productline=EYE_FSH&tridiv_subcategory_united_states=EYE_Sunglasses_FSH";
    private static final String SERVER_DATA = "stubs/server/data";
    private static final long TIMEOUT_MS = 30000;

    private static final String[] LAYERS = {"VTO_FRAME", "VTO_GLASSES", "VTO_LEFT_BRANCH", "VTO_RIGHT_BRANCH", "VTO_SHADOW"};
    private static final String[] FACES = {"pos-x", "neg-x", "pos-y", "neg-y", "pos-z", "neg-z"};

    private Application mApplication;

    @BeforeClass
    public static void startServer() throws IOException {
        StubServer.ensureStarted();
    }

    @Before
    public void setUp() {
        mApplication = RuntimeEnvironment.getApplication();
        // The screen reads its labels and product URLs from what the launcher loads at start-up.
        loadDictionaryAndConfiguration();
        shadowOf(mApplication).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A renderer takes each loaded pair of glasses and then accepts the next one; there is none
        // on a JVM, so the tests stand in for it.
        UlsGlassesTryOn.mbGlassesLoaded = true;
        UlsGlassesTryOn.msFileGlassesFrame = null;
    }

    @Test
    public void tryOnFromAProductTileOpensTheScreenWithTheGlassesStrip() {
        List<Product> tryOnProducts = sunglassesWithTryOn();

        VtoActivity vto = openTryOnFromTile(tryOnProducts, 0);

        RecyclerView strip = vto.findViewById(R.id.vto_list);
        assertEquals(tryOnProducts.size(), strip.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertNotNull(strip.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void pickingAModelDownloadsItsAssetsIntoTheFilesTheRendererReads() throws IOException {
        List<Product> tryOnProducts = sunglassesWithTryOn();
        VtoActivity vto = openTryOnFromTile(tryOnProducts, 0);
        waitFor("the first model's glasses", () -> UlsGlassesTryOn.msFileGlassesFrame != null);

        // The renderer has taken them; pick the second model in the strip.
        UlsGlassesTryOn.mbGlassesLoaded = true;
        UlsGlassesTryOn.msFileGlassesFrame = null;
        RecyclerView strip = vto.findViewById(R.id.vto_list);
        idle();
        RecyclerView.ViewHolder second = strip.findViewHolderForAdapterPosition(1);
        assertNotNull("second thumbnail laid out", second);
        second.itemView.performClick();
        waitFor("the second model's glasses", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return UlsGlassesTryOn.msFileGlassesFrame != null;
        });

        // What the server holds for the picked model's try-on colour
        Product picked = selectedTryOnColor(tryOnProducts.get(1));
        String assets = vto.getFilesDir().getPath() + File.separator + "sunglasses" + File.separator;

        // The five layers, saved as PNG where the renderer is told to read them
        String[] rendererLayers = {
                UlsGlassesTryOn.msFileGlassesFrame,
                UlsGlassesTryOn.msFileGlassesLens,
                UlsGlassesTryOn.msFileGlassesLF,
                UlsGlassesTryOn.msFileGlassesRF,
                UlsGlassesTryOn.msFileGlassesFrameShadow};
        for (int i = 0; i < LAYERS.length; i++) {
            String expected = assets + "glasses_" + LAYERS[i] + ".png";
            assertEquals(expected, rendererLayers[i]);
            assertTrue(expected + " written", new File(expected).length() > 0);
        }

        // The six cube faces, byte for byte as the server holds them
        List<Image> faceAssets = picked.getVtoGlasses().imagesAssets;
        for (int i = 0; i < FACES.length; i++) {
            String expected = assets + FACES[i] + ".jpg";
            assertEquals(expected, UlsGlassesTryOn.mCubeEnvFiles[i]);
            File served = serverFile(assetUrl(faceAssets, FACES[i]));
            assertArrayEquals(FACES[i], Files.readAllBytes(served.toPath()), Files.readAllBytes(new File(expected).toPath()));
        }

        // The lens model is in place, and the picked model's settings reached the engine
        File lens = new File(VtoFragment.getDataPath(), "lens.obj");
        assertArrayEquals(readAsset("ulsdata/lens.obj"), Files.readAllBytes(lens.toPath()));
        assertEquals(lens.getPath(), UlsGlassesTryOn.getLensModelFile());
        assertEquals(picked.getVtoGlasses().scale, UlsGlassesTryOn.mdManualScale, 1e-6);
    }

    @Test
    public void theRefusedLicenceShowsTheKeyFailedMessage() {
        List<Product> tryOnProducts = sunglassesWithTryOn();

        openTryOnFromTile(tryOnProducts, 0);

        assertEquals(mApplication.getString(com.webwag.fashion.vto.R.string.key_failed), ShadowToast.getTextOfLatestToast());
        // No camera, and no glasses drawn
        assertNull(UlsRenderer.mCameraThread);
        assertFalse(UlsGlassesTryOn.isGlassesShowing());
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * The sunglasses of the grid page that offer the try-on, handed to the try-on as the visible
     * grid page does.
     */
    private List<Product> sunglassesWithTryOn() {
        AtomicReference<PCNetworkManager.NetworkData<PCLister>> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        PCNetworkManager.get().getPageLister(ConfigurationManager.addQueryPLP(SUNGLASSES_LISTER))
                .subscribe(result::set, error::set);
        waitFor("the sunglasses lister", () -> result.get() != null || error.get() != null);
        assertNull(error.get());
        assertNotNull("lister data", result.get().data);

        List<Product> tryOn = new ArrayList<>();
        for (PCElement element : result.get().data.getElements()) {
            if (element instanceof PCItemElement) {
                Product product = ProductMapper.fromItem((PCItemElement) element);
                if (product.isVtoAvailable()) tryOn.add(product);
            }
        }
        assertTrue("at least two sunglasses with try-on", tryOn.size() >= 2);
        VtoManager.get().setData(tryOn);
        return tryOn;
    }

    /**
     * Clicks the try-on button of the product tile of tryOnProducts[index] and opens the screen
     * it asks for.
     */
    private VtoActivity openTryOnFromTile(List<Product> tryOnProducts, int index) {
        AppCompatActivity grid = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View tile = LayoutInflater.from(grid).inflate(R.layout.item_product, null, false);
        new ProductPresenter(tile).bind(tryOnProducts.get(index));
        // Attached like a grid tile, so the click listener's debounce is reset after the click.
        grid.setContentView(tile);
        View tryOn = tile.findViewById(R.id.vto_action);
        assertEquals(View.VISIBLE, tryOn.getVisibility());

        tryOn.performClick();
        idle();

        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertNotNull("try-on started", intent);
        assertEquals(VtoActivity.class.getName(), intent.getComponent().getClassName());
        VtoActivity vto = Robolectric.buildActivity(VtoActivity.class, intent).setup().get();
        idle();
        return vto;
    }

    private void loadDictionaryAndConfiguration() {
        AtomicReference<Object> dictionary = new AtomicReference<>();
        AtomicReference<Object> configuration = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        BSNetworkManager.get().getDictionary().subscribe(data -> {
            DictionaryManager.setData(data.data);
            dictionary.set(data);
        }, error::set);
        AppNetworkManager.get().getConfiguration().subscribe(data -> {
            ConfigurationManager.setData(data.data);
            configuration.set(data);
        }, error::set);
        waitFor("dictionary and configuration", () -> error.get() != null || (dictionary.get() != null && configuration.get() != null));
        assertNull(error.get());
        assertNotNull(ConfigurationManager.getConfiguration());
    }

    /**
     * The colour the screen tries on first for a model: the selected one among the model's
     * try-on colours, read from the server's product page with the app's mapper.
     */
    private static Product selectedTryOnColor(Product model) {
        AtomicReference<PCNetworkManager.NetworkData<PCDetail>> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        PCNetworkManager.get().getPageDetail(ConfigurationManager.getProductUrl(model.getCode(), model.isEyewear()))
                .subscribe(result::set, error::set);
        waitFor("the product page of " + model.getCode(), () -> result.get() != null || error.get() != null);
        assertNull(error.get());
        PCStyleElement style = (PCStyleElement) result.get().data.getElement();

        List<Product> colors = new ArrayList<>();
        for (int i = 0; i < style.variants.size(); i++) {
            if (!(style.variants.get(i) instanceof PCItemVariant)) continue;
            for (Product color : MaterialMapper.from(style, i, true).getColors()) {
                if (color.getVtoGlasses().isVtoEnabled()) colors.add(color);
            }
        }
        for (Product color : colors) {
            if (color.isSelected()) return color;
        }
        fail("no selected try-on colour for " + model.getCode());
        return null;
    }

    private static String assetUrl(List<Image> assets, String type) {
        for (Image image : assets) {
            if (type.equals(image.getType())) return image.getTag();
        }
        fail("no " + type + " asset");
        return null;
    }

    /**
     * The data file the server answers the URL with: /vto/<path> is data/vto/<path>.
     */
    private static File serverFile(String url) throws IOException {
        return new File(SERVER_DATA + new URL(url).getPath());
    }

    private byte[] readAsset(String name) throws IOException {
        try (InputStream in = mApplication.getAssets().open(name)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            return out.toByteArray();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds; background work (network, AsyncTask, Glide)
     * posts its results there.
     */
    private static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }
}
