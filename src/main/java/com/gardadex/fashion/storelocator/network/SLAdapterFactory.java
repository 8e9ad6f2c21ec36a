/*
 * Hooks the two hand-written adapters into Gson by raw type and gives them a shared string reader.
 * Returning null for every other type lets Gson use its other factories for those types.
 */
package com.gardadex.fashion.storelocator.network;

import android.support.annotation.NonNull;

import com.gardadex.fashion.storelocator.models.Dictionary;
import com.gardadex.fashion.storelocator.models.Division;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

public class SLAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {

        // Only an exact class match is handled, so subclasses of Division or Dictionary fall
        // through to Gson's defaults.
        if (typeToken.getRawType() == Division.class) {
            return (TypeAdapter<T>) new DivisionTypeAdapter();
        }

        if (typeToken.getRawType() == Dictionary.class) {
            return (TypeAdapter<T>) new DictionaryTypeAdapter();
        }

        return null;
    }

    public static String readString(@NonNull JsonReader jsonReader) {

        // Starts as an empty string, so an IOException during the read returns "" rather than
        // null. Numeric tokens come back as their text.
        String value = "";

        try {
            value = jsonReader.nextString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return value;
    }
}
