/*
 * Contract for items that report a sticky flag through isSticky.
 */
package com.gardadex.fashion.lists.items;

public interface StickyItem {

    boolean isSticky();
}
