/*
 * Builds JSON replies for the catalogue routes, prices and search suggestions from one parsed
 * catalogue document, which the constructor turns into a tree of models, materials and colours
 * plus looks whose product codes must each match a colour, or construction throws. The serve
 * method picks a builder by path; lister pages first narrow the scope by product line and search
 * words, then apply the facet filters, count each facet's values against the other facets' filters
 * only, and cut the page from the start index and view size. Element builders share the group
 * labels to name codes, and code lookups are linear scans that ignore case.
 */
package com.gardadex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Product catalogue ("pc"), prices and search suggestions, computed from data/pc/catalogue.json.
 *
 * Routes below /pc/: lister, search, detail, look, campaign-look, products. Listers and searches
 * take scope parameters (productline, q, campaign), facet filters (facet id = value[,value…]; OR
 * inside a facet, AND across facets) and paging (fh_start_index, fh_view_size); view=looks lists
 * looks instead of products. Every other parameter is ignored. Every page object starts with
 * "type" and has only that type's keys, as the app's reader requires.
 */
final class Catalogue {

    private static final String VIEW_LOOKS = "looks";
    private static final String[] VTO_LAYERS = {"VTO_FRAME", "VTO_GLASSES", "VTO_LEFT_BRANCH", "VTO_RIGHT_BRANCH", "VTO_SHADOW"};
    private static final String[] VTO_FACES = {"PosX", "NegX", "PosY", "NegY", "PosZ", "NegZ"};
    private static final int RELATED_MAX = 4;

    private final JsonObject mData;
    private final JsonObject mGroups;
    private final JsonArray mFacets;
    private final List<Model> mModels = new ArrayList<>();
    private final List<Look> mLooks = new ArrayList<>();

    Catalogue(JsonObject data) {
        mData = data;
        mGroups = data.getAsJsonObject("groups");
        mFacets = data.getAsJsonArray("facets");
        for (JsonElement element : data.getAsJsonArray("products")) {
            mModels.add(new Model(element.getAsJsonObject()));
        }
        for (JsonElement element : data.getAsJsonArray("looks")) {
            mLooks.add(new Look(element.getAsJsonObject()));
        }
    }

    // —————————————————————————— data model —————————————————————————— //

    private final class Model {
        final JsonObject json;
        final String code;
        final List<Material> materials = new ArrayList<>();

        Model(JsonObject json) {
            this.json = json;
            code = json.get("model").getAsString();
            for (JsonElement element : json.getAsJsonArray("materials")) {
                materials.add(new Material(this, element.getAsJsonObject()));
            }
        }

        String string(String key) {
            return json.has(key) ? json.get(key).getAsString() : "";
        }

        String catalog() {
            return mGroups.getAsJsonObject("productLine").getAsJsonObject(string("productLine")).get("catalog").getAsString();
        }

        boolean isEyewear() {
            return string("productLine").startsWith("EYE_");
        }
    }

    private final class Material {
        final Model model;
        final JsonObject json;
        final String code;
        final List<Colour> colours = new ArrayList<>();

        Material(Model model, JsonObject json) {
            this.model = model;
            this.json = json;
            code = json.get("code").getAsString();
            for (JsonElement element : json.getAsJsonArray("colors")) {
                colours.add(new Colour(this, element.getAsJsonObject()));
            }
        }
    }

    private final class Colour {
        final Material material;
        final JsonObject json;
        final String code;

        Colour(Material material, JsonObject json) {
            this.material = material;
            this.json = json;
            code = json.get("code").getAsString();
        }

        /** The values this colour has for one facet attribute. */
        Set<String> values(String attribute) {
            Set<String> values = new LinkedHashSet<>();
            switch (attribute) {
                case "collection":
                    for (JsonElement collection : json.getAsJsonArray("collections")) {
                        values.add(collection.getAsString());
                    }
                    break;
                case "color":
                    values.add(json.get("color").getAsString());
                    break;
                case "new":
                    values.add(json.has("new") && json.get("new").getAsBoolean() ? "true" : "false");
                    break;
                default:
                    String value = material.model.string(attribute);
                    if (!value.isEmpty()) {
                        values.add(value);
                    }
                    break;
            }
            return values;
        }

        String text() {
            StringBuilder text = new StringBuilder();
            Model model = material.model;
            text.append(model.string("name")).append(' ').append(model.string("nameEn")).append(' ').append(code)
                    .append(' ').append(label("productLine", model.string("productLine")))
                    .append(' ').append(label("category", model.string("category")))
                    .append(' ').append(label("line", model.string("line")))
                    .append(' ').append(label("color", json.get("color").getAsString()))
                    .append(' ').append(material.json.getAsJsonObject("fabric").get("label").getAsString());
            for (JsonElement collection : json.getAsJsonArray("collections")) {
                text.append(' ').append(label("collection", collection.getAsString()));
            }
            return text.toString().toLowerCase(Locale.ROOT);
        }
    }

