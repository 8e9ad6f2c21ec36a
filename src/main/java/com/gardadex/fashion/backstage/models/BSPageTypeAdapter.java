/*
 * Converts page JSON to and from a tree of BSPage and BSComponent objects by hand, using Gson's
 * streaming JsonReader and JsonWriter. On read, the page's "type" string picks a BSPage subclass
 * in createPage, and later keys go through readFields into properties, collections, products and
 * the "components" array. Each component's own "type" picks its class in readBSComponent, and
 * readProperties routes its properties to a reader for that class. Nested readers fill objects the
 * models already hold and report whether they consumed a key; unconsumed keys are skipped. On
 * write, writeFields and writeComponents emit the same key names, each BSLabel as a plain key plus
 * an "i18n:" key.
 */
package com.gardadex.fashion.backstage.models;

import com.gardadex.fashion.backstage.models.component.BSArticleComponent;
import com.gardadex.fashion.backstage.models.component.BSBannerComponent;
import com.gardadex.fashion.backstage.models.component.BSBaseComponent;
import com.gardadex.fashion.backstage.models.component.BSCampaign;
import com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent;
import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.component.BSFileReference;
import com.gardadex.fashion.backstage.models.component.BSGroupComponent;
import com.gardadex.fashion.backstage.models.component.BSImageComponent;
import com.gardadex.fashion.backstage.models.component.BSInvitationInfo;
import com.gardadex.fashion.backstage.models.component.BSLabel;
import com.gardadex.fashion.backstage.models.component.BSLookComponent;
import com.gardadex.fashion.backstage.models.component.BSLookDetailed;
import com.gardadex.fashion.backstage.models.component.BSLookGridComponent;
import com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed;
import com.gardadex.fashion.backstage.models.component.BSNotificationComponent;
import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.backstage.models.component.BSPushFHComponent;
import com.gardadex.fashion.backstage.models.component.BSPushFHGroupComponent;
import com.gardadex.fashion.backstage.models.component.BSRichTextComponent;
import com.gardadex.fashion.backstage.models.component.BSSlideshowComponent;
import com.gardadex.fashion.backstage.models.component.BSSpecialCrop;
import com.gardadex.fashion.backstage.models.component.BSTextComponent;
import com.gardadex.fashion.backstage.models.component.BSTitle;
import com.gardadex.fashion.backstage.models.component.BSVideoComponent;
import com.gardadex.fashion.backstage.models.component.BSVideoReference;
import com.gardadex.fashion.backstage.models.navigation.BSCategoryEntry;
import com.gardadex.fashion.backstage.models.navigation.BSChild;
import com.gardadex.fashion.backstage.models.navigation.BSFredHopperEntry;
import com.gardadex.fashion.backstage.models.navigation.BSNavigation;
import com.gardadex.fashion.backstage.models.navigation.BSParentEntry;
import com.gardadex.fashion.backstage.models.navigation.BSSimpleEntry;
import com.gardadex.fashion.backstage.models.template.BSCollection;
import com.gardadex.fashion.backstage.models.template.BSHpCollection;
import com.gardadex.fashion.backstage.models.template.BSHpFashion;
import com.gardadex.fashion.backstage.models.template.BSInvitation;
import com.gardadex.fashion.backstage.models.template.BSLookGrid;
import com.gardadex.fashion.backstage.models.template.BSLookSheet;
import com.gardadex.fashion.backstage.models.template.BSPDPAccessories;
import com.gardadex.fashion.backstage.models.template.BSPDPrtw;
import com.gardadex.fashion.backstage.models.template.BSPLPAccessories;
import com.gardadex.fashion.backstage.models.template.BSPLPrtw;
import com.gardadex.fashion.backstage.models.template.BSPage;
import com.gardadex.fashion.backstage.models.template.BSProductListPage;
import com.gardadex.fashion.backstage.models.template.BSProducts;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reading and writing are separate hand-written paths, so a key added to a model class needs a
 * matching case in the reader and a matching write call. Without the reader case the key is
 * skipped silently; without the write call it is never emitted and is lost on a round trip.
 */
public class BSPageTypeAdapter extends TypeAdapter<BSPage> {

    /**
     * Page name taken from the "name" key; read() stores it here so createPage can copy it onto
     * the page built when "type" arrives. It starts as an empty string and is overwritten each
     * time a page-level "name" key is read.
     */
    private String name = "";
    /**
     * Gson with default settings, used in exactly two places: reading and writing
     * trackingDataLayer. The Tracking object is therefore mapped by Gson's reflection rather than
     * by the hand-written code in this adapter.
     */
    private Gson defaultGson = new Gson();

