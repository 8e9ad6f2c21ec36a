/*
 * Holds a push tied to products: titles, an image, a BSProducts block, link fields and a gradient.
 * equals and hashCode look only at the two hrefs inside products, ignoring case. Two pushes with
 * different titles or images can therefore be equal, and a hash-based set keeps only one of them.
 */
package com.gardadex.fashion.backstage.models.component;

import com.gardadex.fashion.backstage.models.template.BSProducts;

import org.parceler.Parcel;

@Parcel
public class BSPushFHComponent extends BSComponent {

    public BSTitle titles = new BSTitle();

    public BSFileReference fileReference = new BSFileReference();

    public BSProducts products = new BSProducts();

    public String link = "";

    public String linkType = "";

    public String linkTargetType = "";

    public String gradient = "";

    public BSPushFHComponent() {

    }

    // Two pushes are equal when they point to the same product and listing hrefs, ignoring case.
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BSPushFHComponent) {
            BSPushFHComponent other = (BSPushFHComponent) obj;
            return products.fredhopperProductHref.equalsIgnoreCase(other.products.fredhopperProductHref) &&
                    products.plpHref.equalsIgnoreCase(other.products.plpHref);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the two folded hashes as 31 * first + second, wrapping silently on int
        // overflow.
        return 31 * ignoreCaseHash(products.fredhopperProductHref) + ignoreCaseHash(products.plpHref);
    }

    /**
     * Folds each char through upper case and then lower case, the same folding that
     * equalsIgnoreCase applies, so strings equal under it hash alike. Example: "A/b" and "a/B"
     * both fold to a, /, b, which gives ((97*31)+47)*31+98 = 94772. A null string hashes to 0.
     */
    private static int ignoreCaseHash(String s) {
        int h = 0;
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
            }
        }
        return h;
    }

    public BSTitle getTitles() {
        return titles;
    }
    public BSFileReference getFileReference() {
        return fileReference;
    }
    public String getImageSrc() {
        if (fileReference != null) {
            return fileReference.getSrc();
        }
        return "";
    }
    public BSProducts getProducts() {
        return products;
    }
    public String getLink() {
        return link;
    }
    public String getLinkType() {
        return linkType;
    }
    public String getLinkTargetType() {
        return linkTargetType;
    }
    public String getGradient() {
        return gradient;
    }
    /**
     * Case-sensitive exact match against "medium", so the default "" gives false.
     */
    public boolean isGradientMedium() {
        return gradient.equals("medium");
    }

    public boolean isGradientStrong() {
        return gradient.equals("strong");
    }
    /**
     * The title accessors delegate straight to titles with no null fallback, so titles must be
     * non-null when they are called.
     */
    public String getMainTitle() {
        return titles.getMainTitle();
    }
    public String getDefaultMainTitle() {
        return titles.getDefaultMainTitle();
    }
    public String getSubtitle() {
        return titles.getSubTitle();
    }
    public String getDefaultSubtitle() {
        return titles.getDefaultSubTitle();
    }

}
