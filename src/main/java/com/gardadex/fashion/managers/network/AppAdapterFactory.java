/*
 * A Gson factory that gives custom adapters to two model types and returns null for every other
 * type, so Gson uses its default adapters for them. AppNetworkManager.initialize registers it once
 * on the Gson instance shared by all three Retrofit services. Because the check uses
 * isAssignableFrom, subclasses of either type get the same adapter. readString reads the next
 * string value; when reading fails, it prints the stack trace and returns an empty string instead
 * of throwing.
 */
package com.gardadex.fashion.managers.network;

import android.support.annotation.NonNull;

import com.gardadex.fashion.models.news.News;
import com.gardadex.fashion.models.news.NewsV4;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

public class AppAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

        if (News.AdditionnalImgSelector.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) new AdditionalImgSelectorTypeAdapter();
        }

        if (NewsV4.FileReference.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) new NewsTypeAdapter();
        }

        return null;
    }

    public static String readString(@NonNull JsonReader in) {
        String result = "";

        try {
            result = in.nextString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

}
