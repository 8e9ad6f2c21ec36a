package com.gardadex.fashion.storelocator.expandable.listeners;

/**
 * Callback for click on item event.
 */
public interface OnChildClickedListener {

    /**
     * Arguments come from the clicked ChildItem: group position, then child position.
     */
    void onClick(int headerPos, int childPos);
}
