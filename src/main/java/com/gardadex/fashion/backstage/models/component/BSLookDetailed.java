/*
 * Pairs an int index, 0 by default, with a BSFileReference that starts as an empty object;
 * BSLookDetailed$$Parcelable copies both.
 */
package com.gardadex.fashion.backstage.models.component;

import org.parceler.Parcel;

@Parcel
public class BSLookDetailed {

    public int lookDetailedIndex;

    public BSFileReference fileReference = new BSFileReference();

    public BSLookDetailed() {
    }

    public int getLookDetailedIndex() {
        return lookDetailedIndex;
    }

    public BSFileReference getFileReference() {
        return fileReference;
    }
}
