/*
 * Converts product dimensions into app entities, either a plain box size or an eyewear size, and
 * translates the unit enum in both cases through getUnit.
 */
package com.gardadex.fashion.mappers.product;

import com.gardadex.fashion.models.entities.product.Dimension;
import com.gardadex.fashion.models.entities.product.DimensionUnit;
import com.gardadex.fashion.models.entities.product.EyewearDimension;
import com.gardadex.fashion.product.models.variant.DimensionUnitEnum;
import com.gardadex.fashion.product.models.variant.PCDimension;
import com.gardadex.fashion.product.models.variant.PCEyewearDimension;

public class DimensionMapper {
    public static Dimension from(PCDimension d) {
        return new Dimension()
                .unit(getUnit(d.getUnit()))
                .width(d.getWidth())
                .height(d.getHeight())
                .length(d.getLength());
    }

    /**
     * Eyewear sizes use front, height and temple in place of width and length, with the same unit
     * conversion.
     */
    public static EyewearDimension from(PCEyewearDimension d) {
        return new EyewearDimension()
                .unit(getUnit(d.getUnit()))
                .front(d.getFront())
                .height(d.getHeight())
                .temple(d.getTemple());
    }

    /**
     * Units other than CM, MM and IN have no case and keep the UNDEFINED starting value.
     */
    private static DimensionUnit getUnit(DimensionUnitEnum unit) {
        DimensionUnit result = DimensionUnit.UNDEFINED;
        switch (unit) {
            case UNIT_CM:
                result = DimensionUnit.CM;
                break;
            case UNIT_MM:
                result = DimensionUnit.MM;
                break;
            case UNIT_IN:
                result = DimensionUnit.IN;
                break;
        }

        return result;
    }

}
