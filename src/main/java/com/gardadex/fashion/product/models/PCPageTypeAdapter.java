/*
 * Converts a catalogue page between JSON and an object tree, and back again, using Gson's
 * streaming reader and writer. The read methods descend the JSON by hand. A page holds
 * breadcrumbs, campaigns, facets and elements. Elements hold variants, and variants nest from item
 * to product to sku. At the page, element and variant levels, the "type" key decides which
 * subclass gets built. The write methods walk the same tree in the same shape, and they always
 * emit type before the fields that depend on it. Both sides share the small helpers in
 * PCAdapterFactory for strings, dates, floats and dimension units, and the three variant type
 * constants at the end of the class.
 */
package com.gardadex.fashion.product.models;

import com.gardadex.fashion.product.models.template.PCBasePage;
import com.gardadex.fashion.product.models.template.PCBreadcrumbsItem;
import com.gardadex.fashion.product.models.template.PCCampaign;
import com.gardadex.fashion.product.models.template.PCCampaignProductGroupElement;
import com.gardadex.fashion.product.models.template.PCDetail;
import com.gardadex.fashion.product.models.template.PCElement;
import com.gardadex.fashion.product.models.template.PCFacet;
import com.gardadex.fashion.product.models.template.PCFacetItem;
import com.gardadex.fashion.product.models.template.PCItemElement;
import com.gardadex.fashion.product.models.template.PCLister;
import com.gardadex.fashion.product.models.template.PCLookProductGroupElement;
import com.gardadex.fashion.product.models.template.PCPage;
import com.gardadex.fashion.product.models.template.PCPrice;
import com.gardadex.fashion.product.models.template.PCSearch;
import com.gardadex.fashion.product.models.template.PCSearchRedirect;
import com.gardadex.fashion.product.models.template.PCStyleElement;
import com.gardadex.fashion.product.models.template.PCSummary;
import com.gardadex.fashion.product.models.variant.DimensionUnitEnum;
import com.gardadex.fashion.product.models.variant.PCDimension;
import com.gardadex.fashion.product.models.variant.PCFreeStat;
import com.gardadex.fashion.product.models.variant.PCGroup;
import com.gardadex.fashion.product.models.variant.PCImage;
import com.gardadex.fashion.product.models.variant.PCItemVariant;
import com.gardadex.fashion.product.models.variant.PCParticularity;
import com.gardadex.fashion.product.models.variant.PCProductVariant;
import com.gardadex.fashion.product.models.variant.PCSkuVariant;
import com.gardadex.fashion.product.models.variant.PCVTOConfig;
import com.gardadex.fashion.product.models.variant.PCVariant;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Gson adapter for PCPage and all of its subclasses. It has no mutable fields, so every read and
 * write call works only on the reader, the writer and the objects passed in. The public read and
 * write entry points delegate to the private helpers below, which are grouped into a read region
 * and a write region.
 */
public class PCPageTypeAdapter extends TypeAdapter<PCPage> {

    @Override
    public PCPage read(JsonReader reader) throws IOException {

        // Stays null until the "type" key is met, because only that key can create the page
        // object. An object that has no type key and contains only unrecognised keys is therefore
        // returned as null. A second "type" key would replace the page with a fresh one and drop
        // everything read before it.
        PCPage result = null;

        // Reads exactly one JSON object. Keys may arrive in any order, but every page-specific key
        // is checked against the class built so far, so type is expected to come before them.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                // start, size and total are stored only when the page created so far is a
                // PCBasePage. This is one reason the type key must appear earlier in the object.
                case "start":
                    if (result instanceof PCBasePage) {
                        PCBasePage page = (PCBasePage) result;
                        page.start = reader.nextInt();
                    }
                    break;
                case "size":
                    if (result instanceof PCBasePage) {
                        PCBasePage page = (PCBasePage) result;
                        page.size = reader.nextInt();
                    }
                    break;
                case "total":
                    if (result instanceof PCBasePage) {
                        PCBasePage page = (PCBasePage) result;
                        page.total = reader.nextInt();
                    }
                    break;
                // PCDetail is tested before PCBasePage, so a detail page fills its own facets list
                // and any other base page fills PCBasePage.facets. Both paths append into the list
                // already held by the page.
                case "facets":
                    if (result instanceof PCDetail) {
                        PCDetail page = (PCDetail) result;
                        readPCFacets(reader, page.facets);
                    } else if (result instanceof PCBasePage) {
                        PCBasePage page = (PCBasePage) result;
                        readPCFacets(reader, page.facets);
                    }
                    break;
                // Only lister and detail pages accept campaigns. Each array entry is parsed by
                // readPCCampaigns and appended to the page's existing list.
                case "campaigns":
                    if (result instanceof PCLister) {
                        PCLister page = (PCLister) result;
                        reader.beginArray();
                        while (reader.hasNext()) {
                            page.campaigns.add(readPCCampaigns(reader));
                        }
                        reader.endArray();
                    } else if (result instanceof PCDetail) {
                        PCDetail page = (PCDetail) result;
                        reader.beginArray();
                        while (reader.hasNext()) {
                            page.campaigns.add(readPCCampaigns(reader));
                        }
                        reader.endArray();
                    }
                    break;
                // Breadcrumbs are accepted by lister, detail and summary pages. The type values
                // "summary" and "home" both produce a PCSummary. Each entry is appended to that
                // page's existing list.
                case "breadcrumbs":
                    if (result instanceof PCLister) {
                        PCLister page = (PCLister) result;
                        reader.beginArray();
                        while (reader.hasNext()) {
                            page.breadcrumbs.add(readPCBreadcrumbs(reader));
                        }
                        reader.endArray();
                    } else if (result instanceof PCDetail) {
                        PCDetail page = (PCDetail) result;
                        reader.beginArray();
                        while (reader.hasNext()) {
                            page.breadcrumbs.add(readPCBreadcrumbs(reader));
                        }
                        reader.endArray();
                    } else if (result instanceof PCSummary) {
                        PCSummary page = (PCSummary) result;
                        reader.beginArray();
                        while (reader.hasNext()) {
                            page.breadcrumbs.add(readPCBreadcrumbs(reader));
                        }
                        reader.endArray();
                    }

                    break;
                // Only listers carry an element list. Each entry goes through readPCElement, so a
                // single list can mix PCItemElement, PCStyleElement, the two group elements and
                // plain PCElement instances.
                case "elements":
                    if (result instanceof PCLister) {
                        PCLister page = (PCLister) result;
                        reader.beginArray();
                        while (reader.hasNext()) {
                            page.elements.add(readPCElement(reader));
                        }
                        reader.endArray();
                    }
                    break;
                // Picks the concrete page class from the type string; any unlisted value falls
                // back to a plain PCPage. The raw string is then stored unchanged on result.type,
                // so "home" is written back as "home" even though its class is PCSummary.
                case "type":
                    String type = PCAdapterFactory.readString(reader);
                    switch (type) {
                        case "lister":
                            result = new PCLister();
                            break;
                        case "search":
                            result = new PCSearch();
                            break;
                        case "detail":
                            result = new PCDetail();
                            break;
                        case "summary":
                        case "home":
                            result = new PCSummary();
                            break;
                        case "redirect":
                            result = new PCSearchRedirect();
                            break;
                        default:
                            result = new PCPage();
                            break;
                    }
                    result.type = type;
                    break;
                // A detail page holds one element instead of a list. It is parsed with the same
                // polymorphic element reader that listers use.
                case "element":
                    if (result instanceof PCDetail) {
                        PCDetail page = (PCDetail) result;
                        page.element = readPCElement(reader);
                    }
                    break;

                // Only a PCSearchRedirect keeps url. For other page classes no branch here reads
                // the value.
                case "url":
                    if (result instanceof PCSearchRedirect) {
                        PCSearchRedirect page = (PCSearchRedirect) result;
                        page.url = PCAdapterFactory.readString(reader);
                    }
                    break;

                // Unknown keys are skipped whole, including nested objects and arrays. This keeps
                // the reader positioned on the next key of the page object.
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        return result;
    }

