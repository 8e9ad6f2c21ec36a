/*
 * Reads and writes a Division as a JSON object with id, name and productLines, where productLines
 * is an object keyed by product id and each value holds that product's id and name. Reading walks
 * the token stream by hand at both levels, copies only id and name, and skips any other member
 * with skipValue so the reader stays aligned. Writing emits the same nested shape.
 */
package com.gardadex.fashion.storelocator.network;

import com.gardadex.fashion.storelocator.models.Division;
import com.gardadex.fashion.storelocator.models.Product;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DivisionTypeAdapter extends TypeAdapter<Division> {

    @Override
    public Division read(JsonReader jsonReader) throws IOException {

        Division division = new Division();

        jsonReader.beginObject();

        while (jsonReader.hasNext()) {

            // Members may come in any order. A missing id or name leaves that field as the new
            // Division had it.
            switch (jsonReader.nextName()) {
                case "id":
                    division.id = SLAdapterFactory.readString(jsonReader);
                    break;
                case "name":
                    division.name = SLAdapterFactory.readString(jsonReader);
                    break;
                case "productLines":

                    jsonReader.beginObject();

                    while (jsonReader.hasNext()) {

                        Product product = new Product();

                        // The outer key is read and discarded, so a product's id comes only from
                        // its inner id member. An entry keyed "7" whose inner id is "9" yields id
                        // 9.
                        jsonReader.nextName();
                        jsonReader.beginObject();

                        while (jsonReader.hasNext()) {

                            switch (jsonReader.nextName()) {
                                case "id":
                                    product.id = SLAdapterFactory.readString(jsonReader);
                                    break;
                                case "name":
                                    product.name = SLAdapterFactory.readString(jsonReader);
                                    break;
                                default:
                                    jsonReader.skipValue();
                                    break;
                            }
                        }

                        jsonReader.endObject();
                        // Products are appended in the order their entries appear in the stream.
                        division.productLines.add(product);
                    }

                    jsonReader.endObject();

                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }

        jsonReader.endObject();
        return division;
    }

    @Override
    public void write(JsonWriter jsonWriter, Division division) throws IOException {

        jsonWriter.beginObject();

        jsonWriter.name("id").value(division.id);
        jsonWriter.name("name").value(division.name);

        jsonWriter.name("productLines");
        jsonWriter.beginObject();

        for (Product product : division.productLines) {

            // The product id is used as the member name to match the keyed shape that read()
            // expects. read() ignores that key, so only the inner id survives a round trip.
            jsonWriter.name(product.id);
            jsonWriter.beginObject();
            jsonWriter.name("id").value(product.id);
            jsonWriter.name("name").value(product.name);
            jsonWriter.endObject();
        }

        jsonWriter.endObject();

        jsonWriter.endObject();
    }
}
