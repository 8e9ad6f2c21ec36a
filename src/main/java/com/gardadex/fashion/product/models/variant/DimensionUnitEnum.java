/*
 * Units for dimension measurements; parcels store them by constant name.
 */
package com.gardadex.fashion.product.models.variant;

public enum DimensionUnitEnum {
    UNIT_CM,
    UNIT_MM,
    UNIT_IN
}
