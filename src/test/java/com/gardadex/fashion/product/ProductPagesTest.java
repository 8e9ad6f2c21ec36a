/*
 * Reads catalogue fixtures the way the app does, through a Gson that registers PCAdapterFactory.
 * One test checks a lister's facets and totals. Another builds a ProductDetailPage from a detail
 * fixture, sends it through a Parcel by way of Parceler, and checks the copy's declinations and
 * variant order. A third checks how a unitless one-digit eyewear dimension is read.
 */
package com.gardadex.fashion.product;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.TestServer;
import com.gardadex.fashion.backstage.models.BSAdapterFactory;
import com.gardadex.fashion.backstage.models.Dictionary;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.mappers.product.ProductDetailMapper;
import com.gardadex.fashion.models.entities.product.Declination;
import com.gardadex.fashion.models.page.ProductDetailPage;
import com.gardadex.fashion.product.models.PCAdapterFactory;
import com.gardadex.fashion.product.models.template.PCDetail;
import com.gardadex.fashion.product.models.template.PCFacet;
import com.gardadex.fashion.product.models.template.PCFacetItem;
import com.gardadex.fashion.product.models.template.PCLister;
import com.gardadex.fashion.product.models.template.PCPage;
import com.gardadex.fashion.product.models.template.PCStyleElement;
import com.gardadex.fashion.product.models.variant.DimensionUnitEnum;
import com.gardadex.fashion.product.models.variant.PCProductVariant;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Catalogue pages as the app reads them: a lister's facets, and a product sheet through a Parcel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductPagesTest {

    // The same Gson as PCNetworkManager.initialize.
    private final Gson mGson = new GsonBuilder().registerTypeAdapterFactory(new PCAdapterFactory()).create();

    @Test
    public void listerGivesFacetsItemsAndTotal() {
        // Resources are looked up next to this class's package.
        PCPage page = mGson.fromJson(resource("lister.json"), PCLister.class);

        assertTrue(page instanceof PCLister);
        PCLister lister = (PCLister) page;
        // The total counts the whole result, not the page: 14 = 9 black + 5 beige, while the
        // fixture holds only 2 elements.
        assertEquals(14, lister.getTotal());
        assertEquals(2, lister.getElements().size());
        List<PCFacet> facets = lister.getFacets();
        assertEquals(2, facets.size());
        PCFacet colour = facets.get(0);
        assertEquals("color", colour.getId());
        // Black is selected, so the facet reports selected values.
        assertTrue(colour.isSelectedValues());
        assertEquals(2, colour.getValues().size());
        PCFacetItem black = colour.getValues().get(0);
        assertEquals("black", black.getId());
        assertEquals("Black", black.getName());
        assertEquals(9, black.count);
        assertTrue(black.isSelected());
        // The selected value's href leads to the lister without a colour parameter.
        assertEquals("http://127.0.0.1:18080/pc/lister?productline=HDB_FSH", black.getHref());
        PCFacetItem beige = colour.getValues().get(1);
        assertFalse(beige.isSelected());
        assertEquals(5, beige.count);
        PCFacet newIn = facets.get(1);
        // The second facet is the special one, with a single item of its own.
        assertTrue(PCFacet.isSpecialFacet(newIn));
        assertEquals("New arrivals", newIn.getSpecialFacetItem().getName());
        assertEquals(3, newIn.getSpecialFacetItem().count);
    }

    @Test
    public void productDetailPageSurvivesParcel() throws Exception {
        Gson contentGson = new GsonBuilder().registerTypeAdapterFactory(new BSAdapterFactory()).create();
        // Loaded before the page is built, so the build runs with the dictionary the app would
        // have.
        DictionaryManager.setData(contentGson.fromJson(TestServer.data("bs/en_US.dictionary.json"), Dictionary.class));
        // Parsed as the base PCPage type; the factory picks PCDetail from the JSON's type.
        PCDetail detail = (PCDetail) mGson.fromJson(resource("detail.json"), PCPage.class);
        // Material 1 (lambskin), colour 0 (black) is the product shown.
        ProductDetailPage page = ProductDetailPage.build(ProductDetailMapper.from(detail), 1, 0);
        // Checked before the round trip, so equal labels afterwards show that the Parcel kept
        // them.
        assertEquals(Arrays.asList("Lambskin", "Tweed", "Other materials"), labels(page.getDeclinations()));

        Parcelable wrapped = Parcels.wrap(page);
        Parcel out = Parcel.obtain();
        // Writes the wrapper, its class included, so readParcelable can rebuild it. Marshalling to
        // bytes and unmarshalling into a new Parcel means the copy shares no objects with the
        // original.
        out.writeParcelable(wrapped, 0);
        byte[] bytes = out.marshall();
        out.recycle();
        Parcel in = Parcel.obtain();
        in.unmarshall(bytes, 0, bytes.length);
        // After unmarshall, the read position must go back to the start.
        in.setDataPosition(0);
        // The test's class loader finds the generated wrapper class.
        Parcelable read = in.readParcelable(getClass().getClassLoader());
        in.recycle();
        ProductDetailPage copy = Parcels.unwrap(read);

        // Shows that unwrap built a new object instead of handing back the original.
        assertNotSame(page, copy);
        assertEquals("Classic Flap Bag", copy.getName());
        List<Declination> declinations = copy.getDeclinations();
        assertEquals(Arrays.asList("Lambskin", "Tweed", "Other materials"), labels(declinations));
        assertEquals(Arrays.asList("Leather", "Tweeds & Fabrics", "Exotic leather"),
                Arrays.asList(declinations.get(0).getLabelEn(), declinations.get(1).getLabelEn(), declinations.get(2).getLabelEn()));
        // Newest collection first, permanent pieces last.
        assertEquals(Arrays.asList("A10001M00101B0227", "A10001M0010194305"), codes(declinations.get(0).getVariants()));
        assertEquals(Arrays.asList("A10001T00102P0411"), codes(declinations.get(1).getVariants()));
        assertEquals(Arrays.asList("A10001C0010394305"), codes(declinations.get(2).getVariants()));
        // The second lambskin variant, the permanent piece, is the black colour shown.
        assertEquals("Black", declinations.get(0).getVariants().get(1).getColorGroup().getLabel());
    }

    /** A one-digit eyewear dimension, without its unit, reads as 0 mm, and the rest of the page still reads. */
    @Test
    public void aOneDigitDimensionReadsAsZeroMillimetres() {
        // The front dimension is the one-digit string "5", with no unit.
        PCDetail detail = (PCDetail) mGson.fromJson("{\"type\": \"detail\", \"element\": {\"type\": \"FshStyle\","
                + " \"code\": \"A10002\", \"eyeDimFront\": \"5\", \"name\": \"Square Sunglasses\"}}", PCPage.class);

        PCStyleElement style = (PCStyleElement) detail.getElement();
        // Without a unit the dimension reads as millimetres, and the front width as 0, exactly.
        assertEquals(DimensionUnitEnum.UNIT_MM, style.eyewearDimensions.unit);
        assertEquals(0, style.eyewearDimensions.front, 0);
        // The name comes after the dimension in the JSON, so reading it shows that parsing went on
        // past that field.
        assertEquals("Square Sunglasses", style.getName());
    }

    private static List<String> labels(List<Declination> declinations) {
        List<String> labels = new ArrayList<>();
        for (Declination declination : declinations) {
            labels.add(declination.getLabel());
        }
        return labels;
    }

    private static List<String> codes(List<PCProductVariant> variants) {
        List<String> codes = new ArrayList<>();
        for (PCProductVariant variant : variants) {
            codes.add(variant.getCode());
        }
        return codes;
    }

    private String resource(String name) {
        InputStream in = getClass().getResourceAsStream(name);
        // The \A delimiter makes the whole stream one token, so next() returns the full file; an
        // empty file throws NoSuchElementException.
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.next();
        }
    }
}
