/*
 * Holds an article's body text, titles, image file reference and image link on top of the shared
 * component fields, with non-null defaults for each. The title and image-source accessors reach
 * into the nested objects and fall back to "" when that object has been set to null, so callers
 * get a string even for a partly filled article.
 */
package com.gardadex.fashion.backstage.models.component;

import org.parceler.Parcel;

@Parcel
public class BSArticleComponent extends BSBaseComponent {

    public String data = "";

    public BSTitle titles = new BSTitle();

    public BSFileReference fileReferenceImage = new BSFileReference();

    public String imageLink = "";

    public String getData() {
        return data;
    }

    public BSTitle getTitles() {
        return titles;
    }

    public BSFileReference getFileReferenceImage() {
        return fileReferenceImage;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getMainTitle() {
        String result = "";
        if (titles != null) {
            result = titles.getMainTitle();
        }
        return result;
    }

    public String getSubTitle() {
        String result = "";
        if (titles != null) {
            result = titles.getSubTitle();
        }
        return result;
    }

    /**
     * Returns the src of the file reference, or "" when no reference is set.
     */
    public String getImageSrc() {
        String result = "";

        if (fileReferenceImage != null) {
            result = fileReferenceImage.getSrc();
        }

        return result;
    }
}
