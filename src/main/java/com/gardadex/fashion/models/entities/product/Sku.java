/*
 * Holds a Sku's code, special finish and size, each defaulting to an empty string. The fluent
 * setters return the same object so calls chain, and the matching Parcelable class copies these
 * fields.
 */
package com.gardadex.fashion.models.entities.product;

import org.parceler.Parcel;

@Parcel
public class Sku
{
    String code = "";
    String specialFinish = "";
    String size = "";

    public Sku code(String code)
    {
        this.code = code;
        return this;
    }

    public Sku specialFinish(String specialFinish)
    {
        this.specialFinish = specialFinish;
        return this;
    }

    public Sku size(String size)
    {
        this.size = size;
        return this;
    }

    public String getCode() { return code; }
    public String getSpecialFinish() { return specialFinish; }
    public String getSize() { return this.size; }
}
