package com.gardadex.fashion.backstage.models;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson type adapter to provide a specific parsing method for the dictionary.
 */
public class DictionaryTypeAdapter extends TypeAdapter<Dictionary>
{
    /**
     * The JSON is always an Object which contains key/value pairs of Labels.
     * Each key is stored within the dictionary HashMap.
     *
     * @param reader Reader used to parse the JSON
     * @return @Dictionary object that contains each dictionary value.
     */
    @Override
    public Dictionary read(final JsonReader reader) throws IOException
    {
        // Values that are not strings are stored as "" by readString. A repeated key keeps its
        // last value.
        final Dictionary dictionary = new Dictionary();

        reader.beginObject();
        while(reader.hasNext())
        {
            dictionary.dictionary.put(reader.nextName(), BSAdapterFactory.readString(reader));
        }
        reader.endObject();

        return dictionary;
    }


    /**
     * Write the current dictionary values into a JSON object as key / value
     *
     * @param writer         JSON writer
     * @param dictionary     The dictionary object which contains all values
     * @throws IOException
     */
    @Override
    public void write(final JsonWriter writer, final Dictionary dictionary) throws IOException
    {
        writer.beginObject();
        // A null value is written as JSON null, so read later turns it into "".
        for (final String key : dictionary.dictionary.keySet())
        {
            writer.name(key).value(dictionary.dictionary.get(key));
        }
        writer.endObject();
    }
}
