/*
 * Row holding a single URL string, returned by getData, with a view type of the literal 0.
 */
package com.gardadex.fashion.lists.items.news;

import com.gardadex.fashion.lists.items.BaseItem;

public class NewsFullscreenItem extends BaseItem {
    private String mUrl;

    public NewsFullscreenItem(String url) {
        mUrl = url;
    }

    public String getData() {
        return mUrl;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
