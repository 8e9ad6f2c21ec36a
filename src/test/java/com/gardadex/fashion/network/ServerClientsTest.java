/*
 * Calls the app's own network clients, as App set them up, against the test server. Each request's
 * NetworkData is captured through an atomic reference and polled with TestServer.idleUntil before
 * its code and data are checked. The lister test builds URLs as the grid does. It fetches an
 * unfiltered handbag lister, finds the black colour value, follows its href, and checks the
 * filtered page against the server's own count.
 */
package com.gardadex.fashion.network;

import com.gardadex.fashion.TestServer;
import com.gardadex.fashion.application.App;
import com.gardadex.fashion.backstage.models.Dictionary;
import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.backstage.models.navigation.BSNavigation;
import com.gardadex.fashion.backstage.models.template.BSHpFashion;
import com.gardadex.fashion.backstage.models.template.BSPage;
import com.gardadex.fashion.backstage.models.template.BSProductListPage;
import com.gardadex.fashion.backstage.network.BSNetworkManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.network.AppNetworkManager;
import com.gardadex.fashion.models.network.Configuration;
import com.gardadex.fashion.product.models.template.PCElement;
import com.gardadex.fashion.product.models.template.PCFacet;
import com.gardadex.fashion.product.models.template.PCFacetItem;
import com.gardadex.fashion.product.models.template.PCItemElement;
import com.gardadex.fashion.product.models.template.PCLister;
import com.gardadex.fashion.product.models.variant.PCProductVariant;
import com.gardadex.fashion.product.models.variant.PCVariant;
import com.gardadex.fashion.product.network.PCNetworkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's own clients, as App initialises them, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ServerClientsTest {

    @Before
    public void setUp() {
        // Runs before every test, so the server is up before any client call.
        TestServer.start();
        // The clients under test are the ones App initialises, so the test application must be
        // App.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
    }

    @Test
    public void launcherRequestsSucceed() throws Exception {
        AtomicReference<BSNetworkManager.NetworkData<BSHpFashion>> homepage = new AtomicReference<>();
        AtomicReference<BSNetworkManager.NetworkData<BSNavigation>> navigation = new AtomicReference<>();
        AtomicReference<BSNetworkManager.NetworkData<Dictionary>> dictionary = new AtomicReference<>();
        AtomicReference<AppNetworkManager.NetworkData<Configuration>> configuration = new AtomicReference<>();
        // Subscribing starts each request; the results may arrive in any order.
        BSNetworkManager.get().getHomepage().subscribe(homepage::set);
        BSNetworkManager.get().getNavigation().subscribe(navigation::set);
        BSNetworkManager.get().getDictionary().subscribe(dictionary::set);
        AppNetworkManager.get().getConfiguration().subscribe(configuration::set);

        // Waits until all four results are in, successful or not.
        TestServer.idleUntil(() -> homepage.get() != null && navigation.get() != null
                && dictionary.get() != null && configuration.get() != null);

        // Each message carries the response code, to tell server errors from parsing errors.
        assertTrue("homepage " + homepage.get().code, homepage.get().isSuccessful());
        // The homepage's first component is a push.
        BSPushComponent push = (BSPushComponent) homepage.get().data.getComponents().get(0);
        assertEquals("Spring-Summer 2024", push.getMainTitle());
        assertTrue("navigation " + navigation.get().code, navigation.get().isSuccessful());
        assertEquals(6, navigation.get().data.getNavigationEntries().size());
        assertEquals("My account", navigation.get().data.getAccountMenuTitle());
        assertTrue("dictionary " + dictionary.get().code, dictionary.get().isSuccessful());
        // The label comes back raw, with its placeholder unfilled.
        assertEquals("{count} products", dictionary.get().data.getLabel("grid-products"));
        assertTrue("configuration " + configuration.get().code, configuration.get().isSuccessful());
        Configuration config = configuration.get().data;
        assertTrue(config.getFhViewSize() > 0);
        assertNotNull(config.getFhCommonAttributes());
        assertEquals("cm", config.getProductDefaultSizeUnit());
    }

    @Test
    public void listerFilteredByOneFacetValue() throws Exception {
        AtomicReference<AppNetworkManager.NetworkData<Configuration>> configuration = new AtomicReference<>();
        AppNetworkManager.get().getConfiguration().subscribe(configuration::set);
        AtomicReference<BSNetworkManager.NetworkData<BSPage>> plp = new AtomicReference<>();
        BSNetworkManager.get().getPage("en_US/fashion/products/handbags.export.json").subscribe(plp::set);
        TestServer.idleUntil(() -> configuration.get() != null && plp.get() != null);
        assertTrue("configuration " + configuration.get().code, configuration.get().isSuccessful());
        assertTrue("plp " + plp.get().code, plp.get().isSuccessful());
        // Stores the fetched configuration so the URL helpers below build from the same data the
        // app would hold.
        ConfigurationManager.setData(configuration.get().data);
        // The page size caps how many elements one lister page returns.
        int pageSize = configuration.get().data.getFhViewSize();

        // The grid's first URL, as GridHelper builds it.
        String href = ((BSProductListPage) plp.get().data).getProducts().getFredhopperProductHref();
        // Offset 0 asks for the first page.
        PCLister all = lister(ConfigurationManager.addPageOffset(ConfigurationManager.addQueryPLP(href), 0));
        PCFacetItem black = null;
        // If "black" appeared twice, the last match would win.
        for (PCFacet facet : all.getFacets()) {
            if (facet.getId().equals("color")) {
                for (PCFacetItem item : facet.getValues()) {
                    if (item.getId().equals("black")) {
                        black = item;
                    }
                }
            }
        }
        assertNotNull(black);
        // Nothing is filtered yet, so the value is unselected.
        assertFalse(black.isSelected());

        // Picking the value, as BaseGridFragment.onProductRefined does.
        PCLister filtered = lister(ConfigurationManager.addPageOffset(ConfigurationManager.addQueryPLP(black.getHref()), 0));

        // The count comes from the server's own data rather than a number written into the test.
        int expected = TestServer.blackHandbags();
        assertEquals(expected, black.count);
        assertEquals(expected, filtered.getTotal());
        assertTrue(expected < all.getTotal());
        // For example, 9 black handbags with a page size of 6 give 6 elements; with a page size of
        // 24 they give 9.
        assertEquals(Math.min(expected, pageSize), filtered.getElements().size());
        for (PCElement element : filtered.getElements()) {
            // Every element of this lister must be an item; any other element type fails the cast.
            PCItemElement item = (PCItemElement) element;
            assertEquals("HDB", item.getProductLine().getProductLineCode());
            // The item code is the message if the item's emblematic colour is not black.
            assertEquals(item.getCode(), "black", item.getEmblematicVariant().getColorGroup().getCode());
            boolean hasBlack = false;
            for (PCVariant variant : item.getVariants()) {
                // Beyond the emblematic variant, at least one variant of each item must be black.
                hasBlack |= ((PCProductVariant) variant).getColorGroup().getCode().equals("black");
            }
            assertTrue(hasBlack);
        }
        boolean selected = false;
        for (PCFacet facet : filtered.getFacets()) {
            for (PCFacetItem item : facet.getValues()) {
                // Any facet holding a selected black colour value sets the flag.
                selected |= facet.getId().equals("color") && item.getId().equals("black") && item.isSelected();
            }
        }
        assertTrue(selected);
    }

    /**
     * Fetches one lister page, waits for it, and fails with the URL and response code unless the
     * request succeeded.
     */
    private static PCLister lister(String url) throws Exception {
        AtomicReference<PCNetworkManager.NetworkData<PCLister>> result = new AtomicReference<>();
        PCNetworkManager.get().getPageLister(url).subscribe(result::set);
        TestServer.idleUntil(() -> result.get() != null);
        assertTrue(url + " -> " + result.get().code, result.get().isSuccessful());
        return result.get().data;
    }
}
