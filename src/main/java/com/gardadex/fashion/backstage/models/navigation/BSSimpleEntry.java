/*
 * Holds one navigation entry: an icon name, a label, a link with its link type, and a collection.
 * Every field starts out non-null, so the checks can call methods on them directly. The string
 * constants are the link type values those checks compare against by exact equality. isCategory
 * and isParent instead test the entry's runtime subclass.
 */
package com.gardadex.fashion.backstage.models.navigation;

import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.component.BSLabel;
import com.gardadex.fashion.backstage.models.template.BSCollection;

import org.parceler.Parcel;

@Parcel
public class BSSimpleEntry extends BSComponent {

    public static final String TYPE_OTHER = "other";
    public static final String TYPE_INVITATION = "invitation";
    public static final String TYPE_PLP = "plp";
    public static final String TYPE_PLPRTW = "plprtw";
    public static final String TYPE_COLLECTION_HP = "collectionHP";
    public static final String TYPE_FASHION_HP = "fashionHP";
    public static final String TYPE_LOOK_SHEET = "lookSheet";
    public static final String TYPE_LOOKS_GRID = "looksGrid";
    public static final String TYPE_EXTERNAL = "external";
    public static final String TYPE_TARGET_WEBVIEW = "_externalwebview";
    public static final String TYPE_TARGET_BROWSER = "_externalbrowser";

    /**
     * The fields are public and are also set directly by BSSimpleEntry$$Parcelable when an entry
     * is read back.
     */
    public String iconName = "";
    public BSLabel label = new BSLabel();
    public String link = "";
    public String linkType = "";
    public BSCollection collection = new BSCollection();

    public String getIconName(){
        return iconName;
    }

    /**
     * Returns the label's i18n form, while getDefaultLabel returns its default form.
     */
    public String getLabel() {
        return label.getI18nLabel();
    }

    public String getDefaultLabel() {
        return label.getDefaultLabel();
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public BSCollection getCollection() {
        return collection;
    }

    public boolean isCategory(){
        return (this instanceof BSCategoryEntry);
    }

    public boolean isParent(){
        return (this instanceof BSParentEntry);
    }

    /**
     * True only when the collection's product line string is not empty.
     */
    public boolean hasCollection(){
        return !collection.getProductline().isEmpty();
    }

    public boolean isCollectionLinkType(){
        // Matches only "collectionHP", with the same case.
        return linkType.equals(TYPE_COLLECTION_HP);
    }

    public boolean isPlpLinkType(){
        // Two link types count here: "plp" and "plprtw".
        return linkType.equals(TYPE_PLP) || linkType.equals(TYPE_PLPRTW);
    }

    /**
     * Every link type except "invitation" is shown, including an empty one.
     */
    public boolean shouldShowEntry(){
        return !linkType.equals(TYPE_INVITATION);
    }

}
