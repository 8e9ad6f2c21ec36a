/*
 * Orders a look's products by vertical zone and gives each one a float position. The constructor
 * reads zone entries of the form key|top|bottom from a string array resource. sort groups products
 * by the first of product line, category zone or shape that names a zone, and orders the groups by
 * zone middle and then by top. It spreads each group evenly inside its zone and then sorts all
 * products by position. Each sort call refills the two parallel result lists, which share indices.
 */
package com.gardadex.fashion.helpers;

import android.content.Context;
import android.util.Pair;

import com.gardadex.fashion.R;
import com.gardadex.fashion.models.entities.product.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ProductRtwSort {

    public static class LookZone {
        public String zone;
        public int top;
        public int bottom;
        /**
         * Integer midpoint: the shift halves the span, so top 10 and bottom 25 give 10 + 7 = 17.
         */
        public float middle;

        /**
         * A zero-height zone, so every product without a category gets position 0.
         */
        public static LookZone empty() {
            return new LookZone("default", 0, 0);
        }

        public LookZone(String zone, int top, int bottom) {
            this.zone = zone;
            this.top = top;
            this.bottom = bottom;
            middle = (top + ((bottom-top) >> 1));
        }

        /**
         * Positions run from 1 to count across count+1 equal steps, so no product sits on an edge.
         * Top 0, bottom 100 and three products give 25, 50 and 75.
         */
        public float computeProductPosition(int currentPosition, int categoryProductsCount) {
            return top + ((float) currentPosition * (bottom - top) / (categoryProductsCount +1));
        }
    }

    private HashMap<String, LookZone> lookZonesMap = new HashMap<>();
    private List<Product> sortedProducts = new ArrayList<>();
    private List<Float> sortedProductPositions = new ArrayList<>();

    public ProductRtwSort(Context context) {
        // get zones map from string array in resources
        for (String zone : context.getResources().getStringArray(R.array.look_zones)) {
            // The limit of 3 keeps any further pipes in the bottom field. The map key is the first
            // field, while the LookZone keeps the whole entry as its zone.
            String [] elements = zone.split("\\|", 3);
            LookZone lookZone = new LookZone(zone, Integer.valueOf(elements[1]), Integer.valueOf(elements[2]));
            lookZonesMap.put(elements[0], lookZone);
        }
    }

    public List<Product> getSortedProducts() {
        return sortedProducts;
    }

    public List<Float> getSortedProductPositions() {
        return sortedProductPositions;
    }

    /**
     * Grouping uses a HashMap, so products keep their input order only within their own category.
     */
    public void sort(List<Product> products) {
        // groups products per category
        HashMap<String, List<Product>> productsByCategory = new HashMap<>();
        for (Product product : products) {
            String category = getCategory(product);
            List<Product> categoryProducts = productsByCategory.get(category);
            if (categoryProducts == null) {
                categoryProducts = new ArrayList<>();
                productsByCategory.put(category, categoryProducts);
            }
            categoryProducts.add(product);
        }

        // sort categories
        List<Map.Entry<String, List<Product>>> entryList = new LinkedList<>(productsByCategory.entrySet());
        // Groups are ordered by zone middle, and ties go to the zone with the smaller top first.
        Collections.sort(entryList, (Map.Entry<String, List<Product>> entry1, Map.Entry<String, List<Product>> entry2) -> {
            String category1 = entry1.getKey();
            String category2 = entry2.getKey();
            LookZone z1 = getZoneByCategory(category1);
            LookZone z2 = getZoneByCategory(category2);
            if (z1.middle > z2.middle) {
                return 1;
            }
            if (z1.middle < z2.middle) {
                return -1;
            }
            return z1.top - z2.top;
        });

        List<Pair<Product, Float>> productWithPositions = new ArrayList<>();

        for (Map.Entry<String, List<Product>> entry : entryList) {
            List<Product> categoryProducts = entry.getValue();
            int categoryProductsCount = categoryProducts.size();
            int currentPosition = 1;
            for (Product product : categoryProducts) {
                LookZone zone = getZoneByCategory(entry.getKey());
                float position = zone.computeProductPosition(currentPosition, categoryProductsCount);
                productWithPositions.add(new Pair<>(product, position));
                currentPosition++;
            }
        }

        // Collections.sort is stable, so equal positions keep the category order and the
        // in-category order set above.
        Collections.sort(productWithPositions, (Pair<Product, Float> o1, Pair<Product, Float> o2) -> Float.compare(o1.second, o2.second));

        // The same list objects are refilled, so lists returned earlier by the getters show the
        // new results.
        sortedProducts.clear();
        sortedProductPositions.clear();
        for (Pair<Product, Float> pair : productWithPositions) {
            sortedProducts.add(pair.first);
            sortedProductPositions.add(pair.second);
        }
    }

    /**
     * Falls back to an empty category, which getZoneByCategory maps to the default zone. Any
     * non-empty result is a map key.
     */
    private String getCategory(Product product) {
        String productLine = product.getProductline();
        String categoryZone = product.getCategoryZone();
        String shape = product.getShape();

        if (lookZonesMap.containsKey(productLine)) {
            return productLine;
        }
        if (lookZonesMap.containsKey(categoryZone)) {
            return categoryZone;
        }
        if (lookZonesMap.containsKey(shape)) {
            return shape;
        }
        return "";
    }

    private LookZone getZoneByCategory(String category) {
        if (category.isEmpty()) {
            return LookZone.empty();
        }
        return lookZonesMap.get(category);
    }
}
