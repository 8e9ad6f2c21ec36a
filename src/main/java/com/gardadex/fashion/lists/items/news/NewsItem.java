package com.gardadex.fashion.lists.items.news;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.models.news.BaseData;

public class NewsItem extends BaseItem
{

    private BaseData mData;

    public NewsItem(BaseData data)
    {
        mData = data;
    }

    @Override
    public int getViewType()
    {
        // Check order settles overlaps: data flagged both diapo and video yields 1. Unmatched data
        // gets 4. Data must not be null.
        if(mData.isDiapo()) return 1;
        if(mData.isVideo()) return 2;
        if(mData.isAudio()) return 3;
        if(mData.isArticle()) return 0;
        return 4;
    }

    public BaseData getData()
    {
        return mData;
    }
}
