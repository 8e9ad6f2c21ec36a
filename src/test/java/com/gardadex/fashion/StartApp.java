package com.gardadex.fashion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gardadex.fashion.activities.other.HomeActivity;
import com.gardadex.fashion.shadows.ShadowMapView;
import com.gardadex.fashion.shadows.StandInGoogleMap;
import com.google.android.gms.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.io.File;

/**
 * The start command (README, "Start"), not part of the test run: starts the replacement server
 * and the app from its launcher icon, waits for Home, opens -Dopen=&lt;link or menu path&gt; if
 * given, then prints the texts of each window shown (top first) and writes the screen as a PNG
 * (-Dpng=&lt;file&gt;, by default start.png in the build folder).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        try (AppHost host = AppHost.launch()) {
            host.waitFor(HomeActivity.class);
            host.run(2000);
            String open = System.getProperty("open", "");
            if (!open.isEmpty()) {
                Activity home = host.current();
                int windows = host.windows().size();
                host.open(open);
                long end = System.currentTimeMillis() + 20000;
                while (host.current() == home && host.windows().size() == windows && host.outside.isEmpty()
                        && System.currentTimeMillis() < end) {
                    host.run(200);
                }
                host.run(3000);
            }
            File png = host.png(new File(System.getProperty("png", System.getProperty("start.png", "start.png"))));
            Activity current = host.current();
            System.out.println("Screen: " + (current == null ? "none" : current.getClass().getSimpleName()));
            for (View window : host.windows()) {
                System.out.println("  [" + host.nameOf(window) + "]");
                for (String text : host.texts(window)) {
                    System.out.println("    " + text.replace('\n', ' '));
                }
                printPinsAndPages(window);
            }
            if (!host.outside.isEmpty()) {
                System.out.println("Left the app for: " + host.outside);
            }
            System.out.println("PNG: " + png.getAbsolutePath());
        }
    }

    /**
     * The pins of each map shown in view (the map stand-in's), in the order they were added, and the
     * address each web view loaded.
     */
    private static void printPinsAndPages(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof MapView) {
            StandInGoogleMap map = ((ShadowMapView) Shadow.extract(view)).map();
            for (int i = 0; map != null && i < map.markers.size(); i++) {
                System.out.println("    map pin " + (i + 1) + " at " + map.markers.get(i).position.latitude + ", " + map.markers.get(i).position.longitude);
            }
        } else if (view instanceof WebView) {
            System.out.println("    web page " + Shadows.shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printPinsAndPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