    private final class Look {
        final JsonObject json;
        final String code;
        final List<Colour> colours = new ArrayList<>();

        Look(JsonObject json) {
            this.json = json;
            code = json.get("code").getAsString();
            for (JsonElement product : json.getAsJsonArray("products")) {
                Colour colour = colour(product.getAsString());
                if (colour == null) {
                    throw new IllegalStateException("look " + code + " names unknown product " + product);
                }
                colours.add(colour);
            }
        }
    }

    /** One thing a lister lists: a material (as an FshItem) or a look. */
    private static final class Entry {
        final Material material;
        final Look look;
        final List<Colour> colours;

        Entry(Material material, Look look, List<Colour> colours) {
            this.material = material;
            this.look = look;
            this.colours = colours;
        }

        Set<String> values(String attribute) {
            Set<String> values = new LinkedHashSet<>();
            for (Colour colour : colours) {
                values.addAll(colour.values(attribute));
            }
            return values;
        }

        boolean matchesText(List<String> words) {
            StringBuilder text = new StringBuilder();
            for (Colour colour : colours) {
                text.append(colour.text()).append(' ');
            }
            if (look != null) {
                text.append(look.json.get("name").getAsString().toLowerCase(Locale.ROOT));
            }
            for (String word : words) {
                if (text.indexOf(word) < 0) {
                    return false;
                }
            }
            return true;
        }
    }

    private Colour colour(String code) {
        for (Model model : mModels) {
            for (Material material : model.materials) {
                for (Colour colour : material.colours) {
                    if (colour.code.equalsIgnoreCase(code)) {
                        return colour;
                    }
                }
            }
        }
        return null;
    }

    private Material material(String code) {
        for (Model model : mModels) {
            for (Material material : model.materials) {
                if (material.code.equalsIgnoreCase(code)) {
                    return material;
                }
            }
        }
        return null;
    }

    private Look look(String code) {
        String wanted = code.replace("-", "").toLowerCase(Locale.ROOT);
        for (Look look : mLooks) {
            if (look.code.replace("-", "").toLowerCase(Locale.ROOT).equals(wanted)) {
                return look;
            }
        }
        return null;
    }

    private String label(String kind, String id) {
        JsonObject groups = mGroups.getAsJsonObject(kind);
        if (groups == null || !groups.has(id)) {
            return "";
        }
        return groups.getAsJsonObject(id).get("label").getAsString();
    }

    // —————————————————————————— routes —————————————————————————— //

    StubServer.Reply serve(StubServer.Request request, String path) {
        Query query = request.query;
        switch (path) {
            case "lister":
                return StubServer.Reply.json(lister("lister", request));
            case "search":
                String redirect = redirect(query.get("q"));
                if (redirect != null) {
                    JsonObject page = new JsonObject();
                    page.addProperty("type", "redirect");
                    page.addProperty("url", redirect);
                    return StubServer.Reply.json(page);
                }
                return StubServer.Reply.json(lister("search", request));
            case "detail":
                JsonObject detail = productDetail(query);
                return detail == null ? StubServer.Reply.notFound() : StubServer.Reply.json(detail);
            case "look":
                Look look = query.get("look") == null ? null : look(query.get("look"));
                if (look == null || (query.get("secondid") != null && !query.get("secondid").isEmpty()
                        && !query.get("secondid").equalsIgnoreCase(look.json.get("secondid").getAsString()))) {
                    return StubServer.Reply.notFound();
                }
                return StubServer.Reply.json(detailPage(lookElement(look), new JsonArray()));
            case "campaign-look":
                JsonObject image = campaignImage(query.get("code"));
                return image == null ? StubServer.Reply.notFound()
                        : StubServer.Reply.json(detailPage(campaignElement(image), new JsonArray()));
            case "products":
                return StubServer.Reply.json(products(query));
            default:
                return StubServer.Reply.notFound();
        }
    }

    // —————————————————————————— listers and searches —————————————————————————— //

