/*
 * Holds front, height and temple lengths with their DimensionUnit, set through chained setters
 * returning this. toUnit returns a new converted instance and leaves this one unchanged.
 */
package com.gardadex.fashion.models.entities.product;

import org.parceler.Parcel;

@Parcel
public class EyewearDimension {
  DimensionUnit unit = DimensionUnit.UNDEFINED;
  double front = 0, height = 0, temple = 0;

  public EyewearDimension unit(DimensionUnit unit) {
    this.unit = unit;
    return this;
  }

  public EyewearDimension front(double front) {
    this.front = front;
    return this;
  }

  public EyewearDimension height(double height) {
    this.height = height;
    return this;
  }

  public EyewearDimension temple(double temple) {
    this.temple = temple;
    return this;
  }

  public DimensionUnit getUnit() {
    return unit;
  }

  public double getFront() {
    return front;
  }

  public double getHeight() {
    return height;
  }

  public double getTemple() {
    return temple;
  }

  /**
   * Each length goes through DimensionUnit.convert, so a front of 140 in MM becomes 14 in CM. The
   * copy carries the target unit.
   */
  public EyewearDimension toUnit(DimensionUnit unit) {
    EyewearDimension eyewearDimension = new EyewearDimension();
    eyewearDimension.unit = unit;
    eyewearDimension.front = DimensionUnit.convert(this.unit, unit, front);
    eyewearDimension.height = DimensionUnit.convert(this.unit, unit, height);
    eyewearDimension.temple = DimensionUnit.convert(this.unit, unit, temple);

    return eyewearDimension;
  }
}
