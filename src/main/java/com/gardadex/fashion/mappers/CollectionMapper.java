/*
 * Builds a Collection with code, name and default name from either a product group or a backstage
 * collection, with each source supplying its own fields.
 */
package com.gardadex.fashion.mappers;

import com.gardadex.fashion.backstage.models.template.BSCollection;
import com.gardadex.fashion.models.entities.Collection;
import com.gardadex.fashion.product.models.variant.PCGroup;

public class CollectionMapper {
    /**
     * The group's label becomes the name and its English label becomes the default name.
     */
    public static Collection from(PCGroup g) {
        return new Collection()
                .code(g.getCode())
                .name(g.getLabel())
                .defaultName(g.getLabelEn());
    }

    public static Collection from(BSCollection collection) {
        return new Collection()
                .code(collection.getCollectionCode())
                .name(collection.getCollectionName())
                .defaultName(collection.getDefaultCollectionName());
    }
}
