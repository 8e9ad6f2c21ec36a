/*
 * Dimension group holding width, height and length in one unit, which is UNIT_CM by default. Each
 * unit-taking getter passes the stored unit as source, the requested unit as target, and the raw
 * value to PCAdapterFactory.convert.
 */
package com.gardadex.fashion.product.models.variant;

import com.gardadex.fashion.product.models.PCAdapterFactory;

import org.parceler.Parcel;

@Parcel
public class PCDimension extends PCGroup {
    /**
     * This is the source unit for every conversion below, and it is passed to convert as it
     * stands, even if null.
     */
    public DimensionUnitEnum unit = DimensionUnitEnum.UNIT_CM;
    public double width;
    public double height;
    public double length;

    public DimensionUnitEnum getUnit() {
        return unit;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getLength() {
        return length;
    }

    public double getWidth(DimensionUnitEnum targetUnit) {
        return PCAdapterFactory.convert(unit, targetUnit, width);
    }

    public double getHeight(DimensionUnitEnum targetUnit) {
        return PCAdapterFactory.convert(unit, targetUnit, height);
    }

    public double getLength(DimensionUnitEnum targetUnit) {
        return PCAdapterFactory.convert(unit, targetUnit, length);
    }
}
