/*
 * Supplies Gson with a PCPageTypeAdapter for PCPage and every subtype of it, and returns null for
 * all other types so Gson falls through to its other adapters. Its static helpers support that
 * reading. readString, readFloat and readDate turn read or parse failures into defaults instead of
 * exceptions, and writeDate is the inverse of readDate. convert, readDimensionUnit and
 * readDimensionDouble turn strings such as "52mm" into a unit stored on a PCEyewearDimension and a
 * number in that same unit.
 */
package com.gardadex.fashion.product.models;

import android.support.annotation.NonNull;

import com.gardadex.fashion.product.models.template.PCPage;
import com.gardadex.fashion.product.models.variant.DimensionUnitEnum;
import com.gardadex.fashion.product.models.variant.PCEyewearDimension;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PCAdapterFactory implements TypeAdapterFactory {

    /**
     * Each factor multiplies a value in the first unit to give the second. The two factors into
     * inches are rounded reciprocals of 25.4 and 2.54, so a round trip can drift slightly.
     */
    private static final double CONVERSION_INCH_MM = 25.4;
    private static final double CONVERSION_INCH_CM = 2.54;
    private static final double CONVERSION_MM_INCH = 0.0393701;
    private static final double CONVERSION_CM_INCH = 0.393701;

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // isAssignableFrom makes subclasses such as PCDetail use the same adapter as PCPage
        // itself.
        if (PCPage.class.isAssignableFrom(typeToken.getRawType()))
            return (TypeAdapter<T>) new PCPageTypeAdapter();

        return null;
    }

    /**
     * A new formatter is built on each call because SimpleDateFormat is not thread-safe. Parsing
     * and formatting use Locale.US, whatever the device's locale.
     */
    private static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    public static String readString(@NonNull JsonReader in) {
        String res;
        try {
            res = in.nextString();
        } catch (IOException e) {
            e.printStackTrace();
            res = "";
        }
        return res;
    }

    /**
     * A failed read leaves d at 0, so the caller gets 0f; the double is narrowed to float either
     * way.
     */
    public static float readFloat(@NonNull JsonReader in) {
        Double d = 0D;
        try {
            d = in.nextDouble();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return d.floatValue();
    }

    /**
     * Expects the yyyy-MM-dd HH:mm:ss shape. Unparseable text, including the empty string
     * readString returns after an IOException, yields the current time instead.
     */
    public static Date readDate(@NonNull JsonReader in) {
        Date res = new Date(System.currentTimeMillis());
        try {
            res = getDateFormat().parse(readString(in));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    public static String writeDate(@NonNull Date date) {
        return getDateFormat().format(date);
    }

    /**
     * A target that is neither cm nor mm is treated as inches, and within each branch the last
     * case takes every remaining source unit. Example: 52 from UNIT_MM to UNIT_CM gives 5.2, and 2
     * from UNIT_IN to UNIT_MM gives 50.8.
     */
    public static double convert(DimensionUnitEnum from, DimensionUnitEnum to, double value) {
        double res;
        if (to == DimensionUnitEnum.UNIT_CM) {
            if (from == DimensionUnitEnum.UNIT_CM) {
                res = value;
            } else if (from == DimensionUnitEnum.UNIT_MM) {
                res = value / 10f;
            } else {
                res = value * CONVERSION_INCH_CM;
            }
        } else if (to == DimensionUnitEnum.UNIT_MM) {
            if (from == DimensionUnitEnum.UNIT_MM) {
                res = value;
            } else if (from == DimensionUnitEnum.UNIT_CM) {
                res = value * 10f;
            } else {
                res = value * CONVERSION_INCH_MM;
            }
        } else {
            if (from == DimensionUnitEnum.UNIT_IN) {
                res = value;
            } else if (from == DimensionUnitEnum.UNIT_MM) {
                res = value * CONVERSION_MM_INCH;
            } else {
                res = value * CONVERSION_CM_INCH;
            }
        }

        return res;
    }

    /**
     * Reads the unit from the last two characters, case-sensitively: "cm" and "mm" map directly,
     * and any other suffix, such as "in" or two digits, gives inches. Example: "52mm" gives
     * UNIT_MM, "52" gives UNIT_IN, and "5", being too short, gives UNIT_MM.
     */
    public static DimensionUnitEnum readDimensionUnit(String value) {
        if (value.length() >= 2) {
            String unit = value.substring(value.length() - 2, value.length());
            return unit.equals("cm") ? DimensionUnitEnum.UNIT_CM : unit.equals("mm") ? DimensionUnitEnum.UNIT_MM : DimensionUnitEnum.UNIT_IN;
        }

        return DimensionUnitEnum.UNIT_MM;
    }

    /**
     * Sets dimension.unit as a side effect before parsing, so the unit is stored even when the
     * number falls back to 0. The result stays in that unit and is not converted.
     */
    public static double readDimensionDouble(String value, PCEyewearDimension dimension) {
        dimension.unit = readDimensionUnit(value);
        double res = 0D;
        try {
            // The last two characters are dropped as the unit suffix. Replacing ',' with '.' keeps
            // the length, so the cut still lines up. Example: "5,2cm" gives 5.2. Unparseable text,
            // or text too short to hold a suffix, gives 0.
            res = Double.valueOf(value.replaceAll(",", ".").substring(0, value.length() - 2));
        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return res;
    }

}
