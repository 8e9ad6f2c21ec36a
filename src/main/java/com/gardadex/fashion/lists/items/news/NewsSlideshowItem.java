/*
 * Slideshow entry pairing an ImageNews with its position, both fixed at construction and read back
 * through getters; its view type is the literal 0 rather than a ViewTypes constant.
 */
package com.gardadex.fashion.lists.items.news;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.models.news.ImageNews;

public class NewsSlideshowItem extends BaseItem
{
    private ImageNews mData;
    private int mPosition;

    public NewsSlideshowItem(ImageNews data, int position)
    {
        mData = data;
        mPosition = position;
    }

    public ImageNews getData()
    {
        return mData;
    }

    public int getPosition()
    {
        return mPosition;
    }

    @Override
    public int getViewType()
    {
        return 0;
    }
}
