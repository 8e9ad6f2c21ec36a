/*
 * Names the length units and converts values between them. convert picks a helper by target unit,
 * and each helper scales by source unit, returning the value unchanged when source and target are
 * equal or the source is UNDEFINED. asLabel gives a short suffix, and isMetric and isImperial sort
 * the constants into systems.
 */
package com.gardadex.fashion.models.entities.product;

public enum DimensionUnit {
  CM, MM, IN, UNDEFINED;

  private static final double CM_TO_IN = 0.393701;
  private static final double MM_TO_IN = 0.0393701;
  private static final double IN_TO_CM = 2.54;
  private static final double IN_TO_MM = 25.4;

  /**
   * UNDEFINED matches no case and yields the empty string.
   */
  public String asLabel() {
    String unit = "";
    switch (this) {
      case CM:
        unit = "cm";
        break;

      case MM:
        unit = "mm";
        break;

      case IN:
        unit = "in";
        break;
    }

    return unit;
  }

  public boolean isMetric() {
    return this == CM || this == MM;
  }

  public boolean isImperial() {
    return this == IN;
  }

  public boolean isSameUnitSystem(DimensionUnit dimensionUnit) {
    // UNDEFINED is neither metric nor imperial, so it never counts as the same system, not even
    // with itself.
    return isMetric() && dimensionUnit.isMetric() || isImperial() && dimensionUnit.isImperial();
  }

  public static double convert(DimensionUnit from, DimensionUnit to, double value) {
    double dimensionInUnit = 0;
    // A target of UNDEFINED matches no case, so the result stays 0 whatever the value.
    switch (to) {
      case CM:
        dimensionInUnit = DimensionUnit.convertToCm(from, value);
        break;

      case MM:
        dimensionInUnit = DimensionUnit.convertToMm(from, value);
        break;

      case IN:
        dimensionInUnit = DimensionUnit.convertToIn(from, value);
    }

    return dimensionInUnit;
  }

  private static double convertToCm(DimensionUnit from, double value) {
    double cmDimension = value;
    // MM divides by 10 (35 mm gives 3.5 cm) and IN multiplies by 2.54 (2 in gives 5.08 cm). CM and
    // UNDEFINED pass the value through.
    switch (from) {
      case MM:
        cmDimension = value / 10;
        break;

      case IN:
        cmDimension = value * IN_TO_CM;
        break;
    }

    return cmDimension;
  }

  private static double convertToMm(DimensionUnit from, double value) {
    double mmDimension = value;
    // CM multiplies by 10 (3.5 cm gives 35 mm) and IN by 25.4 (2 in gives 50.8 mm).
    switch (from) {
      case CM:
        mmDimension = value * 10;
        break;

      case IN:
        mmDimension = value * IN_TO_MM;
        break;
    }

    return mmDimension;
  }

  private static double convertToIn(DimensionUnit from, double value) {
    double inDimension = value;
    // 10 cm times 0.393701 gives 3.93701 in, and 10 mm times 0.0393701 gives 0.393701 in.
    switch (from) {
      case CM:
        inDimension = value * CM_TO_IN;
        break;

      case MM:
        inDimension = value * MM_TO_IN;
        break;
    }

    return inDimension;
  }
}
