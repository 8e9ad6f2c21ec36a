/*
 * Starts the test server, builds an image URL for one public id with the helper's transformation
 * for 320, and checks that it points at the local HTTPS server. It then downloads the file through
 * ImageManager's Glide-backed downloadOnly and compares its bytes with the stub PNG. Observer
 * callbacks fill atomic references that the test polls while the server idles.
 */
package com.gardadex.fashion.network;

import com.gardadex.fashion.TestServer;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.managers.ImageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Catalogue images come over HTTPS from the server's TLS port; the runs trust its certificate
 * (surefire's javax.net.ssl.trustStore), so ImageManager's Glide requests load them, byte for byte
 * (the screens' pictures, e.g. ProductGridTest's banner, load through the same requests).
 */
@RunWith(RobolectricTestRunner.class)
public class ImageTlsTest {

    /**
     * The stub file is this id under stubs/server/data/images with .png appended.
     */
    private static final String PUBLIC_ID = "products/a10001m0010194305-1";

    @Test
    public void httpsImageDownloadsThroughGlide() throws Exception {
        TestServer.start();
        String url = ImageManager.generateCloudinaryUrl(PUBLIC_ID, CloudinaryHelper.getTransformation(320), true);
        // The URL must reach the local TLS port, or the comparison against the stub file would say
        // nothing about HTTPS.
        assertTrue(url, url.startsWith("https://127.0.0.1:18443/images/"));

        // Hands the callback's result to the test thread.
        AtomicReference<File> file = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        ImageManager.get().downloadOnly(new Observer<File>() {
            @Override public void onSubscribe(Disposable d) { }
            @Override public void onNext(File f) { file.set(f); }
            @Override public void onError(Throwable e) { error.set(e); }
            @Override public void onComplete() { }
        }, url);
        // An error also ends the wait, so a failed download shows up at once instead of when the
        // wait runs out.
        TestServer.idleUntil(() -> file.get() != null || error.get() != null);

        // The message is the error's text, or "null" when there is none.
        assertNull(String.valueOf(error.get()), error.get());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/images/" + PUBLIC_ID + ".png").toPath()),
                Files.readAllBytes(file.get().toPath()));
    }
}