    @Override
    public void write(JsonWriter writer, PCPage pcPage) throws IOException {
        writer.beginObject();
        writeFields(writer, pcPage);
        writer.endObject();
    }

    //region READ
    private void readPCFacets(JsonReader reader, List<PCFacet> facets) throws IOException {
        // Appends each facet in the array to the list passed in rather than replacing it, so the
        // list must already exist. Reading a second facets key would add its entries to the first
        // set.
        reader.beginArray();
        while (reader.hasNext()) {
            facets.add(readPCFacet(reader));
        }
        reader.endArray();
    }

    /**
     * Builds one facet from a JSON object. Its values array is delegated to readPCFacetItem, which
     * adds each item straight into this facet.
     */
    private PCFacet readPCFacet(JsonReader reader) throws IOException {

        PCFacet facet = new PCFacet();

        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id":
                    facet.id = PCAdapterFactory.readString(reader);
                    break;
                case "name":
                    facet.name = PCAdapterFactory.readString(reader);
                    break;
                case "type":
                    facet.type = PCAdapterFactory.readString(reader);
                    break;
                // selectedValues is one boolean for the whole facet, separate from the selected
                // flag on each value item. nextBoolean throws if the JSON holds anything but a
                // boolean literal.
                case "selectedValues":
                    facet.selectedValues = reader.nextBoolean();
                    break;
                case "values":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        readPCFacetItem(reader, facet);
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        return facet;
    }

    /**
     * Rather than returning the item, this adds it to facet.values itself, so the caller only has
     * to loop over the array. The facet's values list must therefore exist before the first call.
     */
    private void readPCFacetItem(JsonReader reader, PCFacet facet) throws IOException {

        PCFacetItem facetItem = new PCFacetItem();

        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id":
                    facetItem.id = PCAdapterFactory.readString(reader);
                    break;
                case "name":
                    facetItem.name = PCAdapterFactory.readString(reader);
                    break;
                // count goes through JsonReader.nextInt. A value with a fraction, such as 3.5, or
                // one outside the int range makes Gson throw a NumberFormatException instead of
                // rounding.
                case "count":
                    facetItem.count = reader.nextInt();
                    break;
                case "selected":
                    facetItem.selected = reader.nextBoolean();
                    break;
                case "href":
                    facetItem.href = PCAdapterFactory.readString(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        // The item is appended only after endObject succeeds. An item whose parsing throws part
        // way through is never added to the facet.
        facet.values.add(facetItem);
    }

    /**
     * Reads one breadcrumb as just a name and an href. Every other key in the object is skipped.
     */
    private PCBreadcrumbsItem readPCBreadcrumbs(JsonReader reader) throws IOException {

        PCBreadcrumbsItem breadcrumbsItem = new PCBreadcrumbsItem();

        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "name":
                    breadcrumbsItem.name = PCAdapterFactory.readString(reader);
                    break;
                case "href":
                    breadcrumbsItem.href = PCAdapterFactory.readString(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        return breadcrumbsItem;
    }

    /**
     * Reads a campaign's name, type and element list. The elements use the same polymorphic reader
     * as page elements, so a campaign can hold item, style or group elements.
     */
    private PCCampaign readPCCampaigns(JsonReader reader) throws IOException {

        PCCampaign campaign = new PCCampaign();

        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "name":
                    campaign.name = PCAdapterFactory.readString(reader);
                    break;
                case "type":
                    campaign.type = PCAdapterFactory.readString(reader);
                    break;
                case "elements":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        campaign.elements.add(readPCElement(reader));
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        return campaign;
    }

    /**
     * Starts from a plain PCElement and swaps it for a subclass once the type key is read. Keys
     * after the swap that this method does not handle itself are passed to the reader for that
     * subclass. Keys that are not common, and that arrive while the element is still plain, are
     * skipped.
     */
    private PCElement readPCElement(JsonReader reader) throws IOException {

        PCElement result = new PCElement();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "code":
                    result.code = PCAdapterFactory.readString(reader);
                    break;
                case "name":
                    result.name = PCAdapterFactory.readString(reader);
                    break;
                case "nameEn":
                    result.nameEn = PCAdapterFactory.readString(reader);
                    break;
                case "detail":
                    result.detail = PCAdapterFactory.readString(reader);
                    break;
                // Example: for {"code":"A1","type":"FshStyle","dimension":{...}}, code is stored
                // on the plain element. A PCStyleElement is then built from that element, and
                // dimension is routed to readPCItemStyleField. If "dimension" came before "type",
                // the default branch would skip it, because result was still a plain PCElement.
                case "type":
                    result.type = PCAdapterFactory.readString(reader);
                    // Only these four strings upgrade the element. Any other type, for example
                    // "FshProduct", keeps the plain PCElement, so its extra keys are skipped.
                    switch (result.type) {
                        case "FshItem":
                            result = new PCItemElement(result);
                            break;
                        case "FshStyle":
                            result = new PCStyleElement(result);
                            break;
                        case "FshLookProductGroup":
                            result = new PCLookProductGroupElement(result);
                            break;
                        case "FshCampaignProductGroup":
                            result = new PCCampaignProductGroupElement(result);
                            break;
                    }
                    break;
                // The singular image key is read only when its value is an object; a null, a
                // string or an array is skipped. A parsed image is appended to the same images
                // list that the plural key fills.
                case "image":
                    JsonToken token = reader.peek();
                    if (JsonToken.BEGIN_OBJECT.equals(token)) {
                        result.images.add(readPCImage(reader));
                    } else {
                        reader.skipValue();
                    }
                    break;
                // The images key must hold an array to be read; a value of any other kind is
                // skipped whole. Each image is appended, so images from an earlier image key are
                // kept.
                case "images":
                    token = reader.peek();
                    if (JsonToken.BEGIN_ARRAY.equals(token)) {
                        reader.beginArray();
                        while (reader.hasNext()) {
                            result.images.add(readPCImage(reader));
                        }
                        reader.endArray();
                    } else {
                        reader.skipValue();
                    }
                    break;
                // Sends keys that are not common to the field reader for the element's runtime
                // class. Each of those readers consumes exactly one value per key, which keeps the
                // loop aligned on the next name.
                default:
                    if (result instanceof PCItemElement) {
                        readPCItemElementField(reader, name, (PCItemElement) result);
                    } else if (result instanceof PCStyleElement) {
                        readPCItemStyleField(reader, name, (PCStyleElement) result);
                    } else if (result instanceof PCLookProductGroupElement) {
                        readPCLookProductGroupField(reader, name, (PCLookProductGroupElement) result);
                    } else if (result instanceof PCCampaignProductGroupElement) {
                        readPCCampaignProductGroupField(reader, name, (PCCampaignProductGroupElement) result);
                    } else {
                        reader.skipValue();
                    }
            }
        }
        reader.endObject();

        return result;
    }

