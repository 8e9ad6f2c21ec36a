/*
 * Holds 22 string fields that Gson fills from JSON and Tracking$$Parcelable copies through a
 * Parcel. A field with @SerializedName is read from that snake_case or lowercase key. A field
 * without it is read from its own name. Every field starts as "", so a key missing from the JSON
 * leaves the field empty and not null. A JSON null still sets the field to null. The getters only
 * return the fields.
 */
package com.gardadex.fashion.backstage.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Tracking {
    public String site = "";
    public String division = "";
    public String language = "";
    public String country = "";
    public String axis = "";
    public String category = "";
    /**
     * For example, a JSON key "sub_category_level1" fills subCategoryLevel1. The key
     * "subCategoryLevel1" would be ignored.
     */
    @SerializedName("sub_category_level1")
    public String subCategoryLevel1 = "";
    @SerializedName("sub_category_level2")
    public String subCategoryLevel2 = "";
    @SerializedName("screen_name")
    public String screenName = "";

    @SerializedName("fsh_collection")
    public String fshCollection = "";
    @SerializedName("fsh_ldp")
    public String fshLdp = "";
    @SerializedName("fsh_lookid")
    public String fshLookId = "";
    @SerializedName("fsh_category")
    public String fshCategory = "";
    @SerializedName("sku_code")
    public String skuCode = "";
    @SerializedName("fsh_sku_luxotica")
    public String fshSkuLuxotica = "";
    @SerializedName("fsh_modelcode")
    public String fshModelCode = "";
    @SerializedName("fsh_materialcode")
    public String fshMaterialCode = "";
    @SerializedName("fsh_colorcode")
    public String fshColorCode = "";
    @SerializedName("fsh_filter")
    public String fshFilter = "";
    @SerializedName("searchquery")
    public String searchQuery = "";
    /**
     * resultCount is a String, but a JSON number under "resultcount" is still accepted, because
     * Gson reads strings through nextString, which takes numbers.
     */
    @SerializedName("resultcount")
    public String resultCount = "";
    @SerializedName("content_type")
    public String contentType = "";

    /**
     * The fields are public, so these getters give no protection: code elsewhere can still assign
     * the fields directly.
     */
    public String getSite() {
        return site;
    }

    public String getDivision() {
        return division;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public String getAxis() {
        return axis;
    }

    public String getCategory() {
        return category;
    }

    public String getSubCategoryLevel1() {
        return subCategoryLevel1;
    }

    public String getSubCategoryLevel2() {
        return subCategoryLevel2;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getFshCollection() {
        return fshCollection;
    }

    public String getFshLdp() {
        return fshLdp;
    }

    public String getFshLookId() {
        return fshLookId;
    }

    public String getFshCategory() {
        return fshCategory;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getFshSkuLuxotica() {
        return fshSkuLuxotica;
    }

    public String getFshModelCode() {
        return fshModelCode;
    }

    public String getFshMaterialCode() {
        return fshMaterialCode;
    }

    public String getFshColorCode() {
        return fshColorCode;
    }

    public String getFshFilter() {
        return fshFilter;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public String getResultCount() {
        return resultCount;
    }

    public String getContentType() {
        return contentType;
    }
}
