/*
 * Copies an image's type and tag into an Image.
 */
package com.gardadex.fashion.mappers.product;

import com.gardadex.fashion.models.entities.product.Image;
import com.gardadex.fashion.product.models.variant.PCImage;

public class ImageMapper {
    public static Image from(PCImage i) {
        return new Image()
                .type(i.getType())
                .tag(i.getImageTag());
    }
}
