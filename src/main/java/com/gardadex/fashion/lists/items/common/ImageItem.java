/*
 * List row that carries only a string tag and reports the image view type; the tag is stored and
 * returned unchanged.
 */
package com.gardadex.fashion.lists.items.common;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;

public class ImageItem extends BaseItem {
    private String mTag;

    public ImageItem(String tag)
    {
        mTag = tag;
    }

    public String getTag()
    {
        return mTag;
    }

    @Override
    public int getViewType()
    {
        return ViewTypes.TYPE_IMAGE;
    }
}
