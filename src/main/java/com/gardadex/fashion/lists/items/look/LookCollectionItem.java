/*
 * List row naming a look collection: it stores the collection name given to the constructor,
 * returns it unchanged, and reports the collection view type.
 */
package com.gardadex.fashion.lists.items.look;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;

public class LookCollectionItem extends BaseItem
{
    private String mCollectionName;

    public LookCollectionItem(String collectionName)
    {
        mCollectionName = collectionName;
    }

    public String getCollectionName()
    {
        return mCollectionName;
    }

    @Override
    public int getViewType()
    {
        return ViewTypes.TYPE_COLLECTION;
    }
}