    /** A "lister" or "search" page: scope, facet filters, facet counts and paging from the URL. */
    private JsonObject lister(String type, StubServer.Request request) {
        Query query = request.query;
        boolean looks = VIEW_LOOKS.equals(query.get("view")) && type.equals("lister");
        String campaignId = type.equals("lister") ? query.get("campaign") : null;

        // Scope: product lines and search words narrow the products; looks keep only the pieces
        // in scope.
        Set<String> productLines = split(query.get("productline"));
        List<String> words = words(query.get("q"));
        List<Entry> scope = new ArrayList<>();
        if (campaignId == null) {
            if (looks) {
                for (Look look : mLooks) {
                    List<Colour> pieces = new ArrayList<>();
                    for (Colour colour : look.colours) {
                        if (productLines.isEmpty() || productLines.contains(colour.material.model.string("productLine"))) {
                            pieces.add(colour);
                        }
                    }
                    Entry entry = new Entry(null, look, pieces);
                    if (!pieces.isEmpty() && entry.matchesText(words)) {
                        scope.add(entry);
                    }
                }
            } else {
                for (Model model : mModels) {
                    if (!productLines.isEmpty() && !productLines.contains(model.string("productLine"))) {
                        continue;
                    }
                    for (Material material : model.materials) {
                        Entry entry = new Entry(material, null, material.colours);
                        if (entry.matchesText(words)) {
                            scope.add(entry);
                        }
                    }
                }
            }
        }

        Map<String, Set<String>> filters = new LinkedHashMap<>();
        for (JsonElement facet : mFacets) {
            String id = facet.getAsJsonObject().get("id").getAsString();
            Set<String> values = split(query.get(id));
            if (!values.isEmpty()) {
                filters.put(id, values);
            }
        }

        List<Entry> results = new ArrayList<>();
        for (Entry entry : scope) {
            if (matches(entry, filters, null)) {
                results.add(entry);
            }
        }

        int total = results.size();
        int start = Math.max(0, Math.min(integer(query.get("fh_start_index"), 0), total));
        int size = Math.max(0, integer(query.get("fh_view_size"), total));
        int end = Math.min(total, start + size);

        // Hrefs keep the scope and the filters; paging and the query suffixes are added back by
        // the app.
        StringBuilder scopeQuery = new StringBuilder();
        appendParam(scopeQuery, "productline", query.get("productline"));
        appendParam(scopeQuery, "q", query.get("q"));
        if (looks) {
            appendParam(scopeQuery, "view", VIEW_LOOKS);
        }
        String hrefBase = request.base() + "/pc/" + type + "?";

        JsonObject page = new JsonObject();
        page.addProperty("type", type);
        page.addProperty("start", start);
        page.addProperty("size", size);
        page.addProperty("total", total);
        page.add("facets", facets(scope, filters, hrefBase, scopeQuery.toString()));
        page.add("breadcrumbs", breadcrumbs(productLines, request.base()));
        JsonArray campaigns = new JsonArray();
        if (campaignId != null) {
            JsonObject campaign = campaign(campaignId);
            if (campaign != null) {
                campaigns.add(campaign);
            }
        }
        page.add("campaigns", campaigns);
        JsonArray elements = new JsonArray();
        Set<String> colourFilter = filters.get("color");
        for (Entry entry : results.subList(start, end)) {
            elements.add(entry.look != null ? lookElement(entry.look) : itemElement(entry.material, colourFilter));
        }
        page.add("elements", elements);
        return page;
    }

    private boolean matches(Entry entry, Map<String, Set<String>> filters, String exceptFacet) {
        for (Map.Entry<String, Set<String>> filter : filters.entrySet()) {
            if (filter.getKey().equals(exceptFacet)) {
                continue;
            }
            Set<String> values = entry.values(attribute(filter.getKey()));
            if (Collections.disjoint(values, filter.getValue())) {
                return false;
            }
        }
        return true;
    }

    private String attribute(String facetId) {
        for (JsonElement facet : mFacets) {
            if (facet.getAsJsonObject().get("id").getAsString().equals(facetId)) {
                return facet.getAsJsonObject().get("attribute").getAsString();
            }
        }
        throw new IllegalArgumentException(facetId);
    }

