/*
 * Reads a news file reference that the JSON gives either as an object with a "src" field or as a
 * bare string. For an object, only "src" is kept and every other field is skipped. Any other
 * token, JSON null included, throws JsonParseException, because the factory returns this adapter
 * without a null-safe wrapper. Writing always produces the object form, so "x.jpg" is read and
 * then written back as {"src":"x.jpg"}.
 */
package com.gardadex.fashion.managers.network;

import com.gardadex.fashion.models.news.NewsV4;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class NewsTypeAdapter extends TypeAdapter<NewsV4.FileReference> {


    @Override
    public void write(JsonWriter out, NewsV4.FileReference value) throws IOException {
        out.beginObject();
        out.name("src").value(value.src);
        out.endObject();
    }

    @Override
    public NewsV4.FileReference read(JsonReader in) throws IOException {
        NewsV4.FileReference newsFileRef = new NewsV4.FileReference();

        JsonToken token = in.peek();

        if (token == JsonToken.BEGIN_OBJECT)
        {
            in.beginObject();

            while (in.hasNext()) {
                String nextName = in.nextName();

                switch (nextName) {
                    case "src":
                        newsFileRef.src = in.nextString();
                        break;
                    default:
                        // skipValue also skips nested objects or arrays, so unknown fields of any
                        // shape are ignored.
                        in.skipValue();
                }
            }
            in.endObject();
        }
        else if (token == JsonToken.STRING)
        {
            newsFileRef.src = in.nextString();
        }
        else
        {
            throw new JsonParseException("Unexpected token " + token);
        }

        return newsFileRef;
    }
}
