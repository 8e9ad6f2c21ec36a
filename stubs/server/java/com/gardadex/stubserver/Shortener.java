package com.gardadex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** Short links: /s/{id} redirects to the long URL; one id per long URL. */
final class Shortener {

    private final Map<String, String> mById = new HashMap<>();
    private final Map<String, String> mByUrl = new HashMap<>();

    synchronized JsonArray shorten(String longUrl) {
        String id = mByUrl.get(longUrl);
        if (id == null) {
            id = Integer.toString(mById.size() + 1, 36) + Integer.toString(Math.abs(longUrl.hashCode() % 1296), 36);
            mById.put(id, longUrl);
            mByUrl.put(longUrl, id);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("url", StubServer.HTTP_BASE + "/s/" + id);
        JsonArray result = new JsonArray();
        result.add(entry);
        return result;
    }

    synchronized String resolve(String id) {
        return mById.get(id);
    }
}