    /**
     * Called after the key name has been consumed, and must consume exactly one value for that
     * name. This includes skipping names it does not know; otherwise the next nextName call would
     * land on a value.
     */
    private void readPCItemElementField(JsonReader reader, String name, PCItemElement element) throws IOException {
        switch (name) {

            case "price":
                // Fills the price object the element already owns, so element.price must be
                // non-null before the read.
                readPCPrice(reader, element.price);
                break;

            // Each array entry picks its own variant class from its type key through
            // readPCVariant, so one item element can hold a mix of product, item and sku variants.
            case "variants":
                reader.beginArray();
                while (reader.hasNext()) {
                    PCVariant variant = readPCVariant(reader);
                    if (null != variant) {
                        element.variants.add(variant);
                    }
                }
                reader.endArray();
                break;

            case "fabricGroup":
                element.fabricGroup = readPCGroup(reader);
                break;

            case "productLine":
                element.productLine = readPCGroup(reader);
                break;

            case "shape":
                element.shape = readPCGroup(reader);
                break;

            case "category":
                element.category = readPCGroup(reader);
                break;

            case "displayPrice":
                element.displayPrice = reader.nextBoolean();
                break;

            case "moreWebVariation":
                element.moreWebVariation = reader.nextBoolean();
                break;

            default:
                reader.skipValue();
                break;
        }
    }

    /**
     * Field reader for style elements. It holds groups, polymorphic variants, a physical
     * dimension, activation and cancellation dates, a status and four eyewear measurements.
     */
    private void readPCItemStyleField(JsonReader reader, String name, PCStyleElement element) throws IOException {
        switch (name) {

            case "productLine":
                element.productLine = readPCGroup(reader);
                break;

            case "shape":
                element.shape = readPCGroup(reader);
                break;

            case "category":
                element.category = readPCGroup(reader);
                break;

            case "variants":
                reader.beginArray();
                while (reader.hasNext()) {
                    PCVariant variant = readPCVariant(reader);
                    if (null != variant) {
                        element.variants.add(variant);
                    }
                }
                reader.endArray();
                break;

            // The JSON key is singular ("dimension") but the value is stored in the dimensions
            // field. writePCElement writes it back under the same singular key.
            case "dimension":
                element.dimensions = readPCDimension(reader);
                break;

            case "activationDate":
                element.activationDate = PCAdapterFactory.readDate(reader);
                break;

            case "cancellationDate":
                element.cancellationDate = PCAdapterFactory.readDate(reader);
                break;

            // Turns the status string into a boolean through readStatus, so any value other than
            // ACTIVE, ignoring case, becomes false.
            case "status":
                element.status = readStatus(reader);
                break;

            // Each eyewear measurement arrives as a string and is converted by
            // readDimensionDouble. That helper also receives the shared eyewearDimensions object.
            // The writer produces these strings by appending a unit suffix to the number.
            case "eyeDimFront":
                element.eyewearDimensions.front = PCAdapterFactory.readDimensionDouble(PCAdapterFactory.readString(reader), element.eyewearDimensions);
                break;

            case "eyeDimHeight":
                element.eyewearDimensions.height = PCAdapterFactory.readDimensionDouble(PCAdapterFactory.readString(reader), element.eyewearDimensions);
                break;

            case "eyeDimLens":
                element.eyewearDimensions.lens = PCAdapterFactory.readDimensionDouble(PCAdapterFactory.readString(reader), element.eyewearDimensions);
                break;

            case "eyeDimTemple":
                element.eyewearDimensions.temple = PCAdapterFactory.readDimensionDouble(PCAdapterFactory.readString(reader), element.eyewearDimensions);
                break;

            default:
                reader.skipValue();
                break;

        }
    }

    /**
     * Field reader for look product group elements. Its references are always read as product
     * variants, whatever their type key says.
     */
    private void readPCLookProductGroupField(JsonReader reader, String name, PCLookProductGroupElement element) throws IOException {
        switch (name) {
            case "passageNumber":
                element.passageNumber = PCAdapterFactory.readString(reader);
                break;
            // Uses readPCProductVariant rather than readPCVariant, so each reference is a
            // PCProductVariant whose type string is stored but never used to pick a class.
            case "references":
                reader.beginArray();
                while (reader.hasNext()) {
                    element.references.add(readPCProductVariant(reader));
                }
                reader.endArray();
                break;
            case "secondid":
                element.secondid = PCAdapterFactory.readString(reader);
                break;
            case "collections":
                reader.beginArray();
                while (reader.hasNext()) {
                    element.collections.add(readPCGroup(reader));
                }
                reader.endArray();
                break;
            default:
                reader.skipValue();
                break;
        }
    }

    /**
     * Field reader for campaign product group elements. It holds a secondid and a list of nested
     * look elements.
     */
    private void readPCCampaignProductGroupField(JsonReader reader, String name, PCCampaignProductGroupElement element) throws IOException {
        switch (name) {
            case "secondid":
                element.secondid = PCAdapterFactory.readString(reader);
                break;
            // Each look entry is parsed in full as a polymorphic element. Only those whose type
            // upgraded them to PCLookProductGroupElement are kept; all others are consumed and
            // then dropped.
            case "looks":
                reader.beginArray();
                while (reader.hasNext()) {
                    PCElement looks = readPCElement(reader);
                    if (looks instanceof PCLookProductGroupElement) {
                        element.looks.add((PCLookProductGroupElement) looks);
                    }
                }
                reader.endArray();
                break;
            default:
                reader.skipValue();
                break;
        }
    }

