/*
 * Parses the homepage export fixture from TestServer.data with a Gson that registers
 * BSAdapterFactory. It keeps the push components in page order, checks the first three pushes
 * field by field, and checks that every push has a non-empty title and link.
 */
package com.gardadex.fashion.backstage;

import android.app.Application;

import com.gardadex.fashion.TestServer;
import com.gardadex.fashion.backstage.models.BSAdapterFactory;
import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.backstage.models.template.BSHpFashion;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The homepage JSON, read by the Gson BSNetworkManager builds, keeps its pushes' titles and links. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomepageJsonTest {

    @Test
    public void homepagePushesCarryTitlesAndLinks() throws Exception {
        // The same Gson as BSNetworkManager.initialize.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new BSAdapterFactory()).create();

        // The factory lets the declared BSHpFashion template hold concrete component types, which
        // the instanceof filter below depends on.
        BSHpFashion page = gson.fromJson(TestServer.data("bs/en_US/fashion.export.json"), BSHpFashion.class);

        assertEquals("fashionHP", page.getType());
        assertEquals("Fashion", page.getPageTitle());
        // Other component types are dropped but order is kept, so indexes 0, 1 and 2 are the first
        // three pushes.
        List<BSPushComponent> pushes = new ArrayList<>();
        for (BSComponent component : page.getComponents()) {
            if (component instanceof BSPushComponent) {
                pushes.add((BSPushComponent) component);
            }
        }
        // The fixture holds six pushes.
        assertEquals(6, pushes.size());
        BSPushComponent first = pushes.get(0);
        assertEquals("Spring-Summer 2024", first.getMainTitle());
        assertEquals("Ready-to-Wear", first.getSubTitle());
        assertEquals("Discover", first.getButtonTitle());
        assertEquals("en_US/fashion/collections/ss24.export.json", first.getLink());
        assertEquals("collectionHP", first.getLinkType());
        assertEquals("hp/ss24", first.getImageSrc());
        assertEquals("en_US/fashion/collections/fw24/looks.export.json", pushes.get(1).getLink());
        assertEquals("looksGrid", pushes.get(1).getLinkType());
        assertEquals("Handbags", pushes.get(2).getMainTitle());
        assertEquals("plp", pushes.get(2).getLinkType());
        for (BSPushComponent push : pushes) {
            // The title is the failure message, so an empty link names its push.
            assertTrue(push.getMainTitle(), !push.getMainTitle().isEmpty() && !push.getLink().isEmpty());
        }
    }
}
