/*
 * Holds a collection's code, name and default name. Each field starts as an empty string, and the
 * setters return this for chaining.
 */
package com.gardadex.fashion.models.entities;

import org.parceler.Parcel;

@Parcel
public class Collection {

    /**
     * Package-private so the parcel wrapper can access the fields directly. A Look creates an
     * empty Collection by default.
     */
    String code = "";
    String name = "";
    String defaultName = "";

    public Collection() {
    }

    public Collection code(final String code) {
        this.code = code;
        return this;
    }

    public Collection name(final String name) {
        this.name = name;
        return this;
    }

    public Collection defaultName(final String defaultName) {
        this.defaultName = defaultName;
        return this;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDefaultName() {
        return defaultName;
    }

}