    @Override
    public BSPage read(JsonReader reader) throws IOException {
        // page stays null until the "type" key is read, and keys other than "name" and "type" are
        // handed to readFields with whatever page exists at that moment. The JSON is therefore
        // expected to list "name", then "type", then the rest, the order write() produces.
        BSPage page = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String jsonTag = reader.nextName();
            switch (jsonTag) {
                case "name":
                    name = BSAdapterFactory.readString(reader);
                    break;
                case "type":
                    page = createPage(BSAdapterFactory.readString(reader), name);
                    break;
                default:
                    // readFields returns false both for keys it does not know and for keys that do
                    // not apply to this page subclass; in either case the whole value, including
                    // any nested object or array, is skipped so the loop stays on the next key.
                    if (!readFields(jsonTag, page, reader)) {
                        reader.skipValue();
                    }
                    break;
            }
        }
        reader.endObject();
        // An object with no "type" key returns null; for example the empty object {} gives null
        // rather than an empty BSPage.
        return page;
    }

    @Override
    public void write(JsonWriter writer, BSPage value) throws IOException {
        writer.beginObject();
        // "name" is written before "type" so that createPage picks it up, and "type" comes before
        // the remaining keys so that read() has already created the right BSPage subclass when
        // they arrive.
        writer.name("name").value(value.name);
        writer.name("type").value(value.type);
        // writeFields emits every remaining member but not the enclosing braces, which lets the
        // same method write the page of a BSChild nested inside a category entry.
        writeFields(writer, value);
        writer.endObject();
    }

    private BSPage createPage(String type, String name) {
        BSPage page;
        // Maps the type string to a page subclass: "plp" gives BSPLPAccessories, "plprtw" gives
        // BSPLPrtw, "pdp" gives BSPDPAccessories. A string not listed, such as "article", falls
        // back to a plain BSPage, which later accepts only the keys common to all pages; subclass
        // keys such as "collection" are skipped for it.
        switch (type) {
            case "collectionHP":
                page = new BSHpCollection();
                break;
            case "invitation":
                page = new BSInvitation();
                break;
            case "fashionHP":
                page = new BSHpFashion();
                break;
            case "navigation":
                page = new BSNavigation();
                break;
            case "looksGrid":
                page = new BSLookGrid();
                break;
            case "lookSheet":
                page = new BSLookSheet();
                break;
            case "plprtw":
                page = new BSPLPrtw();
                break;
            case "plp":
                page = new BSPLPAccessories();
                break;
            case "pdprtw":
                page = new BSPDPrtw();
                break;
            case "pdp":
                page = new BSPDPAccessories();
                break;
            default:
                page = new BSPage();
                break;
        }

        // The type string is stored exactly as read, unknown values included, because writeFields
        // later switches on this same string; an unknown type writes only the common page keys.
        page.name = name;
        page.type = type;

        return page;
    }

    private boolean readFields(String jsonTag, BSPage page, JsonReader reader) throws IOException {
        // Returns true only when it consumed the value for jsonTag; false means the value is still
        // pending and the caller must skip it. Subclass keys such as "collection", "invitation",
        // "products" or "look" return false when the page is not of a matching type, so a
        // mismatched key is skipped instead of failing.
        switch (jsonTag) {
            case "designs":
                page.designs = BSAdapterFactory.readAsString(reader);
                break;
            case "trackingDataLayer":
                // The whole trackingDataLayer subtree is handed to the default Gson, which reads
                // exactly one JSON value from the shared reader and leaves it positioned on the
                // next key.
                page.trackingDataLayer = defaultGson.fromJson(reader, Tracking.class);
                break;
            case "components":
                // A "components" value that is an array is read element by element and appended to
                // the page's existing list; any other value, for example null or an object, is
                // skipped and leaves the list unchanged.
                JsonToken tokenComponent = reader.peek();
                if (JsonToken.BEGIN_ARRAY.equals(tokenComponent)) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        page.components.add(readBSComponent(reader));
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
                break;
            case "properties":
                // The properties value must be a JSON object, or Gson's beginObject throws
                // IllegalStateException. SEO keys are matched first; every other key is offered to
                // readPageTitle, and what it rejects is skipped.
                reader.beginObject();
                while (reader.hasNext()) {
                    String jsonTagProps = reader.nextName();
                    switch (jsonTagProps) {
                        case "seoTitle":
                            page.seo.seoTitle = BSAdapterFactory.readString(reader);
                            break;
                        case "sling:alias":
                            page.seo.alias = BSAdapterFactory.readString(reader);
                            break;
                        case "noIndex":
                            // nextBoolean accepts only a JSON boolean; a quoted "true" or a null
                            // here makes Gson throw IllegalStateException, ending the whole read.
                            page.seo.noIndex = reader.nextBoolean();
                            break;
                        case "filterlevel":
                            page.seo.filterlevel = BSAdapterFactory.readString(reader);
                            break;
                        default:
                            if (!readPageTitle(jsonTagProps, page, reader)) {
                                reader.skipValue();
                            }
                            break;
                    }
                }
                reader.endObject();
                break;
            case "collection":
                // One readCollection result is stored in whichever of the three collection-bearing
                // page types this is; for any other page type the key is reported as not consumed
                // and the caller skips the value.
                if (page instanceof BSHpCollection) {
                    ((BSHpCollection) page).collection = readCollection(reader);
                } else if (page instanceof BSLookGrid) {
                    ((BSLookGrid) page).collection = readCollection(reader);
                } else if (page instanceof BSLookSheet) {
                    ((BSLookSheet) page).collection = readCollection(reader);
                } else {
                    return false;
                }
                break;
            case "invitation":
                if (page instanceof BSInvitation) {
                    // Fills the BSInvitationInfo the page already holds instead of creating one,
                    // so fields absent from the JSON keep their previous values.
                    readBSInvitationInfo(reader, ((BSInvitation) page).invitation);
                } else {
                    return false;
                }
                break;
            case "products":
                if (page instanceof BSProductListPage) {
                    // Both list-page subclasses share the products field through
                    // BSProductListPage, so this single check covers them; the products object is
                    // filled in place.
                    readBSProducts(reader, ((BSProductListPage) page).products);
                } else {
                    return false;
                }
                break;
            case "look":
                if (page instanceof BSLookSheet) {
                    // The look is read into the look object the page already holds;
                    // readLookComponent requires an object value here.
                    readLookComponent(((BSLookSheet) page).look, reader);
                } else {
                    return false;
                }
                break;
            default:
                return false;
        }

        return true;
    }

    private boolean readPageTitle(String jsonTagProps, BSPage page, JsonReader reader) throws IOException {
        // Tries the three page labels in turn and stops at the first helper that consumes the
        // value. Example: key "i18n:navTitle" with a string value misses "pageTitle" and
        // "subtitle", then sets navigationTitle.i18nLabel and returns true.
        if (
                readBSLabelField(jsonTagProps, "pageTitle", page.pageTitle, reader)
                        || readBSLabelField(jsonTagProps, "subtitle", page.subtitle, reader)
                        || readBSLabelField(jsonTagProps, "navTitle", page.navigationTitle, reader)
                )
            return true;
        else
            return false;
    }

    private boolean readComponentTitle(String jsonTagProps, BSTitle titles, JsonReader reader) throws IOException {
        // Builds parallel name and label arrays in index order mainTitle, shortTitle, subTitle and
        // lets the array overload of readBSLabelField find the first match. The arrays hold the
        // title's own BSLabel objects, so a match writes straight into titles.
        String[] names = new String[3];
        names[0] = "mainTitle";
        names[1] = "shortTitle";
        names[2] = "subTitle";
        BSLabel[] labels = new BSLabel[3];
        labels[0] = titles.mainTitle;
        labels[1] = titles.shortTitle;
        labels[2] = titles.subTitle;
        return readBSLabelField(jsonTagProps, labels, names, reader);
    }

    private boolean readBSLabelField(String jsonTagProps, String name, BSLabel label, JsonReader reader) throws IOException {
        // Consumes the value only when the next token is a string and the key is either name or
        // "i18n:" plus name. With name "pageTitle": key "pageTitle" sets defaultLabel, key
        // "i18n:pageTitle" sets i18nLabel, and "pageTitle" with a null or numeric value returns
        // false. peek does not advance the reader, so on false the value is still pending for the
        // caller to skip.
        JsonToken token = reader.peek();
        if (JsonToken.STRING.equals(token)) {
            if (jsonTagProps.equals(name)) {
                label.defaultLabel = BSAdapterFactory.readString(reader);
            } else if (jsonTagProps.equals("i18n:" + name)) {
                label.i18nLabel = BSAdapterFactory.readString(reader);
            } else {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    private boolean readBSLabelField(String jsonTagProps, BSLabel[] labels, String[] names, JsonReader reader) throws IOException {
        // Walks the parallel arrays, which must be the same length, and stops at the first label
        // that consumes the key. Example: "i18n:shortTitle" fails at index 0, matches at index 1
        // and sets shortTitle.i18nLabel; a key that matches no index returns false with the value
        // still unread.
        boolean isConsumed = false;
        for (int i = 0; i < labels.length; i++) {
            BSLabel label = labels[i];
            String name = names[i];
            isConsumed = readBSLabelField(jsonTagProps, name, label, reader);
            if (isConsumed) break;
        }

        return isConsumed;
    }

    private boolean readBSCollection(String jsonTagProps, BSCollection collection, JsonReader reader) throws IOException {
        // The two collection labels are tried before the switch. A label key whose value is not a
        // string falls through, matches no case and returns false, so readCollection skips it.
        if (readBSLabelField(jsonTagProps, "collectionName", collection.collectionName, reader)
                || readBSLabelField(jsonTagProps, "availabilityLabel", collection.availabilityLabel, reader)) {
            return true;
        }

        JsonToken token;
        switch (jsonTagProps) {
            case "productline":
                collection.productline = BSAdapterFactory.readString(reader);
                break;
            case "lookGrid":
                collection.lookGrid = BSAdapterFactory.readString(reader);
                break;
            case "collectionCode":
                collection.collectionCode = BSAdapterFactory.readString(reader);
                break;
            case "available":
                // available, upcoming_btq and upcoming_show must be JSON booleans; nextBoolean
                // throws IllegalStateException for a string or null.
                collection.available = reader.nextBoolean();
                break;
            case "upcoming_btq":
                collection.upcoming_btq = reader.nextBoolean();
                break;
            case "upcoming_show":
                collection.upcoming_show = reader.nextBoolean();
                break;
            case "fileReference":
                token = reader.peek();
                // Only an object is parsed as a file reference; any other value is skipped and the
                // collection's fileReference keeps its contents.
                if (JsonToken.BEGIN_OBJECT.equals(token)) {
                    readBSFileReference(reader, collection.fileReference);
                } else {
                    reader.skipValue();
                }
                break;
            case "products":
                readBSProducts(reader, collection.products);
                break;
            default:
                return false;
        }

        return true;
    }

    private BSComponent readBSComponent(JsonReader reader) throws IOException {
        // name is held locally because the component subclass is not known until "type" has been
        // read. Keys that need a component (collection, properties, components, children, looks)
        // are skipped whole if they arrive before "type".
        String name = null;
        BSComponent component = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String jsonTag = reader.nextName();
            switch (jsonTag) {
                case "name":
                    name = BSAdapterFactory.readString(reader);
                    break;
                case "type":
                    String value = BSAdapterFactory.readString(reader);
                    // Each type string maps to one component subclass, and the names match those
                    // writeComponents emits. An unknown string such as "carousel" yields a
                    // BSBaseComponent, which then accepts only the common and share properties.
                    switch (value) {
                        case "push":
                            component = new BSPushComponent();
                            break;
                        case "pushFH":
                            component = new BSPushFHComponent();
                            break;
                        case "pushFHGroup":
                            component = new BSPushFHGroupComponent();
                            break;
                        case "fredhopperEntry":
                            component = new BSFredHopperEntry();
                            break;
                        case "parentEntry":
                            component = new BSParentEntry();
                            break;
                        case "categoryEntry":
                            component = new BSCategoryEntry();
                            break;
                        case "campaignEntry":
                            component = new BSCampaignEntryComponent();
                            break;
                        case "simpleEntry":
                            component = new BSSimpleEntry();
                            break;
                        case "group":
                            component = new BSGroupComponent();
                            break;
                        case "text":
                            component = new BSTextComponent();
                            break;
                        case "image":
                            component = new BSImageComponent();
                            break;
                        case "article":
                            component = new BSArticleComponent();
                            break;
                        case "richText":
                            component = new BSRichTextComponent();
                            break;
                        case "slideshow":
                            component = new BSSlideshowComponent();
                            break;
                        case "video":
                            component = new BSVideoComponent();
                            break;
                        case "notification":
                            component = new BSNotificationComponent();
                            break;
                        case "looksGrid":
                            component = new BSLookGridComponent();
                            break;
                        case "banner":
                            component = new BSBannerComponent();
                            break;
                        default:
                            component = new BSBaseComponent();
                            break;
                    }
                    // Copies the outer "name" only if that key came earlier in this object;
                    // readProperties can still set name from a "name" key inside properties.
                    component.name = name;
                    break;
                case "collection":
                    // There is no target object yet, so the value is skipped and continue moves
                    // straight to the next key.
                    if (component == null) {
                        reader.skipValue();
                        continue;
                    }
                    // The collection is always parsed so that its value is consumed, but only
                    // BSSimpleEntry and its subtypes keep it; for other component types it is
                    // discarded.
                    BSCollection sColl = readCollection(reader);
                    if (component instanceof BSSimpleEntry) {
                        ((BSSimpleEntry) component).collection = sColl;
                    }
                    break;
                case "properties":
                    if (component == null) {
                        reader.skipValue();
                        continue;
                    }
                    readProperties(component, reader);
                    break;
                case "components": // Only parent entries and group components take child components
                    if (component == null) {
                        reader.skipValue();
                        continue;
                    }
                    JsonToken tokenComponent;
                    // A parent entry accepts either an array of children or a single child object.
                    // Every child that is not a BSCategoryEntry is cast to BSSimpleEntry, so a
                    // child of another type, such as "text", ends the read with a
                    // ClassCastException.
                    if (component instanceof BSParentEntry) {
                        BSParentEntry parentEntry = ((BSParentEntry) component);
                        tokenComponent = reader.peek();
                        if (JsonToken.BEGIN_ARRAY.equals(tokenComponent)) {
                            reader.beginArray();
                            while (reader.hasNext()) {
                                BSComponent child = readBSComponent(reader);
                                if (child instanceof BSCategoryEntry) {
                                    parentEntry.components.add((BSCategoryEntry) child);
                                } else {
                                    parentEntry.components.add((BSSimpleEntry) child);
                                }
                            }
                            reader.endArray();
                        } else {
                            BSComponent child = readBSComponent(reader);
                            if (child instanceof BSCategoryEntry) {
                                parentEntry.components.add((BSCategoryEntry) child);
                            } else {
                                parentEntry.components.add((BSSimpleEntry) child);
                            }
                        }
                    } else if (component instanceof BSGroupComponent) {
                        BSGroupComponent current = ((BSGroupComponent) component);
                        // Group children must be an array; beginArray throws IllegalStateException
                        // on any other value. Children of every type are kept, including null for
                        // a child object without "type".
                        reader.beginArray();
                        while (reader.hasNext()) {
                            current.components.add(readBSComponent(reader));
                        }
                        reader.endArray();
                    } else if (component instanceof BSPushFHGroupComponent) {
                        BSPushFHGroupComponent current = (BSPushFHGroupComponent) component;
                        reader.beginArray();
                        while (reader.hasNext()) {
                            // Each child is fully read so the stream advances, but only
                            // BSPushFHComponent children are kept; others, and null results, are
                            // dropped.
                            BSComponent c = readBSComponent(reader);
                            if (c instanceof BSPushFHComponent) current.components.add((BSPushFHComponent) c);
                        }
                        reader.endArray();
                    } else {
                        // Other component types do not hold children, so the value is skipped
                        // whole.
                        reader.skipValue();
                    }
                    break;
                case "children":
                    if (component == null) {
                        reader.skipValue();
                        continue;
                    }
                    if (component instanceof BSCategoryEntry) {
                        BSCategoryEntry current = (BSCategoryEntry) component;
                        // A category entry accepts either an array of children or a single child
                        // object; each one becomes a BSChild, which may carry a page of its own.
                        JsonToken token = reader.peek();
                        if (JsonToken.BEGIN_ARRAY.equals(token)) {
                            reader.beginArray();
                            while (reader.hasNext()) {
                                current.children.add(readBSChild(reader));
                            }
                            reader.endArray();
                        } else {
                            current.children.add(readBSChild(reader));
                        }
                    }
                    break;
                case "looks":
                    if (component == null) {
                        reader.skipValue();
                        continue;
                    }
                    if (component instanceof BSLookGridComponent) {
                        // readLook requires an array and appends each parsed look to the
                        // component's existing looks list.
                        readLook((BSLookGridComponent) component, reader);
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        // Returns null when the object had no "type" key; callers may add that null to their
        // lists, and writeComponents returns immediately for a null entry.
        return component;
    }

    private void readBSFileReference(JsonReader reader, BSFileReference fileReference) throws IOException {
        // Fills the given BSFileReference in place; a non-object value, such as null or a plain
        // string, is skipped and leaves it unchanged.
        JsonToken token = reader.peek();
        if (JsonToken.BEGIN_OBJECT.equals(token)) {
            reader.beginObject();
            while (reader.hasNext()) {
                String jsonTagFileReference = reader.nextName();
                // Keys that readBSFileReferenceField does not handle are skipped, so the loop
                // always finds the next name.
                if (readBSFileReferenceField(jsonTagFileReference, fileReference, reader)) continue;
                reader.skipValue();
            }
            reader.endObject();
        } else {
            reader.skipValue();
        }
    }

    private boolean readBSFileReferenceField(String jsonTagFileReference, BSFileReference fileReference, JsonReader reader) throws IOException {
        // Returns false for unhandled keys without consuming them. "metadata" must be an object,
        // and only the credits and MIME type are taken from it. The three list keys replace the
        // existing lists with newly built ones rather than appending.
        switch (jsonTagFileReference) {
            case "src":
                fileReference.src = BSAdapterFactory.readString(reader);
                break;
            case "metadata":
                reader.beginObject();
                while (reader.hasNext()) {
                    String metadata = reader.nextName();
                    switch (metadata) {
                        case "i18n:credits":
                            fileReference.credits = BSAdapterFactory.readString(reader);
                            break;
                        case "dam:MIMEtype":
                            fileReference.MIMEType = BSAdapterFactory.readString(reader);
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                break;
            case "specialcrops":
                fileReference.specialCrops = readBSSpecialCrops(reader);
                break;
            case "lookDetailled":
                // Each detailed entry holds its own fileReference, read through
                // readBSFileReference again, so file references nest as deep as the JSON does.
                fileReference.lookDetaileds = readBSLookDetailed(reader);
                break;
            case "lookVideoDetailled":
                fileReference.lookVideoDetaileds = readBSLookVideoDetailed(reader);
                break;
            default:
                return false;
        }

        return true;
    }

    private void readBSVideoReference(JsonReader reader, BSVideoReference videoReference) throws IOException {
        // Reads only the two video keys; all others are skipped, and a non-object value is skipped
        // entirely. Used for the banner's "video" entry.
        JsonToken token = reader.peek();
        if (JsonToken.BEGIN_OBJECT.equals(token)) {
            reader.beginObject();
            while (reader.hasNext()) {
                String jsonTagVideoReference = reader.nextName();
                switch (jsonTagVideoReference) {
                    case "cloudinaryVideo":
                        videoReference.cloudinaryVideo = BSAdapterFactory.readString(reader);
                        break;
                    case "videoName":
                        videoReference.videoName = BSAdapterFactory.readString(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        } else {
            reader.skipValue();
        }
    }

    private List<BSSpecialCrop> readBSSpecialCrops(JsonReader reader) throws IOException {
        // Always returns a new list with one BSSpecialCrop per array element; the value must be an
        // array of objects, and an empty array gives an empty list. Unknown keys inside an element
        // are skipped.
        List<BSSpecialCrop> specialCropList = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            BSSpecialCrop s = new BSSpecialCrop();
            reader.beginObject();
            while (reader.hasNext()) {
                String jsonTagSC = reader.nextName();
                switch (jsonTagSC) {
                    case "type":
                        s.type = BSAdapterFactory.readString(reader);
                        break;
                    case "url":
                        s.url = BSAdapterFactory.readString(reader);
                        break;
                    case "urlImage":
                        s.urlImage = BSAdapterFactory.readString(reader);
                        break;
                    case "urlVideo":
                        s.urlVideo = BSAdapterFactory.readString(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;

                }
            }
            reader.endObject();
            specialCropList.add(s);
        }
        reader.endArray();

        return specialCropList;
    }

    private List<BSLookDetailed> readBSLookDetailed(JsonReader reader) throws IOException {
        // Same shape as readBSSpecialCrops. "lookDetailledIndex" must be something nextInt can
        // parse, such as 2 or the string "2"; a value like 2.5 makes it throw
        // NumberFormatException.
        List<BSLookDetailed> detailedList = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            BSLookDetailed d = new BSLookDetailed();
            reader.beginObject();
            while (reader.hasNext()) {
                String jsonTagLD = reader.nextName();
                switch (jsonTagLD) {
                    case "lookDetailledIndex":
                        d.lookDetailedIndex = reader.nextInt();
                        break;
                    case "fileReference":
                        readBSFileReference(reader, d.fileReference);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }

            }
            reader.endObject();
            detailedList.add(d);
        }
        reader.endArray();

        return detailedList;
    }

    private List<BSLookVideoDetailed> readBSLookVideoDetailed(JsonReader reader) throws IOException {
        // Mirror of readBSLookDetailed for video entries, keyed "lookVideoDetailledIndex"; each
        // element again carries a nested fileReference.
        List<BSLookVideoDetailed> detailedList = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            BSLookVideoDetailed d = new BSLookVideoDetailed();
            reader.beginObject();
            while (reader.hasNext()) {
                String jsonTagLD = reader.nextName();
                switch (jsonTagLD) {
                    case "lookVideoDetailledIndex":
                        d.lookVideoDetailedIndex = reader.nextInt();
                        break;
                    case "fileReference":
                        readBSFileReference(reader, d.fileReference);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }

            }
            reader.endObject();
            detailedList.add(d);
        }
        reader.endArray();

        return detailedList;
    }

    private void readProperties(BSComponent c, JsonReader reader) throws IOException {
        // Each key goes first to the fields every component shares, then, for BSBaseComponent
        // subtypes, to the share fields, and finally to the reader for the concrete type. Every
        // per-type reader either consumes the value or skips it itself, so each key is dealt with
        // exactly once before the next nextName().
        reader.beginObject();
        while (reader.hasNext()) {
            String jsonTagProps = reader.nextName();

            if (readBSComponentField(jsonTagProps, c, reader)) continue;

            // This branch covers push, text, image, article, rich text, slideshow, video,
            // notification, look grid, banner and campaign entry components, all BSBaseComponent
            // subtypes; a plain BSBaseComponent matches none and reaches the final skipValue.
            if (c instanceof BSBaseComponent) {
                if (readBaseComponentField(jsonTagProps, (BSBaseComponent)c, reader)) continue;
                if (c instanceof BSPushComponent) readPushComponentField(jsonTagProps, (BSPushComponent) c, reader);
                else {
                    if (c instanceof BSTextComponent)
                        readTextComponentField(jsonTagProps, (BSTextComponent) c, reader);
                    else {
                        if (c instanceof BSImageComponent)
                            readImageComponentField(jsonTagProps, (BSImageComponent) c, reader);
                        else {
                            if (c instanceof BSArticleComponent)
                                readArticleComponentField(jsonTagProps, (BSArticleComponent) c, reader);
                            else {
                                if (c instanceof BSRichTextComponent)
                                    readRichTextComponentField(jsonTagProps, (BSRichTextComponent) c, reader);
                                else {
                                    if (c instanceof BSSlideshowComponent)
                                        readSlideshowComponentField(jsonTagProps, (BSSlideshowComponent) c, reader);
                                    else {
                                        if (c instanceof BSVideoComponent)
                                            readVideoComponentField(jsonTagProps, (BSVideoComponent) c, reader);
                                        else {
                                            if (c instanceof BSNotificationComponent)
                                                readNotificationComponentField(jsonTagProps, (BSNotificationComponent) c, reader);
                                            else {
                                                if (c instanceof BSLookGridComponent)
                                                    readLookGridComponentField(jsonTagProps, (BSLookGridComponent) c, reader);
                                                else {
                                                    if (c instanceof BSBannerComponent)
                                                        readBannerComponentField(jsonTagProps, (BSBannerComponent) c, reader);
                                                    else {
                                                        if (c instanceof BSCampaignEntryComponent)
                                                            readCampaignEntryComponentField(jsonTagProps, (BSCampaignEntryComponent) c, reader);
                                                        else {
                                                            reader.skipValue();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (c instanceof BSFredHopperEntry) {
                // BSFredHopperEntry, BSParentEntry and BSCategoryEntry are tested before
                // BSSimpleEntry because they are its subtypes (each is passed to
                // readBSSimpleEntryField). Placing the BSSimpleEntry test first would send their
                // own keys, such as "fredhopperLink", to the plain branch, which skips them.
                BSFredHopperEntry f = (BSFredHopperEntry) c;
                if (readBSSimpleEntryField(jsonTagProps, f, reader)) continue;
                switch (jsonTagProps) {
                    case "fredhopperLink":
                        f.fredhopperLink = BSAdapterFactory.readString(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            } else if (c instanceof BSParentEntry) {
                BSParentEntry p = (BSParentEntry) c;
                if (readBSSimpleEntryField(jsonTagProps, p, reader)) continue;
                switch (jsonTagProps) {
                    case "expandable":
                        // The simple-entry keys were already tried above, so only "expandable" is
                        // left for a parent entry; anything else is skipped.
                        p.expandable = BSAdapterFactory.readBoolean(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            } else if (c instanceof BSCategoryEntry) {
                BSCategoryEntry cat = (BSCategoryEntry) c;
                if (readBSSimpleEntryField(jsonTagProps, cat, reader)) continue;
                switch (jsonTagProps) {
                    case "title":
                        // Category entries add "title" and "rootPath" to the simple-entry keys;
                        // their children arrive separately under the component-level "children"
                        // key.
                        cat.title = BSAdapterFactory.readString(reader);
                        break;
                    case "rootPath":
                        cat.rootPath = BSAdapterFactory.readString(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            } else if (c instanceof BSSimpleEntry) {
                BSSimpleEntry s = (BSSimpleEntry) c;
                if (readBSSimpleEntryField(jsonTagProps, s, reader)) continue;
                switch (jsonTagProps) {
                    default:
                        reader.skipValue();
                        break;
                }
            } else if (c instanceof BSGroupComponent) {
                // Group properties may also contain a "components" array, which
                // readGroupComponentField appends to the same list as component-level children.
                readGroupComponentField(jsonTagProps, (BSGroupComponent) c, reader);
            } else if (c instanceof BSPushFHGroupComponent) {
                readPushFHGroupComponentField(jsonTagProps, (BSPushFHGroupComponent) c, reader);
            } else if (c instanceof BSPushFHComponent) {
                readPushFHComponentField(jsonTagProps, (BSPushFHComponent) c, reader);
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();
    }

    private boolean readBSComponentField(String jsonTagProps, BSComponent c, JsonReader reader) {
        // Handles the keys all components share; "analyticsTitle" and "i18n:analyticsTitle" go
        // through readBSLabelField. An IOException from these reads is printed and turned into
        // false, after which the caller tries its other field readers on the same key.
        try {
            switch (jsonTagProps) {
                case "name":
                    c.name = BSAdapterFactory.readString(reader);
                    break;
                case "jcr:created":
                    c.created = BSAdapterFactory.readDate(reader);
                    break;
                case "jcr:lastModified":
                    c.lastModified = BSAdapterFactory.readDate(reader);
                    break;
                default:
                    return readBSLabelField(jsonTagProps, "analyticsTitle", c.analyticsTitle, reader);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean readBaseComponentField(String jsonTagProps, BSBaseComponent c, JsonReader reader) throws IOException {
        // shareLabel is tried first; "share" must be a JSON boolean. Returns false for any other
        // key without consuming it, so readProperties goes on to the type-specific reader.
        if (readBSLabelField(jsonTagProps, "shareLabel", c.shareLabel, reader)) return true;
        switch (jsonTagProps) {
            case "share":
                c.share = reader.nextBoolean();
                break;
            case "shareLink":
                c.shareLink = BSAdapterFactory.readString(reader);
                break;
            default:
                return false;
        }
        return true;
    }

    private BSCollection readCollection(JsonReader reader) throws IOException {
        // Always returns a new collection rather than filling an existing one. The value must be
        // an object; keys readBSCollection rejects are skipped.
        BSCollection collection = new BSCollection();

        reader.beginObject();
        while (reader.hasNext()) {
            String jsonTagColl = reader.nextName();
            if (readBSCollection(jsonTagColl, collection, reader)) continue;
            reader.skipValue();
        }
        reader.endObject();

        return collection;
    }

    private void readLookComponent(BSLookComponent l, JsonReader reader) throws IOException {
        // Fills the given look in place. This one reader serves both lookSheet pages and each
        // element of a look grid's "looks" array.
        reader.beginObject();
        while (reader.hasNext()) {
            String jsonTagLook = reader.nextName();
            switch (jsonTagLook) {
                case "lookTitle":
                    l.lookTitle = BSAdapterFactory.readString(reader);
                    break;
                case "lookNumber":
                    l.lookNumber = BSAdapterFactory.readString(reader);
                    break;
                case "lookIndex":
                    // lookIndex may be a string or a number, and a number is stored as its decimal
                    // text, so 7 becomes "7" and the field is always a String. A non-integer
                    // number such as 7.5 makes nextInt throw NumberFormatException.
                    JsonToken token = reader.peek();
                    if (JsonToken.STRING.equals(token)) {
                        l.lookIndex = BSAdapterFactory.readString(reader);
                    } else {
                        l.lookIndex = String.valueOf(reader.nextInt());
                    }
                    break;
                case "href":
                    l.href = BSAdapterFactory.readString(reader);
                    break;
                case "previousLink":
                    l.previousLink = BSAdapterFactory.readString(reader);
                    break;
                case "nextLink":
                    l.nextLink = BSAdapterFactory.readString(reader);
                    break;
                case "fileReference":
                    readBSFileReference(reader, l.fileReference);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    private void readLook(BSLookGridComponent c, JsonReader reader) throws IOException {
        // Requires an array; each element becomes a new BSLookComponent appended to the list, so
        // looks already present are kept.
        reader.beginArray();
        while (reader.hasNext()) {
            BSLookComponent look = new BSLookComponent();
            readLookComponent(look, reader);
            c.looks.add(look);
        }
        reader.endArray();
    }

    private void readPushComponentField(String jsonTagProps, BSPushComponent c, JsonReader reader) throws IOException {
        // buttonLabel and the three title labels are tried before the switch; a match returns
        // early because its value has already been consumed.
        if (
                readBSLabelField(jsonTagProps, "buttonLabel", c.buttonLabel, reader)
                        || readComponentTitle(jsonTagProps, c.titles, reader)
                )
            return;

        switch (jsonTagProps) {
            case "link":
                c.link = BSAdapterFactory.readString(reader);
                break;
            case "linkType":
                c.linkType = BSAdapterFactory.readString(reader);
                break;
            case "linkTargetType":
                c.linkTargetType = BSAdapterFactory.readString(reader);
                break;
            case "fileReference":
                readBSFileReference(reader, c.fileReference);
                break;
            case "loop":
                c.loop = reader.nextBoolean();
                break;
            // The key is "autoPlay" with a capital P here, the same spelling writeComponents uses
            // for push components, while slideshow and video components use "autoplay".
            case "autoPlay":
                c.autoplay = reader.nextBoolean();
                break;
            case "ooyalaID":
                c.ooyalaID = BSAdapterFactory.readString(reader);
                break;
            case "ooyalaPoster":
                c.ooyalaPoster = BSAdapterFactory.readString(reader);
                break;
            case "geolocated":
                c.geolocated = reader.nextBoolean();
                break;
            case "iconName":
                c.iconName = BSAdapterFactory.readString(reader);
                break;
            case "gradient":
                c.gradient = BSAdapterFactory.readString(reader);
                break;
            case "displayAsMain":
                c.displayAsMain = BSAdapterFactory.readString(reader);
                break;
            default:
                reader.skipValue();
                break;
        }
    }

    private void readPushFHGroupComponentField(String jsonTagProps, BSPushFHGroupComponent c, JsonReader reader) throws IOException {
        // Only the titles and the fileReference are read from properties; this group's child
        // components come from the component-level "components" key in readBSComponent.
        if (readComponentTitle(jsonTagProps, c.titles, reader)) return;

        switch (jsonTagProps) {
            case "fileReference":
                readBSFileReference(reader, c.fileReference);
                break;
            default:
                reader.skipValue();
                break;
        }
    }

    private void readCampaignEntryComponentField(String jsonTagProps, BSCampaignEntryComponent c, JsonReader reader) throws IOException {
        // campaign, products and fileReference fill objects the component already holds, and each
        // of those readers skips a non-object value instead of failing.
        if (readComponentTitle(jsonTagProps, c.titles, reader)) return;

        switch (jsonTagProps) {
            case "campaign":
                readBSCampaign(reader, c.campaign);
                break;
            case "products":
                readBSProducts(reader, c.products);
                break;
            case "fileReference":
                readBSFileReference(reader, c.fileReference);
                break;
            default:
                reader.skipValue();
                break;
        }
    }

    private void readPushFHComponentField(String jsonTagProps, BSPushFHComponent c, JsonReader reader) throws IOException {
        // Titles first, then the link and product fields; products is filled in place by
        // readBSProducts, and unknown keys are skipped.
        if (readComponentTitle(jsonTagProps, c.titles, reader)) return;

        switch (jsonTagProps) {
            case "fileReference":
                readBSFileReference(reader, c.fileReference);
                break;
            case "products":
                readBSProducts(reader, c.products);
                break;
            case "link":
                c.link = BSAdapterFactory.readString(reader);
                break;
            case "linkType":
                c.linkType = BSAdapterFactory.readString(reader);
                break;
            case "linkTargetType":
                c.linkTargetType = BSAdapterFactory.readString(reader);
                break;
            case "gradient":
                c.gradient = BSAdapterFactory.readString(reader);
                break;
            default:
                reader.skipValue();
                break;
        }
    }

    private void readTextComponentField(String jsonTagProps, BSTextComponent c, JsonReader reader) throws IOException {
        // textLabel is the only label here. headingLevel must be an integer such as 2; a value
        // like 2.5 makes nextInt throw NumberFormatException.
        if (readBSLabelField(jsonTagProps, "textLabel", c.textLabel, reader)) return;

        switch (jsonTagProps) {
            case "headingLevel":
                c.headingLevel = reader.nextInt();
                break;
            case "hrefLink":
                c.hrefLink = BSAdapterFactory.readString(reader);
                break;
            default:
                reader.skipValue();
                break;
        }
    }

    private void readImageComponentField(String jsonTagProps, BSImageComponent c, JsonReader reader) throws IOException {
        // Titles first, then the image link and file reference; unknown keys are skipped.
        if (readComponentTitle(jsonTagProps, c.titles, reader)) return;

        switch (jsonTagProps) {
            case "imageLink":
                c.imageLink = BSAdapterFactory.readString(reader);
                break;
            case "fileReference":
                readBSFileReference(reader, c.fileReference);
                break;
            default:
                reader.skipValue();
                break;
        }
    }

    private void readArticleComponentField(String jsonTagProps, BSArticleComponent c, JsonReader reader) throws IOException {
        // Article images use the key "fileReferenceImage", not "fileReference", which
        // writeComponents also uses for articles.
        if (readComponentTitle(jsonTagProps, c.titles, reader)) return;

        switch (jsonTagProps) {
            case "imageLink":
                c.imageLink = BSAdapterFactory.readString(reader);
                break;
            case "data":
                c.data = BSAdapterFactory.readString(reader);
                break;
            case "fileReferenceImage":
                readBSFileReference(reader, c.fileReferenceImage);
                break;
            default:
                reader.skipValue();
                break;
        }
    }

    private void readRichTextComponentField(String jsonTagProps, BSRichTextComponent c, JsonReader reader) throws IOException {
        // Rich text has no titles and no labels of its own; only "data" and a boolean
        // "collapsible" are read.
        switch (jsonTagProps) {
            case "data":
                c.data = BSAdapterFactory.readString(reader);
                break;
            case "collapsible":
                c.collapsible = reader.nextBoolean();
                break;
            default:
                reader.skipValue();
                break;
        }
    }

    private void readSlideshowComponentField(String jsonTagProps, BSSlideshowComponent c, JsonReader reader) throws IOException {
        if (readComponentTitle(jsonTagProps, c.titles, reader)) return;

        switch (jsonTagProps) {
            case "imgPath":
                c.imgPath = BSAdapterFactory.readString(reader);
                break;
            case "ooyalaID":
                c.ooyalaID = BSAdapterFactory.readString(reader);
                break;
            case "ooyalaPoster":
                c.ooyalaPoster = BSAdapterFactory.readString(reader);
                break;
            case "loop":
                c.loop = reader.nextBoolean();
                break;
            case "autoplay":
                c.autoplay = reader.nextBoolean();
                break;
            case "fileReference":
                readBSFileReference(reader, c.fileReference);
                break;
            case "imgList":
                // imgList accepts an array of file references or a single object. Each element
                // becomes a new BSFileReference appended to imgList; an element that is not an
                // object is skipped by readBSFileReference but an empty BSFileReference is still
                // appended for it.
                JsonToken imgListToken = reader.peek();
                if (JsonToken.BEGIN_ARRAY.equals(imgListToken)) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        BSFileReference item = new BSFileReference();
                        readBSFileReference(reader, item);
                        c.imgList.add(item);
                    }
                    reader.endArray();
                } else {
                    BSFileReference fr = new BSFileReference();
                    readBSFileReference(reader, fr);
                    c.imgList.add(fr);
                }
                break;
            default:
                reader.skipValue();
                break;
        }
    }

    private void readVideoComponentField(String jsonTagProps, BSVideoComponent c, JsonReader reader) throws IOException {
        // The video's file reference is stored under "pushImg", the same key writeComponents emits
        // for video components.
        if (readComponentTitle(jsonTagProps, c.titles, reader)) return;

        switch (jsonTagProps) {
            case "ooyalaID":
                c.ooyalaID = BSAdapterFactory.readString(reader);
                break;
            case "ooyalaPoster":
                c.ooyalaPoster = BSAdapterFactory.readString(reader);
                break;
            case "loop":
                c.loop = reader.nextBoolean();
                break;
            case "autoplay":
                c.autoplay = reader.nextBoolean();
                break;
            case "pushImg":
                readBSFileReference(reader, c.pushImg);
                break;
            default:
                reader.skipValue();
                break;
        }
    }

    private void readNotificationComponentField(String jsonTagProps, BSNotificationComponent c, JsonReader reader) throws IOException {
        if (readComponentTitle(jsonTagProps, c.titles, reader)) return;

        // After the titles, the three notification labels are matched through parallel arrays; for
        // example "i18n:subscribeLabel" misses index 0 and sets subscribeLabel.i18nLabel at index
        // 1.
        String[] names = new String[3];
        names[0] = "pushSegment";
        names[1] = "subscribeLabel";
        names[2] = "unsubscribeLabel";
        BSLabel[] labels = new BSLabel[3];
        labels[0] = c.pushSegment;
        labels[1] = c.subscribeLabel;
        labels[2] = c.unsubscribeLabel;

        if (readBSLabelField(jsonTagProps, labels, names, reader)) return;

        switch (jsonTagProps) {
            case "fileReference":
                readBSFileReference(reader, c.fileReference);
                break;
            case "overridePagePropertiesAvailabilityLabel":
                c.overridePagePropertiesAvailabilityLabel = reader.nextBoolean();
                break;
            case "overridingAvailabilityLabel":
                c.overridingAvailabilityLabel = BSAdapterFactory.readString(reader);
                break;
            default:
                reader.skipValue();
                break;
        }
    }

    private void readLookGridComponentField(String jsonTagProps, BSLookGridComponent c, JsonReader reader) throws IOException {
        // looksTitle is tried before the three title labels; the looks themselves come from the
        // component-level "looks" key, not from properties.
        if (
                readBSLabelField(jsonTagProps, "looksTitle", c.looksTitle, reader)
                        || readComponentTitle(jsonTagProps, c.titles, reader)
                )
            return;

        switch (jsonTagProps) {
            case "collectionType":
                c.collectionType = BSAdapterFactory.readString(reader);
                break;
            case "collectionCode":
                c.collectionCode = BSAdapterFactory.readString(reader);
                break;
            case "productline":
                c.productline = BSAdapterFactory.readString(reader);
                break;
            case "collectionImages":
                c.collectionImages = BSAdapterFactory.readString(reader);
                break;
            default:
                reader.skipValue();
                break;
        }
    }

    private void readGroupComponentField(String jsonTagProps, BSGroupComponent c, JsonReader reader) throws IOException {
        // A group has a single mainTitle label rather than a BSTitle.
        if (readBSLabelField(jsonTagProps, "mainTitle", c.mainTitle, reader)) return;

        switch (jsonTagProps) {
            case "components":
                // Children listed inside properties are appended to the same list as those under
                // the component-level "components" key; the value must be an array.
                reader.beginArray();
                while (reader.hasNext()) {
                    c.components.add(readBSComponent(reader));
                }
                reader.endArray();
                break;
            default:
                reader.skipValue();
                break;
        }
    }

    private void readBannerComponentField(String jsonTagProps, BSBannerComponent c, JsonReader reader) throws IOException {
        if (readComponentTitle(jsonTagProps, c.titles, reader)) return;

        switch (jsonTagProps) {
            case "imageLink":
                c.imageLink = BSAdapterFactory.readString(reader);
                break;
            case "fileReference":
                // A banner's fileReference is a wrapper object whose "image", "video" and
                // "specialcrops" keys fill the parts of c.fileReference; it must be an object, or
                // beginObject throws IllegalStateException.
                reader.beginObject();
                while (reader.hasNext()) {
                    String jsonTagBanner = reader.nextName();
                    switch (jsonTagBanner) {
                        case "image":
                            readBSFileReference(reader, c.fileReference.fileImageReference);
                            break;
                        case "video":
                            readBSVideoReference(reader, c.fileReference.fileVideoReference);
                            break;
                        case "specialcrops":
                            c.fileReference.specialCrops = readBSSpecialCrops(reader);
                            break;
                        default:
                            reader.skipValue();
                            break;

                    }
                }
                reader.endObject();
                break;
            default:
                reader.skipValue();
                break;
        }
    }

    private boolean readBSSimpleEntryField(String jsonTagProps, BSSimpleEntry s, JsonReader reader) {
        // Unlike readBSLabelField, the two "label" keys are read without checking the token type.
        // Returns false without consuming for any other key, so each entry subtype then tries its
        // own fields.
        switch (jsonTagProps) {
            case "iconName":
                s.iconName = BSAdapterFactory.readString(reader);
                break;
            case "link":
                s.link = BSAdapterFactory.readString(reader);
                break;
            case "label":
                s.label.defaultLabel = BSAdapterFactory.readString(reader);
                break;
            case "i18n:label":
                s.label.i18nLabel = BSAdapterFactory.readString(reader);
                break;
            case "linkType":
                s.linkType = BSAdapterFactory.readString(reader);
                break;
            default:
                return false;
        }
        return true;
    }

    private BSChild readBSChild(JsonReader reader) throws IOException {
        // A child's page is created from its "type" with an empty name, and its remaining keys
        // (designs, properties, components and so on) go through readFields onto that page. Until
        // "type" has been read, child.page holds whatever BSChild starts with.
        BSChild child = new BSChild();
        reader.beginObject();
        while (reader.hasNext()) {
            String jsonTagChild = reader.nextName();
            switch (jsonTagChild) {
                case "label":
                    child.label = BSAdapterFactory.readString(reader);
                    break;
                case "link":
                    child.link = BSAdapterFactory.readString(reader);
                    break;
                case "type":
                    child.type = BSAdapterFactory.readString(reader);
                    child.page = createPage(child.type, "");
                    break;
                default:
                    if (!readFields(jsonTagChild, child.page, reader)) reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        return child;
    }

    private void writeFields(JsonWriter writer, BSPage value) throws IOException {
        // Writes members only, never the enclosing braces, so the caller must already have opened
        // an object; write() and the category-entry child loop both do.
        writer.name("designs").value(value.designs);
        // The Tracking object is serialised by the default Gson and inserted as raw JSON; a null
        // trackingDataLayer becomes the literal null.
        writer.name("trackingDataLayer").jsonValue(defaultGson.toJson(value.trackingDataLayer));

        // Switches on the stored type string, so each cast matches the subclass createPage built
        // for that string. The four types listed first have no extra keys, and unknown types fall
        // to default and write nothing here.
        switch (value.type) {
            case "navigation":
            case "fashionHP":
            case "pdprtw":
            case "pdp":
                break;
            case "collectionHP":
                BSHpCollection collHP = (BSHpCollection) value;
                writeBSCollection(writer, collHP.collection);
                break;
            case "looksGrid":
                BSLookGrid looksGrid = (BSLookGrid) value;
                writeBSCollection(writer, looksGrid.collection);
                break;
            case "lookSheet":
                BSLookSheet looksheet = (BSLookSheet) value;
                writeBSCollection(writer, looksheet.collection);

                // The look object is written inline with keys that readLookComponent reads back
                // into the page's look.
                writer.name("look");
                writer.beginObject();
                writer.name("lookTitle").value(looksheet.look.lookTitle);
                writer.name("lookNumber").value(looksheet.look.lookNumber);
                writer.name("lookIndex").value(looksheet.look.lookIndex);
                writer.name("previousLink").value(looksheet.look.previousLink);
                writer.name("nextLink").value(looksheet.look.nextLink);
                writeBSFileReference(writer, "fileReference", looksheet.look.fileReference);
                writer.endObject();
                break;
            case "invitation":
                BSInvitation invitation = (BSInvitation) value;
                writeBSInvitation(writer, invitation.invitation);
                break;
            case "plprtw":
                BSProductListPage plprtw = (BSProductListPage) value;
                writeBSProducts(writer, plprtw.products);
                break;
            case "plp":
                BSProductListPage plpAccessories = (BSProductListPage) value;
                writeBSProducts(writer, plpAccessories.products);
                break;
            default:
                break;
        }

        // properties
        writer.name("properties");
        writer.beginObject();
        writeBSLabel(writer, "pageTitle", value.pageTitle);
        writeBSLabel(writer, "subtitle", value.subtitle);
        writeBSLabel(writer, "navTitle", value.navigationTitle);
        // The three label pairs are written for each non-null label, while the SEO keys appear
        // only when seo is set.
        if (value.seo != null) {
            writer.name("seoTitle").value(value.seo.seoTitle);
            writer.name("sling:alias").value(value.seo.alias);
            writer.name("noIndex").value(value.seo.noIndex);
            writer.name("filterlevel").value(value.seo.filterlevel);
        }
        writer.endObject();

        // components
        writer.name("components").beginArray();
        // Null entries, which reading stores for components without "type", are ignored by
        // writeComponents.
        for (BSComponent c : value.components) {
            writeComponents(writer, c);
        }
        writer.endArray();
    }

    private void writeComponents(JsonWriter writer, BSComponent value) throws IOException {
        // Each branch writes one whole component object: name, a type string matching
        // readBSComponent's switch, a properties object and, for containers, a child array. A
        // second chain below handles simple entries, banners and exact BSBaseComponent instances;
        // a null component writes nothing.
        if (value == null) return;

        // Every component in this branch and the ones using writeBSBaseComponent below is a
        // BSBaseComponent subtype, so its properties start with the common and share fields.
        if (value instanceof BSPushComponent) {
            BSPushComponent component = (BSPushComponent) value;
            writer.beginObject();
            writer.name("name").value(value.name);
            writer.name("type").value("push");
            writer.name("properties");
            writer.beginObject();
            // BSBaseComponent
            writeBSBaseComponent(writer, component);
            // BSPushComponent
            writeBSTitle(writer, component.titles);
            writer.name("link").value(component.link);
            writer.name("linkType").value(component.linkType);
            writer.name("linkTargetType").value(component.linkTargetType);
            writeBSFileReference(writer, "fileReference", component.fileReference);
            writer.name("loop").value(component.loop);
            writeBSLabel(writer, "buttonLabel", component.buttonLabel);
            writer.name("autoPlay").value(component.autoplay);
            writer.name("ooyalaID").value(component.ooyalaID);
            writer.name("ooyalaPoster").value(component.ooyalaPoster);
            writer.name("geolocated").value(component.geolocated);
            writer.name("iconName").value(component.iconName);
            writer.name("gradient").value(component.gradient);
            writer.name("displayAsMain").value(component.displayAsMain);
            writer.endObject();
            writer.endObject();
        } else if (value instanceof BSPushFHComponent) {
            BSPushFHComponent component = (BSPushFHComponent) value;
            writer.beginObject();
            writer.name("name").value(value.name);
            writer.name("type").value("pushFH");

            // The pushFH properties object comes from writeBSPushFHComponent; the group branch
            // below reaches it again for each child through writeComponents.
            writeBSPushFHComponent(writer, component);
            writer.endObject();
        } else if (value instanceof BSPushFHGroupComponent) {
            BSPushFHGroupComponent component = (BSPushFHGroupComponent) value;
            writer.beginObject();
            writer.name("name").value(value.name);
            writer.name("type").value("pushFHGroup");

            writer.name("properties");
            writer.beginObject();
            // BSComponent
            writeBSComponent(writer, value);
            // BSPushFHGroupComponent
            writeBSTitle(writer, component.titles);
            writeBSFileReference(writer, "fileReference", component.fileReference);
            writer.endObject();
            // Children go outside properties, under the component-level "components" key that
            // readBSComponent reads for this type.
            writer.name("components");
            writer.beginArray();
            for (BSPushFHComponent c : component.components) {
                writeComponents(writer, c);
            }
            writer.endArray();
            writer.endObject();
        } else if (value instanceof BSCampaignEntryComponent) {
            BSCampaignEntryComponent component = (BSCampaignEntryComponent) value;
            writer.beginObject();
            writer.name("name").value(value.name);
            writer.name("type").value("campaignEntry");
            writer.name("properties");
            writer.beginObject();
            // BSBaseComponent
            writeBSBaseComponent(writer, component);
            // BSCampaignEntryComponent
            writeBSTitle(writer, component.titles);
            writer.name("type").value(component.type);
            writer.name("iconName").value(component.iconName);
            writer.name("gradient").value(component.gradient);
            writeBSCampaign(writer, component.campaign);
            writeBSProducts(writer, component.products);
            writeBSFileReference(writer, "fileReference", component.fileReference);
            writer.endObject();
            writer.endObject();
        } else if (value instanceof BSTextComponent) {
            BSTextComponent component = (BSTextComponent) value;
            writer.beginObject();
            writer.name("name").value(value.name);
            writer.name("type").value("text");
            writer.name("properties");
            writer.beginObject();
            // BSBaseComponent
            writeBSBaseComponent(writer, component);
            // BSTextComponent
            writer.name("headingLevel").value(component.headingLevel);
            writer.name("hrefLink").value(component.hrefLink);
            writeBSLabel(writer, "textLabel", component.textLabel);
            writer.endObject();
            writer.endObject();
        } else if (value instanceof BSImageComponent) {
            BSImageComponent component = (BSImageComponent) value;
            writer.beginObject();
            writer.name("name").value(value.name);
            writer.name("type").value("image");
            writer.name("properties");
            writer.beginObject();
            // BSBaseComponent
            writeBSBaseComponent(writer, component);
            // BSImageComponent
            writeBSTitle(writer, component.titles);
            writer.name("imageLink").value(component.imageLink);
            writeBSFileReference(writer, "fileReference", component.fileReference);
            writer.endObject();
            writer.endObject();
        } else if (value instanceof BSArticleComponent) {
            BSArticleComponent component = (BSArticleComponent) value;
            writer.beginObject();
            writer.name("name").value(value.name);
            writer.name("type").value("article");
            writer.name("properties");
            writer.beginObject();
            // BSBaseComponent
            writeBSBaseComponent(writer, component);
            // BSArticleComponent
            writer.name("data").value(component.data);
            writeBSTitle(writer, component.titles);
            writeBSFileReference(writer, "fileReferenceImage", component.fileReferenceImage);
            writer.name("imageLink").value(component.imageLink);
            writer.endObject();
            writer.endObject();
        } else if (value instanceof BSRichTextComponent) {
            BSRichTextComponent component = (BSRichTextComponent) value;
            writer.beginObject();
            writer.name("name").value(value.name);
            writer.name("type").value("richText");
            writer.name("properties");
            writer.beginObject();
            // BSBaseComponent
            writeBSBaseComponent(writer, component);
            // BSRichTextComponent
            writer.name("collapsible").value(component.collapsible);
            writer.name("data").value(component.data);
            writer.endObject();
            writer.endObject();
        } else if (value instanceof BSSlideshowComponent) {
            BSSlideshowComponent component = (BSSlideshowComponent) value;
            writer.beginObject();
            writer.name("name").value(value.name);
            writer.name("type").value("slideshow");
            writer.name("properties");
            writer.beginObject();
            // BSBaseComponent
            writeBSBaseComponent(writer, component);
            // BSSlideshowComponent
            writeBSTitle(writer, component.titles);
            writer.name("autoplay").value(component.autoplay);
            writer.name("loop").value(component.loop);
            writer.name("ooyalaID").value(component.ooyalaID);
            writer.name("ooyalaPoster").value(component.ooyalaPoster);
            writeBSFileReference(writer, "fileReference", component.fileReference);
            // Each image becomes its own object holding the file reference under the key
            // "imgPathRef".
            writer.name("imgList");
            writer.beginArray();
            for (BSFileReference f : component.imgList) {
                writer.beginObject();
                writeBSFileReference(writer, "imgPathRef", f);
                writer.endObject();
            }
            writer.endArray();
            writer.name("imgPath").value(component.imgPath);
            writer.endObject();
            writer.endObject();
        } else if (value instanceof BSVideoComponent) {
            BSVideoComponent component = (BSVideoComponent) value;
            writer.beginObject();
            writer.name("name").value(value.name);
            writer.name("type").value("video");
            writer.name("properties");
            writer.beginObject();
            // BSBaseComponent
            writeBSBaseComponent(writer, component);
            // BSVideoComponent
            writeBSTitle(writer, component.titles);
            writer.name("autoplay").value(component.autoplay);
            writer.name("loop").value(component.loop);
            writer.name("ooyalaID").value(component.ooyalaID);
            writer.name("ooyalaPoster").value(component.ooyalaPoster);
            writeBSFileReference(writer, "pushImg", component.pushImg);
            writer.endObject();
            writer.endObject();
        } else if (value instanceof BSNotificationComponent) {
            BSNotificationComponent component = (BSNotificationComponent) value;
            writer.beginObject();
            writer.name("name").value(value.name);
            writer.name("type").value("notification");
            writer.name("properties");
            writer.beginObject();
            // BSBaseComponent
            writeBSBaseComponent(writer, component);
            // BSNotificationComponent
            writeBSTitle(writer, component.titles);
            writeBSLabel(writer, "pushSegment", component.pushSegment);
            writeBSLabel(writer, "subscribeLabel", component.subscribeLabel);
            writeBSLabel(writer, "unsubscribeLabel", component.unsubscribeLabel);
            writeBSFileReference(writer, "fileReference", component.fileReference);
            writer.name("overridePagePropertiesAvailabilityLabel").value(component.overridePagePropertiesAvailabilityLabel);
            writer.name("overridingAvailabilityLabel").value(component.overridingAvailabilityLabel);
            writer.endObject();
            writer.endObject();
        } else if (value instanceof BSLookGridComponent) {
            BSLookGridComponent component = (BSLookGridComponent) value;
            writer.beginObject();
            writer.name("name").value(value.name);
            writer.name("type").value("looksGrid");
            writer.name("properties");
            writer.beginObject();
            // BSBaseComponent
            writeBSBaseComponent(writer, component);
            // BSLookGridComponent
            writeBSTitle(writer, component.titles);
            writer.name("collectionCode").value(component.collectionCode);
            writer.name("collectionType").value(component.collectionType);
            writer.name("productline").value(component.productline);
            writer.name("collectionImages").value(component.collectionImages);
            writeBSLabel(writer, "looksTitle", component.looksTitle);
            writer.endObject();
            // Looks go outside properties, under "looks", where readBSComponent picks them up for
            // look grid components.
            writeBSLook(writer, component.looks);
            writer.endObject();
        } else if (value instanceof BSGroupComponent) {
            BSGroupComponent component = (BSGroupComponent) value;
            writer.beginObject();
            writer.name("name").value(value.name);
            writer.name("type").value("group");
            writer.name("properties");
            writer.beginObject();
            writeBSLabel(writer, "mainTitle", component.mainTitle);
            writer.endObject();
            // Group children are written at component level; readBSComponent reads them from there
            // into the group's list.
            writer.name("components").beginArray();
            for (BSComponent c : component.components) {
                writeComponents(writer, c);
            }
            writer.endArray();
            writer.endObject();
        }

        // Entries are tested most specific first because BSFredHopperEntry, BSParentEntry and
        // BSCategoryEntry are BSSimpleEntry subtypes and would otherwise take the plain
        // simple-entry branch.
        if (value instanceof BSFredHopperEntry) {
            BSFredHopperEntry component = (BSFredHopperEntry) value;
            writeBSSimpleEntry(writer, component);
            writer.name("fredhopperLink").value(component.fredhopperLink);
        } else if (value instanceof BSParentEntry) {
            BSParentEntry component = (BSParentEntry) value;
            writeBSSimpleEntry(writer, component);
            writer.name("components").beginArray();
            for (BSSimpleEntry entry : component.components) {
                writeBSSimpleEntry(writer, entry);
            }
            writer.endArray();
            writer.name("expandable").value(component.expandable);
        } else if (value instanceof BSCategoryEntry) {
            BSCategoryEntry component = (BSCategoryEntry) value;
            writeBSSimpleEntry(writer, component);
            writer.name("rootPath").value(component.rootPath);
            writer.name("title").value(component.title);
            writer.name("children").beginArray();
            // Each child writes label, link and type, then its page's fields inline via
            // writeFields, matching readBSChild, which routes those page keys to the child's page.
            for (BSChild child : component.children) {
                writer.beginObject();
                writer.name("label").value(child.label);
                writer.name("link").value(child.link);
                writer.name("type").value(child.type);
                writeFields(writer, child.page);
                writer.endObject();
            }
            writer.endArray();
        } else if (value instanceof BSSimpleEntry) {
            BSSimpleEntry component = (BSSimpleEntry) value;
            writeBSSimpleEntry(writer, component);
        } else if (value instanceof BSBannerComponent) {
            // The banner is handled in this second chain; its fileReference wrapper holds "image",
            // "video" and "specialcrops", the three keys readBannerComponentField reads.
            BSBannerComponent component = (BSBannerComponent) value;
            writer.beginObject();
            writer.name("name").value(value.name);
            writer.name("type").value("banner");
            writer.name("properties");
            writer.beginObject();
            // BSBaseComponent
            writeBSBaseComponent(writer, component);
            // BSBannerComponent
            writeBSTitle(writer, component.titles);
            writer.name("imageLink").value(component.imageLink);
            writer.name("fileReference");
            writer.beginObject();
            writeBSFileReference(writer, "image", component.fileReference.fileImageReference);
            writeBSVideoReference(writer, "video", component.fileReference.fileVideoReference);
            writeBSSpecialCrops(writer, component.fileReference.specialCrops);
            writer.endObject();
            writer.endObject();
            writer.endObject();
        } else if (value.getClass() == BSBaseComponent.class) {
            writer.beginObject();
            writer.name("name").value(value.name);
            writer.name("type").value("");
            writer.name("properties");
            writer.beginObject();
            writeBSBaseComponent(writer, (BSBaseComponent) value);
            writer.endObject();
            writer.endObject();
        }
    }

    private void writeBSComponent(JsonWriter writer, BSComponent value) throws IOException {
        if (value == null) return;
        // Writes the keys readBSComponentField reads back; dates go through
        // BSAdapterFactory.writeDate.
        writer.name("name").value(value.name);
        writer.name("jcr:created").value(BSAdapterFactory.writeDate(value.created));
        writer.name("jcr:lastModified").value(BSAdapterFactory.writeDate(value.lastModified));
        writeBSLabel(writer, "analyticsTitle", value.analyticsTitle);
    }

    private void writeBSBaseComponent(JsonWriter writer, BSBaseComponent value) throws IOException {
        if (value == null) return;
        writeBSComponent(writer, value);
        writer.name("name").value(value.name);
        writer.name("jcr:created").value(BSAdapterFactory.writeDate(value.created));
        writer.name("jcr:lastModified").value(BSAdapterFactory.writeDate(value.lastModified));
        // Adds share, shareLink and the shareLabel pair, the keys readBaseComponentField reads.
        writer.name("share").value(value.share);
        writer.name("shareLink").value(value.shareLink);
        writeBSLabel(writer, "shareLabel", value.shareLabel);
    }

    private void writeBSTitle(JsonWriter writer, BSTitle titles) throws IOException {
        // A null titles object writes nothing; otherwise each non-null label adds a plain and an
        // "i18n:" key.
        if (titles == null) return;
        writeBSLabel(writer, "mainTitle", titles.mainTitle);
        writeBSLabel(writer, "shortTitle", titles.shortTitle);
        writeBSLabel(writer, "subTitle", titles.subTitle);
    }

    private void writeBSFileReference(JsonWriter writer, String tag, BSFileReference fileReference) throws IOException {
        // Writes nothing, not even the key, when fileReference is null, so reading leaves the
        // target unchanged. The three list keys appear only when their lists are non-null, and
        // each detailed entry recurses into writeBSFileReference.
        if (fileReference == null) return;
        writer.name(tag);
        writer.beginObject();
        writer.name("src").value(fileReference.src);
        writer.name("metadata");
        writer.beginObject();
        writer.name("i18n:credits").value(fileReference.credits);
        writer.name("dam:MIMEtype").value(fileReference.MIMEType);
        writer.endObject();
        writeBSSpecialCrops(writer, fileReference.specialCrops);
        writeBSLookDetailed(writer, fileReference.lookDetaileds);
        writeBSLookVideoDetailed(writer, fileReference.lookVideoDetaileds);
        writer.endObject();
    }

    private void writeBSVideoReference(JsonWriter writer, String tag, BSVideoReference fileReference) throws IOException {
        // Writes the two keys readBSVideoReference reads; a null reference omits the key.
        if (fileReference == null) return;
        writer.name(tag);
        writer.beginObject();
        writer.name("cloudinaryVideo").value(fileReference.cloudinaryVideo);
        writer.name("videoName").value(fileReference.videoName);
        writer.endObject();
    }

    private void writeBSLabel(JsonWriter writer, String name, BSLabel label) throws IOException {
        // Example: name "pageTitle" gives the keys "pageTitle" and "i18n:pageTitle", the pair
        // readBSLabelField matches. A null label writes neither key.
        if (label == null) return;
        writer.name(name).value(label.defaultLabel);
        writer.name("i18n:" + name).value(label.i18nLabel);
    }

    private void writeBSSpecialCrops(JsonWriter writer, List<BSSpecialCrop> specialCrops) throws IOException {
        // A null list omits the key; an empty list writes "specialcrops": [], which reads back as
        // an empty list.
        if (specialCrops == null) return;
        writer.name("specialcrops");
        writer.beginArray();
        for (BSSpecialCrop crop : specialCrops) {
            writer.beginObject();
            writer.name("type").value(crop.type);
            writer.name("url").value(crop.url);
            writer.name("urlImage").value(crop.urlImage);
            writer.name("urlVideo").value(crop.urlVideo);
            writer.endObject();
        }
        writer.endArray();
    }

    private void writeBSLookDetailed(JsonWriter writer, List<BSLookDetailed> lookDetaileds) throws IOException {
        // Written under "lookDetailled", the spelling readBSFileReferenceField matches; each entry
        // carries its index and a nested file reference.
        if (lookDetaileds == null) return;
        writer.name("lookDetailled");
        writer.beginArray();
        for (BSLookDetailed l : lookDetaileds) {
            writer.beginObject();
            writer.name("lookDetailledIndex").value(l.lookDetailedIndex);
            writeBSFileReference(writer, "fileReference", l.fileReference);
            writer.endObject();
        }
        writer.endArray();
    }

    private void writeBSLookVideoDetailed(JsonWriter writer, List<BSLookVideoDetailed> lookVideoDetaileds) throws IOException {
        if (lookVideoDetaileds == null) return;
        writer.name("lookVideoDetailled");
        writer.beginArray();
        for (BSLookVideoDetailed l : lookVideoDetaileds) {
            writer.beginObject();
            writer.name("lookVideoDetailledIndex").value(l.lookVideoDetailedIndex);
            writeBSFileReference(writer, "fileReference", l.fileReference);
            writer.endObject();
        }
        writer.endArray();
    }

    private void writeBSLook(JsonWriter writer, List<BSLookComponent> looks) throws IOException {
        // Writes the "looks" array read back by readLook; a null list omits the key.
        if (looks == null) return;
        writer.name("looks");
        writer.beginArray();
        for (BSLookComponent look : looks) {
            writer.beginObject();
            writer.name("lookTitle").value(look.lookTitle);
            writer.name("lookNumber").value(look.lookNumber);
            writer.name("lookIndex").value(look.lookIndex);
            writer.name("href").value(look.href);
            writeBSFileReference(writer, "fileReference", look.fileReference);
            writer.name("previousLink").value(look.previousLink);
            writer.name("nextLink").value(look.nextLink);
            writer.endObject();
        }
        writer.endArray();
    }

    private void writeBSInvitation(JsonWriter writer, BSInvitationInfo invitation) throws IOException {
        // Writes the five label pairs and the file reference that readBSInvitationInfo reads back
        // through its parallel arrays.
        writer.name("invitation");
        writer.beginObject();
        writeBSLabel(writer, "pushSegment", invitation.pushSegment);
        writeBSLabel(writer, "segmentDescription", invitation.segmentDescription);
        writeBSLabel(writer, "subscribeLabel", invitation.subscribeLabel);
        writeBSLabel(writer, "unsubscribeLabel", invitation.unsubscribeLabel);
        writeBSLabel(writer, "confirmationLabel", invitation.confirmationLabel);
        writeBSFileReference(writer, "fileReference", invitation.fileReference);
        writer.endObject();
    }

    private void writeBSCollection(JsonWriter writer, BSCollection collection) throws IOException {
        // Writes every key readBSCollection accepts, the labels as plain and "i18n:" pairs.
        writer.name("collection");
        writer.beginObject();
        writer.name("productline").value(collection.productline);
        writer.name("lookGrid").value(collection.lookGrid);
        writeBSLabel(writer, "collectionName", collection.collectionName);
        writer.name("collectionCode").value(collection.collectionCode);
        writer.name("available").value(collection.available);
        writer.name("upcoming_btq").value(collection.upcoming_btq);
        writer.name("upcoming_show").value(collection.upcoming_show);
        writeBSLabel(writer, "availabilityLabel", collection.availabilityLabel);
        writeBSFileReference(writer, "fileReference", collection.fileReference);
        writeBSProducts(writer, collection.products);
        writer.endObject();
    }

    private void writeBSSimpleEntry(JsonWriter writer, BSSimpleEntry component) throws IOException {
        // Writes the common component keys, then the fields readBSSimpleEntryField reads, with the
        // label as "label" and "i18n:label", and the collection under the "collection" key.
        writeBSComponent(writer, component);
        writer.name("iconName").value(component.iconName);
        writeBSLabel(writer, "label", component.label);
        writer.name("link").value(component.link);
        writer.name("linkType").value(component.linkType);
        writeBSCollection(writer, component.collection);
    }

    private void writeBSProducts(JsonWriter writer, BSProducts products) throws IOException {
        // Writes the eight keys readBSProducts reads back.
        writer.name("products");
        writer.beginObject();
        // BSProducts
        writer.name("fredhopperCategoryID").value(products.fredhopperCategoryID);
        writer.name("fredhopperCategoryName").value(products.fredhopperCategoryName);
        writer.name("fredhopperFacetValueName").value(products.fredhopperFacetValueName);
        writer.name("fredhopperName").value(products.fredhopperName);
        writer.name("fredhopperProductHref").value(products.fredhopperProductHref);
        writer.name("pdpHref").value(products.pdpHref);
        writer.name("plpHref").value(products.plpHref);
        writer.name("productline").value(products.productline);
        writer.endObject();
    }

    private void readBSInvitationInfo(JsonReader reader, BSInvitationInfo invitation) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.BEGIN_OBJECT.equals(token)) {
            reader.beginObject();
            // Parallel arrays pair each invitation label with its key; for example
            // "i18n:confirmationLabel" misses indices 0 to 3 and sets confirmationLabel.i18nLabel
            // at index 4.
            BSLabel[] labels = new BSLabel[5];
            labels[0] = invitation.pushSegment;
            labels[1] = invitation.segmentDescription;
            labels[2] = invitation.subscribeLabel;
            labels[3] = invitation.unsubscribeLabel;
            labels[4] = invitation.confirmationLabel;
            String[] names = new String[5];
            names[0] = "pushSegment";
            names[1] = "segmentDescription";
            names[2] = "subscribeLabel";
            names[3] = "unsubscribeLabel";
            names[4] = "confirmationLabel";
            while (reader.hasNext()) {
                String jsonTagInvInfo = reader.nextName();
                if (readBSLabelField(jsonTagInvInfo, labels, names, reader)) continue;
                switch (jsonTagInvInfo) {
                    case "fileReference":
                        readBSFileReference(reader, invitation.fileReference);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }

            }
            reader.endObject();
        } else {
            reader.skipValue();
        }
    }

    private void readBSProducts(JsonReader reader, BSProducts products) throws IOException {
        // Fills products in place; a non-object value, for example null, is skipped and leaves
        // products as it was.
        JsonToken token = reader.peek();
        if (JsonToken.BEGIN_OBJECT.equals(token)) {
            reader.beginObject();
            while (reader.hasNext()) {
                String jsonTagProd = reader.nextName();
                switch (jsonTagProd) {
                    case "fredhopperCategoryID":
                        products.fredhopperCategoryID = BSAdapterFactory.readString(reader);
                        break;
                    case "fredhopperCategoryName":
                        products.fredhopperCategoryName = BSAdapterFactory.readString(reader);
                        break;
                    case "fredhopperFacetValueName":
                        products.fredhopperFacetValueName = BSAdapterFactory.readString(reader);
                        break;
                    case "fredhopperName":
                        products.fredhopperName = BSAdapterFactory.readString(reader);
                        break;
                    case "fredhopperProductHref":
                        products.fredhopperProductHref = BSAdapterFactory.readString(reader);
                        break;
                    case "pdpHref":
                        products.pdpHref = BSAdapterFactory.readString(reader);
                        break;
                    case "plpHref":
                        products.plpHref = BSAdapterFactory.readString(reader);
                        break;
                    case "productline":
                        products.productline = BSAdapterFactory.readString(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }

            }
            reader.endObject();
        } else {
            reader.skipValue();
        }
    }

    private void readBSCampaign(JsonReader reader, BSCampaign campaign) throws IOException {
        // Fills campaign in place from "name", "id" and "type"; a non-object value is skipped.
        JsonToken token = reader.peek();
        if (JsonToken.BEGIN_OBJECT.equals(token)) {
            reader.beginObject();
            while (reader.hasNext()) {
                String jsonTagCampaign = reader.nextName();
                switch (jsonTagCampaign) {
                    case "name":
                        campaign.name = BSAdapterFactory.readString(reader);
                        break;
                    case "id":
                        campaign.id = BSAdapterFactory.readString(reader);
                        break;
                    case "type":
                        campaign.type = BSAdapterFactory.readString(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }

            }
            reader.endObject();
        } else {
            reader.skipValue();
        }
    }

    private void writeBSCampaign(JsonWriter writer, BSCampaign campaign) throws IOException {
        // Writes the three keys readBSCampaign reads back.
        writer.name("campaign");
        writer.beginObject();
        writer.name("name").value(campaign.name);
        writer.name("id").value(campaign.id);
        writer.name("type").value(campaign.type);
        writer.endObject();
    }

    private void writeBSPushFHComponent(JsonWriter writer, BSPushFHComponent component) throws IOException {
        // Emits only the "properties" member; the caller has already opened the component object
        // and written name and type.
        if (component == null) return;

        writer.name("properties");
        writer.beginObject();
        writeBSComponent(writer, component);
        // BSPushFHComponent
        writeBSTitle(writer, component.titles);
        writeBSFileReference(writer, "fileReference", component.fileReference);
        writeBSProducts(writer, component.products);
        writer.name("link").value(component.link);
        writer.name("linkType").value(component.linkType);
        writer.name("linkTargetType").value(component.linkTargetType);
        writer.name("gradient").value(component.gradient);
        writer.endObject();
    }
}
