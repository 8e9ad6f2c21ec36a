/*
 * Holds a look: its identifiers (index, code, second id, number), title, name, image tag, detail
 * URL, owning collection, detailed image and video entries, and products. Fields start non-null,
 * so a freshly built look gives empty strings, an empty Collection and empty mutable lists.
 * Chained setters return this. Two setters instead copy the detailed entries out of a BSLookSheet
 * into the existing lists.
 */
package com.gardadex.fashion.models.entities.look;

import com.gardadex.fashion.backstage.models.component.BSLookDetailed;
import com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed;
import com.gardadex.fashion.backstage.models.template.BSLookSheet;
import com.gardadex.fashion.models.entities.Collection;
import com.gardadex.fashion.models.entities.product.Product;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Look {

    /**
     * Package-private so the parcel wrapper can set fields directly. A parcel read can store null
     * here, unlike the constructor defaults.
     */
    String lookIndex = "";
    String imageTag = "";
    Collection collection = new Collection();
    String detailUrl = "";
    String lookNumber = "";
    String lookTitle = "";
    /**
     * These start as mutable ArrayLists because setListLookDetailed and setListLookVideoDetailed
     * clear them and add into them in place.
     */
    List<BSLookDetailed> listLookDetailed = new ArrayList<>();
    List<BSLookVideoDetailed> listLookVideoDetailed = new ArrayList<>();
    String name = "";
    String code = "";
    String secondId = "";
    List<Product> products = new ArrayList<>();

    public Look() {
    }

    public Look lookIndex(String lookIndex) {
        this.lookIndex = lookIndex;
        return this;
    }

    public Look imageTag(String imageTag) {
        this.imageTag = imageTag;
        return this;
    }

    public Look collection(Collection collection) {
        this.collection = collection;
        return this;
    }

    public Look lookNumber(String lookNumber) {
        this.lookNumber = lookNumber;
        return this;
    }

    public Look lookTitle(String lookTitle) {
        this.lookTitle = lookTitle;
        return this;
    }

    /**
     * Replaces the list reference itself, unlike setListLookDetailed, which refills the current
     * list.
     */
    public Look lookDetailed(List<BSLookDetailed> listLookDetailed) {
        this.listLookDetailed = listLookDetailed;
        return this;
    }

    public Look lookVideoDetailed(List<BSLookVideoDetailed> listLookVideoDetailed) {
        this.listLookVideoDetailed = listLookVideoDetailed;
        return this;
    }

    public Look name(String name) {
        this.name = name;
        return this;
    }

    public Look code(String code) {
        this.code = code;
        return this;
    }

    public Look secondId(String secondId) {
        this.secondId = secondId;
        return this;
    }

    public Look products(List<Product> products) {
        this.products = products;
        return this;
    }

    public String getLookIndex() {
        return lookIndex;
    }

    public String getImageTag() {
        return imageTag;
    }

    public Collection getCollection() {
        return collection;
    }

    public String getLookNumber() {
        return lookNumber;
    }

    /**
     * Only this getter trims whitespace, so a title of " Spring " is returned as "Spring". The
     * other string getters return their values unchanged.
     */
    public String getLookTitle() {
        return lookTitle.trim();
    }

    public Look detailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
        return this;
    }

    public List<BSLookDetailed> getListLookDetailed() {
        return listLookDetailed;
    }

    /**
     * Clears and refills the current list rather than swapping in a new one, so holders of the
     * list from getListLookDetailed see the new entries. It requires
     * bsLookSheet.look.fileReference to be non-null.
     */
    public void setListLookDetailed(BSLookSheet bsLookSheet) {
        listLookDetailed.clear();
        this.listLookDetailed.addAll(bsLookSheet.look.fileReference.lookDetaileds);
    }

    public List<BSLookVideoDetailed> getListLookVideoDetailed() {
        return listLookVideoDetailed;
    }

    /**
     * Same in-place refill as setListLookDetailed, taking lookVideoDetaileds from the same sheet
     * path.
     */
    public void setListLookVideoDetailed(BSLookSheet bsLookSheet) {
        listLookVideoDetailed.clear();
        listLookVideoDetailed.addAll(bsLookSheet.look.fileReference.lookVideoDetaileds);
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getSecondId() {
        return secondId;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public List<Product> getProducts() {
        return products;
    }

    /**
     * True when at least one detailed image entry exists. A new Look returns false because its
     * list starts empty.
     */
    public boolean hasLookImagesDetailed() {
        return !listLookDetailed.isEmpty();
    }

    /**
     * True when at least one detailed video entry exists, checked the same way as the image
     * entries.
     */
    public boolean hasLookVideosDetailed() {
        return !listLookVideoDetailed.isEmpty();
    }
}
