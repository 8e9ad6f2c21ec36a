/*
 * Holds one catalogue product: codes, names, flags, price, images, SKUs, collection, eyewear and
 * VtoGlasses data, plus colour variants that are themselves Products. Fields are package-private
 * so Product$$Parcelable can read and write them directly through the no-argument constructor.
 * Callers fill an instance through chained setters that each return this, and read it through
 * plain getters. Defaults are empty strings, false, 0, empty lists and fresh sub-objects, except
 * price, which starts null. copyForList produces a lighter copy holding only the display and
 * identity fields.
 */
package com.gardadex.fashion.models.entities.product;

import com.gardadex.fashion.models.entities.Collection;
import com.gardadex.fashion.models.network.price.Price;
import com.gardadex.fashion.product.models.variant.PCImage;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Marks the class for Parceler, whose wrapper creates it with the empty constructor and then
 * assigns each field.
 */
@Parcel
public class Product {

    String code = "";
    String name = "";
    String defaultName = "";
    String productline = "";
    String imageTag = "";
    boolean isEyewear = false;
    int variantsCount = 0;
    String priceRef = "";
    /**
     * The only object field that defaults to null, so getPrice can return null until price(...) is
     * called or a price is read from a parcel.
     */
    Price price = null;
    boolean isEmblematic = false;
    boolean hasMoreWebVariation = false;
    boolean isSelected = false;
    boolean isVtoAvailable = false;
    String vtoThumbnail = "";
    String itemCode = "";

    /**
     * These start non-null, but the setters store whatever they are given and the parcel reader
     * sets a list to null when null was written, so non-null holds only for fresh instances.
     */
    List<Image> images = new ArrayList<>();
    List<Sku> skus = new ArrayList<>();
    Collection collection = new Collection();
    Eyewear eyewear = new Eyewear();
    VtoGlasses vtoGlasses = new VtoGlasses();

    String shapeLabel = "";
    String materialEn = "";
    String emblematicCode = "";
    String emblematicColor = "";


    boolean isRtw = false;
    String categoryZone = "";
    String shape = "";
    boolean noCommunication = false;
    String categoryCode = "";
    String material = "";
    String color = "";


    /**
     * Unlike the other lists, this one is kept in place: setListColorsVto refills it instead of
     * replacing it.
     */
    List<Product> listColorsVto = new ArrayList<>();
    int indexMaterial = 0;
    int indexColor = 0;

    public Product() {

    }

    /**
     * Copies only the twelve scalar fields assigned below; price stays null, lists stay empty and
     * the nested objects are new defaults. For example, a copy of a product with images keeps
     * imageTag but has no images, so getImageByType on the copy returns imageTag.
     */
    public Product copyForList() {
        Product item = new Product();
        item.code = code;
        item.name = name;
        item.defaultName = defaultName;
        item.productline = productline;
        item.imageTag = imageTag;
        item.isEyewear = isEyewear;
        item.variantsCount = variantsCount;
        item.priceRef = priceRef;
        item.isEmblematic = isEmblematic;
        item.hasMoreWebVariation = hasMoreWebVariation;
        item.isSelected = isSelected;
        item.isVtoAvailable = isVtoAvailable;
        return item;
    }

    /*
     * RETURN THE IMAGE ASSOCIATE TO A TYPE
     */
    public String getImageByType(String type) {

        // With no images the single imageTag serves as the image for every type.
        if (images.isEmpty()) {
            return imageTag;
        }

        // The first image whose type equals the argument exactly wins; if images exist but none
        // matches, the result is null rather than imageTag.
        for (Image img : images) {
            if (img.getType().equals(type)) {
                return img.getTag();
            }
        }

        return null;
    }


    /**
     * Each setter returns this so calls chain, e.g. new Product().code("A").name("B").
     */
    public Product code(String code) {
        this.code = code;
        return this;
    }

    public Product name(String name) {
        this.name = name;
        return this;
    }

    public Product defaultName(String name) {
        this.defaultName = name;
        return this;
    }

    public Product productline(String productline) {
        this.productline = productline;
        return this;
    }

    public Product imageTag(String tag) {
        this.imageTag = tag;
        return this;
    }

    public Product isEyewear(boolean state) {
        this.isEyewear = state;
        return this;
    }

    public Product variantsCount(int count) {
        this.variantsCount = count;
        return this;
    }

    public Product priceRef(String ref) {
        this.priceRef = ref;
        return this;
    }

    public Product price(Price price) {
        this.price = price;
        return this;
    }