    /**
     * Fills a price object owned by the caller rather than creating one. The value is kept as a
     * string, so no numeric parsing or rounding happens here.
     */
    private void readPCPrice(JsonReader reader, PCPrice price) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "value":
                    price.value = PCAdapterFactory.readString(reader);
                    break;
                case "text":
                    price.text = PCAdapterFactory.readString(reader);
                    break;
                case "currency":
                    price.currency = PCAdapterFactory.readString(reader);
                    break;
                case "market":
                    price.market = PCAdapterFactory.readString(reader);
                    break;
                case "withTaxes":
                    price.withTaxes = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    /**
     * Same pattern as readPCElement. The variant starts as a plain PCVariant, and the type key
     * upgrades it to a product, item or sku variant. Later keys are routed to the matching field
     * reader. Keys that arrive before type, other than code, are skipped.
     */
    private PCVariant readPCVariant(JsonReader reader) throws IOException {
        PCVariant result = new PCVariant();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "code":
                    result.code = PCAdapterFactory.readString(reader);
                    break;
                case "type":
                    result.type = PCAdapterFactory.readString(reader);

                    // Matching ignores case, so "fshsku" and "FshSku" both give a PCSkuVariant. An
                    // unrecognised type keeps the plain PCVariant, and every later key except code
                    // and type is then skipped.
                    if (result.type.equalsIgnoreCase(VARIANT_TYPE_PRODUCT)) {
                        result = new PCProductVariant(result);
                    } else if (result.type.equalsIgnoreCase(VARIANT_TYPE_ITEM)) {
                        result = new PCItemVariant(result);
                    } else if (result.type.equalsIgnoreCase(VARIANT_TYPE_SKU)) {
                        result = new PCSkuVariant(result);
                    }
                    break;
                default:
                    if (result instanceof PCProductVariant) {
                        readPCProductVariantField(reader, name, (PCProductVariant) result);
                    } else if (result instanceof PCItemVariant) {
                        readPCItemVariantField(reader, name, (PCItemVariant) result);
                    } else if (result instanceof PCSkuVariant) {
                        readPCSkuVariantField(reader, name, (PCSkuVariant) result);
                    } else {
                        reader.skipValue();
                    }
                    break;
            }
        }
        reader.endObject();

        return result;
    }

    /**
     * Field reader for item variants. The nested variants of an item are product variants, and
     * those products in turn hold sku variants.
     */
    private void readPCItemVariantField(JsonReader reader, String name, PCItemVariant variant) throws IOException {
        switch (name) {
            case "selected":
                variant.selected = reader.nextBoolean();
                break;
            case "price":
                readPCPrice(reader, variant.price);
                break;
            // Nested entries are read as PCProductVariant directly, without the type dispatch of
            // readPCVariant.
            case "variants":
                reader.beginArray();
                while (reader.hasNext()) {
                    variant.variants.add(readPCProductVariant(reader));
                }
                reader.endArray();
                break;
            case "activationDate":
                variant.activationDate = PCAdapterFactory.readDate(reader);
                break;
            case "cancellationDate":
                variant.cancellationDate = PCAdapterFactory.readDate(reader);
                break;
            case "status":
                variant.status = readStatus(reader);
                break;
            case "fabricGroup":
                variant.fabricGroup = readPCGroup(reader);
                break;
            case "fabricFacets":
                reader.beginArray();
                while (reader.hasNext()) {
                    variant.fabricFacets.add(readPCGroup(reader));
                }
                reader.endArray();
                break;
            case "onlineFabricGroups":
                reader.beginArray();
                while (reader.hasNext()) {
                    variant.onlineFabricGroups.add(readPCGroup(reader));
                }
                reader.endArray();
                break;

            case "displayPrice":
                variant.displayPrice = reader.nextBoolean();
                break;

            default:
                reader.skipValue();
                break;
        }
    }

    /**
     * Handles the two keys that every variant shares. It returns true when it has consumed the
     * value, and false when the value is still pending for the caller's own field reader.
     */
    private boolean readPCVariantField(JsonReader reader, String name, PCVariant variant) {
        boolean result = true;
        switch (name) {
            case "code":
                variant.code = PCAdapterFactory.readString(reader);
                break;
            case "type":
                variant.type = PCAdapterFactory.readString(reader);
                break;
            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Field reader for product variants. Besides scalar fields, it fills collections and nested
     * objects that the variant already owns: images, vtoImages, tags, collections, vtoAssets and
     * treatment. All of these must be non-null before reading.
     */
    private void readPCProductVariantField(JsonReader reader, String name, PCProductVariant variant) throws IOException {
        switch (name) {
            case "name":
                variant.name = PCAdapterFactory.readString(reader);
                break;
            case "nameEn":
                variant.nameEn = PCAdapterFactory.readString(reader);
                break;
            case "selected":
                variant.selected = reader.nextBoolean();
                break;
            case "price":
                readPCPrice(reader, variant.price);
                break;
            // A product's children are always read as sku variants through readSkuVariant,
            // regardless of their type key.
            case "variants":
                reader.beginArray();
                while (reader.hasNext()) {
                    variant.variants.add(readSkuVariant(reader));
                }
                reader.endArray();
                break;

            // Unlike readPCElement, this key has no peek check, so its value must be an object. It
            // is appended to the same images list as the images array.
            case "image":
                variant.images.add(readPCImage(reader));
                break;
            case "images":
                reader.beginArray();
                while (reader.hasNext()) {
                    variant.images.add(readPCImage(reader));
                }
                reader.endArray();
                break;
            case "vtoImages":
                reader.beginArray();
                while (reader.hasNext()) {
                    variant.vtoImages.add(readPCImage(reader));
                }
                reader.endArray();
                break;
            case "vtoEnabled":
                variant.vtoEnabled = reader.nextBoolean();
                break;
            case "vtoAvailable":
                variant.vtoAvailable = reader.nextBoolean();
                break;
            case "vtoThumbnail":
                // The thumbnail is a single image that replaces any earlier one. It is not added
                // to vtoImages.
                variant.vtoThumbnail = readPCImage(reader);
                break;

            case "colorGroup":
                variant.colorGroup = readPCGroup(reader);
                break;
            case "emblematic":
                variant.emblematic = reader.nextBoolean();
                break;
            case "detail":
                variant.detail = PCAdapterFactory.readString(reader);
                break;
            case "fabricGroup":
                variant.fabricGroup = readPCGroup(reader);
                break;
            case "productLine":
                variant.productLine = readPCGroup(reader);
                break;
            case "shape":
                variant.shape = readPCGroup(reader);
                break;
            case "category":
                variant.category = readPCGroup(reader);
                break;
            case "displayPrice":
                variant.displayPrice = reader.nextBoolean();
                break;
            case "tags":
                reader.beginArray();
                while (reader.hasNext()) {
                    variant.tags.add(readPCGroup(reader));
                }
                reader.endArray();
                break;
            case "manufacturerAID":
                variant.manufacturerAID = PCAdapterFactory.readString(reader);
                break;
            case "freeStat":
                variant.freeStat = readPCFreeStat(reader);
                break;
            case "particularity":
                variant.particularity = readPCParticularity(reader);
                break;
            case "vtoConfig":
                variant.vtoConfig = readVTOConfig(reader);
                break;
            // The six flat asset URL keys are gathered into the one vtoAssets object, one field
            // per axis direction. The writer splits them back into the same six keys.
            case "vtoPosXAssetUrl":
                variant.vtoAssets.posX = PCAdapterFactory.readString(reader);
                break;
            case "vtoNegXAssetUrl":
                variant.vtoAssets.negX = PCAdapterFactory.readString(reader);
                break;
            case "vtoPosYAssetUrl":
                variant.vtoAssets.posY = PCAdapterFactory.readString(reader);
                break;
            case "vtoNegYAssetUrl":
                variant.vtoAssets.negY = PCAdapterFactory.readString(reader);
                break;
            case "vtoPosZAssetUrl":
                variant.vtoAssets.posZ = PCAdapterFactory.readString(reader);
                break;
            case "vtoNegZAssetUrl":
                variant.vtoAssets.negZ = PCAdapterFactory.readString(reader);
                break;
            case "collections":
                reader.beginArray();
                while (reader.hasNext()) {
                    variant.collections.add(readPCGroup(reader));
                }
                reader.endArray();
                break;
            case "status":
                variant.status = readStatus(reader);
                break;

            case "eyeLensColor":
                variant.eyeLensColor = PCAdapterFactory.readString(reader);
                break;

            case "asianProportion":
                variant.asianProportion = reader.nextBoolean();
                break;

            case "noCommunication":
                variant.noCommunication = reader.nextBoolean();
                break;

            case "nonEmbroidered":
                variant.nonEmbroidered = reader.nextBoolean();
                break;

            // treatment is parsed inline into the object the variant already holds. Its own
            // default branch skips unknown keys, so the inner loop stays aligned before endObject.
            case "treatment":
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "code":
                            variant.treatment.code = PCAdapterFactory.readString(reader);
                            break;
                        case "label":
                            variant.treatment.label = PCAdapterFactory.readString(reader);
                            break;
                        case "referentialCode":
                            variant.treatment.referentialCode = PCAdapterFactory.readString(reader);
                            break;
                        case "mirror":
                            variant.treatment.mirror = reader.nextBoolean();
                            break;
                        case "gradian":
                            variant.treatment.gradian = reader.nextBoolean();
                            break;
                        case "polarized":
                            variant.treatment.polarized = reader.nextBoolean();
                            break;
                        case "mat":
                            variant.treatment.mat = reader.nextBoolean();
                            break;
                        case "glitter":
                            variant.treatment.glitter = reader.nextBoolean();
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

    /**
     * Field reader for sku variants. It holds availability flags, dates, status, size and finish
     * groups, and the ean string.
     */
    private void readPCSkuVariantField(JsonReader reader, String name, PCSkuVariant variant) throws IOException {
        switch (name) {
            case "selected":
                variant.selected = reader.nextBoolean();
                break;
            case "images":
                reader.beginArray();
                while (reader.hasNext()) {
                    variant.images.add(readPCImage(reader));
                }
                reader.endArray();
                break;
            case "colorGroup":
                variant.colorGroup = readPCGroup(reader);
                break;
            case "activationDate":
                variant.activationDate = PCAdapterFactory.readDate(reader);
                break;
            case "cancellationDate":
                variant.cancellationDate = PCAdapterFactory.readDate(reader);
                break;
            case "backorderable":
                variant.backorderable = reader.nextBoolean();
                break;
            case "sellableOnline":
                variant.sellableOnline = reader.nextBoolean();
                break;
            case "status":
                variant.status = readStatus(reader);
                break;
            case "manufacturerAID":
                variant.manufacturerAID = PCAdapterFactory.readString(reader);
                break;
            case "freeStat":
                variant.freeStat = readPCFreeStat(reader);
                break;
            case "particularity":
                variant.particularity = readPCParticularity(reader);
                break;
            case "size":
                variant.size = readPCGroup(reader);
                break;
            case "specialFinish":
                variant.specialFinish = readPCGroup(reader);
                break;
            case "ean":
                variant.ean = PCAdapterFactory.readString(reader);
                break;
            default:
                reader.skipValue();
                break;
        }
    }

    /**
     * Reads a product variant whose class is fixed in advance. Shared keys go through
     * readPCVariantField first, and everything else goes to readPCProductVariantField. Used for
     * look references and for the children of item variants.
     */
    private PCProductVariant readPCProductVariant(JsonReader reader) throws IOException {
        PCProductVariant result = new PCProductVariant();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (!readPCVariantField(reader, name, result)) {
                readPCProductVariantField(reader, name, result);
            }
        }
        reader.endObject();

        return result;
    }

    /**
     * Same pattern as readPCProductVariant but for sku children. The type string is stored as read
     * and never changes the class.
     */
    private PCSkuVariant readSkuVariant(JsonReader reader) throws IOException {
        PCSkuVariant result = new PCSkuVariant();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (!readPCVariantField(reader, name, result)) {
                readPCSkuVariantField(reader, name, result);
            }
        }
        reader.endObject();

        return result;
    }


    /**
     * Handles the five keys shared by PCGroup and its subclasses. It returns true when it has
     * consumed the value, and false to let the caller handle or skip it. PCFreeStat,
     * PCParticularity and PCDimension reuse it before checking their own keys.
     */
    private boolean readPCGroupField(JsonReader reader, String name, PCGroup group) {
        boolean result = true;
        switch (name) {
            case "code":
                group.code = PCAdapterFactory.readString(reader);
                break;
            case "label":
                group.label = PCAdapterFactory.readString(reader);
                break;
            case "labelEn":
                group.labelEn = PCAdapterFactory.readString(reader);
                break;
            case "referentialCode":
                group.referentialCode = PCAdapterFactory.readString(reader);
                break;
            case "businessCode":
                group.businessCode = PCAdapterFactory.readString(reader);
                break;
            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Reads a plain group. Any key that readPCGroupField does not consume is skipped, so unknown
     * keys cannot misalign the reader.
     */
    private PCGroup readPCGroup(JsonReader reader) throws IOException {
        PCGroup result = new PCGroup();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (!readPCGroupField(reader, name, result)) {
                reader.skipValue();
            }
        }
        reader.endObject();

        return result;
    }

    /**
     * Reads a PCFreeStat, which adds two keys of its own to the shared group keys.
     */
    private PCFreeStat readPCFreeStat(JsonReader reader) throws IOException {
        PCFreeStat result = new PCFreeStat();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (!readPCGroupField(reader, name, result)) {
                switch (name) {
                    case "protectionFilterCategory":
                        // nextInt rejects fractional or out-of-range numbers with a
                        // NumberFormatException.
                        result.protectionFilterCategory = reader.nextInt();
                        break;
                    case "uvProtected":
                        result.uvProtected = reader.nextBoolean();
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
        }
        reader.endObject();

        return result;
    }

    /**
     * Reads a PCParticularity. Its only extra field is the prescriptionFriendly flag.
     */
    private PCParticularity readPCParticularity(JsonReader reader) throws IOException {
        PCParticularity result = new PCParticularity();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (!readPCGroupField(reader, name, result)) {
                switch (name) {
                    case "prescriptionFriendly":
                        result.prescriptionFriendly = reader.nextBoolean();
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
        }
        reader.endObject();

        return result;
    }

    /**
     * Reads the VTO configuration. The four numeric settings go through PCAdapterFactory.readFloat
     * and the product name through readString.
     */
    private PCVTOConfig readVTOConfig(JsonReader reader) throws IOException {
        PCVTOConfig result = new PCVTOConfig();

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "productName":
                    result.productName = PCAdapterFactory.readString(reader);
                    break;
                case "scale":
                    result.scale = PCAdapterFactory.readFloat(reader);
                    break;
                case "shadow":
                    result.shadow = PCAdapterFactory.readFloat(reader);
                    break;
                case "temples":
                    result.temples = PCAdapterFactory.readFloat(reader);
                    break;
                case "transparency":
                    result.transparency = PCAdapterFactory.readFloat(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        return result;
    }

    /**
     * Reads one image object. The diffusionChannels array is appended string by string to the
     * image's existing list.
     */
    private PCImage readPCImage(JsonReader reader) throws IOException {
        PCImage result = new PCImage();

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "type":
                    result.type = PCAdapterFactory.readString(reader);
                    break;
                case "filename":
                    result.filename = PCAdapterFactory.readString(reader);
                    break;
                case "cloudinaryTransformation":
                    result.cloudinaryTransformation = PCAdapterFactory.readString(reader);
                    break;
                case "baseurl":
                    result.baseurl = PCAdapterFactory.readString(reader);
                    break;
                case "damId":
                    result.damId = PCAdapterFactory.readString(reader);
                    break;
                case "id":
                    result.id = PCAdapterFactory.readString(reader);
                    break;
                case "modificationDate":
                    result.modificationDate = PCAdapterFactory.readDate(reader);
                    break;
                case "diffusionChannels":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        result.diffusionChannels.add(PCAdapterFactory.readString(reader));
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        return result;
    }

    /**
     * Reads a dimension as a group plus a unit and three measurements. The unit string is mapped
     * to DimensionUnitEnum by readDimensionUnit.
     */
    private PCDimension readPCDimension(JsonReader reader) throws IOException {
        PCDimension result = new PCDimension();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (!readPCGroupField(reader, name, result)) {
                switch (name) {
                    case "unit":
                        result.unit = PCAdapterFactory.readDimensionUnit(PCAdapterFactory.readString(reader));
                        break;

                    case "height":
                        // JsonReader.nextDouble also accepts a quoted numeric string such as
                        // "12.5". A non-numeric value throws NumberFormatException.
                        result.height = reader.nextDouble();
                        break;

                    case "width":
                        result.width = reader.nextDouble();
                        break;

                    case "length":
                        result.length = reader.nextDouble();
                        break;

                    default:
                        reader.skipValue();
                        break;
                }
            }
        }
        reader.endObject();

        return result;
    }

    /**
     * Returns true only for the string ACTIVE, ignoring case. For example, "active" gives true,
     * while "INACTIVE" or any other string gives false. writeStatus maps the boolean back to
     * ACTIVE or INACTIVE.
     */
    private boolean readStatus(JsonReader reader) {
        return PCAdapterFactory.readString(reader).equalsIgnoreCase("ACTIVE");
    }
    //endregion

    //region WRITE
    private void writeFields(JsonWriter writer, PCPage page) throws IOException {
        // type is always written first, because read can only build the right page class once it
        // has seen type. Every page key written after it is then accepted.
        writer.name("type").value(page.type);

        // The subtype branches are tested in this order and are mutually exclusive. Only the first
        // class that matches has its lists written here.
        if (page instanceof PCLister) {
            PCLister lister = (PCLister) page;
            writePCBreadcrumbs(writer, lister.breadcrumbs);
            writePCCampaigns(writer, lister.campaigns);
            writePCElements(writer, lister.elements);
        } else if (page instanceof PCDetail) {
            PCDetail detail = (PCDetail) page;
            writePCBreadcrumbs(writer, detail.breadcrumbs);
            writePCCampaigns(writer, detail.campaigns);
            // The name is written only for a non-null element, and writePCElement returns at once
            // for null. Together these mean a missing element leaves neither a name nor a value
            // behind.
            if (detail.element != null) {
                writer.name("element");
            }
            writePCElement(writer, detail.element);
            writePCFacets(writer, detail.facets);
        } else if (page instanceof PCSummary) {
            PCSummary summary = (PCSummary) page;
            writePCBreadcrumbs(writer, summary.breadcrumbs);
        } else if (page instanceof PCSearchRedirect) {
            PCSearchRedirect search = (PCSearchRedirect) page;
            writer.name("url").value(search.url);
        }

        // Base page fields are written after the subtype block. Their position does not matter to
        // read, which accepts start, size and total anywhere after type.
        if (page instanceof PCBasePage) {
            PCBasePage basePage = (PCBasePage) page;
            writePCFacets(writer, basePage.facets);
            writer.name("start").value(basePage.start);
            writer.name("size").value(basePage.size);
            writer.name("total").value(basePage.total);
        }
    }

    /**
     * A null list omits the breadcrumbs key altogether. An empty list writes an empty array.
     */
    private void writePCBreadcrumbs(JsonWriter writer, List<PCBreadcrumbsItem> breadcrumbs) throws IOException {
        if (breadcrumbs == null) {
            return;
        }
        writer.name("breadcrumbs");
        writer.beginArray();
        for (PCBreadcrumbsItem breadcrumb : breadcrumbs) {
            writer.beginObject();
            writer.name("name").value(breadcrumb.name);
            writer.name("href").value(breadcrumb.href);
            writer.endObject();
        }
        writer.endArray();
    }

    /**
     * Each campaign writes name and type, then reuses writePCElements for its nested elements,
     * which again omits the key when that list is null.
     */
    private void writePCCampaigns(JsonWriter writer, List<PCCampaign> campaigns) throws IOException {
        if (campaigns == null) {
            return;
        }
        writer.name("campaigns");
        writer.beginArray();
        for (PCCampaign campaign : campaigns) {
            writer.beginObject();
            writer.name("name").value(campaign.name);
            writer.name("type").value(campaign.type);
            writePCElements(writer, campaign.elements);
            writer.endObject();
        }
        writer.endArray();
    }

    /**
     * Writes the elements key and array, delegating each entry to writePCElement. A null list
     * writes neither the key nor the array.
     */
    private void writePCElements(JsonWriter writer, List<PCElement> elements) throws IOException {
        if (elements == null) {
            return;
        }
        writer.name("elements");
        writer.beginArray();
        for (PCElement element : elements) {
            writePCElement(writer, element);
        }
        writer.endArray();
    }

    /**
     * Writes the common fields first, including type, so that on reading the element is upgraded
     * before any subclass key arrives. The subclass branch then adds its own keys. The branches
     * are tested in a fixed order, and only the first match is written.
     */
    private void writePCElement(JsonWriter writer, PCElement element) throws IOException {
        if (element == null) {
            return;
        }
        writer.beginObject();
        writer.name("code").value(element.code);
        writer.name("name").value(element.name);
        writer.name("nameEn").value(element.nameEn);
        writer.name("type").value(element.type);
        writer.name("detail").value(element.detail);

        // images is always written as an array, even an empty one, so element.images must be
        // non-null.
        writer.name("images");
        writer.beginArray();
        for (PCImage image : element.images) {
            writePCImage(writer, image);
        }
        writer.endArray();

        if (element instanceof PCItemElement) {
            PCItemElement item = (PCItemElement) element;

            //Price
            writer.name("price");
            // price is always written, so item.price must be non-null. The price object is emitted
            // as a nested JSON object.
            writePCPrice(writer, item.price);

            //Variants
            writer.name("variants");
            // Only variants whose type matches one of the three constants, ignoring case, are
            // written; any other variant is left out of the array. Each of the three branches
            // calls the same writePCVariant, which does the per-type dispatch.
            writer.beginArray();
            for (PCVariant variant : item.variants) {
                if (variant.type.equalsIgnoreCase(VARIANT_TYPE_PRODUCT)) {
                    writePCVariant(writer, variant);
                } else if (variant.type.equalsIgnoreCase(VARIANT_TYPE_ITEM)) {
                    writePCVariant(writer, variant);
                } else if (variant.type.equalsIgnoreCase(VARIANT_TYPE_SKU)) {
                    writePCVariant(writer, variant);
                }
            }
            writer.endArray();

            // Each group is written as a nested object and must be non-null, because writePCGroup
            // reads its fields directly.
            writer.name("fabricGroup");
            writePCGroup(writer, item.fabricGroup);
            writer.name("productLine");
            writePCGroup(writer, item.productLine);
            writer.name("shape");
            writePCGroup(writer, item.shape);
            writer.name("category");
            writePCGroup(writer, item.category);
            writer.name("displayPrice").value(item.displayPrice);
            writer.name("moreWebVariation").value(item.moreWebVariation);

        } else if (element instanceof PCLookProductGroupElement) {

            // Writes the look's passage number, its references as product variants, its secondid
            // and its collection groups. These match the keys that readPCLookProductGroupField
            // accepts.
            PCLookProductGroupElement look = (PCLookProductGroupElement) element;

            writer.name("passageNumber");
            writer.value(look.passageNumber);

            writer.name("references");
            writer.beginArray();
            // Each reference goes through writePCVariant, so its type string must be FshProduct,
            // ignoring case, for its product fields to be written.
            for (PCProductVariant variant : look.references) {
                writePCVariant(writer, variant);
            }
            writer.endArray();

            writer.name("secondid");
            writer.value(look.secondid);

            writer.name("collections");
            writer.beginArray();
            for (PCGroup collection : look.collections) {
                writePCGroup(writer, collection);
            }
            writer.endArray();


        } else if (element instanceof PCStyleElement) {

            // Style variants pass through the same type filter as item variants. Entries with an
            // unrecognised type are omitted.
            PCStyleElement style = (PCStyleElement) element;

            writer.name("variants");
            writer.beginArray();
            for (PCVariant variant : style.variants) {
                if (variant.type.equalsIgnoreCase(VARIANT_TYPE_PRODUCT)) {
                    writePCVariant(writer, variant);
                } else if (variant.type.equalsIgnoreCase(VARIANT_TYPE_ITEM)) {
                    writePCVariant(writer, variant);
                } else if (variant.type.equalsIgnoreCase(VARIANT_TYPE_SKU)) {
                    writePCVariant(writer, variant);
                }
            }
            writer.endArray();

            writer.name("activationDate");
            // Dates are turned into strings by PCAdapterFactory.writeDate, the counterpart of the
            // readDate used on input.
            writer.value(PCAdapterFactory.writeDate(style.activationDate));
            writer.name("cancellationDate");
            writer.value(PCAdapterFactory.writeDate(style.cancellationDate));
            writeStatus(writer, style.status);

            writer.name("category");
            writePCGroup(writer, style.category);
            writer.name("productLine");
            writePCGroup(writer, style.productLine);
            writer.name("shape");
            writePCGroup(writer, style.shape);
            writer.name("dimension");
            writePCDimension(writer, style.dimensions);

            // Dim
            DimensionUnitEnum unit = style.eyewearDimensions.unit;
            // Chooses the suffix from the unit: cm for UNIT_CM, mm for UNIT_MM, and in for
            // anything else, including a null unit.
            String unitString;
            if (unit == DimensionUnitEnum.UNIT_CM) {
                unitString = "cm";
            } else if (unit == DimensionUnitEnum.UNIT_MM) {
                unitString = "mm";
            } else {
                unitString = "in";
            }

            // The number and suffix are joined into one string. For example, a front of 52.0 with
            // UNIT_MM is written as "52.0mm", which the reader passes back to readDimensionDouble.
            writer.name("eyeDimFront").value(style.eyewearDimensions.front + unitString);
            writer.name("eyeDimHeight").value(style.eyewearDimensions.height + unitString);
            writer.name("eyeDimLens").value(style.eyewearDimensions.lens + unitString);
            writer.name("eyeDimTemple").value(style.eyewearDimensions.temple + unitString);

        } else if (element instanceof PCCampaignProductGroupElement) {

            // Campaign groups write their looks through writePCElement. Each look therefore
            // carries its own type, which is what the reader uses to decide whether to keep it.
            PCCampaignProductGroupElement campaign = (PCCampaignProductGroupElement) element;

            writer.name("looks");
            writer.beginArray();
            for (PCLookProductGroupElement look : campaign.looks) {
                writePCElement(writer, look);
            }
            writer.endArray();

            writer.name("secondid");
            writer.value(campaign.secondid);


        }

        writer.endObject();
    }

    /**
     * A null list omits the facets key. Every facet writes its values array, so each facet's
     * values list must be non-null.
     */
    private void writePCFacets(JsonWriter writer, List<PCFacet> facets) throws IOException {
        if (facets == null) {
            return;
        }
        writer.name("facets");
        writer.beginArray();
        for (PCFacet facet : facets) {
            writer.beginObject();
            writer.name("id").value(facet.id);
            writer.name("name").value(facet.name);
            writer.name("type").value(facet.type);
            writer.name("selectedValues").value(facet.selectedValues);
            writer.name("values");
            writer.beginArray();
            for (PCFacetItem item : facet.values) {
                writer.beginObject();
                writer.name("id").value(item.id);
                writer.name("name").value(item.name);
                writer.name("count").value(item.count);
                writer.name("selected").value(item.selected);
                writer.name("href").value(item.href);
                writer.endObject();
            }
            writer.endArray();
            writer.endObject();
        }
        writer.endArray();
    }

    /**
     * Writes code and type first, then casts on the type string, ignoring case. The object's class
     * must match its type string, or the cast throws ClassCastException. A variant with any other
     * type is written with only code and type.
     */
    private void writePCVariant(JsonWriter writer, PCVariant variant) throws IOException {
        writer.beginObject();
        writer.name("code").value(variant.code);
        writer.name("type").value(variant.type);

        if (variant.type.equalsIgnoreCase(VARIANT_TYPE_PRODUCT)) {
            writePCProductVariant(writer, (PCProductVariant) variant);
        } else if (variant.type.equalsIgnoreCase(VARIANT_TYPE_ITEM)) {
            writePCItemVariant(writer, (PCItemVariant) variant);
        } else if (variant.type.equalsIgnoreCase(VARIANT_TYPE_SKU)) {
            writePCSkuVariant(writer, (PCSkuVariant) variant);
        }

        writer.endObject();
    }

    /**
     * Writes every product field, in the key names that readPCProductVariantField expects. Each
     * nested list and object must be non-null, because none of them is checked here.
     */
    private void writePCProductVariant(JsonWriter writer, PCProductVariant variant) throws IOException {
        writer.name("name").value(variant.name);
        writer.name("nameEn").value(variant.nameEn);
        writer.name("selected").value(variant.selected);

        writer.name("price");
        writePCPrice(writer, variant.price);

        writer.name("variants");
        writer.beginArray();
        // Sku children are written through writePCVariant, so each child's type must be FshSku for
        // its sku fields to be written; otherwise only its code and type appear.
        for (PCSkuVariant skuVariant : variant.variants) {
            writePCVariant(writer, skuVariant);
        }
        writer.endArray();

        writer.name("images");
        writer.beginArray();
        for (PCImage image : variant.images) {
            writePCImage(writer, image);
        }
        writer.endArray();

        writer.name("vtoImages");
        writer.beginArray();
        for (PCImage image : variant.vtoImages) {
            writePCImage(writer, image);
        }
        writer.endArray();

        writer.name("vtoEnabled").value(variant.vtoEnabled);
        writer.name("vtoAvailable").value(variant.vtoAvailable);
        writer.name("vtoThumbnail");
        // The thumbnail is written as an image object without a null check, so it must be set.
        writePCImage(writer, variant.vtoThumbnail);

        writer.name("colorGroup");
        writePCGroup(writer, variant.colorGroup);
        writer.name("emblematic").value(variant.emblematic);
        writer.name("detail").value(variant.detail);

        writer.name("fabricGroup");
        writePCGroup(writer, variant.fabricGroup);
        writer.name("productLine");
        writePCGroup(writer, variant.productLine);
        writer.name("shape");
        writePCGroup(writer, variant.shape);
        writer.name("category");
        writePCGroup(writer, variant.category);
        writer.name("displayPrice").value(variant.displayPrice);

        writer.name("tags");
        writer.beginArray();
        for (PCGroup tag : variant.tags) {
            writePCGroup(writer, tag);
        }
        writer.endArray();

        writer.name("manufacturerAID").value(variant.manufacturerAID);
        writer.name("freeStat");
        writePCFreeStat(writer, variant.freeStat);
        writer.name("particularity");
        writePCParticularity(writer, variant.particularity);

        writer.name("vtoConfig");
        writePCVTOConfig(writer, variant.vtoConfig);

        // Splits vtoAssets back into the six flat URL keys that readPCProductVariantField
        // collects.
        writer.name("vtoPosXAssetUrl").value(variant.vtoAssets.posX);
        writer.name("vtoNegXAssetUrl").value(variant.vtoAssets.negX);
        writer.name("vtoPosYAssetUrl").value(variant.vtoAssets.posY);
        writer.name("vtoNegYAssetUrl").value(variant.vtoAssets.negY);
        writer.name("vtoPosZAssetUrl").value(variant.vtoAssets.posZ);
        writer.name("vtoNegZAssetUrl").value(variant.vtoAssets.negZ);

        writer.name("collections");
        writer.beginArray();
        for (PCGroup collection : variant.collections) {
            writePCGroup(writer, collection);
        }
        writer.endArray();

        writeStatus(writer, variant.status);

        writer.name("eyeLensColor").value(variant.eyeLensColor);

        // treatment is written inline with the same eight keys that the reader's nested switch
        // handles.
        writer.name("treatment");
        writer.beginObject();
        writer.name("code").value(variant.treatment.code);
        writer.name("label").value(variant.treatment.label);
        writer.name("referentialCode").value(variant.treatment.referentialCode);
        writer.name("mirror").value(variant.treatment.mirror);
        writer.name("gradian").value(variant.treatment.gradian);
        writer.name("polarized").value(variant.treatment.polarized);
        writer.name("mat").value(variant.treatment.mat);
        writer.name("glitter").value(variant.treatment.glitter);
        writer.endObject();

        writer.name("asianProportion").value(variant.asianProportion);
        writer.name("noCommunication").value(variant.noCommunication);
        writer.name("nonEmbroidered").value(variant.nonEmbroidered);
    }

    /**
     * Writes an item variant. Its nested product variants recurse through writePCVariant, which
     * dispatches on each child's own type string.
     */
    private void writePCItemVariant(JsonWriter writer, PCItemVariant variant) throws IOException {
        writer.name("selected").value(variant.selected);

        writer.name("price");
        writePCPrice(writer, variant.price);
        writer.name("variants");
        writer.beginArray();

        for (PCProductVariant pcVariant : variant.variants) {
            writePCVariant(writer, pcVariant);
        }
        writer.endArray();

        writer.name("activationDate").value(PCAdapterFactory.writeDate(variant.activationDate));
        writer.name("cancellationDate").value(PCAdapterFactory.writeDate(variant.cancellationDate));

        writeStatus(writer, variant.status);

        writer.name("fabricGroup");
        writePCGroup(writer, variant.fabricGroup);
        writer.name("fabricFacets");
        writer.beginArray();

        for (PCGroup group : variant.fabricFacets) {
            writePCGroup(writer, group);
        }
        writer.endArray();

        writer.name("onlineFabricGroups");
        writer.beginArray();

        for (PCGroup group : variant.onlineFabricGroups) {
            writePCGroup(writer, group);
        }
        writer.endArray();

        writer.name("displayPrice").value(variant.displayPrice);
    }

    /**
     * Writes a sku variant. The groups, freeStat and particularity are required to be non-null,
     * because each is written as an object without a check.
     */
    private void writePCSkuVariant(JsonWriter writer, PCSkuVariant variant) throws IOException {
        writer.name("selected").value(variant.selected);
        writer.name("images");
        writer.beginArray();
        for (PCImage image : variant.images) {
            writePCImage(writer, image);
        }
        writer.endArray();

        writer.name("activationDate").value(PCAdapterFactory.writeDate(variant.activationDate));
        writer.name("cancellationDate").value(PCAdapterFactory.writeDate(variant.cancellationDate));

        writer.name("backorderable").value(variant.backorderable);
        writer.name("sellableOnline").value(variant.sellableOnline);

        writeStatus(writer, variant.status);

        writer.name("colorGroup");
        writePCGroup(writer, variant.colorGroup);
        writer.name("manufacturerAID").value(variant.manufacturerAID);

        writer.name("freeStat");
        writePCFreeStat(writer, variant.freeStat);
        writer.name("particularity");
        writePCParticularity(writer, variant.particularity);

        writer.name("ean").value(variant.ean);

        writer.name("specialFinish");
        writePCGroup(writer, variant.specialFinish);
        writer.name("size");
        writePCGroup(writer, variant.size);
    }

    /**
     * Writes the five price fields. value stays a string, matching how readPCPrice stores it.
     */
    private void writePCPrice(JsonWriter writer, PCPrice price) throws IOException {
        writer.beginObject();
        writer.name("value").value(price.value);
        writer.name("text").value(price.text);
        writer.name("currency").value(price.currency);
        writer.name("market").value(price.market);
        writer.name("withTaxes").value(price.withTaxes);
        writer.endObject();
    }

    /**
     * Writes one image. diffusionChannels is emitted as an array of strings, in list order.
     */
    private void writePCImage(JsonWriter writer, PCImage image) throws IOException {
        writer.beginObject();
        writer.name("type").value(image.type);
        writer.name("baseurl").value(image.baseurl);
        writer.name("filename").value(image.filename);
        writer.name("damId").value(image.damId);
        writer.name("id").value(image.id);
        writer.name("modificationDate").value(PCAdapterFactory.writeDate(image.modificationDate));
        writer.name("diffusionChannels").beginArray();
        for (String diffusionChannel : image.diffusionChannels) {
            writer.value(diffusionChannel);
        }
        writer.endArray();
        writer.name("cloudinaryTransformation").value(image.cloudinaryTransformation);
        writer.endObject();
    }

    /**
     * Writes the five shared group keys, the same ones that readPCGroupField accepts.
     */
    private void writePCGroup(JsonWriter writer, PCGroup group) throws IOException {
        writer.beginObject();
        writer.name("code").value(group.code);
        writer.name("label").value(group.label);
        writer.name("labelEn").value(group.labelEn);
        writer.name("referentialCode").value(group.referentialCode);
        writer.name("businessCode").value(group.businessCode);
        writer.endObject();
    }

    /**
     * Writes the shared group keys followed by the two fields specific to PCFreeStat.
     */
    private void writePCFreeStat(JsonWriter writer, PCFreeStat freeStat) throws IOException {
        writer.beginObject();
        writer.name("code").value(freeStat.code);
        writer.name("label").value(freeStat.label);
        writer.name("labelEn").value(freeStat.labelEn);
        writer.name("referentialCode").value(freeStat.referentialCode);
        writer.name("businessCode").value(freeStat.businessCode);
        writer.name("protectionFilterCategory").value(freeStat.protectionFilterCategory);
        writer.name("uvProtected").value(freeStat.uvProtected);
        writer.endObject();
    }

    /**
     * Writes the shared group keys followed by prescriptionFriendly.
     */
    private void writePCParticularity(JsonWriter writer, PCParticularity particularity) throws IOException {
        writer.beginObject();
        writer.name("code").value(particularity.code);
        writer.name("label").value(particularity.label);
        writer.name("labelEn").value(particularity.labelEn);
        writer.name("referentialCode").value(particularity.referentialCode);
        writer.name("businessCode").value(particularity.businessCode);
        writer.name("prescriptionFriendly").value(particularity.prescriptionFriendly);
        writer.endObject();
    }

    private void writePCDimension(JsonWriter writer, PCDimension dimensions) throws IOException {
        writer.beginObject();
        // Group fields are stored flat in the dimension object
        writer.name("code").value(dimensions.code);
        writer.name("label").value(dimensions.label);
        writer.name("labelEn").value(dimensions.labelEn);
        writer.name("referentialCode").value(dimensions.referentialCode);
        writer.name("businessCode").value(dimensions.businessCode);
        // The unit is written with the same mapping as the eyewear suffix: cm, mm, or in for any
        // other value, including null.
        writer.name("unit").value(dimensions.unit == DimensionUnitEnum.UNIT_CM ? "cm" : dimensions.unit == DimensionUnitEnum.UNIT_MM ? "mm" : "in");
        writer.name("height").value(dimensions.height);
        writer.name("width").value(dimensions.width);
        writer.name("length").value(dimensions.length);
        writer.endObject();
    }

    /**
     * Writes status as the string ACTIVE or INACTIVE, so readStatus turns it back into the same
     * boolean.
     */
    private void writeStatus(JsonWriter writer, boolean status) throws IOException {
        writer.name("status");
        writer.value(status ? "ACTIVE" : "INACTIVE");
    }

    /**
     * Writes the VTO configuration. The four numeric settings are emitted as JSON numbers,
     * alongside productName.
     */
    private void writePCVTOConfig(JsonWriter writer, PCVTOConfig vtoConfig) throws IOException {
        writer.beginObject();
        writer.name("productName").value(vtoConfig.productName);
        writer.name("scale").value(vtoConfig.scale);
        writer.name("shadow").value(vtoConfig.shadow);
        writer.name("temples").value(vtoConfig.temples);
        writer.name("transparency").value(vtoConfig.transparency);
        writer.endObject();
    }

    /**
     * The three variant type names. readPCVariant and writePCVariant match them ignoring case.
     * FshItem is also one of the element type strings that readPCElement checks.
     */
    public static final String VARIANT_TYPE_ITEM = "FshItem";
    public static final String VARIANT_TYPE_PRODUCT = "FshProduct";
    public static final String VARIANT_TYPE_SKU = "FshSku";
    //endregion
}
