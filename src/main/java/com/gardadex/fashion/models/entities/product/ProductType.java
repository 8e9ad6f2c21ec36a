/*
 * Product categories; UNDEFINED is the type a new ProductDetail starts with.
 */
package com.gardadex.fashion.models.entities.product;

public enum ProductType
{
    BELT,
    CAMELLIA,
    HANDBAG,
    OPTICAL,
    RTW,
    SCARF,
    SMALL_LEATHER_GOODS,
    SHOES,
    SUNGLASSES,
    UNDEFINED
}