    public Product itemCode(String ref) {
        this.itemCode = ref;
        return this;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up in
     * this product.
     */
    public Product images(List<Image> images) {
        this.images = images;
        return this;
    }

    public Product skus(List<Sku> skus) {
        this.skus = skus;
        return this;
    }

    public Product collection(Collection collection) {
        this.collection = collection;
        return this;
    }

    public Product eyewear(Eyewear ew) {
        this.eyewear = ew;
        return this;
    }


    public Product vtoGlasses(VtoGlasses vto) {
        this.vtoGlasses = vto;
        return this;
    }


    public Product isRtw(boolean state) {
        this.isRtw = state;
        return this;
    }

    public Product categoryZone(String category) {
        this.categoryZone = category;
        return this;
    }

    public Product shape(String shape) {
        this.shape = shape;
        return this;
    }

    public Product noCommunication(boolean state) {
        this.noCommunication = state;
        return this;
    }

    public Product isEmblematic(boolean state) {
        this.isEmblematic = state;
        return this;
    }

    public Product hasMoreWebVariation(boolean state) {
        this.hasMoreWebVariation = state;
        return this;
    }

    public Product isSelected(boolean state) {
        this.isSelected = state;
        return this;
    }


    public Product isVtoAvailable(boolean state) {
        this.isVtoAvailable = state;
        return this;
    }

    /**
     * A null thumbnail leaves the current vtoThumbnail unchanged; otherwise only the image's
     * filename is kept.
     */
    public Product vtoThumbnail(PCImage thumbnail) {
        if (thumbnail == null) {
            return this;
        }
        this.vtoThumbnail = thumbnail.filename;
        return this;
    }

    public Product categoryCode(String code) {
        this.categoryCode = code;
        return this;
    }

    public Product material(String mat) {
        this.material = mat;
        return this;
    }

    public Product color(String color) {
        this.color = color;
        return this;
    }

    public Product shapeLabel(String shapeLabel, String shape) {
        // An empty label falls back to shape, e.g. shapeLabel("", "round") stores "round";
        // shapeLabel must not be null because equals is called on it.
        this.shapeLabel = shapeLabel.equals("") ? shape : shapeLabel;
        return this;
    }

    public Product materialEn(String m) {
        this.materialEn = m;
        return this;
    }

    public Product emblematicCode(String ref) {
        this.emblematicCode = ref;
        return this;
    }

    public Product emblematicColor(String ref) {
        this.emblematicColor = ref;
        return this;
    }

    /**
     * Clearing and refilling keeps the same list instance, so lists already obtained from
     * getListColorsVto see the new contents; passing that same list in would clear it before
     * copying and leave it empty.
     */
    public void setListColorsVto(List<Product> list) {
        this.listColorsVto.clear();
        this.listColorsVto.addAll(list);
    }

    public List<Product> getListColorsVto() {
        // Returns the live list, not a copy; changes made through it alter this product.
        return this.listColorsVto;
    }

    public void setIndexMaterial(int value) {
        this.indexMaterial = value;
    }

    public int getIndexMaterial() {
        return this.indexMaterial;
    }

    public void setIndexColor(int value) {
        this.indexColor = value;
    }

    public int getIndexColor() {
        return this.indexColor;
    }


    /*
     * GETTER
     */
    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public String getDefaultName() {
        return this.defaultName;
    }

    public String getProductline() {
        return this.productline;
    }

    public String getImageTag() {
        return this.imageTag;
    }

    public boolean isEyewear() {
        return this.isEyewear;
    }

    public int getVariantsCount() {
        return this.variantsCount;
    }

    public String getPriceRef() {
        return this.priceRef;
    }

    public Price getPrice() {
        return this.price;
    }

    public String getItemCode() {
        return this.itemCode;
    }

    public List<Image> getImages() {
        return this.images;
    }

    public List<Sku> getSkus() {
        return this.skus;
    }

    public Collection getCollection() {
        return this.collection;
    }

    public VtoGlasses getVtoGlasses() {
        return this.vtoGlasses;
    }

    public Eyewear getEyewear() {
        return this.eyewear;
    }


    public boolean isRtw() {
        return this.isRtw;
    }

    public String getCategoryZone() {
        return this.categoryZone;
    }

    public String getShape() {
        return this.shape;
    }

    public boolean isNoCommunication() {
        return this.noCommunication;
    }

    public boolean isVtoAvailable() {
        return this.isVtoAvailable;
    }

    public String getVtoThumbnail() {
        return this.vtoThumbnail;
    }

    public boolean isEmblematic() {
        return this.isEmblematic;
    }

    public boolean hasMoreWebVariation() {
        return this.hasMoreWebVariation;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public String getCategoryCode() {
        return this.categoryCode;
    }

    public String getMaterial() {
        return this.material;
    }

    public String getColor() {
        return this.color;
    }

    public String getShapeLabel() {
        return this.shapeLabel;
    }

    public String getMaterialEn() {
        return this.materialEn;
    }

    public String getEmblematicCode() {
        return this.emblematicCode;
    }

    public String getEmblematicColor() {
        return this.emblematicColor;
    }

    /**
     * Any collection code other than exactly "00V" counts as runway; collection and its code must
     * be non-null.
     */
    public boolean isRunway() {
        return !collection.getCode().equals("00V");
    }
}
