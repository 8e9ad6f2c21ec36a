/*
 * Holds the VtoGlasses data: two image lists, a product name, four float values, an enable flag
 * and six coordinate strings. The fields are public, and the Parcelable class reads and writes
 * them directly. Fluent setters return this for chaining, and plain getters return the stored
 * references.
 */
package com.gardadex.fashion.models.entities.product;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class VtoGlasses
{
    public boolean      isVtoEnabled;
    /**
     * images and imagesAssets have no initializer, so they stay null until set; the Parcelable
     * class writes that null as -1 and restores it as null.
     */
    public List<Image> images;
    public List<Image> imagesAssets;
    public String       productName = "";
    public float        scale = 0;
    public float        shadow = 0;
    public float        temples = 0;
    public float        transparency = 0;
    /**
     * posX through negZ have no setters and no default, so they stay null unless they are assigned
     * through the public fields or read from a parcel.
     */
    public String       posX;
    public String       posY;
    public String       posZ;
    public String       negX;
    public String       negY;
    public String       negZ;

    public VtoGlasses isVtoEnabled(boolean isVtoEnabled) { this.isVtoEnabled = isVtoEnabled; return this; }

    public VtoGlasses images(List<Image> images)
    {
        this.images = images;
        return this;
    }

    public VtoGlasses imagesAssets(List<Image> imagesAssets)
    {
        this.imagesAssets = imagesAssets;
        return this;
    }

    public VtoGlasses productName(String productName) { this.productName = productName; return this; }
    public VtoGlasses scale(float scale) { this.scale = scale; return this; }
    public VtoGlasses shadow(float shadow) { this.shadow = shadow; return this; }
    public VtoGlasses temples(float temples) { this.temples = temples; return this; }
    public VtoGlasses transparency(float transparency) { this.transparency = transparency; return this; }

    public boolean isVtoEnabled() { return this.isVtoEnabled; }
    public List<Image> getImages() { return images; }
    public String getProductName() { return productName; }
    public float getScale() { return scale; }
    public float getShadow() { return shadow; }
    public float getTemples() { return temples; }
    public float getTransparency() { return transparency; }

    public String getPosX() { return posX; }
    public String getNegX() { return negX; }

    public String getPosY() { return posY; }
    public String getNegY() { return negY; }

    public String getPosZ() { return posZ; }
    public String getNegZ() { return negZ; }
}
