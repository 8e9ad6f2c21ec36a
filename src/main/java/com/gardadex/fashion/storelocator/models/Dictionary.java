package com.gardadex.fashion.storelocator.models;

import java.util.HashMap;

/*
 * This class store a key -> String HashMap of the localized text for the labels.
 *
 */

public class Dictionary {
    /**
     * Missing keys fall back to the key itself, e.g. "sl-title" with no entry yields "sl-title".
     */
    public HashMap<String, String> dictionary;

    public Dictionary() {
        dictionary = new HashMap<>();
    }

    public String getLabel(String key) {
        String label = dictionary.get(key);

        if (label == null)
            return key;

        return label;
    }

}
