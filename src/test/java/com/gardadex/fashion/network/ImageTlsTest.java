package com.gardadex.fashion.network;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardadex.fashion.TestServer;
import com.gardadex.fashion.application.App;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.managers.ImageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Catalogue images come over HTTPS from the server's TLS port; the runs trust its certificate
 * (surefire's javax.net.ssl.trustStore), so ImageManager's Glide requests load them.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageTlsTest {

    private static final String PUBLIC_ID = "products/a10001m0010194305-1";

    @Before
    public void setUp() {
        TestServer.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
    }

    @Test
    public void httpsImageDownloadsThroughGlide() throws Exception {
        String url = ImageManager.generateCloudinaryUrl(PUBLIC_ID, CloudinaryHelper.getTransformation(320), true);
        assertTrue(url, url.startsWith("https://127.0.0.1:18443/images/"));

        AtomicReference<File> file = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        ImageManager.get().downloadOnly(new Observer<File>() {
            @Override public void onSubscribe(Disposable d) { }
            @Override public void onNext(File f) { file.set(f); }
            @Override public void onError(Throwable e) { error.set(e); }
            @Override public void onComplete() { }
        }, url);
        TestServer.idleUntil(() -> file.get() != null || error.get() != null);

        assertNull(String.valueOf(error.get()), error.get());
        byte[] expected = Files.readAllBytes(new File("stubs/server/data/images/" + PUBLIC_ID + ".png").toPath());
        assertTrue(Arrays.equals(expected, Files.readAllBytes(file.get().toPath())));
    }

    @Test
    public void httpsImageLoadsIntoView() throws Exception {
        String url = ImageManager.generateCloudinaryUrl(PUBLIC_ID, CloudinaryHelper.getTransformation(320), true);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Glide waits for a target size: fixed layout params give it one without a layout pass.
        view.setLayoutParams(new ViewGroup.LayoutParams(120, 160));
        AtomicReference<Boolean> loaded = new AtomicReference<>();
        ImageManager.get().loadImage(view, url, loaded::set);
        TestServer.idleUntil(() -> loaded.get() != null);

        assertEquals(Boolean.TRUE, loaded.get());
        assertTrue(view.getDrawable() != null);
    }
}
