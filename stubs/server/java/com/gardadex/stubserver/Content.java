package com.gardadex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.URI;

/**
 * Content CMS ("bs") pages and dictionaries, and the app service's configuration and news feeds:
 * each is the data file its path names (data/bs/…, data/app/…).
 */
final class Content {

    private final StubServer mServer;
    private final Catalogue mCatalogue;

    Content(StubServer server, Catalogue catalogue) {
        mServer = server;
        mCatalogue = catalogue;
    }

    /** {content_path}/{locale}/{alias}.export.json, …/navigation.export.json, {locale}.dictionary.json, {link}. */
    StubServer.Reply bs(String rest) throws IOException {
        if (!rest.startsWith("content/")) {
            return StubServer.Reply.notFound();
        }
        return jsonFile("bs", rest.substring("content/".length()));
    }

    /** {content_path}/{locale}.configuration.json and the news feeds. */
    StubServer.Reply app(String rest) throws IOException {
        if (rest.startsWith("content/")) {
            return jsonFile("app", rest.substring("content/".length()));
        }
        if (rest.startsWith("news/")) {
            return jsonFile("app/news", rest.substring("news/".length()));
        }
        return StubServer.Reply.notFound();
    }

    boolean hasLocale(String locale) {
        return locale.matches("[a-z]{2}_[A-Z]{2}") && mServer.safeFile("bs", locale + ".dictionary.json") != null;
    }

    /**
     * A web page: the one a search redirect or a footer link points to ({locale}/{alias}/….html,
     * served when the content page of the same path exists, titled after it), or a product's page
     * ({locale}/{alias}/products/{code}.html, titled after the product), or a news article's
     * ({locale}/{alias}/news/….html, the share link of an article of the locale's news feed,
     * titled after the article).
     */
    StubServer.Reply webPage(String path) throws IOException {
        String exportPath = path.substring(0, path.length() - ".html".length()) + ".export.json";
        if (mServer.safeFile("bs", exportPath) == null) {
            String code = path.substring(path.lastIndexOf('/') + 1, path.length() - ".html".length());
            String name = path.matches("[a-z]{2}_[A-Z]{2}/[a-z]+/products/[^/]+") ? mCatalogue.productName(code)
                    : path.matches("[a-z]{2}_[A-Z]{2}/[a-z]+/news/[^/]+") ? newsTitle(path) : null;
            return name == null ? StubServer.Reply.notFound() : page(name);
        }
        JsonObject page = mServer.readJson("bs/" + exportPath).getAsJsonObject();
        String title = "";
        JsonObject properties = page.getAsJsonObject("properties");
        if (properties != null && properties.has("i18n:pageTitle")) {
            title = properties.get("i18n:pageTitle").getAsString();
        }
        return page(title);
    }

    /** The title of the article of path's locale news feed whose share link is path, or null. */
    private String newsTitle(String path) throws IOException {
        String feed = path.substring(0, path.indexOf('/')) + ".json";
        if (mServer.safeFile("app/news", feed) == null) {
            return null;
        }
        for (JsonElement item : mServer.readJson("app/news/" + feed).getAsJsonObject().getAsJsonArray("data")) {
            JsonObject article = item.getAsJsonObject();
            String link = article.has("shareLink") ? article.get("shareLink").getAsString() : "";
            if (!link.isEmpty() && ("/" + path).equals(URI.create(link).getPath())) {
                return article.get("title").getAsString();
            }
        }
        return null;
    }

    private static StubServer.Reply page(String title) {
        return StubServer.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Gardadex - " + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1></body></html>");
    }

    private StubServer.Reply jsonFile(String dir, String relative) throws IOException {
        if (!relative.endsWith(".json")) {
            return StubServer.Reply.notFound();
        }
        File file = mServer.safeFile(dir, relative);
        if (file == null) {
            return StubServer.Reply.notFound();
        }
        JsonElement json = mServer.readJson(dir + "/" + relative);
        return StubServer.Reply.json(json);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