    /**
     * Every facet with the values found among the entries that pass the other facets' filters;
     * count = entries with that value, selected = in the URL, href = this URL with the value
     * toggled.
     */
    private JsonArray facets(List<Entry> scope, Map<String, Set<String>> filters, String hrefBase, String scopeQuery) {
        JsonArray facets = new JsonArray();
        for (JsonElement definition : mFacets) {
            JsonObject facetDefinition = definition.getAsJsonObject();
            String id = facetDefinition.get("id").getAsString();
            String attribute = facetDefinition.get("attribute").getAsString();
            Set<String> selected = filters.containsKey(id) ? filters.get(id) : Collections.<String>emptySet();

            Map<String, Integer> counts = new LinkedHashMap<>();
            JsonObject groups = mGroups.getAsJsonObject(attribute);
            for (Map.Entry<String, JsonElement> group : groups.entrySet()) {
                counts.put(group.getKey(), 0);
            }
            for (Entry entry : scope) {
                if (!matches(entry, filters, id)) {
                    continue;
                }
                for (String value : entry.values(attribute)) {
                    if (counts.containsKey(value)) {
                        counts.put(value, counts.get(value) + 1);
                    }
                }
            }

            JsonArray values = new JsonArray();
            for (Map.Entry<String, Integer> count : counts.entrySet()) {
                String value = count.getKey();
                if (count.getValue() == 0 && !selected.contains(value)) {
                    continue;
                }
                Map<String, Set<String>> toggled = new LinkedHashMap<>();
                for (Map.Entry<String, Set<String>> filter : filters.entrySet()) {
                    toggled.put(filter.getKey(), new LinkedHashSet<>(filter.getValue()));
                }
                Set<String> own = toggled.get(id);
                if (own == null) {
                    own = new LinkedHashSet<>();
                    toggled.put(id, own);
                }
                if (!own.remove(value)) {
                    own.add(value);
                }
                StringBuilder href = new StringBuilder(scopeQuery);
                for (JsonElement other : mFacets) {
                    String otherId = other.getAsJsonObject().get("id").getAsString();
                    Set<String> otherValues = toggled.get(otherId);
                    if (otherValues != null && !otherValues.isEmpty()) {
                        appendParam(href, otherId, String.join(",", otherValues));
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", value);
                item.addProperty("name", groups.getAsJsonObject(value).get("label").getAsString());
                item.addProperty("count", count.getValue());
                item.addProperty("selected", selected.contains(value));
                item.addProperty("href", hrefBase + href);
                values.add(item);
            }
            if (values.size() == 0) {
                continue;
            }
            JsonObject facet = new JsonObject();
            facet.addProperty("id", id);
            facet.addProperty("name", facetDefinition.get("name").getAsString());
            facet.addProperty("type", facetDefinition.get("type").getAsString());
            facet.addProperty("selectedValues", !selected.isEmpty());
            facet.add("values", values);
            facets.add(facet);
        }
        return facets;
    }

    private JsonArray breadcrumbs(Set<String> productLines, String base) {
        JsonArray breadcrumbs = new JsonArray();
        for (String productLine : productLines) {
            JsonObject crumb = new JsonObject();
            crumb.addProperty("name", label("productLine", productLine));
            crumb.addProperty("href", base + "/pc/lister?productline=" + Query.encode(productLine));
            breadcrumbs.add(crumb);
        }
        return breadcrumbs;
    }

    /** The search URL named by a redirect term, or null. */
    private String redirect(String q) {
        if (q == null) {
            return null;
        }
        String text = String.join(" ", words(q));
        for (JsonElement element : mData.getAsJsonArray("redirects")) {
            JsonObject redirect = element.getAsJsonObject();
            for (JsonElement term : redirect.getAsJsonArray("terms")) {
                if (term.getAsString().equalsIgnoreCase(text)) {
                    return redirect.get("url").getAsString();
                }
            }
        }
        return null;
    }

    /** products?catalog=…&codes=a,b: materials (12-character refs) and looks, in the order asked. */
    private JsonObject products(Query query) {
        String catalog = query.get("catalog");
        JsonArray elements = new JsonArray();
        for (String code : split(query.get("codes"))) {
            Material material = material(code);
            if (material != null && (catalog == null || catalog.equals(material.model.catalog()))) {
                elements.add(itemElement(material, null));
                continue;
            }
            Look look = look(code);
            if (look != null) {
                elements.add(lookElement(look));
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("type", "lister");
        page.addProperty("start", 0);
        page.addProperty("size", elements.size());
        page.addProperty("total", elements.size());
        page.add("facets", new JsonArray());
        page.add("breadcrumbs", new JsonArray());
        page.add("campaigns", new JsonArray());
        page.add("elements", elements);
        return page;
    }

    // —————————————————————————— details —————————————————————————— //

    /** detail?catalog=…&product={model+material}&variant={full code}: the model as an FshStyle. */
    private JsonObject productDetail(Query query) {
        String product = query.get("product");
        String variant = query.get("variant");
        String code = product != null && product.length() >= 6 ? product : variant;
        if (code == null || code.length() < 6) {
            return null;
        }
        Model model = model(code);
        if (model == null || (query.get("catalog") != null && !query.get("catalog").equals(model.catalog()))) {
            return null;
        }
        Material selectedMaterial = model.materials.get(0);
        for (Material material : model.materials) {
            if (product != null && material.code.equalsIgnoreCase(product)) {
                selectedMaterial = material;
            }
        }
        Colour selectedColour = selectedMaterial.colours.get(0);
        for (Colour colour : selectedMaterial.colours) {
            if (variant != null && colour.code.equalsIgnoreCase(variant)) {
                selectedColour = colour;
            }
        }

        JsonObject style = new JsonObject();
        style.addProperty("type", "FshStyle");
        style.addProperty("code", model.code);
        style.addProperty("name", model.string("name"));
        style.addProperty("nameEn", model.string("nameEn"));
        style.add("productLine", group("productLine", model.string("productLine")));
        style.add("category", group("category", model.string("category")));
        style.add("shape", group("shape", model.string("shape")));
        if (model.json.has("dimension")) {
            style.add("dimension", model.json.get("dimension"));
        }
        style.addProperty("status", "ACTIVE");
        style.addProperty("activationDate", mData.get("activationDate").getAsString());
        if (model.json.has("eyewear")) {
            JsonObject eyewear = model.json.getAsJsonObject("eyewear");
            style.addProperty("eyeDimFront", eyewear.get("front").getAsString());
            style.addProperty("eyeDimHeight", eyewear.get("height").getAsString());
            style.addProperty("eyeDimLens", eyewear.get("lens").getAsString());
            style.addProperty("eyeDimTemple", eyewear.get("temple").getAsString());
        }
        style.add("images", images(selectedColour));
        JsonArray materials = new JsonArray();
        for (Material material : model.materials) {
            JsonObject item = new JsonObject();
            item.addProperty("type", "FshItem");
            item.addProperty("code", material.code);
            item.addProperty("selected", material == selectedMaterial);
            item.add("price", elementPrice(material));
            item.add("fabricGroup", material.json.getAsJsonObject("fabric"));
            JsonArray onlineFabricGroups = new JsonArray();
            onlineFabricGroups.add(material.json.getAsJsonObject("fabric"));
            item.add("onlineFabricGroups", onlineFabricGroups);
            item.addProperty("displayPrice", true);
            item.addProperty("status", "ACTIVE");
            item.addProperty("activationDate", mData.get("activationDate").getAsString());
            JsonArray colours = new JsonArray();
            for (Colour colour : material.colours) {
                colours.add(productVariant(colour, colour == selectedColour, colour == material.colours.get(0)));
            }
            item.add("variants", colours);
            materials.add(item);
        }
        style.add("variants", materials);

        JsonArray campaigns = new JsonArray();
        JsonArray inTheShow = new JsonArray();
        JsonArray inTheCampaign = new JsonArray();
        for (Look look : mLooks) {
            for (Colour colour : look.colours) {
                if (colour.material.model == model) {
                    inTheShow.add(lookElement(look));
                    if (inAnyCampaign(look)) {
                        inTheCampaign.add(lookElement(look));
                    }
                    break;
                }
            }
        }
        JsonArray related = new JsonArray();
        for (Model other : mModels) {
            if (other != model && related.size() < RELATED_MAX
                    && other.string("productLine").equals(model.string("productLine"))) {
                related.add(itemElement(other.materials.get(0), null));
            }
        }
        addCampaign(campaigns, "In the show", "fashion_push_look", inTheShow);
        addCampaign(campaigns, "In the campaign", "fashion_push_campaign", inTheCampaign);
        addCampaign(campaigns, "Related products", "CROSSELLING", related);
        return detailPage(style, campaigns);
    }

    private static void addCampaign(JsonArray campaigns, String name, String type, JsonArray elements) {
        if (elements.size() == 0) {
            return;
        }
        JsonObject campaign = new JsonObject();
        campaign.addProperty("name", name);
        campaign.addProperty("type", type);
        campaign.add("elements", elements);
        campaigns.add(campaign);
    }

    private static JsonObject detailPage(JsonObject element, JsonArray campaigns) {
        JsonObject page = new JsonObject();
        page.addProperty("type", "detail");
        page.add("breadcrumbs", new JsonArray());
        page.add("campaigns", campaigns);
        page.add("element", element);
        page.add("facets", new JsonArray());
        return page;
    }

    private boolean inAnyCampaign(Look look) {
        for (JsonElement campaign : mData.getAsJsonArray("campaigns")) {
            for (JsonElement image : campaign.getAsJsonObject().getAsJsonArray("images")) {
                for (JsonElement code : image.getAsJsonObject().getAsJsonArray("looks")) {
                    if (code.getAsString().equals(look.code)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // —————————————————————————— campaigns —————————————————————————— //

    private JsonObject campaign(String id) {
        for (JsonElement element : mData.getAsJsonArray("campaigns")) {
            JsonObject data = element.getAsJsonObject();
            if (data.get("id").getAsString().equals(id)) {
                JsonObject campaign = new JsonObject();
                campaign.addProperty("name", data.get("name").getAsString());
                campaign.addProperty("type", "fashion_push_campaign");
                JsonArray elements = new JsonArray();
                for (JsonElement image : data.getAsJsonArray("images")) {
                    elements.add(campaignElement(image.getAsJsonObject()));
                }
                campaign.add("elements", elements);
                return campaign;
            }
        }
        return null;
    }

    private JsonObject campaignImage(String code) {
        if (code == null) {
            return null;
        }
        for (JsonElement campaign : mData.getAsJsonArray("campaigns")) {
            for (JsonElement image : campaign.getAsJsonObject().getAsJsonArray("images")) {
                if (image.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                    return image.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // —————————————————————————— elements —————————————————————————— //

    /** A material as a lister FshItem; its emblematic colour is the first one passing the colour filter. */
    private JsonObject itemElement(Material material, Set<String> colourFilter) {
        Model model = material.model;
        Colour emblematic = material.colours.get(0);
        if (colourFilter != null) {
            for (Colour colour : material.colours) {
                if (colourFilter.contains(colour.json.get("color").getAsString())) {
                    emblematic = colour;
                    break;
                }
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("type", "FshItem");
        item.addProperty("code", material.code);
        item.addProperty("name", model.string("name"));
        item.addProperty("nameEn", model.string("nameEn"));
        item.addProperty("detail", detailUrl(emblematic));
        item.add("price", elementPrice(material));
        item.add("fabricGroup", material.json.getAsJsonObject("fabric"));
        item.add("productLine", group("productLine", model.string("productLine")));
        item.add("shape", group("shape", model.string("shape")));
        item.add("category", group("category", model.string("category")));
        item.addProperty("displayPrice", true);
        item.addProperty("moreWebVariation", model.materials.size() > 1);
        JsonArray variants = new JsonArray();
        for (Colour colour : material.colours) {
            variants.add(productVariant(colour, false, colour == emblematic));
        }
        item.add("variants", variants);
        return item;
    }

    /** A colour as an FshProduct with its sizes (FshSku) and, for eyewear, its try-on data. */
    private JsonObject productVariant(Colour colour, boolean selected, boolean emblematic) {
        Material material = colour.material;
        Model model = material.model;
        JsonObject product = new JsonObject();
        product.addProperty("type", "FshProduct");
        product.addProperty("code", colour.code);
        product.addProperty("name", model.string("name"));
        product.addProperty("nameEn", model.string("nameEn"));
        product.addProperty("selected", selected);
        product.addProperty("emblematic", emblematic);
        product.addProperty("detail", detailUrl(colour));
        product.add("price", elementPrice(material));
        product.add("colorGroup", group("color", colour.json.get("color").getAsString()));
        product.add("fabricGroup", material.json.getAsJsonObject("fabric"));
        product.add("productLine", group("productLine", model.string("productLine")));
        product.add("shape", group("shape", model.string("shape")));
        product.add("category", group("category", model.string("category")));
        JsonArray collections = new JsonArray();
        for (JsonElement collection : colour.json.getAsJsonArray("collections")) {
            collections.add(group("collection", collection.getAsString()));
        }
        product.add("collections", collections);
        JsonArray tags = new JsonArray();
        if (colour.json.has("permanent") && colour.json.get("permanent").getAsBoolean()) {
            JsonObject tag = new JsonObject();
            tag.addProperty("code", "AFSREV_FSHSEASONALTAG");
            tag.addProperty("label", "Permanent");
            tag.addProperty("labelEn", "Permanent");
            tags.add(tag);
        }
        product.add("tags", tags);
        product.add("images", images(colour));
        product.addProperty("displayPrice", true);
        product.addProperty("status", "ACTIVE");
        product.addProperty("manufacturerAID", colour.code.substring(0, 6) + "-" + colour.code.substring(12));
        if (colour.json.has("eyewear")) {
            addEyewear(product, colour);
        }
        JsonArray skus = new JsonArray();
        for (JsonElement size : colour.json.getAsJsonArray("sizes")) {
            String label = size.getAsString();
            JsonObject sku = new JsonObject();
            sku.addProperty("type", "FshSku");
            sku.addProperty("code", colour.code + label.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT));
            sku.addProperty("selected", false);
            JsonObject sizeGroup = new JsonObject();
            sizeGroup.addProperty("code", label.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT));
            sizeGroup.addProperty("label", label);
            sizeGroup.addProperty("labelEn", label);
            sku.add("size", sizeGroup);
            sku.add("colorGroup", group("color", colour.json.get("color").getAsString()));
            sku.addProperty("sellableOnline", false);
            sku.addProperty("backorderable", false);
            sku.addProperty("status", "ACTIVE");
            skus.add(sku);
        }
        product.add("variants", skus);
        return product;
    }

    /** Lens, protection and treatment fields, and the try-on layers, faces and settings. */
    private void addEyewear(JsonObject product, Colour colour) {
        JsonObject eyewear = colour.json.getAsJsonObject("eyewear");
        String lowerCode = colour.code.toLowerCase(Locale.ROOT);
        product.addProperty("eyeLensColor", eyewear.get("lensColor").getAsString());
        JsonObject freeStat = new JsonObject();
        freeStat.addProperty("code", "UV400");
        freeStat.addProperty("label", "UV protection");
        freeStat.addProperty("uvProtected", eyewear.get("uvProtected").getAsBoolean());
        freeStat.addProperty("protectionFilterCategory", eyewear.get("filterCategory").getAsInt());
        product.add("freeStat", freeStat);
        JsonObject particularity = new JsonObject();
        particularity.addProperty("code", eyewear.get("prescriptionFriendly").getAsBoolean() ? "RX" : "");
        particularity.addProperty("label", eyewear.get("prescriptionFriendly").getAsBoolean() ? "Prescription friendly" : "");
        particularity.addProperty("prescriptionFriendly", eyewear.get("prescriptionFriendly").getAsBoolean());
        product.add("particularity", particularity);
        product.add("treatment", eyewear.getAsJsonObject("treatment"));
        if (!eyewear.has("vto")) {
            product.addProperty("vtoEnabled", false);
            product.addProperty("vtoAvailable", false);
            return;
        }
        JsonObject vto = eyewear.getAsJsonObject("vto");
        product.addProperty("vtoEnabled", true);
        product.addProperty("vtoAvailable", true);
        JsonObject thumbnail = new JsonObject();
        thumbnail.addProperty("type", "VTO_THUMBNAIL");
        thumbnail.addProperty("filename", "vto/" + lowerCode + "/thumbnail");
        product.add("vtoThumbnail", thumbnail);
        JsonArray layers = new JsonArray();
        for (String layer : VTO_LAYERS) {
            JsonObject image = new JsonObject();
            image.addProperty("type", layer);
            image.addProperty("filename", "vto/" + lowerCode + "/" + layer.substring(4).toLowerCase(Locale.ROOT).replace('_', '-'));
            layers.add(image);
        }
        product.add("vtoImages", layers);
        JsonObject config = new JsonObject();
        config.addProperty("productName", vto.get("productName").getAsString());
        config.addProperty("scale", vto.get("scale").getAsDouble());
        config.addProperty("shadow", vto.get("shadow").getAsDouble());
        config.addProperty("temples", vto.get("temples").getAsDouble());
        config.addProperty("transparency", vto.get("transparency").getAsDouble());
        product.add("vtoConfig", config);
        String faces = StubServer.HTTPS_BASE + "/vto/" + vto.get("faces").getAsString() + "/";
        for (String face : VTO_FACES) {
            String file = (face.startsWith("Pos") ? "pos-" : "neg-") + face.substring(3).toLowerCase(Locale.ROOT);
            product.addProperty("vto" + face + "AssetUrl", faces + file + "." + vto.get("facesFormat").getAsString());
        }
    }

    private JsonArray images(Colour colour) {
        JsonArray images = new JsonArray();
        JsonArray files = colour.json.getAsJsonArray("images");
        for (int i = 0; i < files.size(); i++) {
            JsonObject image = new JsonObject();
            image.addProperty("type", i == 0 ? "PACKSHOT_DEFAULT" : "PACKSHOT_ALTERNATIVE");
            image.addProperty("filename", files.get(i).getAsString());
            image.addProperty("id", files.get(i).getAsString());
            images.add(image);
        }
        return images;
    }

    private JsonObject lookElement(Look look) {
        JsonObject json = look.json;
        JsonObject element = new JsonObject();
        element.addProperty("type", "FshLookProductGroup");
        element.addProperty("code", look.code);
        element.addProperty("name", json.get("name").getAsString());
        element.addProperty("detail", StubServer.HTTP_BASE + "/pc/look?look=" + Query.encode(look.code)
                + "&secondid=" + Query.encode(json.get("secondid").getAsString()));
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("type", "PACKSHOT_DEFAULT");
        image.addProperty("filename", json.get("image").getAsString());
        images.add(image);
        element.add("images", images);
        element.addProperty("passageNumber", json.get("passageNumber").getAsString());
        element.addProperty("secondid", json.get("secondid").getAsString());
        JsonArray collections = new JsonArray();
        collections.add(group("collection", json.get("collection").getAsString()));
        element.add("collections", collections);
        JsonArray references = new JsonArray();
        for (Colour colour : look.colours) {
            references.add(productVariant(colour, false, true));
        }
        element.add("references", references);
        return element;
    }

    private JsonObject campaignElement(JsonObject data) {
        JsonObject element = new JsonObject();
        element.addProperty("type", "FshCampaignProductGroup");
        element.addProperty("code", data.get("code").getAsString());
        element.addProperty("name", data.get("name").getAsString());
        element.addProperty("detail", StubServer.HTTP_BASE + "/pc/campaign-look?code=" + Query.encode(data.get("code").getAsString()));
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("type", "PACKSHOT_DEFAULT");
        image.addProperty("filename", data.get("image").getAsString());
        images.add(image);
        element.add("images", images);
        element.addProperty("secondid", data.get("code").getAsString());
        JsonArray looks = new JsonArray();
        for (JsonElement code : data.getAsJsonArray("looks")) {
            looks.add(lookElement(look(code.getAsString())));
        }
        element.add("looks", looks);
        return element;
    }

    private String detailUrl(Colour colour) {
        return StubServer.HTTP_BASE + "/pc/detail?catalog=" + colour.material.model.catalog()
                + "&product=" + colour.material.code.toLowerCase(Locale.ROOT)
                + "&variant=" + colour.code.toLowerCase(Locale.ROOT);
    }

    private JsonObject group(String kind, String id) {
        JsonObject group = new JsonObject();
        group.addProperty("code", id);
        group.addProperty("label", label(kind, id));
        JsonObject groups = mGroups.getAsJsonObject(kind);
        group.addProperty("labelEn", groups != null && groups.has(id) && groups.getAsJsonObject(id).has("labelEn")
                ? groups.getAsJsonObject(id).get("labelEn").getAsString() : label(kind, id));
        return group;
    }

    /** The product name of a model, material or colour code, or null. */
    String productName(String code) {
        Model model = model(code);
        return model == null ? null : model.string("name");
    }

    /** The model of a model, material or colour code (its first six characters), or null. */
    private Model model(String code) {
        if (code.length() < 6) {
            return null;
        }
        for (Model model : mModels) {
            if (model.code.equalsIgnoreCase(code.substring(0, 6))) {
                return model;
            }
        }
        return null;
    }

    // —————————————————————————— prices —————————————————————————— //

    private JsonObject elementPrice(Material material) {
        JsonObject currency = mData.getAsJsonObject("currency");
        JsonObject price = new JsonObject();
        price.addProperty("value", String.valueOf(material.json.get("price").getAsInt()));
        price.addProperty("text", formatted(material.json.get("price").getAsDouble()));
        price.addProperty("currency", currency.get("code").getAsString());
        price.addProperty("market", mData.get("market").getAsString());
        price.addProperty("withTaxes", false);
        return price;
    }

    /** One price-service entry: the material's price, or notfound for a ref the catalogue lacks. */
    JsonObject price(String ref) {
        Material material = ref.length() == 12 ? material(ref) : null;
        JsonObject price = new JsonObject();
        boolean found = material != null && material.json.has("price");
        price.addProperty("enabled", found ? 1 : 0);
        price.addProperty("notfound", found ? 0 : 1);
        double amount = found ? material.json.get("price").getAsDouble() : 0;
        price.addProperty("amount", amount);
        price.addProperty("formatted-amount", found ? formatted(amount) : "");
        price.addProperty("currency-symbol", mData.getAsJsonObject("currency").get("symbol").getAsString());
        JsonObject item = new JsonObject();
        item.addProperty("ref", ref);
        item.add("price", price);
        return item;
    }

    private String formatted(double amount) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMaximumFractionDigits(0);
        return mData.getAsJsonObject("currency").get("sign").getAsString() + format.format(amount);
    }

    // —————————————————————————— suggestions —————————————————————————— //

    /**
     * Search suggestions for a typed text: product names and categories containing it, each with
     * the number of results its search gives and the search parameters (fhLocation) to run it.
     */
    JsonObject autocomplete(String text) {
        JsonObject result = new JsonObject();
        JsonArray groups = new JsonArray();
        result.add("suggestionGroups", groups);
        List<String> words = words(text);
        if (words.isEmpty()) {
            return result;
        }
        String typed = String.join(" ", words);

        JsonArray names = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (Model model : mModels) {
            String name = model.string("name");
            if (name.toLowerCase(Locale.ROOT).contains(typed) && seen.add(name)) {
                int count = 0;
                for (Material material : allMaterials()) {
                    if (new Entry(material, null, material.colours).matchesText(words(name))) {
                        count++;
                    }
                }
                names.add(suggestion(name, count, "q=" + Query.encode(name), names.size()));
            }
        }
        addGroup(groups, "products", "Products", names);

        JsonArray categories = new JsonArray();
        for (Map.Entry<String, JsonElement> category : mGroups.getAsJsonObject("category").entrySet()) {
            String label = category.getValue().getAsJsonObject().get("label").getAsString();
            if (!label.toLowerCase(Locale.ROOT).contains(typed)) {
                continue;
            }
            int count = 0;
            for (Model model : mModels) {
                if (model.string("category").equals(category.getKey())) {
                    count += model.materials.size();
                }
            }
            if (count > 0) {
                categories.add(suggestion(label, count,
                        "tridiv_subcategory_united_states=" + Query.encode(category.getKey()), categories.size()));
            }
        }
        addGroup(groups, "categories", "Categories", categories);
        return result;
    }

    private List<Material> allMaterials() {
        List<Material> materials = new ArrayList<>();
        for (Model model : mModels) {
            materials.addAll(model.materials);
        }
        return materials;
    }

    private static JsonObject suggestion(String term, int count, String fhLocation, int order) {
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("nrResults", count);
        suggestion.addProperty("fhLocation", fhLocation);
        suggestion.addProperty("display_searchterm", term);
        suggestion.addProperty("url", "");
        suggestion.addProperty("display_order", String.valueOf(order + 1));
        return suggestion;
    }

    private static void addGroup(JsonArray groups, String name, String title, JsonArray suggestions) {
        if (suggestions.size() == 0) {
            return;
        }
        JsonObject group = new JsonObject();
        group.addProperty("indexName", name);
        group.addProperty("indexTitle", title);
        group.add("suggestions", suggestions);
        groups.add(group);
    }

    // —————————————————————————— helpers —————————————————————————— //

    private static Set<String> split(String value) {
        Set<String> values = new LinkedHashSet<>();
        if (value != null) {
            for (String part : value.split(",")) {
                if (!part.trim().isEmpty()) {
                    values.add(part.trim());
                }
            }
        }
        return values;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        if (text != null) {
            for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}&]+")) {
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        }
        return words;
    }

    private static int integer(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void appendParam(StringBuilder query, String name, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(name).append('=').append(Query.encode(value));
    }
}
