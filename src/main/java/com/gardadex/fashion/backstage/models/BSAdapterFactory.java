/*
 * Turns JSON into backstage model objects through Gson, and offers static helpers that other
 * adapters use to read single values from a JsonReader. create() sends any BSPage type to
 * BSPageTypeAdapter and the Dictionary class to DictionaryTypeAdapter. For every other type it
 * returns null, so Gson tries its other factories. The read helpers take whatever value is next
 * and do not fail on a token of the wrong type: they skip it and return a default. An IOException
 * is printed and the default is returned. readAsString builds a JsonElement tree by recursion
 * through readJsonElement, readJsonObject and readJsonArray, then turns that tree back into text.
 */
package com.gardadex.fashion.backstage.models;

import android.support.annotation.NonNull;

import com.gardadex.fashion.backstage.models.template.BSPage;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BSAdapterFactory implements TypeAdapterFactory
{
    /**
     * Retrieve the correct @{@link TypeAdapter}
     *
     * @param gson       Gson object
     * @param typeToken  TypeToken corresponding object type
     * @param <T>        Generic type
     * @return Generic @TypeAdapter<T>, or null if the type is not handled
     */
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken)
    {
        // isAssignableFrom matches BSPage and all of its subclasses. The Dictionary branch below
        // uses ==, so a subclass of Dictionary does not match it.
        if (BSPage.class.isAssignableFrom(typeToken.getRawType()))
        {
            return (TypeAdapter<T>) new BSPageTypeAdapter();
        }
        else if (typeToken.getRawType() == Dictionary.class)
        {
            return (TypeAdapter<T>) new DictionaryTypeAdapter();
        }

        // Null tells Gson that this factory does not handle the type, and Gson then asks the next
        // factory.
        return null;
    }

    private static SimpleDateFormat getDateFormat()
    {
        // Each call builds a new formatter, so no formatter state is shared between callers.
        // Locale.US keeps parsing and formatting the same whatever the device locale is.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US);
    }

    public static String readString(@NonNull final JsonReader reader)
    {
        // "" is returned for a number, boolean, null, object or array token, because those tokens
        // are skipped and not converted.
        String value = "";
        try
        {
            final JsonToken jsonToken = reader.peek();
            if (JsonToken.STRING.equals(jsonToken))
            {
                value = reader.nextString();
            }
            else
            {
                // skipValue consumes the whole value, nested content included, so the reader stays
                // lined up on the next name or element.
                reader.skipValue();
            }
        }
        catch (final IOException e)
        {
            e.printStackTrace();
        }
        return value;
    }

    public static Boolean readBoolean(@NonNull final JsonReader reader)
    {
        // A value that is missing or not a boolean gives false, never null.
        Boolean value = false;
        try
        {
            final JsonToken jsonToken = reader.peek();
            if (JsonToken.BOOLEAN.equals(jsonToken))
            {
                value = reader.nextBoolean();
            }
            else
            {
                reader.skipValue();
            }
        }
        catch (final IOException e)
        {
            e.printStackTrace();
        }
        return value;
    }

    public static Date readDate(@NonNull final JsonReader reader)
    {
        // The current time is kept whenever parsing fails. This includes the case where readString
        // returned "" for a value that is not a string.
        Date date = new Date(System.currentTimeMillis());
        try
        {
            date = getDateFormat().parse(readString(reader));
        }
        catch (final ParseException e)
        {
            e.printStackTrace();
        }
        catch (final ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Uses the same pattern as readDate, so a date written here can be parsed back by readDate.
     */
    public static String writeDate(@NonNull final Date date)
    {
        return getDateFormat().format(date);
    }

    public static String readAsString(@NonNull final JsonReader reader)
    {
        // Gives the next value as JSON text. A JSON number 5 is read through nextString, so it
        // becomes a string primitive and comes back as "5" with quotes, not as a bare 5.
        return readJsonElement(reader).toString();
    }

    /**
     * Reads the attribute value and returns it as a JsonElement
     *
     * @param in Json Reader
     * @return Json Element holding the value read
     */
    private static JsonElement readJsonElement(@NonNull final JsonReader in)
    {
        // JsonNull is what is returned if peek throws.
        JsonElement value = JsonNull.INSTANCE;

        try
        {
            final JsonToken jsonToken = in.peek();
            if (JsonToken.BEGIN_OBJECT.equals(jsonToken))
            {
                value = readJsonObject(in);
            }
            else if (JsonToken.BEGIN_ARRAY.equals(jsonToken))
            {
                value = readJsonArray(in);
            }
            else
            {
                // Every remaining token kind (string, number, boolean, null) goes here. hasNext in
                // the callers keeps end tokens from reaching this branch.
                value = readStringAsJsonElement(in, jsonToken);
            }
        }
        catch (final IOException e)
        {
            e.printStackTrace();
        }

        return value;
    }

    private static JsonElement readStringAsJsonElement(@NonNull final JsonReader in, final JsonToken jsonToken)
    {
        JsonElement value = JsonNull.INSTANCE;
        try
        {
            if (JsonToken.NULL.equals(jsonToken))
            {
                // nextNull must still consume the null token, or the reader would stay stuck on
                // it.
                in.nextNull();
            }
            else if (JsonToken.BOOLEAN.equals(jsonToken))
            {
                value = new JsonPrimitive(in.nextBoolean());
            }
            else
            {
                // JsonReader.nextString also accepts a number token, so numbers end up as string
                // primitives.
                value = new JsonPrimitive(in.nextString());
            }
        }
        catch (final IOException e)
        {
            e.printStackTrace();
        }
        return value;
    }

    private static JsonElement readJsonObject(@NonNull final JsonReader in)
    {
        final JsonObject jsonObject = new JsonObject();
        try
        {
            in.beginObject();
            while (in.hasNext())
            {
                // Recursion handles nested objects and arrays. If a name appears twice,
                // JsonObject.add keeps only the later value.
                jsonObject.add(in.nextName(), readJsonElement(in));
            }
            // If an IOException happens part way through, the entries read so far are still
            // returned.
            in.endObject();
        }
        catch (final IOException e)
        {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Read a JSON Array
     *
     * @param in JsonReader
     * @return Json Array holding the elements read
     */
    public static JsonElement readJsonArray(@NonNull final JsonReader in)
    {
        final JsonArray jsonArray = new JsonArray();
        try
        {
            in.beginArray();
            while (in.hasNext())
            {
                jsonArray.add(readJsonElement(in));
            }
            in.endArray();
        }
        catch (final IOException e)
        {
            e.printStackTrace();
        }

        return jsonArray;
    }
}
