package com.gardadex.fashion.storelocator.models;

/**
 * This class represent a product.
 */
public class Product {
    public String id;
    public String name;

    /**
     * Empty defaults let the id comparisons in FilterManager and Store run on a fresh instance.
     */
    public Product() {
        id = "";
        name = "";
    }
}
