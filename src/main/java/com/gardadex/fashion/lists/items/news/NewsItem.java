package com.gardadex.fashion.lists.items.news;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;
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
        // Check order settles overlaps: data flagged both diapo and video yields the slideshow
        // type. Unmatched data gets the empty type. Data must not be null.
        if(mData.isDiapo()) return ViewTypes.TYPE_NEWS_SLIDESHOW;
        if(mData.isVideo()) return ViewTypes.TYPE_NEWS_VIDEO;
        if(mData.isAudio()) return ViewTypes.TYPE_NEWS_AUDIO;
        if(mData.isArticle()) return ViewTypes.TYPE_NEWS_ARTICLE;
        return ViewTypes.TYPE_NEWS_EMPTY;
    }

    public BaseData getData()
    {
        return mData;
    }
}
