package com.gardadex.fashion.product.models.variant;

import com.gardadex.fashion.product.models.PCAdapterFactory;

import org.parceler.Parcel;

/**
 * Frame measurements kept in one unit. The plain getters return raw values in that unit. The
 * overloads pass the stored unit as the source to PCAdapterFactory.convert.
 */
@Parcel
public class PCEyewearDimension {

    /**
     * Defaults to centimetres. A parcel read can set this to null.
     */
    public DimensionUnitEnum unit = DimensionUnitEnum.UNIT_CM;
    public double front;
    public double height;
    public double lens;
    public double temple;

    /**
     * Gets the unit.
     *
     * @return the unit
     */
    public DimensionUnitEnum getUnit() {
        return unit;
    }

    /**
     * Gets the front.
     *
     * @return the front
     */
    public double getFront() {
        return front;
    }

    /**
     * Gets the height.
     *
     * @return the height
     */
    public double getHeight() {
        return height;
    }

    /**
     * Gets the lens.
     *
     * @return the lens
     */
    public double getLens() {
        return lens;
    }

    /**
     * Gets the temple.
     *
     * @return the temple
     */
    public double getTemple() {
        return temple;
    }

    /**
     * Gets the front in target unit.
     *
     * @param targetUnit
     *        the target unit
     * @return the front
     */
    public double getFront(DimensionUnitEnum targetUnit) {
        // Argument order is stored unit, then requested unit, then value. The other three
        // overloads follow the same order.
        return PCAdapterFactory.convert(unit, targetUnit, front);
    }

    /**
     * Gets the height in target unit.
     *
     * @param targetUnit
     *        the target unit
     * @return the height
     */
    public double getHeight(DimensionUnitEnum targetUnit) {
        return PCAdapterFactory.convert(unit, targetUnit, height);
    }

    /**
     * Gets the lens in target unit.
     *
     * @param targetUnit
     *        the target unit
     * @return the lens
     */
    public double getLens(DimensionUnitEnum targetUnit) {
        return PCAdapterFactory.convert(unit, targetUnit, lens);
    }

    /**
     * Gets the temple in target unit.
     *
     * @param targetUnit
     *        the target unit
     * @return the temple
     */
    public double getTemple(DimensionUnitEnum targetUnit) {
        return PCAdapterFactory.convert(unit, targetUnit, temple);
    }

    /**
     * Gets the unit value (cm, mm or in).
     *
     * @return the unit value
     */
    public String getUnitValue() {
        // Only UNIT_CM and UNIT_MM get their own label. Any other unit, null included, yields
        // "in".
        return unit == DimensionUnitEnum.UNIT_CM ? "cm" : unit == DimensionUnitEnum.UNIT_MM
                ? "mm"
                        : "in";
    }

}
