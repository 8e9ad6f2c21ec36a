package com.gardadex.fashion.storelocator.models;

import java.util.ArrayList;
import java.util.List;

/*
 * This class represent a division.
 * It stores a list of productLines.
 *
 */

public class Division {
    public String id;
    public String name;

    public List<Product> productLines;

    /**
     * Empty defaults, not nulls, let productLines be looped over on a fresh instance.
     */
    public Division() {
        id = "";
        name = "";
        productLines = new ArrayList<Product>();
    }
}
