package com.gardadex.fashion.storelocator.expandable.items;

import com.gardadex.fashion.storelocator.expandable.ViewTypes;

/**
 * Generic header data of an expandable list.
 *
 * @param <T> header data type.
 */
public class HeaderItem<T> extends BaseItem {

    /**
     * Passed back unchanged to OnHeaderClickedListener.onClick when the header is tapped.
     */
    private int mPosition;
    private T mHeader;

    public HeaderItem(int position, T header) {
        mPosition = position;
        mHeader = header;
    }

    public int getPosition() {
        return mPosition;
    }

    public T getHeader() {
        return mHeader;
    }

    @Override
    public int getViewType() {
        return ViewTypes.TYPE_HEADER;
    }

}
