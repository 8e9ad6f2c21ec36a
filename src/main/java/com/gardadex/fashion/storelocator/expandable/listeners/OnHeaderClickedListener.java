package com.gardadex.fashion.storelocator.expandable.listeners;

/**
 * Callback for click on header event.
 */
public interface OnHeaderClickedListener {

    /**
     * The argument is the position stored in the clicked HeaderItem.
     */
    void onClick(int headerPos);
}
