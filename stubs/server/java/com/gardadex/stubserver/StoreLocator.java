package com.gardadex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Store locator ("sl"): divisions, stores near a position filtered by product lines, the
 * dictionary, and the two place lookups the city search uses (predictions by text, a place by id).
 * Data: data/sl/divisions.json, stores.json, places.json, dictionary/{locale}.dictionary.json.
 */
final class StoreLocator {

    private static final double EARTH_RADIUS_KM = 6371.0;

    private final StubServer mServer;
    private final JsonArray mDivisions;
    private final JsonArray mStores;
    private final JsonArray mPlaces;

    StoreLocator(StubServer server) throws IOException {
        mServer = server;
        mDivisions = server.readJson("sl/divisions.json").getAsJsonArray();
        mStores = server.readJson("sl/stores.json").getAsJsonArray();
        mPlaces = server.readJson("sl/places.json").getAsJsonArray();
    }

    StubServer.Reply serve(StubServer.Request request, String path) throws IOException {
        String[] segments = path.split("/");
        if (segments.length == 2 && segments[0].equals("divisions")) {
            return supported(segments[1]) ? StubServer.Reply.json(mDivisions) : StubServer.Reply.notFound();
        }
        if (segments.length == 3 && segments[0].equals("stores") && segments[1].equals("full")) {
            return supported(segments[2]) ? stores(request.query) : StubServer.Reply.notFound();
        }
        if (segments.length == 2 && segments[0].equals("dictionary") && segments[1].endsWith(".dictionary.json")) {
            return supported(segments[1].substring(0, segments[1].indexOf('.')))
                    ? StubServer.Reply.json(mServer.readJson("sl/dictionary/" + segments[1]))
                    : StubServer.Reply.notFound();
        }
        if (segments.length == 2 && segments[0].equals("places") && segments[1].equals("autocomplete")) {
            return predictions(request.query.get("input"));
        }
        if (segments.length == 2 && segments[0].equals("places")) {
            return place(Query.decode(segments[1]));
        }
        return StubServer.Reply.notFound();
    }

    private boolean supported(String locale) {
        return mServer.safeFile("sl/dictionary", locale + ".dictionary.json") != null;
    }

    /**
     * radius (km), geoposition[lat], geoposition[lon], productlines_id[{id}]={id}…: the stores
     * within the radius that sell at least one of the product lines (all stores when none is
     * given), nearest first, each with its distance.
     */
    private StubServer.Reply stores(Query query) {
        double latitude;
        double longitude;
        double radius;
        try {
            latitude = Double.parseDouble(query.get("geoposition[lat]"));
            longitude = Double.parseDouble(query.get("geoposition[lon]"));
            radius = Double.parseDouble(query.get("radius"));
        } catch (NullPointerException | NumberFormatException e) {
            return StubServer.Reply.text(400, "radius, geoposition[lat] and geoposition[lon] are required");
        }
        Set<String> productLines = new HashSet<>();
        for (String[] pair : query.pairs) {
            if (pair[0].startsWith("productlines_id[")) {
                productLines.add(pair[1]);
            }
        }
        List<JsonObject> found = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        for (JsonElement element : mStores) {
            JsonObject store = element.getAsJsonObject();
            double distance = distanceKm(latitude, longitude,
                    Double.parseDouble(store.get("latitude").getAsString()),
                    Double.parseDouble(store.get("longitude").getAsString()));
            if (distance > radius || (!productLines.isEmpty() && !sellsAny(store, productLines))) {
                continue;
            }
            JsonObject copy = store.deepCopy();
            copy.addProperty("distance", String.format(Locale.US, "%.2f", distance));
            int index = 0;
            while (index < distances.size() && distances.get(index) <= distance) {
                index++;
            }
            distances.add(index, distance);
            found.add(index, copy);
        }
        JsonArray result = new JsonArray();
        for (JsonObject store : found) {
            result.add(store);
        }
        return StubServer.Reply.json(result);
    }

    private static boolean sellsAny(JsonObject store, Set<String> productLines) {
        for (JsonElement translation : store.getAsJsonArray("translations")) {
            for (JsonElement product : translation.getAsJsonObject().getAsJsonArray("products")) {
                if (productLines.contains(product.getAsJsonObject().get("id").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Places whose description has a word starting with every word of the input: [{id, description}]. */
    private StubServer.Reply predictions(String input) {
        JsonArray result = new JsonArray();
        if (input == null || input.trim().isEmpty()) {
            return StubServer.Reply.json(result);
        }
        String[] words = normalize(input).split(" ");
        for (JsonElement element : mPlaces) {
            JsonObject place = element.getAsJsonObject();
            String description = place.get("description").getAsString();
            List<String> placeWords = new ArrayList<>();
            for (String word : normalize(description).split(" ")) {
                placeWords.add(word);
            }
            boolean all = true;
            for (String word : words) {
                boolean any = false;
                for (String placeWord : placeWords) {
                    any |= placeWord.startsWith(word);
                }
                all &= any;
            }
            if (all) {
                JsonObject prediction = new JsonObject();
                prediction.addProperty("id", place.get("id").getAsString());
                prediction.addProperty("description", description);
                result.add(prediction);
            }
        }
        return StubServer.Reply.json(result);
    }

    /** {address, lat, lng} of one place. */
    private StubServer.Reply place(String id) {
        for (JsonElement element : mPlaces) {
            JsonObject place = element.getAsJsonObject();
            if (place.get("id").getAsString().equals(id)) {
                JsonObject result = new JsonObject();
                result.addProperty("id", id);
                result.addProperty("address", place.get("address").getAsString());
                result.add("lat", place.get("lat"));
                result.add("lng", place.get("lng"));
                return StubServer.Reply.json(result);
            }
        }
        return StubServer.Reply.notFound();
    }

    private static String normalize(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }
}
