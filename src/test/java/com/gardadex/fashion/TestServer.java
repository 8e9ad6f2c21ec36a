package com.gardadex.fashion;

import android.net.Uri;
import android.os.Looper;

import com.gardadex.stubserver.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BiPredicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * The replacement back-end server (stubs/server) for tests: started in-process once per JVM, or
 * reused when one already answers on its ports.
 */
public final class TestServer {

    private static final File DATA = new File("stubs/server/data");

    private TestServer() {
    }

    /**
     * Starts the server (once), and tells Robolectric's MediaPlayer, which decodes nothing and
     * prepares only the sources it knows of (it forgets them after each test), the length of each
     * audio track the server serves (/news/*.wav, over HTTP and TLS).
     */
    public static void start() {
        try {
            StubServer.ensureStarted();
            for (File track : new File(DATA, "news").listFiles((dir, name) -> name.endsWith(".wav"))) {
                int ms = wavDurationMs(Files.readAllBytes(track.toPath()));
                for (String base : new String[]{StubServer.HTTP_BASE, StubServer.HTTPS_BASE}) {
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                            Uri.parse(base + "/news/" + track.getName())), new ShadowMediaPlayer.MediaInfo(ms, 0));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("the stub server did not start", e);
        }
    }

    /** A file of the server's data (stubs/server/data/...), as text. */
    public static String data(String relative) throws IOException {
        return new String(Files.readAllBytes(new File(DATA, relative).toPath()), StandardCharsets.UTF_8);
    }

    /** Where a short link of the server leads (its redirect, not followed). */
    public static String target(String shortLink) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(shortLink).openConnection();
        connection.setInstanceFollowRedirects(false);
        return connection.getHeaderField("Location");
    }

    /** The server's product catalogue (pc/catalogue.json). */
    public static JsonObject catalogue() throws IOException {
        return new JsonParser().parse(data("pc/catalogue.json")).getAsJsonObject();
    }

    /** How many materials of the catalogue pass the test (model, material): one grid tile each. */
    public static int materials(BiPredicate<JsonObject, JsonObject> test) throws IOException {
        int count = 0;
        for (JsonElement model : catalogue().getAsJsonArray("products")) {
            for (JsonElement material : model.getAsJsonObject().getAsJsonArray("materials")) {
                count += test.test(model.getAsJsonObject(), material.getAsJsonObject()) ? 1 : 0;
            }
        }
        return count;
    }

    /** Handbag materials with a black colour: the grid's count once Colour > Black is picked. */
    public static int blackHandbags() throws IOException {
        return materials((model, material) -> {
            boolean black = false;
            for (JsonElement colour : material.getAsJsonArray("colors")) {
                black |= colour.getAsJsonObject().get("color").getAsString().equals("black");
            }
            return black && model.get("productLine").getAsString().equals("HDB_FSH");
        });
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

    /** Length in ms of a WAV file: its data chunk's size over the byte rate of its fmt chunk. */
    private static int wavDurationMs(byte[] bytes) {
        ByteBuffer wav = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        int byteRate = 0;
        for (int at = 12; at + 8 <= wav.limit(); at += 8 + ((wav.getInt(at + 4) + 1) & ~1)) {
            if (wav.getInt(at) == 0x20746d66) { // "fmt "
                byteRate = wav.getInt(at + 16);
            } else if (wav.getInt(at) == 0x61746164 && byteRate > 0) { // "data"
                return (int) (wav.getInt(at + 4) * 1000L / byteRate);
            }
        }
        throw new IllegalStateException("not a WAV file with fmt and data chunks");
    }
}
