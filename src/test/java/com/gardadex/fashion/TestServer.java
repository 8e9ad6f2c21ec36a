package com.gardadex.fashion;

import android.os.Looper;

import com.gardadex.stubserver.StubServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The replacement back-end server (stubs/server) for tests: started in-process once per JVM, or
 * reused when one already answers on its ports.
 */
public final class TestServer {

    private TestServer() {
    }

    public static void start() {
        try {
            StubServer.ensureStarted();
        } catch (IOException e) {
            throw new IllegalStateException("the stub server did not start", e);
        }
    }

    /** A file of the server's data (stubs/server/data/...), as text. */
    public static String data(String relative) throws IOException {
        return new String(Files.readAllBytes(new File("stubs/server/data/" + relative).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Runs the main looper until done answers true: network results are delivered there. Fails
     * after 15 s.
     */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's answers");
            }
            // 20 ms of app time too: layout passes and animations run on frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
