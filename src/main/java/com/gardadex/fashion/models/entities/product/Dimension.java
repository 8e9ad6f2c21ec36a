/*
 * Holds a width, height and length with the DimensionUnit they are measured in, set through
 * chained setters that each return this. toUnit builds a converted copy and leaves the original as
 * it was.
 */
package com.gardadex.fashion.models.entities.product;

import org.parceler.Parcel;

@Parcel
public class Dimension {
  DimensionUnit unit = DimensionUnit.UNDEFINED;
  double width = 0, height = 0, length = 0;

  public Dimension unit(DimensionUnit unit) {
    this.unit = unit;
    return this;
  }

  public Dimension width(double width) {
    this.width = width;
    return this;
  }

  public Dimension height(double height) {
    this.height = height;
    return this;
  }

  public Dimension length(double length) {
    this.length = length;
    return this;
  }

  public DimensionUnit getUnit() {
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

  /**
   * Each axis goes through DimensionUnit.convert, so a width of 10 in CM becomes 3.93701 in IN.
   * The copy carries the target unit.
   */
  public Dimension toUnit(DimensionUnit unit) {
    Dimension dimension = new Dimension();
    dimension.unit = unit;
    dimension.width = DimensionUnit.convert(this.unit, unit, width);
    dimension.height = DimensionUnit.convert(this.unit, unit, height);
    dimension.length = DimensionUnit.convert(this.unit, unit, length);

    return dimension;
  }
}
