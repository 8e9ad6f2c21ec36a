/*
 * Converts between a flat JSON object and a Dictionary. On reading, each member name becomes a key
 * and its value is read as text through SLAdapterFactory.readString. On writing, the map's entries
 * go back out as string members in key-set order.
 */
package com.gardadex.fashion.storelocator.network;

import com.gardadex.fashion.storelocator.models.Dictionary;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DictionaryTypeAdapter extends TypeAdapter<Dictionary> {

    @Override
    public Dictionary read(JsonReader jsonReader) throws IOException {

        Dictionary dictionary = new Dictionary();

        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            // A repeated name in the JSON replaces the earlier entry, because the map keeps one
            // value per key.
            dictionary.dictionary.put(jsonReader.nextName(), SLAdapterFactory.readString(jsonReader));
        }

        jsonReader.endObject();

        return dictionary;
    }

    @Override
    public void write(JsonWriter jsonWriter, Dictionary dictionary) throws IOException {

        jsonWriter.beginObject();

        for (String key : dictionary.dictionary.keySet()) {
            jsonWriter.name(key).value(dictionary.dictionary.get(key));
        }

        jsonWriter.endObject();
    }
}
