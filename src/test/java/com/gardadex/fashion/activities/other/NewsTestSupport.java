package com.gardadex.fashion.activities.other;

import android.net.Uri;
import android.os.Looper;

import com.gardadex.fashion.backstage.models.Dictionary;
import com.gardadex.fashion.backstage.models.navigation.BSNavigation;
import com.gardadex.fashion.backstage.models.template.BSPage;
import com.gardadex.fashion.backstage.network.BSNetworkManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.managers.data.HomepageManager;
import com.gardadex.fashion.managers.data.NavigationManager;
import com.gardadex.fashion.managers.network.AppNetworkManager;
import com.gardadex.fashion.models.network.Configuration;
import com.gardadex.fashion.models.news.BaseData;
import com.gardadex.fashion.models.news.BaseSong;
import com.gardadex.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the news and video screen tests: the replacement back end, the start-up data
 * the launcher loads, and waiting for answers delivered on the paused main looper.
 */
final class NewsTestSupport {

    private static final long TIMEOUT_MS = 20000;

    private NewsTestSupport() {
    }

    static void startServer() throws IOException {
        StubServer.ensureStarted();
    }

    /**
     * Loads what the launcher loads before any screen opens (homepage, navigation, dictionary,
     * configuration), from the replacement back end, into the same managers.
     */
    static void loadStartData() {
        BSNetworkManager.NetworkData<? extends BSPage> homepage = await(BSNetworkManager.get().getHomepage());
        BSNetworkManager.NetworkData<BSNavigation> navigation = await(BSNetworkManager.get().getNavigation());
        BSNetworkManager.NetworkData<Dictionary> dictionary = await(BSNetworkManager.get().getDictionary());
        AppNetworkManager.NetworkData<Configuration> configuration = await(AppNetworkManager.get().getConfiguration());

        assertTrue("homepage " + homepage.code, homepage.isSuccessful());
        assertTrue("navigation " + navigation.code, navigation.isSuccessful());
        assertTrue("dictionary " + dictionary.code, dictionary.isSuccessful());
        assertTrue("configuration " + configuration.code, configuration.isSuccessful());

        HomepageManager.get().setData(homepage.data);
        NavigationManager.get().setData(navigation.data);
        DictionaryManager.setData(dictionary.data);
        ConfigurationManager.setData(configuration.data);
    }

    /**
     * First item of observable, running the main looper while it is on its way.
     */
    static <T> T await(Observable<T> observable) {
        AtomicReference<T> result = new AtomicReference<>();
        observable.subscribe(result::set);
        waitUntil("no answer", () -> result.get() != null);
        assertNotNull(result.get());
        return result.get();
    }

    /**
     * Runs the main looper until condition holds; fails with message after the timeout.
     */
    static void waitUntil(String message, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            assertTrue(message, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Robolectric's MediaPlayer decodes nothing and prepares only sources it has been told about:
     * each podcast track of items is fetched from the server and declared with the length its
     * WAV header gives.
     */
    static void declareServedTracks(List<? extends BaseData> items) {
        for (BaseData item : items) {
            for (BaseSong song : item.getPlaylist()) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(song.getUrl())),
                        new ShadowMediaPlayer.MediaInfo(wavDurationMs(song.getUrl()), 0));
            }
        }
    }

    /**
     * Length in ms of the WAV file at url: its data chunk's size over the byte rate of its fmt
     * chunk.
     */
    private static int wavDurationMs(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            assertEquals("track " + url, 200, connection.getResponseCode());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) != -1; )
                    bytes.write(buffer, 0, read);
            }
            ByteBuffer wav = ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
            assertTrue("not a WAV file: " + url, wav.getInt(0) == 0x46464952 && wav.getInt(8) == 0x45564157);
            int byteRate = 0;
            for (int at = 12; at + 8 <= wav.limit(); at += 8 + ((wav.getInt(at + 4) + 1) & ~1)) {
                int id = wav.getInt(at);
                if (id == 0x20746d66)
                    byteRate = wav.getInt(at + 16);
                else if (id == 0x61746164 && byteRate > 0)
                    return (int) (wav.getInt(at + 4) * 1000L / byteRate);
            }
            throw new AssertionError("no fmt and data chunks in " + url);
        } catch (IOException e) {
            throw new AssertionError("track " + url, e);
        }
    }
}
