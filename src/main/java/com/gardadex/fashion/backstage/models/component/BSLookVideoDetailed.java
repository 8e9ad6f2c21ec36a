/*
 * A parcelable model that pairs an int index with a file reference. The reference starts as an
 * empty BSFileReference rather than null.
 */
package com.gardadex.fashion.backstage.models.component;

import org.parceler.Parcel;

@Parcel
public class BSLookVideoDetailed {


    public int lookVideoDetailedIndex;

    public BSFileReference fileReference = new BSFileReference();

    public BSLookVideoDetailed() {

    }

    public int getLookVideoDetailedIndex() {
        return lookVideoDetailedIndex;
    }

    public BSFileReference getFileReference() {
        return fileReference;
    }
}
