/*
 * Converts the news image selector between a JSON array of objects and the flat name-to-value map
 * held in mImgSelectors. Reading merges every key of every object in the array into that one map.
 * Writing puts each map entry into its own one-key object. For example, [{"a":"x","b":"y"}] is
 * read as the two entries a and b, and is written back as [{"a":"x"},{"b":"y"}].
 */
package com.gardadex.fashion.managers.network;

import com.gardadex.fashion.backstage.models.BSAdapterFactory;
import com.gardadex.fashion.models.news.News;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Permit to adapt the specific selector of the img in additional img in news
 */

public class AdditionalImgSelectorTypeAdapter extends TypeAdapter<News.AdditionnalImgSelector> {

    @Override
    public News.AdditionnalImgSelector read(JsonReader reader) throws IOException {

        News.AdditionnalImgSelector additionnalImgSelector = new News.AdditionnalImgSelector();

        reader.beginArray();

        while (reader.hasNext()) {
            reader.beginObject();

            while (reader.hasNext()) {

                // Each name is stored together with the string value that follows it, so objects
                // with several keys add several entries.
                String name = reader.nextName();

                //Add the name as key and the value as value in the map
                additionnalImgSelector.mImgSelectors.put(name, BSAdapterFactory.readString(reader));
            }

            reader.endObject();
        }

        reader.endArray();

        return additionnalImgSelector;
    }

    @Override
    public void write(JsonWriter out, News.AdditionnalImgSelector value) throws IOException {
        // A null selector is written as JSON null rather than as an empty array.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginArray();

        for (String key : value.mImgSelectors.keySet()) {
            out.beginObject();

            out.name(key).value(value.mImgSelectors.get(key));

            out.endObject();
        }

        out.endArray();

    }
}
