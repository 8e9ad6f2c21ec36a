package com.gardadex.fashion.product.models.variant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

/**
 * Class providing informations about the product image.
 */
@Parcel
public class PCImage {

    /**
     * Strings default to "" and diffusionChannels to an empty list. modificationDate defaults to
     * null.
     */
    public String baseurl = "";

    public String damId = "";

    public String filename = "";

    public String id = "";

    public String type = "";

    public Date modificationDate;

    public List<String> diffusionChannels = new ArrayList<>();

    public String cloudinaryTransformation = "";

    /**
     * Gets the type.
     *
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Gets the base URL of the image.
     *
     * @return the base URL
     */
    public String getBaseurl() {
        return baseurl;
    }

    /**
     * Gets the filename.
     *
     * @return the filename
     */
    public String getFilename() {
        return filename;
    }

    /**
     * Gets the DAM ID.
     *
     * @return the DAM ID
     */
    public String getDamId() {
        return damId;
    }

    /**
     * Gets the ID of the image.
     *
     * @return the ID
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the modification date of the image.
     *
     * @return the modification date
     */
    public Date getModificationDate() {
        return modificationDate;
    }

    /**
     * Gets the diffusion channels for this image.
     *
     * @return the diffusion channels
     */
    public List<String> getDiffusionChannels() {
        // Returns the stored list itself, so changes made by the caller affect this image. After a
        // parcel read it may be null.
        return diffusionChannels;
    }

    /**
     * Gets the Cloudinary transformation applied on this image.
     *
     * @return the Cloudinary transformation
     */
    public String getCloudinaryTransformation() {
        return cloudinaryTransformation;
    }

    /**
     * Gets the image tag, which is the filename.
     *
     * @return the image tag
     */
    public String getImageTag() {
        // Returns the same value as getFilename.
        return filename;
    }

}
